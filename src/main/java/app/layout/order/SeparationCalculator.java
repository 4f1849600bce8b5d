/*
 * Computes the separation needed between two neighbouring nodes of a layer, with hooks run before
 * and after a layout.
 */
package app.layout.order;

import app.graph.Node;
import app.layout.LayoutGraph;

interface SeparationCalculator {

    double computeCost(LayoutGraph graph, Layer layer, ItemDataProvider data, Node top, Node bottom);

    void beforeLayout(LayoutGraph graph, Layers layers, ItemDataProvider data);

    void afterLayout(LayoutGraph graph, Layers layers, ItemDataProvider data);
}
