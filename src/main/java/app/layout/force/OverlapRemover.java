/*
 * Moves nodes apart until no two node boxes are closer than the minimal distance. In rounds, at
 * most 100, every pair that is too close is pushed apart along the axis where less is missing,
 * each node by half of it; pairs with one center get a random axis and side.
 */
package app.layout.force;

import app.graph.Node;
import app.graph.NodeList;
import app.layout.LayoutGraph;

import java.util.Random;

public class OverlapRemover {

    private static final int MAX_ROUNDS = 100;
    private static final double EPSILON = 1e-9d;

    private final Random random;
    private final double minimalDistance;

    public OverlapRemover(Random random, double minimalDistance) {
        this.random = random;
        this.minimalDistance = minimalDistance;
    }

    public void doLayout(LayoutGraph graph) {
        Node[] nodes = new NodeList(graph.nodes()).toNodeArray();
        boolean moved = true;
        for (int round = 0; moved && round < MAX_ROUNDS; round++) {
            moved = false;
            for (int i = 0; i < nodes.length; i++) {
                for (int j = i + 1; j < nodes.length; j++) {
                    moved |= separate(graph, nodes[i], nodes[j]);
                }
            }
        }
    }

    // Pushes a and b apart if they are too close; returns whether they were.
    private boolean separate(LayoutGraph graph, Node a, Node b) {
        double dx = graph.getCenterX(b) - graph.getCenterX(a);
        double dy = graph.getCenterY(b) - graph.getCenterY(a);
        double missingX = ((graph.getBounds(a).getWidth() + graph.getBounds(b).getWidth()) * 0.5d)
                + this.minimalDistance - Math.abs(dx);
        double missingY = ((graph.getBounds(a).getHeight() + graph.getBounds(b).getHeight()) * 0.5d)
                + this.minimalDistance - Math.abs(dy);
        if (missingX <= EPSILON || missingY <= EPSILON) {
            return false;
        }
        boolean alongX = dx == 0.0d && dy == 0.0d ? this.random.nextBoolean() : missingX < missingY;
        double along = alongX ? dx : dy;
        double sign = along == 0.0d ? (this.random.nextBoolean() ? 1.0d : -1.0d) : Math.signum(along);
        double half = (alongX ? missingX : missingY) * 0.5d * sign;
        graph.moveBy(a, alongX ? -half : 0.0d, alongX ? 0.0d : -half);
        graph.moveBy(b, alongX ? half : 0.0d, alongX ? 0.0d : half);
        return true;
    }
}
