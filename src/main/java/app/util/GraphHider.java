/*
 * Takes nodes out of a graph for a while, together with their edges, and puts everything back.
 * Data kept for a node or an edge in maps stays while it is hidden.
 */
package app.util;

import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.NodeCursor;
import app.graph.NodeList;

public class GraphHider {

    private final Graph graph;
    private NodeList hiddenNodes = new NodeList();
    private EdgeList hiddenEdges = new EdgeList();

    public GraphHider(Graph graph) {
        this.graph = graph;
    }

    public void hide(NodeList nodes) {
        for (NodeCursor c = nodes.nodes(); c.isValid(); c.next()) {
            for (EdgeCursor e = this.graph.removeNode(c.node()).edges(); e.isValid(); e.next()) {
                this.hiddenEdges.add(e.edge());
            }
            this.hiddenNodes.add(c.node());
        }
    }

    // Puts back every hidden node, then every hidden edge, each in the order hidden.
    public void unhideAll() {
        for (NodeCursor c = this.hiddenNodes.nodes(); c.isValid(); c.next()) {
            this.graph.reinsertNode(c.node());
        }
        for (EdgeCursor e = this.hiddenEdges.edges(); e.isValid(); e.next()) {
            this.graph.reinsertEdge(e.edge());
        }
        this.hiddenNodes = new NodeList();
        this.hiddenEdges = new EdgeList();
    }
}
