/*
 * Scales a drawing about the origin: every node center is multiplied by the factor. Node sizes
 * are scaled too only when asked.
 */
package app.layout.transform;

import app.graph.Node;
import app.graph.NodeCursor;
import app.layout.LayoutGraph;

public class GraphScaler {

    private double scaleFactor = 1.0d;
    private boolean scaleNodeSizes;

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setScaleNodeSizes(boolean scaleNodeSizes) {
        this.scaleNodeSizes = scaleNodeSizes;
    }

    public void applyTo(LayoutGraph graph) {
        for (NodeCursor c = graph.nodes(); c.isValid(); c.next()) {
            Node node = c.node();
            double x = graph.getCenterX(node) * this.scaleFactor;
            double y = graph.getCenterY(node) * this.scaleFactor;
            if (this.scaleNodeSizes) {
                graph.setSize(node, graph.getBounds(node).getWidth() * this.scaleFactor,
                        graph.getBounds(node).getHeight() * this.scaleFactor);
            }
            graph.setCenter(node, x, y);
        }
    }
}
