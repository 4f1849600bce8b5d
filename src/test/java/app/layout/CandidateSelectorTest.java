package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Point;
import app.graph.EdgeMap;
import app.graph.Node;
import app.graph.NodeMap;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CandidateSelectorTest {

    // Node a owns three templates; edges run from a to three other nodes. All nodes are 40 x 20.
    private final LayoutGraph g = new LayoutGraph();
    private final Node a = node();
    private final app.graph.Edge[] edges = {g.createEdge(a, node()), g.createEdge(a, node()), g.createEdge(a, node())};
    private final Template top = new Template(new Candidate(TargetKey.TOP, new Point(0, -10), 1), 1);
    private final Template right = new Template(new Candidate(TargetKey.RIGHT, new Point(20, 0), 2), 2);
    private final Template bottom = new Template(new Candidate(TargetKey.BOTTOM, new Point(0, 10), 5), 1);
    private final CandidateSelector selector;
    private final LayoutData data = new LayoutData(g);

    CandidateSelectorTest() {
        List templates = Arrays.asList(bottom, right, top);
        NodeMap owners = g.createNodeMap();
        owners.set(a, new OwnerEntries(templates));
        g.setMap(OwnerEntries.KEY, owners);
        selector = new CandidateSelector(templates.iterator(), null);
    }

    private Node node() {
        Node n = g.createNode();
        g.setSize(n, 40, 20);
        return n;
    }

    private Candidate select(int edge, boolean isSource) {
        return CandidateSelector.select(selector, edges[edge], isSource, g, data);
    }

    @Test
    void selectsCheapestCandidateWithUsesLeft() {
        data.sourceKeys.set(edges[2], Arrays.asList(bottom.key()));
        assertSame(bottom.key(), select(2, true));
        assertSame(top.key(), select(0, true));
        assertSame(right.key(), select(1, true));
        assertSame(right.key(), select(0, true));
        // The target node owns no templates: the placement is computed from the current port.
        g.setTargetPoint(edges[0], new Point(-20, 0));
        Candidate computed = select(0, false);
        assertEquals(TargetKey.LEFT, computed.intAt((byte) 0));
        assertEquals(-20, computed.xAt((byte) 0, 4));
    }

    @Test
    void strongConstraintsFilterBySideAndAnchor() {
        EdgeMap constraints = g.createEdgeMap();
        g.setMap(PortConstraintKeys.SPC_KEY, constraints);
        constraints.set(edges[0], new PortConstraint(PortConstraint.BOTTOM, false));
        assertSame(bottom.key(), select(0, true));
        // The one bottom key is used up, so the next bottom end gets a computed placement.
        constraints.set(edges[2], new PortConstraint(PortConstraint.BOTTOM, false));
        assertEquals(TargetKey.BOTTOM, select(2, true).intAt((byte) 0));
        // No key sits at the anchor (the node centre), so the cheapest ranked key is taken.
        constraints.set(edges[1], new PortConstraint(PortConstraint.RIGHT, true));
        assertSame(top.key(), select(1, true));
        g.setSourcePoint(edges[1], new Point(20, 0));
        assertSame(right.key(), select(1, true));

        // Without keys, a weak side constraint gives the middle of that side.
        EdgeMap targetConstraints = g.createEdgeMap();
        g.setMap(PortConstraintKeys.TPC_KEY, targetConstraints);
        targetConstraints.set(edges[2], new PortConstraint(PortConstraint.BOTTOM, false));
        Candidate computed = select(2, false);
        assertEquals(TargetKey.BOTTOM, computed.intAt((byte) 0));
        assertEquals(10, computed.yAt((byte) 0, 4));
    }
}
