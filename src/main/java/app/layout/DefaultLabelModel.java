/*
 * The default Renderer for node labels. A label's value is the offset of the path's far corner
 * along the up vector (anchor plus up times height) from the node box's upper-left corner, together
 * with the up vector; the path is rebuilt from the value against the node's current box.
 */
package app.layout;

import app.geom.OrientedRect;
import app.geom.Size;
import app.graph.ItemList;

public class DefaultLabelModel implements Renderer {

    public Object createDefault() {
        return new LabelValue(0.0d, -20.0d, -20.0d, 0.0d, -1.0d);
    }

    public OrientedRect createPath(Size size, Bounds bounds, Object value) {
        LabelValue offset = (LabelValue) value;
        return new OrientedRect(bounds.getX() + offset.dx - (offset.upX * size.height),
                bounds.getY() + offset.dy - (offset.upY * size.height), size.width, size.height, offset.upX, offset.upY);
    }

    public Object createValue(OrientedRect path, Bounds bounds) {
        double height = path.getSize().height;
        return new LabelValue(0.0d, path.getAnchor().x + (path.getUpX() * height) - bounds.getX(),
                path.getAnchor().y + (path.getUpY() * height) - bounds.getY(), path.getUpX(), path.getUpY());
    }

    // The one candidate of a node label is its current path with its value.
    public ItemList createPoints(Edge edge, Bounds bounds) {
        ItemList points = new ItemList();
        points.add(new BoundNode(edge.getPath(), edge.getValue(), edge, false));
        return points;
    }
}
