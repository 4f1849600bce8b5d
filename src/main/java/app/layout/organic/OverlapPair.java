/*
 * Two nodes of the layouter's graph found too close to each other.
 */
package app.layout.organic;

import app.geom.Rect;
import app.graph.Node;
import app.layout.LayoutGraph;

class OverlapPair {

    private final CircularOrganicLayouter layouter;
    private final Node first;
    private final Node second;

    OverlapPair(CircularOrganicLayouter layouter, Node first, Node second) {
        this.layouter = layouter;
        this.first = first;
        this.second = second;
    }

    // True while the two boxes, each padded by half the separation, still overlap as now placed.
    boolean overlaps(double minSeparation) {
        LayoutGraph graph = this.layouter.getGraph();
        Rect a = graph.getBounds(this.first);
        Rect b = graph.getBounds(this.second);
        return b.getX() < a.getX() + a.getWidth() + minSeparation && a.getX() < b.getX() + b.getWidth() + minSeparation
                && b.getY() < a.getY() + a.getHeight() + minSeparation && a.getY() < b.getY() + b.getHeight() + minSeparation;
    }
}
