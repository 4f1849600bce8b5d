/*
 * Puts the nodes of a graph in the order in which a cycle layout places them.
 */
package app.algo;

import app.graph.NodeCursor;
import app.layout.LayoutGraph;

public interface NodeSequencer {

    // Every node of the graph, each once.
    NodeCursor sequence(LayoutGraph graph);
}
