/*
 * Checks two layouters on small graphs. ForceDirectedLayouter runs on two fresh copies of a ring
 * whose nodes all start at the origin; every pair of final centres must be more than 10 apart and
 * both runs must give identical coordinates. OverlapRemover, built with SeededRandom(42L) and 8,
 * must leave every pair of 20 by 10 boxes at least 8 apart on x or on y.
 */
package app.layout.force;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Rect;
import app.graph.Node;
import app.graph.NodeList;
import app.layout.LayoutGraph;
import app.util.SeededRandom;

import org.junit.jupiter.api.Test;

class ForceLayoutTest {

    // A ring of six 10 x 10 nodes with one chord, every node at the origin.
    private static LayoutGraph ringAtOrigin() {
        LayoutGraph g = new LayoutGraph();
        Node[] n = new Node[6];
        for (int i = 0; i < n.length; i++) {
            n[i] = g.createNode();
            g.setSize(n[i], 10, 10);
        }
        for (int i = 0; i < n.length; i++) {
            g.createEdge(n[i], n[(i + 1) % n.length]);
        }
        // A chord between nodes 0 and 3 adds a seventh edge to the six ring edges, where (i + 1) %
        // n.length already joined node 5 back to node 0.
        g.createEdge(n[0], n[3]);
        return g;
    }

    /**
     * Packs centres as x, y pairs in g.nodes() order, so index 2i is node i's x and 2i + 1 its y.
     */
    private static double[] centers(LayoutGraph g) {
        Node[] nodes = new NodeList(g.nodes()).toNodeArray();
        double[] xy = new double[2 * nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            xy[2 * i] = g.getCenterX(nodes[i]);
            xy[2 * i + 1] = g.getCenterY(nodes[i]);
        }
        return xy;
    }

    @Test
    void forceDirectedLayoutSpreadsNodesAndRepeats() {
        double[][] runs = new double[2][];
        for (int run = 0; run < 2; run++) {
            LayoutGraph g = ringAtOrigin();
            ForceDirectedLayouter layouter = new ForceDirectedLayouter();
            layouter.setPreferredNodeDistance(30);
            layouter.setMinimalNodeDistance(10);
            layouter.applyDefaults();
            layouter.doLayout(g);
            runs[run] = centers(g);
        }
        double[] xy = runs[0];
        for (int i = 0; i < xy.length; i += 2) {
            for (int j = i + 2; j < xy.length; j += 2) {
                assertTrue(Math.hypot(xy[i] - xy[j], xy[i + 1] - xy[j + 1]) > 10, "nodes " + i / 2 + " and " + j / 2);
            }
        }
        // assertArrayEquals on doubles is used here without a tolerance, so the two runs must
        // agree exactly.
        assertArrayEquals(runs[0], runs[1]);
    }

    @Test
    void overlapRemoverKeepsTheMinimalDistance() {
        LayoutGraph g = new LayoutGraph();
        double[][] places = {{0, 0}, {0, 0}, {5, 3}, {12, -4}, {-6, 8}};
        for (double[] p : places) {
            Node n = g.createNode();
            g.setSize(n, 20, 10);
            g.setLocation(n, p[0], p[1]);
        }
        new OverlapRemover(new SeededRandom(42L), 8).doLayout(g);
        Node[] nodes = new NodeList(g.nodes()).toNodeArray();
        for (int i = 0; i < nodes.length; i++) {
            for (int j = i + 1; j < nodes.length; j++) {
                Rect a = g.getBounds(nodes[i]);
                Rect b = g.getBounds(nodes[j]);
                // gapX is the empty space between the boxes along x, negative when their x ranges
                // overlap: boxes 20 wide at x 0 and 25 give max(25 - 0 - 20, 0 - 25 - 20) = 5. A
                // pair passes if either axis gap reaches 8, less 1e-6 for rounding.
                double gapX = Math.max(b.getX() - a.getX() - a.getWidth(), a.getX() - b.getX() - b.getWidth());
                double gapY = Math.max(b.getY() - a.getY() - a.getHeight(), a.getY() - b.getY() - b.getHeight());
                assertTrue(Math.max(gapX, gapY) >= 8 - 1e-6, "nodes " + i + " and " + j);
            }
        }
    }
}
