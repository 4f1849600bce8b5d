/*
 * Stable sorting of node arrays and lists.
 */
package app.util;

import app.graph.DataProvider;
import app.graph.ItemList;

import java.util.Comparator;

public final class Sorting {

    private Sorting() {
    }

    public static void sortArray(Object[] values, Comparator comparator) {
        Comparators.sort(values, 0, values.length, comparator);
    }

    public static void sortList(ItemList list, Comparator comparator) {
        list.sort(comparator);
    }

    // Ascending by the provider's int value of each item.
    public static Comparator comparatorFor(DataProvider values) {
        return (a, b) -> Comparators.compare(values.getInt(a), values.getInt(b));
    }
}
