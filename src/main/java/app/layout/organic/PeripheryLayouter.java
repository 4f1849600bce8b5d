/*
 * Picks the outer nodes of a drawing and moves them onto a circle. The turn about the center is
 * cut into sectors, one per periphery distance of the circle through the farthest node (at least
 * three, at most one per node), and the farthest node of each sector joins the periphery. Each
 * keeps its direction from the center and moves to the radius: the farthest distance, or the fixed
 * radius. Only the nodes in the graph count, so hidden nodes are left out.
 */
package app.layout.organic;

import app.geom.Point;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.layout.LayoutGraph;
import app.layout.LayoutTool;

import java.awt.geom.Rectangle2D;

class PeripheryLayouter {

    private NodeMap peripheryMap;
    private boolean autoRadius = true;
    private double fixedRadius;
    private double peripheryDistance;
    private boolean useFixedCenter;
    private Point center = new Point(0.0d, 0.0d);
    private NodeList peripheryNodes = new NodeList();
    private double radius;

    // Each periphery node is flagged true in this map.
    void setPeripheryMap(NodeMap peripheryMap) {
        this.peripheryMap = peripheryMap;
    }

    void setAutoRadius(boolean autoRadius) {
        this.autoRadius = autoRadius;
    }

    void setFixedRadius(double fixedRadius) {
        this.fixedRadius = fixedRadius;
    }

    // The arc length on the circle that each periphery node stands for.
    void setPeripheryDistance(double peripheryDistance) {
        this.peripheryDistance = peripheryDistance;
    }

    // When false, the center is that of the nodes' bounding box.
    void setUseFixedCenter(boolean useFixedCenter) {
        this.useFixedCenter = useFixedCenter;
    }

    void setCenter(Point center) {
        this.center = center;
    }

    void doLayout(LayoutGraph graph) {
        Point c = this.center;
        if (!this.useFixedCenter) {
            Rectangle2D box = LayoutTool.getBoundingBox(graph, graph.nodes());
            c = new Point(box.getCenterX(), box.getCenterY());
        }
        Node[] nodes = new NodeList(graph.nodes()).toNodeArray();
        double farthest = 0.0d;
        for (Node node : nodes) {
            farthest = Math.max(farthest, c.distanceTo(graph.getCenter(node)));
        }
        int sectors = Math.min(nodes.length, Math.max(3, (int) (2.0d * Math.PI * farthest / this.peripheryDistance)));
        Node[] outer = new Node[sectors];
        for (Node node : nodes) {
            double angle = Math.atan2(graph.getCenterY(node) - c.getY(), graph.getCenterX(node) - c.getX());
            int sector = (int) ((angle + Math.PI) / (2.0d * Math.PI) * sectors) % sectors;
            if (outer[sector] == null || c.distanceTo(graph.getCenter(node)) > c.distanceTo(graph.getCenter(outer[sector]))) {
                outer[sector] = node;
            }
        }
        this.radius = this.autoRadius ? farthest : this.fixedRadius;
        this.peripheryNodes = new NodeList();
        for (Node node : outer) {
            if (node == null) {
                continue;
            }
            // A node at the center has angle 0.
            double angle = Math.atan2(graph.getCenterY(node) - c.getY(), graph.getCenterX(node) - c.getX());
            graph.setCenter(node, c.getX() + (this.radius * Math.cos(angle)), c.getY() + (this.radius * Math.sin(angle)));
            this.peripheryMap.setBool(node, true);
            this.peripheryNodes.add(node);
        }
    }

    // In ascending angle about the center.
    NodeList getPeripheryNodes() {
        return this.peripheryNodes;
    }

    double getRadius() {
        return this.radius;
    }
}
