/*
 * Tests graph checks on a LayoutGraph: finding, removing and reinserting self-loops, and telling
 * whether a graph is a tree.
 */
package app.algo;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Node;
import app.layout.LayoutGraph;

import org.junit.jupiter.api.Test;

class GraphChecksTest {

    @Test
    void selfLoopsAreFoundRemovedAndReinserted() {
        LayoutGraph g = new LayoutGraph();
        Node a = g.createNode();
        Node b = g.createNode();
        g.createEdge(a, b);
        Edge loop = g.createEdge(a, a);
        assertFalse(GraphChecker.isSelfLoopFree(g));
        EdgeList loops = GraphEdits.removeSelfLoops(g);
        assertTrue(GraphChecker.isSelfLoopFree(g));
        assertEquals(1, loops.size());
        // Before removal a had the edge to b and the loop; afterwards only the edge to b counts.
        assertEquals(1, a.degree());
        g.reinsertEdge(loops.edges().edge());
        // Reinserting the loop raises a's degree from 1 to 3, so a loop counts twice toward its
        // node's degree.
        assertEquals(3, a.degree());
        // The far end of a loop, seen from its node, is that same node.
        assertSame(a, loop.opposite(a));
    }

    // Directions do not count; a forest with as many edges is no tree, nor is a cycle.
    @Test
    void treeNeedsConnectionAndOneEdgeLessThanNodes() {
        LayoutGraph g = new LayoutGraph();
        Node root = g.createNode();
        Node a = g.createNode();
        Node b = g.createNode();
        g.createEdge(a, root);
        g.createEdge(root, b);
        assertTrue(GraphStructure.isTree(g));
        Node c = g.createNode();
        Node d = g.createNode();
        g.createEdge(c, d);
        g.createEdge(c, c);
        // Now there are 5 nodes and 4 edges (a–root, root–b, c–d, c–c), the count a tree needs,
        // but the two parts are not joined.
        assertFalse(GraphStructure.isTree(g));
        LayoutGraph cycle = new LayoutGraph();
        Node x = cycle.createNode();
        cycle.createEdge(x, x);
        // One node with a loop has one edge where a tree of one node has none.
        assertFalse(GraphStructure.isTree(cycle));
    }
}
