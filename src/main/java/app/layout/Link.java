/*
 * A label of a graph edge: its renderer, its value in that renderer's terms, its live path and its
 * side (never null).
 */
package app.layout;

import app.geom.OrientedRect;

public interface Link extends Element {

    PortRenderer getRenderer();

    OrientedRect getPath();

    Object getValue();

    void setValue(Object value);

    Decorator getSide();
}
