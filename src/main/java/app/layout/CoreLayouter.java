/*
 * A layout run on a context. LayoutManager wraps one and keeps the labels in place around it.
 */
package app.layout;

public interface CoreLayouter {

    void doLayout(LayoutContext context);

    boolean canLayout(LayoutContext context);
}
