/*
 * Tests that list and node-list cursors keep working while the cell under them is removed. It also
 * checks the ring order of a NodeList's cells and appending with insertAfter.
 */
package app.graph;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ItemListTest {

    // A cursor standing on a removed cell moves on to the cell that followed it.
    @Test
    void cursorSurvivesRemovalOfItsCell() {
        ObjectList list = new ObjectList();
        for (int i = 0; i < 5; i++) {
            list.add(Integer.valueOf(i));
        }
        StringBuilder seen = new StringBuilder();
        for (ListCursor c = list.cursor(); c.isValid(); c.next()) {
            seen.append(c.current());
            // Removing 0, 2 and 4 during the walk still visits all five values and leaves 1 and 3.
            if (((Integer) c.current()).intValue() % 2 == 0) {
                list.removeAt(c);
            }
        }
        assertEquals("01234", seen.toString());
        assertEquals(2, list.size());
        assertEquals(Integer.valueOf(1), list.iterator().next());

        Graph g = new app.layout.LayoutGraph();
        NodeList nodes = new NodeList();
        Node a = g.createNode();
        Node b = g.createNode();
        nodes.add(a);
        nodes.add(b);
        int walked = 0;
        // Each node is removed while the cursor stands on it, and the loop still steps on to the
        // next one, so both are walked and the list ends empty.
        for (NodeCursor c = nodes.nodes(); c.isValid(); c.next()) {
            nodes.remove(c.node());
            walked++;
        }
        assertEquals(2, walked);
        assertTrue(nodes.isEmpty());
    }

    // The periphery is a ring: the cell after the last is the first.
    @Test
    void nextCellWrapsAroundAndInsertAfterGrowsTheList() {
        Graph g = new app.layout.LayoutGraph();
        NodeList nodes = new NodeList();
        Node a = g.createNode();
        Node b = g.createNode();
        Node x = g.createNode();
        nodes.add(a);
        nodes.add(b);
        assertSame(nodes.findCell(a), nodes.nextCell(nodes.findCell(b)));
        // Inserting after b, the last cell, appends x, so the order becomes a, b, x.
        nodes.insertAfter(x, nodes.findCell(b));
        assertSame(x, nodes.lastNode());
        assertArrayEquals(new Node[] {a, b, x}, nodes.toNodeArray());
    }
}
