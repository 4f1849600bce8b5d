/*
 * Binds an Edge to a placement, given either as a position and size or as an oriented path. Every
 * constructor only forwards its arguments, including computeValue, to BoundItem.
 */
package app.layout;

import app.geom.OrientedRect;
import app.geom.Point;
import app.geom.Size;

public class BoundNode extends BoundItem {

	public BoundNode(Point position, Size dimension, Object value,
			Edge edge) {
		super(position, dimension, value, edge);
	}

	public BoundNode(OrientedRect path, Object value, Edge edge) {
		super(path, value, edge);
	}

	public BoundNode(OrientedRect path, Object value, Edge edge,
			boolean computeValue) {
		super(path, value, edge, computeValue);
	}

	public BoundNode(Point position, Size dimension, Object value,
			Edge edge, boolean computeValue) {
		super(position, dimension, value, edge, computeValue);
	}

}
