/*
 * Orders nodes by the angle of their centers about a point, ascending from -π as atan2 gives it,
 * which is the way CycleLayouter places a cycle.
 */
package app.layout.organic;

import app.geom.Point;
import app.graph.Node;
import app.layout.LayoutGraph;

import java.util.Comparator;

class AngleComparator implements Comparator {

    private final LayoutGraph graph;
    private final Point center;

    // About the origin.
    AngleComparator(CircularOrganicLayouter layouter, LayoutGraph graph) {
        this(graph, new Point(0.0d, 0.0d));
    }

    AngleComparator(LayoutGraph graph, Point center) {
        this.graph = graph;
        this.center = center;
    }

    public int compare(Object a, Object b) {
        return Double.compare(angle((Node) a), angle((Node) b));
    }

    private double angle(Node node) {
        return Math.atan2(this.graph.getCenterY(node) - this.center.getY(), this.graph.getCenterX(node) - this.center.getX());
    }
}
