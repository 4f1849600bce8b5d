/*
 * Takes the overlapping NodeBox pairs that RectIntersections reports and keeps an OverlapPair for
 * each.
 */
package app.layout.organic;

import app.graph.ObjectList;

import java.util.function.BiConsumer;

class OverlapCollector implements BiConsumer {

    private final CircularOrganicLayouter layouter;
    private final ObjectList overlaps = new ObjectList();

    OverlapCollector(CircularOrganicLayouter layouter) {
        this.layouter = layouter;
    }

    public void accept(Object a, Object b) {
        this.overlaps.add(new OverlapPair(this.layouter, ((NodeBox) a).node, ((NodeBox) b).node));
    }

    ObjectList getOverlaps() {
        return this.overlaps;
    }
}
