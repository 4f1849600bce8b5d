/*
 * Binds a Link to a placement, given either as a position and size or as an oriented path. All
 * arguments are passed straight to BoundItem, and the computeValue overloads forward that flag as
 * well.
 */
package app.layout;

import app.geom.OrientedRect;
import app.geom.Point;
import app.geom.Size;

public class BoundEdge extends BoundItem {

	public BoundEdge(Point position, Size dimension, Object value,
			Link link) {
		super(position, dimension, value, link);
	}

	public BoundEdge(Point position, Size dimension, Object value,
			Link link, boolean computeValue) {
		super(position, dimension, value, link, computeValue);
	}

	public BoundEdge(OrientedRect path, Object value, Link link,
			boolean computeValue) {
		super(path, value, link, computeValue);
	}

	public BoundEdge(OrientedRect path, Object value, Link link) {
		super(path, value, link);
	}
}
