/*
 * Checks that hiding a node takes it out together with every edge touching it, its self-loop
 * included, and that unhiding brings back the node, its edges and the values a node map holds for
 * it.
 */
package app.util;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Node;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.layout.LayoutGraph;

import org.junit.jupiter.api.Test;

class GraphHiderTest {

    @Test
    void hiddenNodesLeaveWithTheirEdgesAndComeBackWithTheirData() {
        LayoutGraph g = new LayoutGraph();
        Node a = g.createNode();
        Node b = g.createNode();
        Node c = g.createNode();
        g.createEdge(a, b);
        g.createEdge(b, c);
        g.createEdge(b, b);
        NodeMap flags = g.createNodeMap();
        flags.setBool(b, true);
        NodeList hidden = new NodeList();
        hidden.add(b);
        GraphHider hider = new GraphHider(g);
        hider.hide(hidden);
        assertEquals(2, g.nodeCount());
        assertFalse(g.edges().isValid());
        // Node a's only edge led to b, so a is left with degree zero.
        assertEquals(0, a.degree());
        hider.unhideAll();
        assertEquals(3, g.nodeCount());
        // Node b has edges to a and to c plus a self-loop that counts twice, giving degree four.
        assertEquals(4, b.degree());
        assertEquals(1, c.degree());
        assertTrue(flags.getBool(b));
    }
}
