/*
 * The space a node keeps to its neighbours in the layer.
 */
package app.layout.order;

class MarginInfo {

    private final double margin;

    MarginInfo(double margin) {
        this.margin = margin;
    }

    double getMargin() {
        return this.margin;
    }
}
