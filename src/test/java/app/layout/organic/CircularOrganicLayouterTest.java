/*
 * Checks CircularOrganicLayouter on a five-node chain and on the sixteen-node graph that wheel
 * builds. The chain must land on one circle about the origin at angles π/5 + 2πi/5 in node order,
 * with box gaps of at least 15. For the larger graph, layOut registers a node map under the
 * layouter's static peripheralSequenceKey and checks the sequence delivered there: it is the
 * object getCurrentNodes returns, lies on one circle with every other node strictly inside, and no
 * two boxes touch. The same checks then cover repeated runs, a fixed radius and the randomized
 * mode.
 */
package app.layout.organic;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Rect;
import app.graph.DataMap;
import app.graph.Node;
import app.graph.NodeList;
import app.layout.LayoutGraph;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class CircularOrganicLayouterTest {

    // A cycle of twelve 20 x 20 nodes with two chords, and an inner cycle of four such nodes, each
    // tied to every third node of the outer one.
    private static LayoutGraph wheel() {
        LayoutGraph g = new LayoutGraph();
        Node[] n = new Node[16];
        for (int i = 0; i < n.length; i++) {
            n[i] = g.createNode();
            g.setSize(n[i], 20, 20);
        }
        for (int i = 0; i < 12; i++) {
            g.createEdge(n[i], n[(i + 1) % 12]);
        }
        g.createEdge(n[0], n[6]);
        g.createEdge(n[3], n[9]);
        // Inner node 12 + k joins outer node 3k, that is 0, 3, 6 or 9, and the next inner node,
        // the % 4 closing the inner cycle.
        for (int k = 0; k < 4; k++) {
            g.createEdge(n[12 + k], n[3 * k]);
            g.createEdge(n[12 + k], n[12 + ((k + 1) % 4)]);
        }
        return g;
    }

    // The distance between the boxes of two nodes, 0 where they overlap or touch.
    private static double gap(LayoutGraph g, Node m, Node n) {
        Rect a = g.getBounds(m);
        Rect b = g.getBounds(n);
        // Each axis gap is clamped at 0, so hypot gives the corner-to-corner distance when the
        // boxes are apart on both axes and the single axis gap otherwise: boxes 20 wide at x 0 and
        // 25 with overlapping y ranges are 5 apart.
        double gapX = Math.max(0, Math.max(b.getX() - a.getX() - a.getWidth(), a.getX() - b.getX() - b.getWidth()));
        double gapY = Math.max(0, Math.max(b.getY() - a.getY() - a.getHeight(), a.getY() - b.getY() - b.getHeight()));
        return Math.hypot(gapX, gapY);
    }

    // Lays the graph out with a DataAcceptor under the layouter's key. Checks that the sequence it
    // receives lies on one circle about the origin, every other node inside, and that no two nodes
    // overlap. Returns the node centers, then the radius.
    private static double[] layOut(CircularOrganicLayouter layouter, LayoutGraph g) throws Exception {
        // getDeclaredField with setAccessible reads the key whatever its visibility; get(null)
        // works only because the field is static.
        Field key = CircularOrganicLayouter.class.getDeclaredField("peripheralSequenceKey");
        key.setAccessible(true);
        DataMap accepted = g.createNodeMap();
        g.addDataProvider(key.get(null), accepted);
        layouter.doLayout(g);
        // The sequence arrives under the graph itself as key.
        NodeList periphery = (NodeList) accepted.get(g);
        assertSame(layouter.getCurrentNodes(), periphery);
        // At least three peripheral nodes and fewer than all, so some node must be checked as
        // lying inside the circle.
        assertTrue(periphery.size() >= 3 && periphery.size() < g.nodeCount());
        Node[] nodes = new NodeList(g.nodes()).toNodeArray();
        // The radius comes from the first peripheral node; every other one must match it within
        // 1e-6.
        double radius = Math.hypot(g.getCenterX(periphery.firstNode()), g.getCenterY(periphery.firstNode()));
        double[] result = new double[2 * nodes.length + 1];
        for (int i = 0; i < nodes.length; i++) {
            double d = Math.hypot(g.getCenterX(nodes[i]), g.getCenterY(nodes[i]));
            if (periphery.findCell(nodes[i]) != null) {
                assertEquals(radius, d, 1e-6);
            } else {
                assertTrue(d < radius, "node " + i + " at " + d);
            }
            for (int j = i + 1; j < nodes.length; j++) {
                // A strictly positive gap is required, so touching boxes fail too.
                assertTrue(gap(g, nodes[i], nodes[j]) > 0, "nodes " + i + " and " + j);
            }
            result[2 * i] = g.getCenterX(nodes[i]);
            result[2 * i + 1] = g.getCenterY(nodes[i]);
        }
        // The radius goes last, after the two centre values per node, where the fixed-radius test
        // reads it.
        result[2 * nodes.length] = radius;
        return result;
    }

    @Test
    void smallGraphGoesOnOneCircleInItsOrder() {
        LayoutGraph g = new LayoutGraph();
        Node[] nodes = new Node[5];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = g.createNode();
            g.setSize(nodes[i], 10 + (10 * i), 20);
            if (i > 0) {
                g.createEdge(nodes[i - 1], nodes[i]);
            }
        }
        CircularOrganicLayouter layouter = new CircularOrganicLayouter();
        layouter.setMinimalNodeDistance(15);
        layouter.doLayout(g);
        double radius = Math.hypot(g.getCenterX(nodes[0]), g.getCenterY(nodes[0]));
        for (int i = 0; i < nodes.length; i++) {
            // Node 0 sits at π/5 (36 degrees) and each next node 2π/5 (72 degrees) further on.
            double angle = (Math.PI / 5) + (2 * Math.PI * i / 5);
            assertEquals(radius * Math.cos(angle), g.getCenterX(nodes[i]), 1e-9);
            assertEquals(radius * Math.sin(angle), g.getCenterY(nodes[i]), 1e-9);
            for (int j = i + 1; j < nodes.length; j++) {
                assertTrue(gap(g, nodes[i], nodes[j]) >= 15 - 1e-9, "nodes " + i + " and " + j);
            }
        }
    }

    @Test
    void largeGraphKeepsItsPeripheryOnACircleAndRepeats() throws Exception {
        double[] first = layOut(new CircularOrganicLayouter(), wheel());
        // Two fresh layouters on two fresh graphs must give the same array, radius included, with
        // no tolerance.
        assertArrayEquals(first, layOut(new CircularOrganicLayouter(), wheel()));
    }

    @Test
    void fixedRadiusPutsThePeripheryOnThatCircle() throws Exception {
        CircularOrganicLayouter layouter = new CircularOrganicLayouter();
        layouter.setAutoRadius(false);
        layouter.setFixedRadius(150);
        double[] result = layOut(layouter, wheel());
        assertEquals(150, result[result.length - 1], 1e-6);
    }

    @Test
    void randomizedModeStartsFromAForceDirectedDrawing() throws Exception {
        CircularOrganicLayouter layouter = new CircularOrganicLayouter();
        layouter.setRandomized(true);
        layOut(layouter, wheel());
    }

    // A lone node has no distance to scale to the fixed radius by; it still goes on the ring.
    @Test
    void randomizedFixedRadiusPutsALoneNodeOnTheRing() {
        LayoutGraph g = new LayoutGraph();
        Node node = g.createNode();
        g.setSize(node, 20, 20);
        CircularOrganicLayouter layouter = new CircularOrganicLayouter();
        layouter.setRandomized(true);
        layouter.setAutoRadius(false);
        layouter.setFixedRadius(150);
        layouter.doLayout(g);
        // With radius 150 the lone node is expected at angle 0, centre (150, 0).
        assertEquals(150, g.getCenterX(node), 1e-9);
        assertEquals(0, g.getCenterY(node), 1e-9);
    }
}
