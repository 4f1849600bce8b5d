/*
 * Orders in-edges by the position of their target, then by the side and rank of the target end.
 */
package app.layout.order;

import java.util.Comparator;

class InEdgeComparator extends EdgeChainComparator {

    InEdgeComparator(int[] sid, Comparator seq, Comparator side, Comparator rank) {
        super(sid, false, null, new Comparator[]{seq}, new Comparator[]{side, rank});
    }
}
