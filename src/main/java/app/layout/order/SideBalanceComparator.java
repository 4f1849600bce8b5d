/*
 * The balance comparator of NodeOrdering.BALANCE_SIDE; it compares as DefaultBalanceComparator.
 */
package app.layout.order;

class SideBalanceComparator extends DefaultBalanceComparator {

    SideBalanceComparator(int[] ranks) {
        super(ranks);
    }
}
