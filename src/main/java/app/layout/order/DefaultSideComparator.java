/*
 * The side comparator of NodeOrdering.KIND_DEFAULT; it compares as SimpleSideComparator.
 */
package app.layout.order;

class DefaultSideComparator extends SimpleSideComparator {

    DefaultSideComparator(byte[] sides) {
        super(sides);
    }
}
