/*
 * Orders in-edges by c1 and c2 on their target, then by the edge comparators c3 to c6.
 */
package app.layout.order;

import java.util.Comparator;

class FullInEdgeComparator extends EdgeChainComparator {

    FullInEdgeComparator(int[] sid, Comparator c1, Comparator c2, Comparator c3,
                         Comparator c4, Comparator c5, Comparator c6) {
        super(sid, false, null, new Comparator[]{c1, c2}, new Comparator[]{c3, c4, c5, c6});
    }
}
