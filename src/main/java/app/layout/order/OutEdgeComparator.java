/*
 * Orders out-edges by the position of their source, then by the side and rank of the source end.
 */
package app.layout.order;

import java.util.Comparator;

class OutEdgeComparator extends EdgeChainComparator {

    OutEdgeComparator(int[] sid, Comparator seq, Comparator side, Comparator rank) {
        super(sid, true, null, new Comparator[]{seq}, new Comparator[]{side, rank});
    }
}
