/*
 * What av finds in one doLayout: b(edge, c) and a(edge, c) store the constraint of an edge's source
 * and target end, d(edge) and e(edge) read it back.
 *
 * Rerouting stage: a node with a constrained end of an edge that is no self-loop is its own
 * reference node. For each such end, a(info, node, graph) adds an auxiliary node at the edge's
 * other end point and a routed edge between the node and it, in the edge's direction, with the
 * edge's bends and the end's offset and constraint. av finds where that path leaves the node box;
 * a(info, routed, node, box, location, graph) moves the auxiliary node to that location, puts the
 * routed edge's end at the node on its constrained port and marks the edge, so the router joins
 * the port to the location. The merge joins the routed edge into its edge at the point stored for
 * the routed edge's end at the node, and moves that edge's end to the point stored for the other
 * end, so the entry of the other end holds the port. A routed edge that gets no location is taken
 * out again.
 */
package app.layout;

import b.b.U;
import b.g.D;
import b.g.c;
import b.g.d;
import b.g.f;
import b.g.g;
import b.g.t;
import b.g.v;
import b.h.z;

import java.util.HashMap;

class a_ {
    private final ac graph;
    private final D sourceConstraints = U.c();
    private final D targetConstraints = U.c();
    private final D sourceLocations = U.c();
    private final D targetLocations = U.c();

    /**
     * Each routed edge with the edge it is merged into; the marked ones in marking order; the
     * auxiliary nodes.
     */
    private final HashMap<f, aN> routes = new HashMap<>();
    private final c marked = new c();
    private final d auxiliary = new d();

    a_(ac graph, Object tag) {
        this.graph = graph;
    }

    void b(f edge, aP constraint) {
        sourceConstraints.a(edge, constraint);
    }

    void a(f edge, aP constraint) {
        targetConstraints.a(edge, constraint);
    }

    aP d(f edge) {
        return (aP) sourceConstraints.get(edge);
    }

    aP e(f edge) {
        return (aP) targetConstraints.get(edge);
    }

    /**
     * Adds the routed edges for the constrained ends at the node and returns the node, or returns
     * null when it has none.
     */
    static g a(a_ info, g node, ac graph) {
        g reference = null;
        for (v it = node.h(); it.e(); it.i()) {
            f edge = it.c_3();
            boolean source = edge.d() == node;
            aP constraint = source ? info.d(edge) : info.e(edge);
            if (constraint == null || edge.a_4()) {
                continue;
            }
            g end = graph.createNode();
            graph.b(end, source ? graph.f_4(edge) : graph.d_4(edge));
            f routed = source ? graph.createEdge(node, end) : graph.createEdge(end, node);
            graph.a(routed, graph.j(edge));
            if (source) {
                graph.a(routed, graph.c_8(edge));
                info.b(routed, constraint);
            } else {
                graph.c(routed, graph.b_6(edge));
                info.a(routed, constraint);
            }
            info.routes.put(routed, new aN(edge, source));
            info.auxiliary.add(end);
            reference = node;
        }
        return reference;
    }

    /**
     * The node whose box holds the bends of a merged edge that are dropped: the node itself, as
     * each node is its own reference node.
     */
    g a(g node) {
        return node;
    }

    boolean g(f edge) {
        return routes.containsKey(edge) && aN.b(routes.get(edge));
    }

    boolean a(f edge) {
        return routes.containsKey(edge) && !aN.b(routes.get(edge));
    }

    void f(f edge) {
        if (sourceLocations.get(edge) != null || targetLocations.get(edge) != null) {
            marked.add(edge);
        } else {
            a(edge, graph);
        }
    }

    /**
     * Takes a routed edge out of the graph; other edges stay.
     */
    void a(f edge, ac graph) {
        if (routes.remove(edge) != null) {
            graph.c(edge);
        }
    }

    boolean b(f edge) {
        return marked.contains(edge);
    }

    c b() {
        return marked;
    }

    static z a(a_ info, ac graph, z location) {
        return location;
    }

    static void a(a_ info, f edge, g node, aF reference, z location, ac graph) {
        boolean source = node == edge.d();
        graph.b(source ? edge.j() : edge.d(), location);
        av.b(edge, node, source ? info.d(edge) : info.e(edge), graph, source);
        (source ? info.sourceLocations : info.targetLocations).a(edge, location);
        (source ? info.targetLocations : info.sourceLocations).a(edge, source ? graph.d_4(edge) : graph.f_4(edge));
        info.f(edge);
    }

    static D b(a_ info) {
        return info.sourceLocations;
    }

    static D c(a_ info) {
        return info.targetLocations;
    }

    /**
     * The provider the router reads: true for the marked edges.
     */
    t a() {
        return edge -> Boolean.valueOf(b((f) edge));
    }

    aN c(f edge) {
        return routes.get(edge);
    }

    /**
     * The first side of the routed edge's constraint at the chosen end, in the order 1, 2, 8, 4,
     * or 0 when it names none.
     */
    static int a(a_ info, ac graph, f edge, boolean sourceEnd) {
        aP constraint = sourceEnd ? info.d(edge) : info.e(edge);
        for (int side : new int[] {PortConstraint.TOP, PortConstraint.BOTTOM, PortConstraint.LEFT, PortConstraint.RIGHT}) {
            if (constraint.b(side)) {
                return side;
            }
        }
        return 0;
    }

    d d() {
        return auxiliary;
    }

    static void d(a_ info) {
        info.routes.clear();
        info.marked.clear();
        info.auxiliary.clear();
    }
}
