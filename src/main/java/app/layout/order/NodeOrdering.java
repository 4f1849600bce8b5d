/*
 * Builds the six comparators that rank edges during node ordering, and hands them out in fixed
 * combinations for the out-edge end and the in-edge end. createOrderingFromLayout reads the
 * current layout. It fills per-node layer and position arrays, plus per-edge side codes and rank
 * values for the source end and the target end, and then
 * passes everything to createOrdering. createOrdering picks side comparators over the byte codes
 * according to the ordering kind, and balance comparators over the int ranks according to the
 * balance mode. The getters combine the stored comparators, and compareEdges lets them treat edges
 * that touch a node with a negative id as equal.
 */
package app.layout.order;

import app.graph.Edge;
import app.graph.ListCell;
import app.graph.Node;
import app.layout.LayoutGraph;
import app.layout.PortConstraint;
import app.util.Comparators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class NodeOrdering {
    /**
     * Kind values choose the comparator built over the byte side-code arrays; KIND_SIMPLE and any
     * unrecognised value both fall to SimpleSideComparator.
     */
    public static final byte KIND_DEFAULT = 0;

    public static final byte KIND_SIMPLE = 1;

    public static final byte KIND_PRIORITY = 2;

    public static final byte KIND_GROUPED = 3;

    /**
     * Balance values choose the comparator built over the int rank arrays; BALANCE_NONE, the value
     * 2 and any other unrecognised value all get DefaultBalanceComparator.
     */
    public static final byte BALANCE_NONE = 0;

    public static final byte BALANCE_SIDE = 1;

    public static final byte BALANCE_FULL = 3;

    /**
     * Per-edge side codes: UNSET marks an end with no port constraint or an any-side one, and the
     * other three record the constrained side.
     */
    public static final byte UNSET = -2;

    public static final byte LEFT = -1;

    public static final byte CENTER = 0;

    public static final byte RIGHT = 1;

    /**
     * After createOrdering these hold: first the layer comparator, second the sequence comparator,
     * third and fourth the source-end side and rank comparators, fifth and sixth the target-end
     * pair.
     */
    private final Comparator layerOrder;
    private final Comparator sequenceOrder;
    private final Comparator sourceSideOrder;
    private final Comparator sourceRankOrder;
    private final Comparator targetSideOrder;
    private final Comparator targetRankOrder;
    /**
     * Node-indexed ids handed to every edge comparator built here; a negative entry makes
     * compareEdges treat that node's unconstrained edges as equal.
     */
    private final int[] sequenceIds;

    /**
     * The same ordering kind and balance mode apply to both ends; only the arrays differ, with the
     * source arrays going to the third and fourth comparators and the target arrays to the fifth
     * and sixth.
     */
    public static NodeOrdering createOrdering(final int[] sid,
                                              final int[] seq,
                                              final byte[] sourceSides,
                                              final int[] sourceRanks,
                                              final byte[] targetSides,
                                              final int[] targetRanks,
                                              final byte ordering,
                                              final byte balance) {

        Comparator sourceSideOrder;

        // The byte side-code arrays feed the side comparators
        // and the int rank arrays feed the balance comparators.
        switch (ordering) {
            case KIND_DEFAULT:
                sourceSideOrder = new DefaultSideComparator(sourceSides);
                break;

            case KIND_PRIORITY:
                sourceSideOrder = new PrioritySideComparator(sourceSides);
                break;

            case KIND_GROUPED:
                sourceSideOrder = new GroupedSideComparator(sourceSides);
                break;

            default:
                sourceSideOrder = new SimpleSideComparator(sourceSides);
        }

        Comparator targetSideOrder;

        switch (ordering) {
            case KIND_DEFAULT:
                targetSideOrder = new DefaultSideComparator(targetSides);
                break;

            case KIND_PRIORITY:
                targetSideOrder = new PrioritySideComparator(targetSides);
                break;

            case KIND_GROUPED:
                targetSideOrder = new GroupedSideComparator(targetSides);
                break;

            default:
                targetSideOrder = new SimpleSideComparator(targetSides);
        }

        Comparator sourceRankOrder;

        switch (balance) {
            case BALANCE_FULL:
                sourceRankOrder = new FullBalanceComparator(sourceRanks);
                break;

            case BALANCE_SIDE:
                sourceRankOrder = new SideBalanceComparator(sourceRanks);
                break;

            case BALANCE_NONE:
            default:
                sourceRankOrder = new DefaultBalanceComparator(sourceRanks);
        }

        Comparator targetRankOrder;

        switch (balance) {
            case BALANCE_FULL:
                targetRankOrder = new FullBalanceComparator(targetRanks);
                break;

            case BALANCE_SIDE:
                targetRankOrder = new SideBalanceComparator(targetRanks);
                break;

            case BALANCE_NONE:
            default:
                targetRankOrder = new DefaultBalanceComparator(targetRanks);
        }

        // The argument order fixes the field roles: the layer comparator over sid first, the
        // sequence comparator second, then the source pair and the target pair.
        return new NodeOrdering(sid,
                new LayerIndexComparator(sid), new SequenceComparator(seq),
                sourceSideOrder, sourceRankOrder, targetSideOrder, targetRankOrder);
    }

    /**
     * Records layer and position of every node and derives the port sides and
     * port orderings of all edges from the current layout, then creates the ordering.
     */
    public static NodeOrdering createOrderingFromLayout(final LayoutGraph graph,
                                                        final Layers layers,
                                                        final ItemDataProvider layout,
                                                        final int[] levels,
                                                        final int[] seq,
                                                        byte[] sourceSides,
                                                        int[] sourceRanks,
                                                        byte[] targetSides,
                                                        int[] targetRanks,
                                                        final byte ordering,
                                                        final byte balance) {
        // Scratch array for sorting; one node's edge list is never longer than the graph's edge
        // count, so toArray always copies into this array.
        final Edge[] es = new Edge[graph.edgeCount()];
        final List rightEdges = new ArrayList(31);
        final List leftEdges = new ArrayList(31);
        final List centerEdges = new ArrayList(31);
        // The flags select source or target end and center or side ports; each comparator is used
        // only for the matching group of edges below.
        final Comparator sourceCenterComparator = new PortComparator(graph, true, true);
        final Comparator sourceSideComparator = new PortComparator(graph, true, false);
        final Comparator targetCenterComparator = new PortComparator(graph, false, true);
        final Comparator targetSideComparator = new PortComparator(graph, false, false);

        // Missing arrays are sized by edge capacity because they are indexed by edge index. The
        // side codes are reset to UNSET on every call, but the ranks are not, so an edge without a
        // strong constraint keeps its earlier rank, or 0 in a fresh array.
        if (sourceSides == null) {
            sourceSides = new byte[graph.edgeCapacity()];
        }

        Arrays.fill(sourceSides, UNSET);

        if (sourceRanks == null) {
            sourceRanks = new int[graph.edgeCapacity()];
        }

        if (targetSides == null) {
            targetSides = new byte[graph.edgeCapacity()];
        }

        Arrays.fill(targetSides, UNSET);

        if (targetRanks == null) {
            targetRanks = new int[graph.edgeCapacity()];
        }

        // x is the layer index; y is the node's position in that layer, restarted for each layer
        // and advanced after each node.
        for (int x = 0, y; x < layers.size(); ++x) {
            final Layer layer = layers.getLayer(x);
            y = 0;

            for (ListCell cell = layer.getNodes().firstCell();
                 cell != null;
                 cell = cell.next()) {
                final Node node = (Node) cell.getValue();
                final int id = node.index();

                // Both arrays are indexed by node index and must cover every node; levels later
                // becomes the sid of the returned ordering.
                levels[id] = x;
                seq[id] = y;

                rightEdges.clear();
                leftEdges.clear();
                centerEdges.clear();

                // Ranks grow by degree + 1 for each new coordinate, so a node with degree 3 hands
                // out 4, 8, 12 and so on.
                final int step = node.degree() + 1;

                // At the source end a weak constraint records only its side; a strong one is also
                // queued by side so that it receives a rank.
                for (Edge ed = node.firstOutEdge();
                     ed != null;
                     ed = ed.nextOutEdge()) {
                    final int edgeId = ed.index();
                    final PortConstraint cst1 = layout.getEdgeData(ed).getSourcePortConstraint();

                    // A missing or any-side constraint leaves the code UNSET and queues nothing,
                    // so the edge gets no new rank.
                    if (cst1 == null || cst1.isAnySide()) {
                        sourceSides[edgeId] = UNSET;
                        continue;
                    }

                    if (cst1 != null) {
                        if (!cst1.isStrong()) {
                            if (cst1.isRightSide()) {
                                sourceSides[edgeId] = RIGHT;
                            } else if (cst1.isLeftSide()) {
                                sourceSides[edgeId] = LEFT;
                            } else {
                                sourceSides[edgeId] = CENTER;
                            }
                        } else {
                            if (cst1.isRightSide()) {
                                sourceSides[edgeId] = RIGHT;
                                rightEdges.add(ed);
                            } else if (cst1.isLeftSide()) {
                                sourceSides[edgeId] = LEFT;
                                leftEdges.add(ed);
                            } else {
                                sourceSides[edgeId] = CENTER;
                                centerEdges.add(ed);
                            }
                        }
                    }
                }

                // Right-side source ports are ranked in sorted order: consecutive edges with the
                // same source y share a rank, and because c starts at -Double.MAX_VALUE the first
                // edge gets step, not 0.
                if (rightEdges.size() > 0) {
                    rightEdges.toArray(es);
                    Comparators.sort(es, 0, rightEdges.size(), sourceSideComparator);

                    int p = 0;
                    double c = -Double.MAX_VALUE;

                    // Example: with step 4 and sorted source y values 5, 5, 9, the ranks come out
                    // as 4, 4, 8.
                    for (int k = 0; k < rightEdges.size(); ++k) {
                        final Edge e = es[k];
                        final double v = graph.getSourcePoint(e).y;

                        if (v != c) {
                            c = v;
                            p += step;
                        }

                        sourceRanks[e.index()] = p;
                    }

                }

                // Left-side source ports are walked from the end of the sorted order, so the last
                // sorted edge receives the smallest rank, which mirrors the right side.
                if (leftEdges.size() > 0) {
                    leftEdges.toArray(es);
                    Comparators.sort(es, 0, leftEdges.size(), sourceSideComparator);

                    int p = 0;
                    double c = -Double.MAX_VALUE;

                    for (int k = leftEdges.size() - 1; k >= 0; --k) {
                        final Edge e = es[k];
                        final double v = graph.getSourcePoint(e).y;

                        if (v != c) {
                            c = v;
                            p += step;
                        }

                        sourceRanks[e.index()] = p;
                    }

                }

                // Center ports are grouped by x rather than y and are also walked from the end.
                if (centerEdges.size() > 0) {
                    centerEdges.toArray(es);
                    Comparators.sort(es, 0, centerEdges.size(), sourceCenterComparator);

                    int p = 0;
                    double c = -Double.MAX_VALUE;

                    for (int k = centerEdges.size() - 1; k >= 0; --k) {
                        final Edge e = es[k];
                        final double v = graph.getSourcePoint(e).x;

                        if (v != c) {
                            c = v;
                            p += step;
                        }

                        sourceRanks[e.index()] = p;
                    }

                }

                // The lists are emptied so they can be reused for the in-edges of the same node.
                rightEdges.clear();
                leftEdges.clear();
                centerEdges.clear();

                // The in-edges fill the target arrays from target-end constraints, using the same
                // UNSET, weak and strong rules as the out-edges.
                for (Edge ed = node.firstInEdge();
                     ed != null;
                     ed = ed.nextInEdge()) {
                    final int edgeId = ed.index();
                    final PortConstraint cst1 = layout.getEdgeData(ed).getTargetPortConstraint();

                    if (cst1 == null || cst1.isAnySide()) {
                        targetSides[edgeId] = UNSET;
                        continue;
                    }

                    if (cst1 != null) {
                        if (!cst1.isStrong()) {
                            if (cst1.isRightSide()) {
                                targetSides[edgeId] = RIGHT;
                            } else if (cst1.isLeftSide()) {
                                targetSides[edgeId] = LEFT;
                            } else {
                                targetSides[edgeId] = CENTER;
                            }
                        } else {
                            if (cst1.isRightSide()) {
                                targetSides[edgeId] = RIGHT;
                                rightEdges.add(ed);
                            } else if (cst1.isLeftSide()) {
                                targetSides[edgeId] = LEFT;
                                leftEdges.add(ed);
                            } else {
                                targetSides[edgeId] = CENTER;
                                centerEdges.add(ed);
                            }
                        }
                    }
                }

                if (rightEdges.size() > 0) {
                    rightEdges.toArray(es);
                    Comparators.sort(es, 0, rightEdges.size(), targetSideComparator);

                    int p = 0;
                    double c = -Double.MAX_VALUE;

                    // At the target end the directions flip: right-side ports are walked backwards
                    // and left-side ports forwards, the reverse of the source end.
                    for (int k = rightEdges.size() - 1; k >= 0; --k) {
                        final Edge e = es[k];
                        final double v = graph.getTargetPoint(e).y;

                        if (v != c) {
                            c = v;
                            p += step;
                        }

                        targetRanks[e.index()] = p;
                    }

                }

                if (leftEdges.size() > 0) {
                    leftEdges.toArray(es);
                    Comparators.sort(es, 0, leftEdges.size(), targetSideComparator);

                    int p = 0;
                    double c = -Double.MAX_VALUE;

                    for (int k = 0; k < leftEdges.size(); ++k) {
                        final Edge e = es[k];
                        final double v = graph.getTargetPoint(e).y;

                        if (v != c) {
                            c = v;
                            p += step;
                        }

                        targetRanks[e.index()] = p;
                    }

                }

                if (centerEdges.size() > 0) {
                    centerEdges.toArray(es);
                    Comparators.sort(es, 0, centerEdges.size(), targetCenterComparator);

                    int p = 0;
                    double c = -Double.MAX_VALUE;

                    for (int k = centerEdges.size() - 1; k >= 0; --k) {
                        final Edge e = es[k];
                        final double v = graph.getTargetPoint(e).x;

                        if (v != c) {
                            c = v;
                            p += step;
                        }

                        targetRanks[e.index()] = p;
                    }

                }

                y += 1;
            }
        }

        // levels, now holding layer indices, becomes the sid of the new ordering.
        return NodeOrdering.createOrdering(levels, seq, sourceSides, sourceRanks, targetSides, targetRanks, ordering, balance);
    }

    /**
     * The arguments are passed on with c4 and c5 swapped, so c5 is stored as the fourth comparator
     * and c4 as the fifth.
     */
    public static NodeOrdering fromComparators(final int[] sid,
                                               final Comparator c1,
                                               final Comparator c2,
                                               final Comparator c3,
                                               final Comparator c4,
                                               final Comparator c5,
                                               final Comparator c6) {
        return new NodeOrdering(sid, c1, c2, c3, c5, c4, c6);
    }

    private NodeOrdering(final int[] sid,
                         final Comparator c1,
                         final Comparator c2,
                         final Comparator c3,
                         final Comparator c4,
                         final Comparator c5,
                         final Comparator c6) {
        layerOrder = c1;
        sequenceIds = sid;
        sequenceOrder = c2;
        sourceSideOrder = c3;
        sourceRankOrder = c4;
        targetSideOrder = c5;
        targetRankOrder = c6;
    }

    /**
     * The layer comparator is left out here. Out-edges get the sequence comparator followed by the
     * source pair, and in-edges the sequence comparator followed by the target pair.
     */
    public Comparator getPrimaryComparator(final boolean outEdges) {
        if (outEdges) {
            return new OutEdgeComparator(sequenceIds, sequenceOrder, sourceSideOrder, sourceRankOrder);
        }

        return new InEdgeComparator(sequenceIds, sequenceOrder, targetSideOrder, targetRankOrder);
    }

    /**
     * All six comparators are used. For in-edges, the target pair moves ahead of the source pair
     * so that the edge's own end is compared first.
     */
    public Comparator getComparatorWithContext(final boolean outEdges, final ItemDataProvider context) {
        if (outEdges) {
            return new ConstrainedOutEdgeComparator(sequenceIds, layerOrder, sequenceOrder, sourceSideOrder, sourceRankOrder, targetSideOrder, targetRankOrder, context);
        }

        return new ConstrainedInEdgeComparator(sequenceIds, layerOrder, sequenceOrder, targetSideOrder, targetRankOrder, sourceSideOrder, sourceRankOrder, context);
    }

    /**
     * This uses the same arrangement as getComparatorWithContext but takes no context.
     */
    public Comparator getSecondaryComparator(final boolean outEdges) {
        if (outEdges) {
            return new FullOutEdgeComparator(sequenceIds, layerOrder, sequenceOrder, sourceSideOrder, sourceRankOrder, targetSideOrder, targetRankOrder);
        }

        return new FullInEdgeComparator(sequenceIds, layerOrder, sequenceOrder, targetSideOrder, targetRankOrder, sourceSideOrder, sourceRankOrder);
    }

    // Edges with an endpoint of negative id and no port constraint compare as equal.
    private static int compareChecked(final Edge e1, final Edge e2, final Comparator c, final int[] sid,
                                      final ItemDataProvider context) {
        // One blocked, unconstrained edge is enough to force 0, so c is consulted only when
        // neither edge qualifies.
        if ((isBlocked(e1, sid) && !hasEdgeConstraint(e1, context))
                || (isBlocked(e2, sid) && !hasEdgeConstraint(e2, context))) {
            return 0;
        }

        return c.compare(e1, e2);
    }

    private static boolean isBlocked(final Edge edge, final int[] sid) {
        // sid must cover both endpoint indices; a negative id on either endpoint blocks the edge.
        return sid[edge.source().index()] < 0 || sid[edge.target().index()] < 0;
    }

    private static boolean hasEdgeConstraint(final Edge edge, final ItemDataProvider context) {
        // With a null context or no edge data, no edge counts as constrained, so every blocked
        // edge compares as equal.
        if (context == null || context.getEdgeData(edge) == null) {
            return false;
        }

        final EdgeData ecd = context.getEdgeData(edge);
        final PortConstraint sc = ecd.getSourcePortConstraint();
        final PortConstraint tc = ecd.getTargetPortConstraint();

        // && binds tighter than ||, so one end that is constrained to a specific side is enough.
        return sc != null && !sc.isAnySide() || tc != null && !tc.isAnySide();
    }

    /**
     * Package-level entry for edge comparators; context may be null, in which case the rule above
     * applies.
     */
    static int compareEdges(final Edge e1, final Edge e2, final Comparator c, final int[] sid, final ItemDataProvider context) {
        return compareChecked(e1, e2, c, sid, context);
    }
}
