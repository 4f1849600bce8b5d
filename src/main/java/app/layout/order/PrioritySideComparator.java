/*
 * The side comparator of NodeOrdering.KIND_PRIORITY; it compares as SimpleSideComparator.
 */
package app.layout.order;

class PrioritySideComparator extends SimpleSideComparator {

    PrioritySideComparator(byte[] sides) {
        super(sides);
    }
}
