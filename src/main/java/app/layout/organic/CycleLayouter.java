/*
 * Places a cycle of nodes on a circle about the origin, in the order of its NodeSequencer: the
 * first node at the start angle, the next ones at even steps the way atan2 grows. With an
 * automatic radius the circle is the smallest that keeps neighbours the minimal node distance
 * apart, counting each node as the circle around its box; with a fixed radius it has that radius.
 * doLayout runs the placement over all nodes of the graph; a subclass may place them its own way.
 */
package app.layout.organic;

import app.algo.NodeSequencer;
import app.geom.Rect;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.layout.LayoutGraph;

public class CycleLayouter {

    // Flow flag tested by the subclass; it stays 0.
    static int controlFlag;

    private LayoutGraph graph;
    private double minimalNodeDistance = 30.0d;
    private boolean autoRadius = true;
    private double fixedRadius = 200.0d;
    private boolean fromSketchMode;
    private NodeSequencer nodeSequencer = g -> g.nodes();
    private double startAngle;
    private double requiredCircumference;
    private double maximalNodeSize;

    public void setMinimalNodeDistance(double minimalNodeDistance) {
        this.minimalNodeDistance = minimalNodeDistance;
    }

    public double getMinimalNodeDistance() {
        return this.minimalNodeDistance;
    }

    public void setAutoRadius(boolean autoRadius) {
        this.autoRadius = autoRadius;
    }

    public boolean isAutoRadius() {
        return this.autoRadius;
    }

    public void setFixedRadius(double fixedRadius) {
        this.fixedRadius = fixedRadius;
    }

    public double getFixedRadius() {
        return this.fixedRadius;
    }

    // Whether the current drawing is the sketch that the layout keeps.
    public void setFromSketchMode(boolean fromSketchMode) {
        this.fromSketchMode = fromSketchMode;
    }

    public boolean isFromSketchMode() {
        return this.fromSketchMode;
    }

    public void setNodeSequencer(NodeSequencer nodeSequencer) {
        this.nodeSequencer = nodeSequencer;
    }

    public NodeSequencer getNodeSequencer() {
        return this.nodeSequencer;
    }

    // In radians, from the positive x axis.
    public void setStartAngle(double startAngle) {
        this.startAngle = startAngle;
    }

    public LayoutGraph getGraph() {
        return this.graph;
    }

    // The sum over all nodes of the larger side plus the minimal node distance.
    public double getRequiredCircumference() {
        return this.requiredCircumference;
    }

    // The larger side of the largest node.
    public double getMaximalNodeSize() {
        return this.maximalNodeSize;
    }

    public void doLayout(LayoutGraph graph) {
        this.graph = graph;
        this.requiredCircumference = 0.0d;
        this.maximalNodeSize = 0.0d;
        for (NodeCursor c = graph.nodes(); c.isValid(); c.next()) {
            Rect box = graph.getBounds(c.node());
            double size = Math.max(box.getWidth(), box.getHeight());
            this.maximalNodeSize = Math.max(this.maximalNodeSize, size);
            this.requiredCircumference += size + this.minimalNodeDistance;
        }
        if (graph.nodeCount() == 0) {
            return;
        }
        NodeCursor order = this.nodeSequencer.sequence(graph);
        if (this.autoRadius) {
            computeRadialLayout(order, 0.0d);
        } else {
            layoutNodes(order, 0.0d);
        }
    }

    // Places the nodes on the smallest circle that keeps them apart, at least minRadius; returns
    // its radius.
    double computeRadialLayout(NodeCursor nodes, double minRadius) {
        Node[] cycle = new NodeList(nodes).toNodeArray();
        double need = 0.0d;
        for (int i = 0; i < cycle.length && cycle.length > 1; i++) {
            need = Math.max(need, halfDiagonal(cycle[i]) + halfDiagonal(cycle[(i + 1) % cycle.length]) + this.minimalNodeDistance);
        }
        // Neighbours one step of 2π/n apart are 2r·sin(π/n) apart.
        double radius = Math.max(minRadius, cycle.length > 1 ? need / (2.0d * Math.sin(Math.PI / cycle.length)) : 0.0d);
        place(cycle, radius);
        return radius;
    }

    // Places the nodes on the circle of the fixed radius, or of minRadius if that is larger.
    void layoutNodes(NodeCursor nodes, double minRadius) {
        place(new NodeList(nodes).toNodeArray(), Math.max(this.fixedRadius, minRadius));
    }

    private double halfDiagonal(Node node) {
        Rect box = this.graph.getBounds(node);
        return Math.hypot(box.getWidth(), box.getHeight()) * 0.5d;
    }

    private void place(Node[] cycle, double radius) {
        for (int i = 0; i < cycle.length; i++) {
            double angle = this.startAngle + (2.0d * Math.PI * i / cycle.length);
            this.graph.setCenter(cycle[i], radius * Math.cos(angle), radius * Math.sin(angle));
        }
    }
}
