/*
 * Decides the constraint of an edge end at one node: the aP stored for the edge under SPC_KEY or
 * TPC_KEY comes first, then a J group constraint under aP.t or aP.c, then the node's own constraint
 * from its O data; without any of these the end has none.
 */
package app.layout;

import b.g.f;
import b.g.t;

class bz {
    private final aP nodeConstraint;

    bz() {
        this.nodeConstraint = null;
    }

    bz(aP nodeConstraint, Object tag) {
        this.nodeConstraint = nodeConstraint;
    }

    static aP a(bz decider, f edge, boolean sourceEnd, ac graph, a_ info) {
        t constraints = graph.c(sourceEnd ? PortConstraintKeys.SPC_KEY : PortConstraintKeys.TPC_KEY);
        if (constraints != null && constraints.get(edge) != null) {
            return (aP) constraints.get(edge);
        }
        t groups = graph.c(sourceEnd ? aP.t : aP.c);
        if (groups != null && groups.get(edge) != null) {
            return av.b((J) groups.get(edge), graph, edge, sourceEnd, info);
        }
        return decider.nodeConstraint;
    }
}
