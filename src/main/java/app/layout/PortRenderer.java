/*
 * The label model of edge labels: converts between a label's path and its value, against the
 * edge's points and the bounds of its two end nodes. createPortPath returns a new rectangle.
 */
package app.layout;

import app.geom.OrientedRect;
import app.geom.Size;

public interface PortRenderer {

    Object createPortValue(OrientedRect path, PortPoints points, Bounds source, Bounds target);

    OrientedRect createPortPath(Size size, PortPoints points, Bounds source, Bounds target, Object value);
}
