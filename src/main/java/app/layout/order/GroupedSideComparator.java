/*
 * The side comparator of NodeOrdering.KIND_GROUPED; it compares as SimpleSideComparator.
 */
package app.layout.order;

class GroupedSideComparator extends SimpleSideComparator {

    GroupedSideComparator(byte[] sides) {
        super(sides);
    }
}
