/*
 * The layers of a layered graph, numbered 0 to size() - 1 in layer order.
 */
package app.layout.order;

public interface Layers {

    int size();

    Layer getLayer(int index);
}
