package app.layout.order;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.BorderLine;
import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeMap;
import app.layout.LayoutGraph;

import org.junit.jupiter.api.Test;

class PlacementCostTest {

    private static Node node(LayoutGraph g, double x, double y, double w, double h) {
        Node node = g.createNode();
        g.setLocation(node, x, y);
        g.setSize(node, w, h);
        return node;
    }

    @Test
    void separatesNeighboursOfALayer() {
        LayoutGraph g = new LayoutGraph();
        LayeredData data = new LayeredData();
        PlacementCost cost = new PlacementCost();

        // Ordinary nodes: the top outline reaches 5 below its node, the bottom one 4 above its node.
        Node top = node(g, 0, 40, 10, 30);
        Node bottom = node(g, 0, 100, 10, 20);
        DefaultNodeData topData = new DefaultNodeData(0);
        DefaultNodeData bottomData = new DefaultNodeData(0);
        topData.borderLines[1] = new BorderLine(0, 10, 35);
        bottomData.borderLines[3] = new BorderLine(0, 10, -4);
        bottomData.marginInfo = new MarginInfo(7);
        data.nodeData.put(top, topData);
        data.nodeData.put(bottom, bottomData);
        assertEquals(9, cost.computeCost(g, null, data, top, bottom), 1e-9);
        assertEquals(35, topData.borderLines[1].getMaxValue());
        assertEquals(0, topData.borderLines[1].getFrom());
        assertEquals(7, cost.computeCost(g, null, data, null, bottom), 1e-9);
        assertEquals(5, cost.computeCost(g, null, data, top, null), 1e-9);
        assertEquals(0, cost.computeCost(g, null, data, null, null));

        // Two edge nodes side by side, joined by an edge leaving p 3 below its middle and entering
        // q 2 above its middle: the outlines are extended by those ports, 22 apart at the closest.
        Node p = node(g, 0, 0, 10, 10);
        Node q = node(g, 30, 30, 10, 10);
        Edge pq = g.createEdge(p, q);
        g.setSourcePoint(pq, new Point(0, 3));
        g.setTargetPoint(pq, new Point(0, -2));
        NodeMap edgeNodes = g.createNodeMap();
        edgeNodes.set(p, Boolean.TRUE);
        edgeNodes.set(q, Boolean.TRUE);
        g.addDataProvider(NodeTypes.EDGE_NODE_KEY, edgeNodes);
        data.nodeData.put(p, new DefaultNodeData(1));
        data.nodeData.put(q, new DefaultNodeData(1));
        assertEquals(-2, cost.computeCost(g, null, data, p, q), 1e-9);
        // Within 5 of each other the pair collides and only the (absent) border lines count.
        g.setLocation(q, 12, 30);
        assertEquals(0, cost.computeCost(g, null, data, p, q));

        // Ordinary leaves get the extended separation only when enabled, with a margin of 10.
        g.setLocation(q, 30, 30);
        g.removeDataProvider(NodeTypes.EDGE_NODE_KEY);
        data.nodeData.put(p, new DefaultNodeData(0));
        data.nodeData.put(q, new DefaultNodeData(0));
        assertEquals(0, cost.computeCost(g, null, data, p, q));
        cost.setEnabled(true);
        assertEquals(-2, cost.computeCost(g, null, data, p, q), 1e-9);
        g.setLocation(q, 18, 30);
        assertEquals(0, cost.computeCost(g, null, data, p, q));
    }

    // Same-layer ports count for the side their x falls on, besides the in-edges (left) and out-edges (right).
    @Test
    void measuresThePortsOnOneSide() {
        LayoutGraph g = new LayoutGraph();
        LayeredData data = new LayeredData();
        Node n = node(g, 0, 0, 10, 10);
        Node m = node(g, 0, 20, 10, 10);
        DefaultNodeData nData = new DefaultNodeData(0);
        data.nodeData.put(n, nData);
        Edge out = g.createEdge(n, m);
        Edge in = g.createEdge(m, n);
        Edge back = g.createEdge(m, n);
        nData.sameLayerEdges.add(out);
        nData.sameLayerEdges.add(in);
        g.setSourcePoint(out, new Point(-1, -6));
        g.setTargetPoint(in, new Point(2, 7));
        g.setTargetPoint(back, new Point(0, -3));
        assertEquals(-6, SpacingUtil.measureExtent(n, g, true, data, true));
        assertEquals(7, SpacingUtil.measureExtent(n, g, false, data, false));
    }
}
