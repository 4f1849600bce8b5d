/*
 * Checks the values OrientationScore.score returns for three kinds of candidate: a node label's
 * candidate from DefaultEdgeRouter, edge labels on one edge with decorator sides 0 to 2, and bare
 * BoundEdge arrows. scoreArrow gives every arrow the same 10 by 10 box at the origin and an
 * ArrowDecorator whose two callbacks return null, so between its calls only the decorator side and
 * the integer code vary.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.OrientedRect;
import app.geom.Point;
import app.geom.Size;

import org.junit.jupiter.api.Test;

class OrientationScoreTest {

    private final OrientationScore scorer = new OrientationScore();

    private double scoreArrow(int side, int code) {
        LinkImpl link = new LinkImpl();
        link.setDecorator(new Decorator((byte) side));
        link.setRenderer(new ArrowDecorator() {
            public Object createPortValue(OrientedRect path, PortPoints points, Bounds source, Bounds target) {
                return null;
            }

            public OrientedRect createPortPath(Size size, PortPoints points, Bounds source, Bounds target, Object value) {
                return null;
            }
        });
        // The code is boxed and passed as the BoundEdge's value, and the expected scores show that
        // it matters: side 2 gives 0.9 with code 256 but -1.0 with code 3.
        return this.scorer.score(new BoundEdge(new Point(0, 0), new Size(10, 10), Integer.valueOf(code), link));
    }

    @Test
    void scoresLabelCandidates() {
        // The edge runs 100 long from (20, 10); a 20 wide label anchored at x = 30 centres at ratio 0.2.
        LayoutGraph g = LayoutManagerTest.twoNodes();
        app.graph.Edge e = g.edgeCursor().edge();
        DefaultEdgeRouter factory = new DefaultEdgeRouter(g);
        Edge nodeLabel = factory.createEdge(e.source(), new OrientedRect(5, 40, 30, 10, 0, -1));
        BoundItem nodeCandidate = (BoundItem) nodeLabel.getRenderer().createPoints(nodeLabel, g.boundsOf(e.source())).iterator().next();
        assertSame(nodeLabel, nodeCandidate.getElement());
        assertEquals(1, this.scorer.score(nodeCandidate));

        double[] expected = {0.4, 0.6, -0.6};
        for (int side = 0; side < 3; side++) {
            // Each link gets the same 20 by 10 rectangle at x 30 and only the Decorator side
            // changes, so the three scores differ by side alone, side 2 even flipping the sign.
            Link link = factory.createLinkWith(e, new OrientedRect(30, 0, 20, 10, 0, -1), new DefaultPortRenderer(), new Decorator((byte) side));
            assertEquals(expected[side], this.scorer.score(new BoundEdge(link.getPath(), link.getValue(), link)), 1e-9);
        }

        assertEquals(0.1, scoreArrow(0, 8), 1e-9);
        assertEquals(0.0, scoreArrow(1, 128), 1e-9);
        assertEquals(0.9, scoreArrow(2, 256), 1e-9);
        // Another code leaves the centre at 0.
        assertEquals(-1.0, scoreArrow(2, 3), 1e-9);
    }
}
