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
        if (source.lastOut == null) {
            source.firstOut = edge;
        } else {
            source.lastOut.nextOut = edge;
        }
        source.lastOut = edge;
        if (target.lastIn == null) {
            target.firstIn = edge;
        } else {
            target.lastIn.nextIn = edge;
        }
        target.lastIn = edge;
        edge.index = this.edgeCapacity++;
        this.edgeList.add(edge);
        return edge;
    }

    public int edgeCount() {
        return this.edgeList.size;
    }

    // Every edge index is below this bound, so arrays of this size can be indexed by edge.
    public int edgeCapacity() {
        return this.edgeCapacity;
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
