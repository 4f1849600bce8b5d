/*
 * The node data used by the layered layout: the NodeData of a node plus its insets. The outlines,
 * margin and same-layer edges are set by the classes of this package.
 */
package app.layout.order;

import app.geom.BorderLine;
import app.graph.ItemList;
import app.graph.ListCell;
import app.layout.Insets;

class DefaultNodeData implements NodeData {

    private final int type;
    private final Insets insets = new Insets();
    final BorderLine[] borderLines = new BorderLine[4];
    final ItemList sameLayerEdges = new ItemList();
    MarginInfo marginInfo;

    DefaultNodeData(int type) {
        this.type = type;
    }

    public Insets getInsets() {
        return this.insets;
    }

    public BorderLine getBorderLine(int side) {
        return this.borderLines[side];
    }

    public MarginInfo getMarginInfo() {
        return this.marginInfo;
    }

    public int getType() {
        return this.type;
    }

    public ListCell firstSameLayerEdgeCell() {
        return this.sameLayerEdges.firstCell();
    }
}
