/*
 * Tests DefaultEdgeRouter on the two-node graph from LayoutManagerTest. It checks the offsets,
 * anchors and sides of the Edge and Link objects it creates from oriented rectangles, then adding
 * and removing them on node a and edge e.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.OrientedRect;
import app.graph.Node;
import app.graph.NodeMap;

import org.junit.jupiter.api.Test;

class DefaultEdgeRouterTest {

    @Test
    void createsAndRemovesLabels() {
        LayoutGraph g = LayoutManagerTest.twoNodes();
        app.graph.Edge e = g.edgeCursor().edge();
        Node a = e.source();
        DefaultEdgeRouter factory = new DefaultEdgeRouter(g);

        // The asserted offset is dx 5, dy 30, and the path keeps the rectangle's anchor at (5,
        // 40).
        Edge first = factory.createEdge(a, new OrientedRect(5, 40, 30, 10, 0, -1));
        LabelValue offset = (LabelValue) first.getValue();
        assertTrue(first.getRenderer() instanceof DefaultLabelModel);
        assertEquals(5, offset.dx);
        assertEquals(30, offset.dy);
        assertEquals(5, first.getPath().getAnchor().x);
        assertEquals(40, first.getPath().getAnchor().y);
        Decorator side = new Decorator();
        // createLinkWith keeps the given decorator as the side; plain createLink, checked below,
        // still gives a non-null side.
        Link link = factory.createLinkWith(e, new OrientedRect(60, 0, 20, 10, 0, -1), new DefaultPortRenderer(), side);
        assertEquals(0.5, ((LabelValue) link.getValue()).ratio, 1e-9);
        assertEquals(-15, ((LabelValue) link.getValue()).dy, 1e-9);
        assertEquals(60, link.getPath().getAnchor().x, 1e-9);
        assertEquals(0, link.getPath().getAnchor().y, 1e-9);
        assertSame(side, link.getSide());
        assertNotNull(factory.createLink(e, link.getPath()).getSide());

        Edge second = factory.createEdge(a, new OrientedRect(0, 0, 10, 10, 0, -1));
        // first is added twice; removing it once leaves second then first, so only the earlier
        // entry goes, and its FIXED flag is cleared.
        factory.addEdge(a, first);
        factory.addEdge(a, second);
        factory.addEdge(a, first);
        NodeMap fixed = g.createNodeMap();
        fixed.set(first, Boolean.TRUE);
        g.setMap(LayoutKeys.FIXED, fixed);
        factory.removeEdge(a, first);
        assertArrayEquals(new Edge[] {second, first}, g.edgesOf(a));
        assertFalse(fixed.getBool(first));
        Edge[] kept = g.edgesOf(a);
        // Removing an Edge that was never added leaves a's array as the very same object.
        factory.removeEdge(a, factory.createEdge(a, first.getPath()));
        assertSame(kept, g.edgesOf(a));

        factory.addLink(e, link);
        factory.removeLink(e, link);
        assertEquals(0, g.linksOf(e).length);
        // Removing a Link a second time is accepted and changes nothing.
        factory.removeLink(e, link);
        assertEquals(0, g.linksOf(e).length);
    }
}
