/*
 * Sequences all nodes by the angle of their centers about a center point, ascending as atan2
 * gives it; nodes at one angle keep their order in the graph. Set as the node sequencer in sketch
 * mode, the circle keeps the drawing's order and rotation.
 */
package app.layout.organic;

import app.algo.NodeSequencer;
import app.geom.Point;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.layout.LayoutGraph;
import app.util.Sorting;

public class CenteredSequencer implements NodeSequencer {

    private Point center = new Point(0.0d, 0.0d);

    public Point getCenter() {
        return this.center;
    }

    public void setCenter(Point center) {
        this.center = center;
    }

    public NodeCursor sequence(LayoutGraph graph) {
        NodeList nodes = new NodeList(graph.nodes());
        Sorting.sortList(nodes, new AngleComparator(graph, this.center));
        return nodes.nodes();
    }
}
