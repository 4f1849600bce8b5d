/*
 * Orders nodes by their position in their layer, read by node index.
 */
package app.layout.order;

class SequenceComparator extends SidComparator {

    SequenceComparator(int[] positions) {
        super(null, positions);
    }
}
