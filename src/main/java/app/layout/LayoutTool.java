/*
 * Measures on the drawing of a LayoutGraph.
 */
package app.layout;

import app.graph.NodeCursor;

import java.awt.geom.Rectangle2D;

public final class LayoutTool {

    private LayoutTool() {
    }

    // The smallest rectangle holding the boxes of the cursor's nodes; empty at (0, 0) for none.
    public static Rectangle2D getBoundingBox(LayoutGraph graph, NodeCursor nodes) {
        Rectangle2D box = null;
        for (; nodes.isValid(); nodes.next()) {
            Bounds b = graph.boundsOf(nodes.node());
            Rectangle2D nodeBox = new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight());
            if (box == null) {
                box = nodeBox;
            } else {
                box.add(nodeBox);
            }
        }
        return box == null ? new Rectangle2D.Double() : box;
    }
}
