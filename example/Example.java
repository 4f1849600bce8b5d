/*
 * The short example: builds a cycle of five nodes, places it on a circle with CycleLayouter and
 * prints each node's centre. Run it after the build, as the README says.
 */
import app.graph.Node;
import app.layout.LayoutGraph;
import app.layout.organic.CycleLayouter;

public class Example {
    public static void main(String[] args) {
        LayoutGraph graph = new LayoutGraph();
        Node[] nodes = new Node[5];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = graph.createNode();
            graph.setSize(nodes[i], 30, 20);
        }
        for (int i = 0; i < nodes.length; i++) {
            graph.createEdge(nodes[i], nodes[(i + 1) % nodes.length]);
        }
        CycleLayouter layouter = new CycleLayouter();
        layouter.setMinimalNodeDistance(20);
        layouter.doLayout(graph);
        for (Node node : nodes) {
            System.out.printf("node %d at (%.1f, %.1f)%n", node.index(), graph.getCenterX(node), graph.getCenterY(node));
        }
    }
}
