/*
 * A plain node label.
 */
package app.layout;

/**
 * Adds to LabelImpl's value and path the Renderer that converts between them; the renderer stays
 * null until setRenderer is called.
 */
public class EdgeImpl extends LabelImpl implements Edge {

    private Renderer renderer;

    public Renderer getRenderer() {
        return this.renderer;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }
}
