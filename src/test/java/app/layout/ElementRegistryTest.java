/*
 * Tests that ElementRegistry returns stored items by identity and that bounds() is the smallest
 * integer Rectangle covering every stored position and shape.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Node;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class ElementRegistryTest {

    @Test
    void storesItemsAndCoversThemWithABox() {
        ElementRegistry registry = new ElementRegistry();
        // With nothing stored, bounds() is the empty Rectangle (0, 0, -1, -1).
        assertEquals(new Rectangle(0, 0, -1, -1), registry.bounds());

        LayoutGraph g = new LayoutGraph();
        Node a = g.createNode();
        Node b = g.createNode();
        g.setLocation(a, 1.5, 2.2);
        g.setSize(a, 3, 4);
        app.graph.Edge e = g.createEdge(a, b);
        Edge[] edges = {new EdgeImpl()};
        Link[] links = {new LinkImpl()};
        registry.putPosition(a, g.boundsOf(a));
        registry.putEdges(a, edges);
        registry.putLinks(e, links);
        assertSame(g.boundsOf(a), registry.getPosition(a));
        assertSame(edges, registry.getEdges(a));
        assertSame(links, registry.getLinks(e));
        // a spans x 1.5 to 4.5 and y 2.2 to 6.2; widened to whole numbers this is x 1 to 5 and y 2
        // to 7, so (1, 2, 4, 5).
        assertEquals(new Rectangle(1, 2, 4, 5), registry.bounds());

        g.setTargetPoint(e, new app.geom.Point(-0.5, 10.1));
        registry.putShape(e, g.portPointsOf(e));
        assertSame(g.portPointsOf(e), registry.getShape(e));
        // The target point (-0.5, 10.1) stretches the box to x -1 to 5 and y 2 to 11, giving (-1,
        // 2, 6, 9).
        assertEquals(new Rectangle(-1, 2, 6, 9), registry.bounds());
    }
}
