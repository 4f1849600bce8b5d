/*
 * Static comparison and sorting helpers. The sort is stable and makes no check of the comparator's
 * contract, so comparators that treat some elements as equal to all others can be used.
 */
package app.util;

import java.util.Comparator;

public final class Comparators {

    private Comparators() {
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    // Sorts a[from] to a[to - 1] in ascending order by insertion.
    public static void sort(Object[] a, int from, int to, Comparator c) {
        for (int i = from + 1; i < to; i++) {
            Object value = a[i];
            int j = i;
            while (j > from && c.compare(a[j - 1], value) > 0) {
                a[j] = a[j - 1];
                j--;
            }
            a[j] = value;
        }
    }
}
