/*
 * The balance comparator of NodeOrdering.BALANCE_FULL; it compares as DefaultBalanceComparator.
 */
package app.layout.order;

class FullBalanceComparator extends DefaultBalanceComparator {

    FullBalanceComparator(int[] ranks) {
        super(ranks);
    }
}
