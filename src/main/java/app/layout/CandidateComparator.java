/*
 * Orders CandidateEntry objects by the cost of their keys, cheapest first.
 */
package app.layout;

import app.config.AccessTag;

import java.util.Comparator;

class CandidateComparator implements Comparator {

    CandidateComparator(AccessTag tag) {
    }

    public int compare(Object a, Object b) {
        return Double.compare(CandidateEntry.getCandidate((CandidateEntry) a).cost(),
                CandidateEntry.getCandidate((CandidateEntry) b).cost());
    }
}
