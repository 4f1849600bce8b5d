/*
 * Checks that scaling a layout graph multiplies node centers by the factor about the origin and
 * changes node sizes only after size scaling is switched on.
 */
package app.layout.transform;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Node;
import app.layout.LayoutGraph;

import org.junit.jupiter.api.Test;

class GraphScalerTest {

    // Centers scale about the origin; sizes only when asked.
    @Test
    void scalesCentersAboutTheOriginAndSizesOnlyWhenAsked() {
        LayoutGraph g = new LayoutGraph();
        Node n = g.createNode();
        g.setSize(n, 10, 4);
        g.setCenter(n, 30, -20);
        GraphScaler scaler = new GraphScaler();
        scaler.setScaleFactor(0.5);
        scaler.applyTo(g);
        assertEquals(15, g.getCenterX(n), 1e-9);
        assertEquals(-10, g.getCenterY(n), 1e-9);
        assertEquals(10, g.getBounds(n).getWidth(), 1e-9);
        scaler.setScaleNodeSizes(true);
        // The second pass scales the already halved center again, so x goes from 15 to 7.5, and
        // the height 4 is now halved to 2.
        scaler.applyTo(g);
        assertEquals(7.5, g.getCenterX(n), 1e-9);
        assertEquals(2, g.getBounds(n).getHeight(), 1e-9);
    }
}
