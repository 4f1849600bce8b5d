/*
 * Orders edges by the port at one end, ascending: by the port's x for ports on the top or bottom
 * side (center) and by its y for ports on the left or right side.
 */
package app.layout.order;

import app.geom.Point;
import app.graph.Edge;
import app.layout.LayoutGraph;

import java.util.Comparator;

class PortComparator implements Comparator {

    private final LayoutGraph graph;
    private final boolean sourceEnd;
    private final boolean center;

    PortComparator(LayoutGraph graph, boolean sourceEnd, boolean center) {
        this.graph = graph;
        this.sourceEnd = sourceEnd;
        this.center = center;
    }

    public int compare(Object o1, Object o2) {
        return Double.compare(key((Edge) o1), key((Edge) o2));
    }

    private double key(Edge edge) {
        Point p = this.sourceEnd ? this.graph.getSourcePoint(edge) : this.graph.getTargetPoint(edge);
        return this.center ? p.x : p.y;
    }
}
