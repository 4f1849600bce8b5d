/*
 * A node's box, padded, that knows its node.
 */
package app.layout.organic;

import app.geom.Rect;
import app.graph.Node;

class NodeBox extends Rect {

    final Node node;

    NodeBox(Node node, Rect box) {
        super(box.getX(), box.getY(), box.getWidth(), box.getHeight());
        this.node = node;
    }
}
