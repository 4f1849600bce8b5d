/*
 * Picks a port placement for one end of an edge from candidate keys. Each key has a cost, and it
 * may have a use count held in a CandidateEntry. Keys come from layout data or, failing that, from
 * the templates owned by the end node. They are filtered against the end's TargetKey and anchor,
 * and the cheapest key with uses left is taken, which consumes one use. If nothing applies,
 * PortPlacements computes a placement instead. All selections share the remaining counts, so the
 * order in which edges are processed changes the results.
 */
package app.layout;

import app.config.AccessTag;
import app.geom.Point;
import app.graph.DataMap;
import app.graph.GraphEdge;
import app.graph.GraphNode;
import app.graph.ItemList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

class CandidateSelector {

    /**
     * Holds the entries that still have uses, sorted once by CandidateComparator. takeBest removes
     * an entry when its count reaches zero, so rankCandidates stops returning that key.
     */
    private final ItemList candidates;
    /**
     * Maps each template key to its entry for count lookups. An entry stays in this map after it
     * leaves the list, so its zero count keeps blocking the key.
     */
    private final HashMap candidatesByKey;


    public CandidateSelector() {
        // With no templates, every key has no entry, so every key counts as having unlimited uses.
        this(null);
    }

    private CandidateSelector(Iterator it) {
        this.candidates = new ItemList();
        this.candidatesByKey = new HashMap();
        if (it != null) {
            while (it.hasNext()) {
                Template template = (Template) it.next();
                CandidateEntry entry = new CandidateEntry(template, null);
                this.candidates.add(entry);
                this.candidatesByKey.put(template.key(), entry);
            }
            this.candidates.sort(new CandidateComparator(null));
        }
    }

    private Candidate selectBest(GraphEdge edge, boolean isSource, LayoutContext context, LayoutData layoutData) {
        TargetKey targetKey = buildTargetKey(edge, context, isSource);
        // The anchor comes from the layout data's per-edge anchors first, and from
        // PortPlacements.getPortCandidate only when none is stored.
        Point anchor = (Point) (isSource
                ? LayoutData.sourceAnchors(layoutData).get(edge)
                : LayoutData.targetAnchors(layoutData).get(edge));
        if (anchor == null) {
            anchor = PortPlacements.getPortCandidate(edge, context, isSource);
        }
        Collection candidateKeys = findCandidates(edge, context, isSource, layoutData);
        // When there are no keys at all, the selector skips ranking and computes a placement
        // directly.
        if (candidateKeys == null || candidateKeys.isEmpty()) {
            return PortPlacements.computeRoutePlacement(targetKey, context, edge, isSource, layoutData);
        }
        Collection filtered = filterMatching(candidateKeys, targetKey, anchor);
        if (!filtered.isEmpty()) {
            // With no target key, every key passed the filter. For a fixed end, the keys are then
            // taken in candidate-list order. If no ranked key is left, the code falls through to
            // the pick from the filtered keys, and when those are used up a placement is computed.
            if (targetKey == null && LayoutData.isFixed(layoutData, edge, isSource)) {
                Candidate best = takeBest(rankCandidates(candidateKeys));
                if (best != null) {
                    return best;
                }
            }
            Candidate best = takeBest(filtered);
            if (best != null) {
                return best;
            }
            return PortPlacements.computeRoutePlacement(targetKey, context, edge, isSource, layoutData);
        }
        // No key matched the target, so the filter is dropped and the cheapest ranked key is used.
        // A computed placement is the last resort.
        Candidate best = takeBest(rankCandidates(candidateKeys));
        if (best != null) {
            return best;
        }
        return PortPlacements.computeRoutePlacement(targetKey, context, edge, isSource, layoutData);
    }

    private static TargetKey buildTargetKey(GraphEdge edge, LayoutContext context, boolean isSource) {
        return isSource
                ? TargetKey.forSource(context, edge)
                : TargetKey.forTarget(context, edge);
    }

    private Collection filterMatching(Collection keys, TargetKey targetKey, Point anchor) {
        Collection result = new ArrayList();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            Candidate key = (Candidate) it.next();
            // A null target key lets every key through.
            if (targetKey != null && !matchesKey(key, targetKey, anchor)) {
                continue;
            }
            result.add(key);
        }
        return result;
    }

    // Orders the given keys by the sorted candidate list; keys without an entry are dropped.
    private Collection rankCandidates(Collection keys) {
        ArrayList ranked = new ArrayList();
        if (this.candidates.isEmpty()) {
            // An empty candidate list returns the input unchanged, including keys that have no
            // entry.
            return keys;
        }
        HashSet lookup = new HashSet(keys);
        Iterator it = this.candidates.iterator();
        while (it.hasNext()) {
            CandidateEntry entry = (CandidateEntry) it.next();
            Candidate candidate = CandidateEntry.getCandidate(entry);
            if (!lookup.contains(candidate)) {
                continue;
            }
            ranked.add(candidate);
        }
        return ranked;
    }

    private boolean matchesKey(Candidate k, TargetKey tk, Point anchor) {
        // The side and coordinates are read from slot 0 of the key. Keys without values compare as
        // (0, 0).
        int side = k.intAt((byte) 0);
        double kx = k.hasValues() ? k.xAt((byte) 0, 4) : 0.0d;
        double ky = k.hasValues() ? k.yAt((byte) 0, 4) : 0.0d;
        // An exact target needs the key's coordinates to equal the anchor exactly. The side must
        // also match, unless the target accepts any side.
        return (!tk.isExact() || k.hasValues() && kx == anchor.x && ky == anchor.y)
                && (tk.isAny() || side == tk.side());
    }

    // Picks the cheapest key that still has uses left and consumes one use of it.
    private Candidate takeBest(Collection keys) {
        Candidate best = null;
        // Starting at -Double.MAX_VALUE means the first usable key always replaces the initial
        // value.
        double bestValue = -Double.MAX_VALUE;
        Iterator it = keys.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Candidate key = (Candidate) it.next();
            CandidateEntry entry = (CandidateEntry) this.candidatesByKey.get(key);
            // A key with no entry has unlimited uses.
            if (entry == null || entry.remaining > 0) {
                double score = -key.cost();
                // The comparison is strict, so among equal costs the earliest key wins. For
                // example, costs 3, 1, 1 give scores -3, -1, -1, and the second key is picked.
                if (score > bestValue) {
                    bestValue = score;
                    best = key;
                }
            }
        }
        // If no key had uses left, best stays null, the lookup finds nothing, no count changes,
        // and null is returned.
        CandidateEntry bestEntry = (CandidateEntry) this.candidatesByKey.get(best);
        if (bestEntry != null) {
            bestEntry.remaining--;
            if (bestEntry.remaining <= 0) {
                this.candidates.remove(bestEntry);
            }
        }
        return best;
    }


    private static Collection findCandidates(GraphEdge edge, LayoutContext context, boolean isSource, LayoutData layoutData) {
        Collection candidates = null;
        // The source end reads the map from getSourceKeys and the target end reads the one from
        // getTargetKeys; both are keyed by the edge.
        DataMap map = isSource ? layoutData.getSourceKeys() : layoutData.getTargetKeys();
        if (map != null) {
            candidates = (Collection) map.get(edge);
        }
        // When the layout data holds no keys, the keys of all templates owned by the end node are
        // used instead. If that node owns none, null is returned.
        if (candidates == null || candidates.isEmpty()) {
            GraphNode node = isSource ? edge.source() : edge.target();
            OwnerEntries owner = findOwnerEntries(node, context);
            if (owner != null) {
                candidates = new ArrayList();
                Iterator it = owner.entries();
                while (it.hasNext()) {
                    Template template = (Template) it.next();
                    candidates.add(template.key());
                }
            }
        }
        return candidates;
    }

    private static OwnerEntries findOwnerEntries(GraphNode node, LayoutContext context) {
        DataMap map = context.getMap(OwnerEntries.KEY);
        if (map != null) {
            return (OwnerEntries) map.get(node);
        }
        return null;
    }

    /**
     * Gives same-package callers access to the private selection logic.
     */
    static Candidate select(CandidateSelector selector, GraphEdge edge, boolean isSource, LayoutContext context, LayoutData layoutData) {
        return selector.selectBest(edge, isSource, context, layoutData);
    }

    CandidateSelector(Iterator it, AccessTag tag) {
        this(it);
    }
}
