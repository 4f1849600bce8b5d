/*
 * Converts between an edge's stored value and its oriented path relative to owner bounds, and
 * supplies points and a default value.
 */
package app.layout;

import app.geom.OrientedRect;
import app.geom.Size;
import app.graph.ItemList;

public interface Renderer {

    public ItemList createPoints(Edge paramEdge, Bounds paramBounds);

    public OrientedRect createPath(Size paramSize, Bounds paramBounds, Object paramObject);

    public Object createDefault();

    public Object createValue(OrientedRect paramPath, Bounds paramBounds);
}
