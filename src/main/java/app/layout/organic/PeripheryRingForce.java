/*
 * The ring force of the layouter's ring pass: a periphery node is pulled toward the origin or
 * pushed away from it by as far as it lies outside the band [radius - tolerance, radius +
 * tolerance]; any other node is kept inside the ring as by RingForce.
 */
package app.layout.organic;

import app.geom.Point;
import app.graph.Node;
import app.layout.LayoutGraph;
import app.layout.force.sim.RingForce;

class PeripheryRingForce extends RingForce {

    private final CircularOrganicLayouter layouter;

    PeripheryRingForce(CircularOrganicLayouter layouter) {
        this.layouter = layouter;
    }

    public Point nodeForce(LayoutGraph graph, Node node) {
        if (!CircularOrganicLayouter.accessPeripheralNodes(this.layouter).getBool(node)) {
            return super.nodeForce(graph, node);
        }
        double x = graph.getCenterX(node);
        double y = graph.getCenterY(node);
        double distance = Math.hypot(x, y);
        double outside = Math.max(0.0d, distance - this.radius - this.tolerance) + Math.min(0.0d, distance - this.radius + this.tolerance);
        if (distance == 0.0d) {
            return new Point(0.0d, 0.0d);
        }
        return new Point(-x / distance * outside, -y / distance * outside);
    }
}
