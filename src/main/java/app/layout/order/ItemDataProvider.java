/*
 * The layout data of the nodes and edges of a layered graph.
 */
package app.layout.order;

import app.graph.Edge;
import app.graph.Node;

public interface ItemDataProvider {

    NodeData getNodeData(Node node);

    EdgeData getEdgeData(Edge edge);
}
