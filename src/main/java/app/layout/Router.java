/*
 * Creates and removes the labels of the graph in its context.
 */
package app.layout;

public interface Router {

    LayoutContext getContext();
}
