/*
 * The layout data of a node: its outline on each side (ranges relative to the node's x, values
 * relative to its y; side 1 faces the next node of the layer, side 3 the previous one), its
 * margin, its type (0 for an ordinary node) and the edges to nodes of its own layer.
 */
package app.layout.order;

import app.geom.BorderLine;
import app.graph.ListCell;

interface NodeData {

    BorderLine getBorderLine(int side);

    MarginInfo getMarginInfo();

    int getType();

    // The first cell of the list of same-layer edges, or null.
    ListCell firstSameLayerEdgeCell();
}
