/*
 * As FullOutEdgeComparator, except that an edge at a node with a negative id
 * still compares when the context gives it a port constraint.
 */
package app.layout.order;

import java.util.Comparator;

class ConstrainedOutEdgeComparator extends EdgeChainComparator {

    ConstrainedOutEdgeComparator(int[] sid, Comparator c1, Comparator c2, Comparator c3,
                                 Comparator c4, Comparator c5, Comparator c6, ItemDataProvider context) {
        super(sid, true, context, new Comparator[]{c1, c2}, new Comparator[]{c3, c4, c5, c6});
    }
}
