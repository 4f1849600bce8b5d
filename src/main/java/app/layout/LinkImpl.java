/*
 * A plain edge label. Its decorator, which is also its side, starts as a fresh Decorator.
 */
package app.layout;

import app.geom.OrientedRect;

public class LinkImpl implements Link {

    private PortRenderer renderer;
    private Object value;
    private OrientedRect path;
    private Decorator decorator = new Decorator();

    public PortRenderer getRenderer() {
        return this.renderer;
    }

    public void setRenderer(PortRenderer renderer) {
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

    public Decorator getSide() {
        return this.decorator;
    }

    public void setDecorator(Decorator decorator) {
        this.decorator = decorator;
    }
}
