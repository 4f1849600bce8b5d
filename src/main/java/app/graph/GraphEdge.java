/*
 * An edge as the label code sees it: its two end nodes and the next edge in its source's chain of
 * outgoing edges (null after the last).
 */
package app.graph;

public interface GraphEdge {

    GraphNode source();

    GraphNode target();

    GraphEdge nextEdge();
}
