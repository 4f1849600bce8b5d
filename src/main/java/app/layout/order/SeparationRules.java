/*
 * The distance kept between two neighbouring nodes of a layer that both stand for edges.
 */
package app.layout.order;

import app.graph.Node;

final class SeparationRules {

    static final double EDGE_DISTANCE = 5.0;

    private SeparationRules() {
    }

    static double getDistance(Node top, Node bottom, ItemDataProvider data) {
        return EDGE_DISTANCE;
    }
}
