/*
 * A plain edge label. Its decorator, which is also its side, starts as a fresh Decorator.
 */
package app.layout;

public class LinkImpl extends LabelImpl implements Link {

    private PortRenderer renderer;
    private Decorator decorator = new Decorator();

    public PortRenderer getRenderer() {
        return this.renderer;
    }

    public void setRenderer(PortRenderer renderer) {
        this.renderer = renderer;
    }

    public Decorator getSide() {
        return this.decorator;
    }

    public void setDecorator(Decorator decorator) {
        this.decorator = decorator;
    }
}
