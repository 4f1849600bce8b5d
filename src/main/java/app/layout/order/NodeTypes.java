/*
 * Tells the nodes that stand for edges from ordinary nodes. A graph marks its edge nodes with a
 * data provider registered under EDGE_NODE_KEY that gives true for each of them.
 */
package app.layout.order;

import app.graph.DataProvider;
import app.graph.Node;

final class NodeTypes {

    static final Object EDGE_NODE_KEY = "app.layout.order.NodeTypes.EDGE_NODE_KEY";

    private NodeTypes() {
    }

    static boolean isEdgeNode(Node node) {
        DataProvider edgeNodes = node.getGraph().getDataProvider(EDGE_NODE_KEY);
        return edgeNodes != null && edgeNodes.getBool(node);
    }
}
