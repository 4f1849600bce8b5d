/*
 * Tests on the structure of a graph.
 */
package app.algo;

import app.graph.EdgeCursor;
import app.graph.Graph;

public final class GraphChecker {

    private GraphChecker() {
    }

    // True when no edge ends at its own source.
    public static boolean isSelfLoopFree(Graph graph) {
        for (EdgeCursor c = graph.edges(); c.isValid(); c.next()) {
            if (c.edge().source() == c.edge().target()) {
                return false;
            }
        }
        return true;
    }
}
