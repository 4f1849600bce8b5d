/*
 * Orders nodes by ascending sequence id, read from the sid array by node index; the array must
 * cover every compared node's index.
 */
package app.layout.order;

import app.graph.Node;
import app.util.Comparators;

import java.util.Comparator;

class SidComparator implements Comparator {
    // the sequence id map
    private final int[] sid;

    // the owning sequencer.
    private final LayerSequencer owner;

    /**
     * Creates a new sequence id comparator
     *
     * @param owner  the owning sequencer.
     * @param sid    the sequence ids, indexed by node index.
     */
    SidComparator(final LayerSequencer owner, final int[] sid) {
        this.owner = owner;
        this.sid = sid;
    }

    @Override
    public int compare(final Object o1,
                       final Object o2) {
        final Node n1 = (Node) o1;
        final Node n2 = (Node) o2;

        // Only sid decides the result, so nodes with equal ids compare as 0.
        return Comparators.compare(sid[n1.index()], sid[n2.index()]);
    }
}
