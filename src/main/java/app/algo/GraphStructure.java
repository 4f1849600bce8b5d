/*
 * Structural properties of a graph, with edge directions ignored.
 */
package app.algo;

import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.NodeMap;

public final class GraphStructure {

    private GraphStructure() {
    }

    // True when the graph is connected and has one edge less than it has nodes.
    public static boolean isTree(Graph graph) {
        int edgeCount = 0;
        for (EdgeCursor c = graph.edges(); c.isValid(); c.next()) {
            edgeCount++;
        }
        if (edgeCount != graph.nodeCount() - 1) {
            return false;
        }
        // Visits every node reachable from the first one; the list grows while it is walked.
        NodeMap reached = graph.createNodeMap();
        NodeList visit = new NodeList();
        Node start = graph.nodes().node();
        reached.setBool(start, true);
        visit.add(start);
        for (NodeCursor c = visit.nodes(); c.isValid(); c.next()) {
            for (NodeCursor n = c.node().neighbors(); n.isValid(); n.next()) {
                if (!reached.getBool(n.node())) {
                    reached.setBool(n.node(), true);
                    visit.add(n.node());
                }
            }
        }
        graph.disposeNodeMap(reached);
        return visit.size() == graph.nodeCount();
    }
}
