/*
 * Converts between an edge's stored value and its oriented path relative to owner bounds, and
 * supplies points and a default value.
 */
package app.layout;

import app.geom.OrientedRect;
import app.geom.Size;
import app.graph.ItemList;

public interface Renderer {

    public ItemList createPoints(Edge edge, Bounds bounds);

    public OrientedRect createPath(Size size, Bounds bounds, Object value);

    public Object createDefault();

    public Object createValue(OrientedRect path, Bounds bounds);
}
