/*
 * Changes to the structure of a graph.
 */
package app.algo;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.Graph;

public final class GraphEdits {

    private GraphEdits() {
    }

    // Takes every self-loop out of the graph and returns them, for Graph.reinsertEdge.
    public static EdgeList removeSelfLoops(Graph graph) {
        EdgeList loops = new EdgeList();
        for (EdgeCursor c = graph.edges(); c.isValid(); c.next()) {
            Edge edge = c.edge();
            if (edge.source() == edge.target()) {
                graph.removeEdge(edge);
                loops.add(edge);
            }
        }
        return loops;
    }
}
