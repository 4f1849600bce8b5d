/*
 * The graph being laid out as the label code sees it: its data maps by key, its nodes and edges,
 * the current bounds and points of every item, and the labels of each node (Edge) and of each
 * graph edge (Link). The label arrays are never null. LayoutGraph is the implementation.
 */
package app.layout;

import app.graph.DataMap;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.GraphEdge;
import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.graph.NodeMap;

public interface LayoutContext {

    DataMap getMap(Object key);

    void setMap(Object key, DataMap map);

    void removeMap(Object key);

    EdgeMap newEdgeMap();

    // Despite its name this map is keyed by nodes.
    NodeMap newLinkMap();

    void releaseMap(DataMap map);

    EdgeCursor edgeCursor();

    NodeCursor nodeCursor();

    Bounds boundsOf(Object item);

    Bounds anchorOf(GraphNode node);

    PortPoints portPointsOf(GraphEdge edge);

    PortPoints linkPoints(GraphEdge edge);

    Edge[] edgesOf(GraphNode node);

    Link[] linksOf(GraphEdge edge);
}
