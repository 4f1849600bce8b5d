/*
 * Computes the vertical separation needed between two nodes that are neighbours within a layer:
 * top sits above bottom. When SpacingUtil decides that the pair needs it, computeSeparationCost
 * builds absolute border lines that are widened by insets and by the extent of the side edges, and
 * returns the gap left over after their distance. Otherwise computeCost combines the nodes' own
 * border lines, and when only one node is given it combines that node's margins and border line.
 * The enabled flag is passed to SpacingUtil and widens which nodes qualify; the layout hooks do
 * nothing.
 */
package app.layout.order;

import app.geom.BorderLine;
import app.graph.Node;
import app.layout.Insets;
import app.layout.LayoutGraph;
import app.layout.NodeLayout;

class PlacementCost implements SeparationCalculator {

    /**
     * Passed as the touch flag to SpacingUtil.needsSeparation, where it lets leaf nodes qualify;
     * it is false until set.
     */
    private boolean enabled;

    public PlacementCost() {
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean on) {
        this.enabled = on;
    }

    /**
     * Computes the separation needed between two neighbouring nodes.
     *
     * @param graph    the layout graph containing the nodes.
     * @param layer    the layer containing the nodes.
     * @param bounds   the data of each node and edge.
     * @param top      the top node, or null.
     * @param bottom   the bottom node, or null.
     *
     * @return the necessary separation.
     */
    public double computeCost(final LayoutGraph graph, final Layer layer, final ItemDataProvider bounds,
                              final Node top, final Node bottom) {
        // The case with both nodes present returns from inside this block; the code after it
        // handles a missing top, a missing bottom, or both.
        if (top != null && bottom != null) {
            final NodeData bos1 = bounds.getNodeData(bottom);
            final NodeLayout bp1 = graph.getNodeLayout(bottom);
            final NodeData bos0 = bounds.getNodeData(top);
            final NodeLayout bp0 = graph.getNodeLayout(top);
            final BorderLine side1 = bos1.getBorderLine(3);
            final BorderLine side0 = bos0.getBorderLine(1);

            if (SpacingUtil.needsSeparation(graph, bounds, top, bottom, enabled)) {
                return computeSeparationCost(top, bottom, graph, bounds);
            } else {
                double result = 0.0;

                // Both lines are stored relative to their node, so only their extremes count until
                // both exist.
                if (side1 != null) {
                    final double bottomX = bp1.getX();
                    final double bottomY = bp1.getY();

                    result = Math.max(result, -side1.getMinValue());

                    if (side0 != null) {
                        // These shifts move the bottom line into absolute coordinates by the
                        // node's x (range) and y (values).
                        side1.shiftRange(bottomX);
                        side1.shiftValues(bottomY);

                        final double topY = bp0.getY();
                        final double topX = bp0.getX();
                        // This is read before side0 is shifted, while its values are still
                        // relative to the top node.
                        result = Math
                                .max(result, side0.getMaxValue() - bp0.getHeight());
                        side0.shiftRange(topX);
                        side0.shiftValues(topY);

                        // Example: bottom y 100, top y 40, top height 30, distance 20 give 100 -
                        // 70 - 20 = 10.
                        double distance = side0.distanceTo(side1);

                        // Double.MAX_VALUE from distanceTo is treated as no overlap, and the
                        // result is left unchanged.
                        if (distance != Double.MAX_VALUE) {
                            result = Math.max(result, bp1.getY()
                                    - (bp0.getY() + bp0.getHeight())
                                    - distance);
                        }

                        // reset sides to their original condition.
                        side0.shiftValues(-topY);
                        // The shifts are undone in the reverse order, so both lines end with the
                        // values they had before the call.
                        side0.shiftRange(-topX);
                        side1.shiftValues(-bottomY);
                        side1.shiftRange(-bottomX);

                        return result;
                    }
                }

                // This is reached when side1 is null or side0 is null; only the top's line can
                // still add to the result.
                if (side0 != null) {
                    result = Math.max(result, side0.getMaxValue() - bp0.getHeight());
                }

                return result;
            }
        }

        // With one node missing, the result is the largest of 0, the present node's margin and its
        // border-line extreme; with both missing it is 0.
        double result = 0.0;

        if (bottom != null) {
            final NodeData bos1 = bounds.getNodeData(bottom);
            graph.getNodeLayout(bottom);
            final BorderLine side1 = bos1.getBorderLine(3);

            if (bos1.getMarginInfo() != null) {
                result = Math.max(result, bos1.getMarginInfo().getMargin());
            }

            if (side1 != null) {
                result = Math.max(result, -side1.getMinValue());
            }
        }

        if (top != null) {
            final NodeData bos0 = bounds.getNodeData(top);
            final NodeLayout bp0 = graph.getNodeLayout(top);
            final BorderLine side0 = bos0.getBorderLine(1);

            if (bos0.getMarginInfo() != null) {
                result = Math.max(result, bos0.getMarginInfo().getMargin());
            }

            if (side0 != null) {
                result = Math.max(result, side0.getMaxValue() - bp0.getHeight());
            }
        }

        return result;
    }

    /**
     * Computes the separation between two nodes from their border lines, extended
     * by the nodes' insets and by the extent of the edges at their sides.
     *
     * @param top    the top node.
     * @param bottom the bottom node.
     * @param graph  the layout graph.
     * @param bounds the layout data of nodes and edges.
     *
     * @return the placement cost as a double.
     */
    private double computeSeparationCost(final Node top, final Node bottom,
                                         final LayoutGraph graph, final ItemDataProvider bounds) {
        final NodeLayout bp1 = graph.getNodeLayout(bottom);
        final NodeLayout bp0 = graph.getNodeLayout(top);
        final NodeData bos1 = bounds.getNodeData(bottom);
        final BorderLine sideChan1 = bos1.getBorderLine(3);
        // Without a stored line, a flat line is built across the bottom node's width at its top y;
        // a stored line is copied, so shifting it leaves the original untouched.
        final BorderLine vc1 = sideChan1 == null ? new BorderLine(bp1.getX(), bp1
                .getX()
                + bp1.getWidth(), bp1.getY()) : sideChan1.copy(false, false);

        if (sideChan1 != null) {
            vc1.shiftRange(bp1.getX());
            vc1.shiftValues(bp1.getY());
        }

        final NodeData bos0 = bounds.getNodeData(top);
        final BorderLine sideChan0 = bos0.getBorderLine(1);
        // For the top node, the flat fallback sits at its lower edge, y + height.
        final BorderLine vc0 = sideChan0 == null ? new BorderLine(bp0.getX(), bp0.getX()
                + bp0.getWidth(), bp0.getY()
                + bp0.getHeight()) : sideChan0.copy(false, false);

        if (sideChan0 != null) {
            vc0.shiftRange(bp0.getX());
            vc0.shiftValues(bp0.getY());
        }

        // insetsOf casts the data, so this throws ClassCastException unless it is a
        // DefaultNodeData.
        final Insets insets1 = insetsOf(bos1);

        // Widens the bottom line by the node's insets, at y minus the top inset.
        vc1.mergeWithMin(bp1.getX() - insets1.left, bp1.getX()
                + bp1.getWidth() + insets1.right,
                bp1.getY() - insets1.top);

        final Insets insets0 = insetsOf(bos0);

        vc0.mergeWithMax(bp0.getX() - insets0.left, bp0.getX()
                + bp0.getWidth() + insets0.right,
                bp0.getY()
                        + bp0.getHeight() + insets0.bottom);

        // leftmost is the leftmost start of the two lines and rightmost their rightmost end.
        double leftmost = Math.min(vc1.getFrom(), vc0.getFrom());
        double rightmost = Math.max(vc1.getTo(), vc0.getTo());
        // Side extensions for the bottom node are set relative to its vertical middle.
        double barLevel = bp1.getY() + bp1.getHeight() / 2.0;

        // Where the top line reaches further left than the bottom node, the bottom line is
        // extended over that span at the middle plus the lowest left port offset.
        if (bp1.getX() > leftmost) {
            double margin = SpacingUtil.measureExtent(bottom, graph, true, bounds, true);
            double level = barLevel + margin;

            vc1.mergeWithMin(leftmost, bp1.getX(), level);
        }

        if (rightmost > bp1.getX() + bp1.getWidth()) {
            double margin = SpacingUtil.measureExtent(bottom, graph, false, bounds, true);
            double level = barLevel + margin;

            vc1.mergeWithMin(bp1.getX() + bp1.getWidth(), rightmost, level);
        }

        // The top node's extensions use its own middle and the highest port offsets, because
        // measureExtent is called with min = false.
        barLevel = bp0.getY() + bp0.getHeight() / 2.0;

        if (rightmost > bp0.getX() + bp0.getWidth()) {
            // going right.
            double margin = SpacingUtil.measureExtent(top, graph, false, bounds, false);
            double level = barLevel + margin;

            vc0.mergeWithMax(bp0.getX() + bp0.getWidth(), rightmost, level);
        }

        if (leftmost < bp0.getX()) {
            // going left
            double margin = SpacingUtil.measureExtent(top, graph, true, bounds, false);
            double level = barLevel + margin;

            vc0.mergeWithMax(leftmost, bp0.getX(), level);
        }

        // The result is the gap between the two nodes minus the distance between their lines, as
        // in computeCost.
        double distance = vc0.distanceTo(vc1);

        if (distance != Double.MAX_VALUE) {
            return bp1.getY() - (bp0.getY() + bp0.getHeight()) - distance;
        }

        // When distanceTo reports no overlap, the cost returned is -Double.MAX_VALUE.
        return -Double.MAX_VALUE;
    }

    /**
     * The cast throws ClassCastException for any NodeData that is not a DefaultNodeData.
     */
    private static Insets insetsOf(final NodeData bos) {
        return ((DefaultNodeData) bos).getInsets();
    }

    /**
     * No-op in this implementation.
     *
     * @param graph      the layout graph.
     * @param layers     the layer structure.
     * @param bounds     the node bounds information.
     */
    @Override
    public void beforeLayout(final LayoutGraph graph,
                             final Layers layers,
                             final ItemDataProvider bounds) {
    }

    /**
     * No-op in this implementation.
     *
     * @param graph      the layout graph.
     * @param layers     the layer structure.
     * @param bounds     the node bounds information.
     */
    @Override
    public void afterLayout(final LayoutGraph graph,
                            final Layers layers,
                            final ItemDataProvider bounds) {
    }
}
