/*
 * Keeps nodes inside a ring about the origin: a node whose center lies farther than radius plus
 * tolerance is pulled toward the origin by the distance it lies beyond; nodes inside feel nothing.
 */
package app.layout.force.sim;

import app.geom.Point;
import app.graph.Node;
import app.layout.LayoutGraph;

public class RingForce implements Force {

    protected double radius;
    protected double tolerance;

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setTolerance(double tolerance) {
        this.tolerance = tolerance;
    }

    public Point nodeForce(LayoutGraph graph, Node node) {
        double x = graph.getCenterX(node);
        double y = graph.getCenterY(node);
        double distance = Math.hypot(x, y);
        double beyond = distance - this.radius - this.tolerance;
        if (beyond <= 0.0d) {
            return new Point(0.0d, 0.0d);
        }
        return new Point(-x / distance * beyond, -y / distance * beyond);
    }
}
