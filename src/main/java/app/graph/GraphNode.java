/*
 * A node as the label code sees it: the head of its chain of outgoing edges.
 */
package app.graph;

public interface GraphNode {

    GraphEdge firstEdge();
}
