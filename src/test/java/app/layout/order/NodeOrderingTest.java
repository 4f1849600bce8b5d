/*
 * Builds one NodeOrdering with createOrderingFromLayout from a three-node graph whose LayeredData
 * serves both as layers and as item data, then checks the arrays it fills and the comparators it
 * hands out. levels gets each node's layer, -1 for x; the four edge arrays get a side and a rank
 * per edge end, nine entries each; each comparator is then applied to the seven v-to-w edges.
 * strong builds a PortConstraint with true as its second argument, and assertOrder sorts a clone,
 * so e keeps creation order between checks.
 */
package app.layout.order;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import app.layout.LayoutGraph;
import app.layout.PortConstraint;
import app.util.Comparators;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.jupiter.api.Test;

class NodeOrderingTest {

    private static PortConstraint strong(byte side) {
        return new PortConstraint(side, true);
    }

    private static void assertOrder(Comparator c, Edge[] edges, Edge... expected) {
        Edge[] sorted = edges.clone();
        Comparators.sort(sorted, 0, sorted.length, c);
        assertArrayEquals(expected, sorted);
    }

    // v in layer 0 with seven edges to w in layer 1; x is in no layer and has two edges to w.
    @Test
    void ordersEdgesByThePortsOfTheLayout() {
        LayoutGraph g = new LayoutGraph();
        Node v = g.createNode();
        Node w = g.createNode();
        Node x = g.createNode();
        Edge[] e = new Edge[7];
        for (int i = 0; i < e.length; i++) {
            e[i] = g.createEdge(v, w);
        }
        Edge f1 = g.createEdge(x, w);
        Edge f2 = g.createEdge(x, w);
        LayeredData data = new LayeredData();
        data.addLayer(v);
        data.addLayer(w);
        data.constrain(e[0], strong(PortConstraint.RIGHT), strong(PortConstraint.RIGHT));
        data.constrain(e[1], strong(PortConstraint.RIGHT), strong(PortConstraint.RIGHT));
        data.constrain(e[2], strong(PortConstraint.RIGHT), null);
        data.constrain(e[3], new PortConstraint(PortConstraint.LEFT, false),
                new PortConstraint(PortConstraint.TOP, false));
        // e[5]'s target constraint is strong on ANY_SIDE, yet its expected targetSides entry is
        // -2, the same as for the unconstrained e[4].
        data.constrain(e[5], strong(PortConstraint.BOTTOM), new PortConstraint(PortConstraint.ANY_SIDE, true));
        data.constrain(e[6], strong(PortConstraint.BOTTOM), null);
        data.constrain(f2, strong(PortConstraint.LEFT), null);
        g.setSourcePoint(e[0], new Point(5, 2));
        g.setSourcePoint(e[1], new Point(5, -3));
        g.setSourcePoint(e[2], new Point(5, 2));
        g.setSourcePoint(e[5], new Point(-4, 5));
        g.setSourcePoint(e[6], new Point(4, 5));
        g.setTargetPoint(e[0], new Point(5, -2));
        g.setTargetPoint(e[1], new Point(5, 6));

        int[] levels = {-1, -1, -1};
        int[] seq = new int[3];
        byte[] sourceSides = new byte[g.edgeCapacity()];
        int[] sourceRanks = new int[g.edgeCapacity()];
        byte[] targetSides = new byte[g.edgeCapacity()];
        int[] targetRanks = new int[g.edgeCapacity()];
        NodeOrdering ordering = NodeOrdering.createOrderingFromLayout(g, data, data, levels, seq,
                sourceSides, sourceRanks, targetSides, targetRanks,
                NodeOrdering.KIND_DEFAULT, NodeOrdering.BALANCE_NONE);

        assertArrayEquals(new int[]{0, 1, -1}, levels);
        // Step 8 at v (degree 7): right side ranked by y, equal y sharing a rank; bottom side by x
        // from the right; the weak left constraint records its side only.
        assertArrayEquals(new byte[]{1, 1, 1, -1, -2, 0, 0, -2, -2}, sourceSides);
        // On the right, e[1] at y -3 gets 8 and e[0] and e[2] at y 2 share 16; on the bottom, e[6]
        // at x 4 gets 8 and e[5] at x -4 gets 16; e[3], e[4], f1 and f2 get 0.
        assertArrayEquals(new int[]{16, 8, 16, 0, 0, 16, 8, 0, 0}, sourceRanks);
        // Step 10 at w (degree 9); the lower east port is the outer one.
        assertArrayEquals(new byte[]{1, 1, -2, 0, -2, -2, -2, -2, -2}, targetSides);
        // e[1] at y 6 gets 10 and e[0] at y -2 gets 20, twice the step.
        assertArrayEquals(new int[]{20, 10, 0, 0, 0, 0, 0, 0, 0}, targetRanks);

        // Between the primary and secondary orders for the same flag only e[2] changes place, and
        // the context comparator gives the secondary order for these seven edges.
        assertOrder(ordering.getPrimaryComparator(true), e, e[4], e[3], e[5], e[6], e[0], e[2], e[1]);
        assertOrder(ordering.getSecondaryComparator(true), e, e[4], e[3], e[5], e[6], e[2], e[0], e[1]);
        assertOrder(ordering.getComparatorWithContext(true, data), e, e[4], e[3], e[5], e[6], e[2], e[0], e[1]);
        assertOrder(ordering.getPrimaryComparator(false), e, e[2], e[4], e[5], e[6], e[3], e[0], e[1]);
        assertOrder(ordering.getSecondaryComparator(false), e, e[4], e[5], e[6], e[2], e[3], e[0], e[1]);

        // x has a negative id: its unconstrained edges compare equal; f2 is constrained in the context.
        assertEquals(0, ordering.getSecondaryComparator(true).compare(f2, e[4]));
        assertEquals(0, ordering.getComparatorWithContext(true, data).compare(f1, e[4]));
        // Only data holds f2's strong left constraint while e[4] has none, and the calls with
        // swapped arguments must agree in sign.
        assertTrue(ordering.getComparatorWithContext(true, data).compare(f2, e[4]) < 0);
        assertTrue(ordering.getComparatorWithContext(true, data).compare(e[4], f2) > 0);
    }
}
