/*
 * A candidate place for a label: its box, the renderer value that gives that box, the label, and
 * whether the value is still to be computed from the box (the shorter constructors say no). A
 * position and size give an axis-parallel box whose position is the upper-left corner.
 */
package app.layout;

import app.geom.OrientedRect;
import app.geom.Point;
import app.geom.Size;

public abstract class BoundItem {

    final OrientedRect box;
    final Object value;
    final Element element;
    final boolean computeValue;

    public BoundItem(Point position, Size size, Object value, Element element) {
        this(position, size, value, element, false);
    }

    public BoundItem(Point position, Size size, Object value, Element element, boolean computeValue) {
        this(new OrientedRect(position.x, position.y + size.height, size.width, size.height, 0.0d, -1.0d),
                value, element, computeValue);
    }

    public BoundItem(OrientedRect path, Object value, Element element) {
        this(path, value, element, false);
    }

    public BoundItem(OrientedRect path, Object value, Element element, boolean computeValue) {
        this.box = path;
        this.value = value;
        this.element = element;
        this.computeValue = computeValue;
    }

    public Element getElement() {
        return this.element;
    }

    public Object getValue() {
        return this.value;
    }
}
