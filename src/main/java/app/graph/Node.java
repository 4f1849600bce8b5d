/*
 * A node of a Graph. Its outgoing edges form a linked chain that ends in null, so walking the
 * chains of all nodes visits every edge once. Its incoming edges form a second chain.
 */
package app.graph;

public class Node implements GraphNode {

    Edge firstOut;
    Edge lastOut;
    Edge firstIn;
    Edge lastIn;
    int index;
    Graph graph;

    Node() {
    }

    public Edge firstEdge() {
        return this.firstOut;
    }

    public Edge firstOutEdge() {
        return this.firstOut;
    }

    public Edge firstInEdge() {
        return this.firstIn;
    }

    public int index() {
        return this.index;
    }

    public Graph getGraph() {
        return this.graph;
    }

    // In-edges plus out-edges; a self-loop counts twice.
    public int degree() {
        return edgeList(true, true).size();
    }

    public EdgeCursor outEdges() {
        return edgeList(true, false).edges();
    }

    public EdgeCursor inEdges() {
        return edgeList(false, true).edges();
    }

    // The outgoing edges, then the incoming ones.
    public EdgeCursor edges() {
        return edgeList(true, true).edges();
    }

    // The opposite end of each edge, in the order of edges().
    public NodeCursor neighbors() {
        NodeList neighbors = new NodeList();
        for (EdgeCursor c = edges(); c.isValid(); c.next()) {
            neighbors.add(c.edge().opposite(this));
        }
        return neighbors.nodes();
    }

    private EdgeList edgeList(boolean out, boolean in) {
        EdgeList edges = new EdgeList();
        for (Edge e = out ? this.firstOut : null; e != null; e = e.nextOut) {
            edges.add(e);
        }
        for (Edge e = in ? this.firstIn : null; e != null; e = e.nextIn) {
            edges.add(e);
        }
        return edges;
    }
}
