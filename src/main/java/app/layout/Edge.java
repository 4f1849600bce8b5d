/*
 * A label of a node: its renderer, its value in that renderer's terms and its live path.
 */
package app.layout;

import app.geom.OrientedRect;

public interface Edge extends Element {

    Renderer getRenderer();

    OrientedRect getPath();

    Object getValue();

    void setValue(Object value);
}
