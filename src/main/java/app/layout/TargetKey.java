/*
 * The port constraint of one edge end, stored by edge in the context maps under
 * PortConstraintKeys.SPC_KEY (source ends) and TPC_KEY (target ends): a side code, ANY for any
 * side, and whether the port must sit exactly at the end's anchor.
 */
package app.layout;

import app.graph.DataMap;
import app.graph.GraphEdge;

class TargetKey {

    static final int ANY = 0;
    static final int TOP = 1;
    static final int BOTTOM = 2;
    static final int RIGHT = 4;
    static final int LEFT = 8;

    private final int side;
    private final boolean exact;

    TargetKey(int side, boolean exact) {
        this.side = side;
        this.exact = exact;
    }

    // null when the end has no constraint.
    static TargetKey forSource(LayoutContext context, GraphEdge edge) {
        return find(context, PortConstraintKeys.SPC_KEY, edge);
    }

    static TargetKey forTarget(LayoutContext context, GraphEdge edge) {
        return find(context, PortConstraintKeys.TPC_KEY, edge);
    }

    private static TargetKey find(LayoutContext context, Object key, GraphEdge edge) {
        DataMap map = context.getMap(key);
        return map == null ? null : (TargetKey) map.get(edge);
    }

    boolean isExact() {
        return this.exact;
    }

    boolean isAny() {
        return this.side == ANY;
    }

    int side() {
        return this.side;
    }
}
