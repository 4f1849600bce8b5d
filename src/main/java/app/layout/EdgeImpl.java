/*
 * A plain node label.
 */
package app.layout;

import app.geom.OrientedRect;

public class EdgeImpl implements Edge {

    private Renderer renderer;
    private Object value;
    private OrientedRect path;

    public Renderer getRenderer() {
        return this.renderer;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public OrientedRect getPath() {
        return this.path;
    }

    public void setPath(OrientedRect path) {
        this.path = path;
    }
}
