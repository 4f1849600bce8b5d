/*
 * The nodes and edges of a graph, in creation order, and the data providers registered on it by
 * key. LayoutGraph is the concrete graph that adds geometry and labels.
 */
package app.graph;

import java.util.HashMap;
import java.util.Map;

public abstract class Graph {

    private final ItemList nodeList = new ItemList();
    private final ItemList edgeList = new ItemList();
    private final Map dataProviders = new HashMap();
    // Edge indices are handed out in creation order and never reused.
    private int edgeCapacity;

    public Node createNode() {
        Node node = new Node();
        node.index = this.nodeList.size;
        node.graph = this;
        this.nodeList.add(node);
        return node;
    }

    public Edge createEdge(Node source, Node target) {
        Edge edge = new Edge(source, target);
        edge.index = this.edgeCapacity++;
        reinsertEdge(edge);
        return edge;
    }

    public int edgeCount() {
        return this.edgeList.size;
    }

    // Every edge index is below this bound, so arrays of this size can be indexed by edge.
    public int edgeCapacity() {
        return this.edgeCapacity;
    }

    public int nodeCount() {
        return this.nodeList.size;
    }

    // Takes the edge out of the graph and its end nodes' chains; reinsertEdge puts it back.
    public void removeEdge(Edge edge) {
        Edge before = null;
        for (Edge e = edge.source.firstOut; e != edge; e = e.nextOut) {
            before = e;
        }
        if (before == null) {
            edge.source.firstOut = edge.nextOut;
        } else {
            before.nextOut = edge.nextOut;
        }
        if (edge.source.lastOut == edge) {
            edge.source.lastOut = before;
        }
        before = null;
        for (Edge e = edge.target.firstIn; e != edge; e = e.nextIn) {
            before = e;
        }
        if (before == null) {
            edge.target.firstIn = edge.nextIn;
        } else {
            before.nextIn = edge.nextIn;
        }
        if (edge.target.lastIn == edge) {
            edge.target.lastIn = before;
        }
        this.edgeList.remove(edge);
    }

    // Appends the edge to the graph and to the end of its end nodes' chains.
    public void reinsertEdge(Edge edge) {
        edge.nextOut = null;
        edge.nextIn = null;
        if (edge.source.lastOut == null) {
            edge.source.firstOut = edge;
        } else {
            edge.source.lastOut.nextOut = edge;
        }
        edge.source.lastOut = edge;
        if (edge.target.lastIn == null) {
            edge.target.firstIn = edge;
        } else {
            edge.target.lastIn.nextIn = edge;
        }
        edge.target.lastIn = edge;
        this.edgeList.add(edge);
    }

    // Takes out the node and its edges and returns the edges; reinsertNode and reinsertEdge put
    // them back.
    public EdgeList removeNode(Node node) {
        EdgeList edges = new EdgeList();
        while (node.firstOut != null) {
            edges.add(node.firstOut);
            removeEdge(node.firstOut);
        }
        while (node.firstIn != null) {
            edges.add(node.firstIn);
            removeEdge(node.firstIn);
        }
        this.nodeList.remove(node);
        return edges;
    }

    public void reinsertNode(Node node) {
        this.nodeList.add(node);
    }

    public NodeCursor nodes() {
        return this.nodeList.cursor();
    }

    public EdgeCursor edges() {
        return this.edgeList.cursor();
    }

    public NodeMap createNodeMap() {
        return new DataMapImpl();
    }

    public EdgeMap createEdgeMap() {
        return new DataMapImpl();
    }

    // Node and edge maps are one class; disposing either kind drops its entries.
    public void disposeEdgeMap(EdgeMap map) {
        ((DataMapImpl) map).values.clear();
    }

    public void disposeNodeMap(NodeMap map) {
        ((DataMapImpl) map).values.clear();
    }

    public DataProvider getDataProvider(Object key) {
        return (DataProvider) this.dataProviders.get(key);
    }

    public void addDataProvider(Object key, DataProvider provider) {
        this.dataProviders.put(key, provider);
    }

    public void removeDataProvider(Object key) {
        this.dataProviders.remove(key);
    }
}
