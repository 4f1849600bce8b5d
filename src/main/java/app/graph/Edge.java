/*
 * A directed edge of a Graph, linked into the chain of outgoing edges of its source node and the
 * chain of incoming edges of its target node.
 */
package app.graph;

public class Edge implements GraphEdge {

    final Node source;
    final Node target;
    Edge nextOut;
    Edge nextIn;
    int index;

    Edge(Node source, Node target) {
        this.source = source;
        this.target = target;
    }

    public Node source() {
        return this.source;
    }

    public Node target() {
        return this.target;
    }

    public Edge nextEdge() {
        return this.nextOut;
    }

    public Edge nextOutEdge() {
        return this.nextOut;
    }

    public Edge nextInEdge() {
        return this.nextIn;
    }

    public int index() {
        return this.index;
    }

    public Node opposite(Node node) {
        return node == this.source ? this.target : this.source;
    }
}
