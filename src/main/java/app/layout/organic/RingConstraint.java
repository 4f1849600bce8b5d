/*
 * After each step of the layouter's ring pass, moves every periphery node along its direction from
 * the origin into the band [radius - tolerance, radius + tolerance].
 */
package app.layout.organic;

import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeMap;
import app.layout.LayoutGraph;
import app.layout.force.sim.ForceHandler;
import app.layout.force.sim.ForceSimulation;

class RingConstraint implements ForceHandler {

    private final CircularOrganicLayouter layouter;
    private double radius;
    private double tolerance;

    RingConstraint(CircularOrganicLayouter layouter) {
        this.layouter = layouter;
    }

    void setRadius(double radius) {
        this.radius = radius;
    }

    void setTolerance(double tolerance) {
        this.tolerance = tolerance;
    }

    public void afterStep(ForceSimulation simulation, LayoutGraph graph) {
        // Only nodes flagged true in the layouter's peripheral map are moved; the simulation's
        // placement of every other node is left as it is.
        NodeMap peripheral = CircularOrganicLayouter.accessPeripheralNodes(this.layouter);
        for (NodeCursor c = graph.nodes(); c.isValid(); c.next()) {
            Node node = c.node();
            double x = graph.getCenterX(node);
            double y = graph.getCenterY(node);
            double distance = Math.hypot(x, y);
            // A node exactly at the origin has no direction to move along, so it is skipped, which
            // also avoids dividing by a zero distance.
            if (peripheral.getBool(node) && distance > 0.0d) {
                // With radius 100 and tolerance 5, a node at (90, 120) has distance 150 and is
                // clamped to 105.
                double clamped = Math.max(this.radius - this.tolerance, Math.min(this.radius + this.tolerance, distance));
                // Scaling both coordinates by clamped / distance keeps the node's angle, so (90,
                // 120) becomes (63, 84).
                graph.setCenter(node, x * clamped / distance, y * clamped / distance);
            }
        }
    }
}
