/*
 * The force of a ForceTerm: a force on each node for a node term, or, for a pair term, the
 * strength that pushes two nodes apart at a given distance between their borders.
 */
package app.layout.force.sim;

import app.geom.Point;
import app.graph.Node;
import app.layout.LayoutGraph;

public interface Force {

    // The force vector on the node.
    default Point nodeForce(LayoutGraph graph, Node node) {
        return new Point(0.0d, 0.0d);
    }

    // Positive pushes apart, negative pulls together.
    default double pairForce(double distance) {
        return 0.0d;
    }
}
