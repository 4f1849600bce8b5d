/*
 * Tests that LayoutManager moves each node label and edge link with the item it belongs to while a
 * delegate moves the nodes, keeps labels marked FIXED in place and uses a route map the caller
 * supplies. It also checks that PathUtils.normalize turns a path whose up vector points down or
 * right to face up, and only once.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.OrientedRect;
import app.graph.EdgeMap;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeMap;

import org.junit.jupiter.api.Test;

class LayoutManagerTest {

    /**
     * The anchors come from double arithmetic, so both coordinates are compared within 1e-9.
     */
    private static void assertAnchor(double x, double y, OrientedRect path) {
        assertEquals(x, path.getAnchor().x, 1e-9);
        assertEquals(y, path.getAnchor().y, 1e-9);
    }

    // Two 40 x 20 nodes, at (0, 0) and (100, 0), joined by one edge.
    static LayoutGraph twoNodes() {
        LayoutGraph g = new LayoutGraph();
        Node a = g.createNode();
        Node b = g.createNode();
        g.setSize(a, 40, 20);
        g.setSize(b, 40, 20);
        g.setLocation(b, 100, 0);
        g.createEdge(a, b);
        return g;
    }

    @Test
    void labelsKeepTheirPlaceAroundTheDelegate() {
        LayoutGraph g = twoNodes();
        app.graph.Edge e = g.edgeCursor().edge();
        Node a = e.source();
        Node b = e.target();
        DefaultEdgeRouter factory = new DefaultEdgeRouter(g);
        Edge nodeLabel = factory.createEdge(a, new OrientedRect(5, 40, 30, 10, 0, -1));
        Edge fixedLabel = factory.createEdge(b, new OrientedRect(100, 40, 30, 10, 0, -1));
        Link link = factory.createLink(e, new OrientedRect(60, 0, 20, 10, 0, -1));
        factory.addEdge(a, nodeLabel);
        factory.addEdge(b, fixedLabel);
        factory.addLink(e, link);
        NodeMap fixed = g.createNodeMap();
        fixed.set(fixedLabel, Boolean.TRUE);
        g.setMap(LayoutKeys.FIXED, fixed);
        OrientedRect nodePath = nodeLabel.getPath();

        LayoutManager manager = new LayoutManager();
        // Without a delegate, canLayout is false and the layout leaves nodeLabel where it was.
        manager.doLayout(g);
        assertFalse(manager.canLayout(g));
        assertAnchor(5, 40, nodeLabel.getPath());

        manager.setDelegate(new CoreLayouter() {
            public void doLayout(LayoutContext context) {
                for (NodeCursor c = context.nodeCursor(); c.ok(); c.next()) {
                    Bounds box = context.boundsOf(c.node());
                    // Each node's location is shifted by (100, 50), so a goes to (100, 50) and b
                    // to (200, 50).
                    g.setLocation(c.node(), box.getX() + 100, box.getY() + 50);
                }
            }

            public boolean canLayout(LayoutContext context) {
                return true;
            }
        });
        manager.setCenterEdges(true);
        manager.setSnapToGrid(true);
        manager.setAutoRoute(true);
        manager.setRouteEdges(true);
        assertTrue(manager.canLayout(g));
        manager.doLayout(g);
        // nodeLabel follows a's shift from (5, 40) to (105, 90), and its path object is updated in
        // place, not replaced.
        assertAnchor(105, 90, nodeLabel.getPath());
        assertSame(nodePath, nodeLabel.getPath());
        // The link follows the same shift from (60, 0) to (160, 50), while the fixed label stays
        // at (100, 40).
        assertAnchor(160, 50, link.getPath());
        assertAnchor(100, 40, fixedLabel.getPath());
        // After the run, neither route map is left in the graph.
        assertNull(g.getMap(LayoutKeys.EDGE_ROUTES));
        assertNull(g.getMap(LayoutKeys.NODE_ROUTES));

        // A route map the caller put in the context is used as given, and stays.
        EdgeMap routes = g.createEdgeMap();
        routes.set(e, new RouteSpec[] {new RouteSpec(new OrientedRect(-5, 10, 20, 10, 0, -1))});
        g.setMap(LayoutKeys.EDGE_ROUTES, routes);
        manager.doLayout(g);
        // A plain shift would put the link at (260, 100); it lands at (215, 120), so the given
        // route decides its place, while nodeLabel still follows a to (205, 140).
        assertAnchor(215, 120, link.getPath());
        assertAnchor(205, 140, nodeLabel.getPath());
        assertSame(routes, g.getMap(LayoutKeys.EDGE_ROUTES));
    }

    @Test
    void normalizeTurnsUpsideDownPathsAboutTheirCenterOnce() {
        OrientedRect down = new OrientedRect(10, 0, 20, 10, 0, 1);
        // Turning the path half a circle about its centre (0, 5) sends the anchor from (10, 0) to
        // 2·(0, 5) − (10, 0) = (-10, 10) and the up vector from (0, 1) to (0, -1).
        PathUtils.normalize(down);
        assertAnchor(-10, 10, down);
        assertEquals(-1, down.getUpY());
        assertEquals(0, down.getCenter().x, 1e-9);
        assertEquals(5, down.getCenter().y, 1e-9);
        // The up vector already points up, so a second call changes nothing.
        PathUtils.normalize(down);
        assertAnchor(-10, 10, down);
        OrientedRect right = new OrientedRect(0, 0, 20, 10, 1, 0);
        // Up vector (1, 0) becomes (-1, 0), and the anchor moves from (0, 0) to (10, 20).
        PathUtils.normalize(right);
        assertEquals(-1, right.getUpX());
        assertAnchor(10, 20, right);
    }
}
