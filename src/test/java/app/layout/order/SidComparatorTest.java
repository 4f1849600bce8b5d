/*
 * Reads the four nodes of layer 0 back from LayeredData in list order, then sorts a copy with
 * SidComparator over {2, 0, 1, 0}; the expected result is ascending by those numbers read by
 * position, with the tied positions 1 and 3 keeping their order.
 */
package app.layout.order;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.ListCell;
import app.graph.Node;
import app.layout.LayoutGraph;
import app.util.Comparators;

import org.junit.jupiter.api.Test;

class SidComparatorTest {

    @Test
    void sortsTheNodesOfALayerBySequenceId() {
        LayoutGraph g = new LayoutGraph();
        LayeredData data = new LayeredData();
        data.addLayer(g.createNode(), g.createNode(), g.createNode(), g.createNode());
        Node[] nodes = new Node[4];
        int i = 0;
        // Walks the ItemList from firstCell through next until null.
        for (ListCell cell = data.getLayer(0).getNodes().firstCell(); cell != null; cell = cell.next()) {
            nodes[i++] = (Node) cell.getValue();
        }
        Node[] sorted = nodes.clone();
        Comparators.sort(sorted, 0, 4, new SidComparator(new LayerSequencer(), new int[]{2, 0, 1, 0}));
        assertArrayEquals(new Node[]{nodes[1], nodes[3], nodes[2], nodes[0]}, sorted);
    }
}
