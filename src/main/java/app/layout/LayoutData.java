/*
 * What a port step knows of the edge ends before it selects, in maps keyed by edge: the candidate
 * keys (a Collection) offered to each end, the anchor (a Point, offset from the end node's center)
 * of each end, and which ends are fixed.
 */
package app.layout;

import app.graph.DataMap;
import app.graph.EdgeMap;
import app.graph.GraphEdge;

class LayoutData {

    final EdgeMap sourceKeys;
    final EdgeMap targetKeys;
    final EdgeMap sourceAnchors;
    final EdgeMap targetAnchors;
    final EdgeMap sourceFixed;
    final EdgeMap targetFixed;

    LayoutData(LayoutContext context) {
        this.sourceKeys = context.newEdgeMap();
        this.targetKeys = context.newEdgeMap();
        this.sourceAnchors = context.newEdgeMap();
        this.targetAnchors = context.newEdgeMap();
        this.sourceFixed = context.newEdgeMap();
        this.targetFixed = context.newEdgeMap();
    }

    DataMap getSourceKeys() {
        return this.sourceKeys;
    }

    // Like getSourceKeys, this map is keyed by edges: it holds the keys of the target ends.
    DataMap getTargetKeys() {
        return this.targetKeys;
    }

    static DataMap sourceAnchors(LayoutData data) {
        return data.sourceAnchors;
    }

    static DataMap targetAnchors(LayoutData data) {
        return data.targetAnchors;
    }

    static boolean isFixed(LayoutData data, GraphEdge edge, boolean isSource) {
        return (isSource ? data.sourceFixed : data.targetFixed).getBool(edge);
    }
}
