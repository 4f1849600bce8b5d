/*
 * The concrete graph of this library: a Graph with a box for each node, end points for each edge,
 * and the labels of nodes and edges, all held in an ElementRegistry. It is also the LayoutContext
 * of the label code, whose members here are aliases of the graph's. A caller creates nodes and
 * edges, sets each node's size and location and each edge's end points (offsets from the end
 * node's center), and registers data maps by key.
 */
package app.layout;

import app.geom.Point;
import app.geom.Rect;
import app.graph.DataMap;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.Graph;
import app.graph.GraphEdge;
import app.graph.GraphNode;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeMap;

public class LayoutGraph extends Graph implements LayoutContext {

    /**
     * Holds a NodeBox and a label array for each node, and the EdgePoints and a label array for
     * each edge. The label factory writes its arrays here.
     */
    final ElementRegistry registry = new ElementRegistry();

    public Node createNode() {
        Node node = super.createNode();
        this.registry.putPosition(node, new NodeBox());
        this.registry.putEdges(node, new app.layout.Edge[0]);
        return node;
    }

    public Edge createEdge(Node source, Node target) {
        Edge edge = super.createEdge(source, target);
        this.registry.putShape(edge, new EdgePoints(edge));
        this.registry.putLinks(edge, new Link[0]);
        return edge;
    }

    public void setSize(Node node, double width, double height) {
        NodeBox box = (NodeBox) boundsOf(node);
        box.width = width;
        box.height = height;
    }

    public void setLocation(Node node, double x, double y) {
        NodeBox box = (NodeBox) boundsOf(node);
        box.x = x;
        box.y = y;
    }

    public double getCenterX(Node node) {
        Bounds box = boundsOf(node);
        return box.getX() + (box.getWidth() * 0.5d);
    }

    public double getCenterY(Node node) {
        Bounds box = boundsOf(node);
        return box.getY() + (box.getHeight() * 0.5d);
    }

    public Point getCenter(Node node) {
        return new Point(getCenterX(node), getCenterY(node));
    }

    // Moves the node so its center is at (x, y); the size stays.
    public void setCenter(Node node, double x, double y) {
        NodeBox box = (NodeBox) boundsOf(node);
        box.x = x - (box.width * 0.5d);
        box.y = y - (box.height * 0.5d);
    }

    public void moveBy(Node node, double dx, double dy) {
        NodeBox box = (NodeBox) boundsOf(node);
        box.x += dx;
        box.y += dy;
    }

    // A copy of the node's box.
    public Rect getBounds(Node node) {
        Bounds box = boundsOf(node);
        return new Rect(box.getX(), box.getY(), box.getWidth(), box.getHeight());
    }

    public void setSourcePoint(Edge edge, Point offset) {
        ((EdgePoints) portPointsOf(edge)).offsets[0] = offset;
    }

    public void setTargetPoint(Edge edge, Point offset) {
        ((EdgePoints) portPointsOf(edge)).offsets[1] = offset;
    }

    // Offsets from the center of the end node.
    public Point getSourcePoint(Edge edge) {
        return ((EdgePoints) portPointsOf(edge)).offsets[0];
    }

    public Point getTargetPoint(Edge edge) {
        return ((EdgePoints) portPointsOf(edge)).offsets[1];
    }

    public NodeLayout getNodeLayout(Object node) {
        return (NodeLayout) boundsOf(node);
    }

    public double getX(Node node) {
        return boundsOf(node).getX();
    }

    public double getWidth(Node node) {
        return boundsOf(node).getWidth();
    }

    public DataMap getMap(Object key) {
        return (DataMap) getDataProvider(key);
    }

    public void setMap(Object key, DataMap map) {
        addDataProvider(key, map);
    }

    public void removeMap(Object key) {
        removeDataProvider(key);
    }

    public EdgeMap newEdgeMap() {
        return createEdgeMap();
    }

    public NodeMap newLinkMap() {
        return createNodeMap();
    }

    // Node maps and edge maps are one class, so this disposes either kind.
    public void releaseMap(DataMap map) {
        disposeEdgeMap((EdgeMap) map);
    }

    public EdgeCursor edgeCursor() {
        return edges();
    }

    public NodeCursor nodeCursor() {
        return nodes();
    }

    public Bounds boundsOf(Object item) {
        return this.registry.getPosition(item);
    }

    public Bounds anchorOf(GraphNode node) {
        return boundsOf(node);
    }

    public PortPoints portPointsOf(GraphEdge edge) {
        return this.registry.getShape(edge);
    }

    public PortPoints linkPoints(GraphEdge edge) {
        return portPointsOf(edge);
    }

    public app.layout.Edge[] edgesOf(GraphNode node) {
        return this.registry.getEdges(node);
    }

    public Link[] linksOf(GraphEdge edge) {
        return this.registry.getLinks(edge);
    }

    static class NodeBox implements NodeLayout {

        double x;
        double y;
        double width;
        double height;

        public double getX() {
            return this.x;
        }

        public double getY() {
            return this.y;
        }

        public double getWidth() {
            return this.width;
        }

        public double getHeight() {
            return this.height;
        }
    }

    /**
     * The two end points of an edge, each its offset plus the current center of its end node.
     */
    class EdgePoints implements PortPoints {

        private final Edge edge;
        final Point[] offsets = {new Point(0.0d, 0.0d), new Point(0.0d, 0.0d)};

        EdgePoints(Edge edge) {
            this.edge = edge;
        }

        public int size() {
            return 2;
        }

        public Point get(int index) {
            Bounds box = boundsOf(index == 0 ? this.edge.source() : this.edge.target());
            return new Point(box.getX() + (box.getWidth() * 0.5d) + this.offsets[index].x,
                    box.getY() + (box.getHeight() * 0.5d) + this.offsets[index].y);
        }
    }
}
