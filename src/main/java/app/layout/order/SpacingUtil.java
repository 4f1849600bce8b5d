/*
 * Static helpers for PlacementCost that decide whether two stacked nodes in a layer get the
 * extended separation, and how far their edges reach on one side. needsSeparation accepts a pair
 * when both nodes are edge nodes or, with touch set, type-0 leaves, and when their widened
 * horizontal extents do not overlap. measureExtent scans same-layer edges and the in-edges or
 * out-edges of a node for the lowest or highest port y.
 */
package app.layout.order;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.ListCell;
import app.graph.Node;
import app.layout.Insets;
import app.layout.LayoutGraph;

class SpacingUtil {

    /**
     * The margin used when a type-0 node has no margin info.
     */
    private static final double DEFAULT_MARGIN = 10.0;

    /**
     * Measures the extreme port offset of the edges on one side of a node.
     */
    static double measureExtent(final Node node, final LayoutGraph graph,
                                final boolean leftSide, final ItemDataProvider bounds,
                                final boolean min) {
        // Starting at 0 keeps a min result at or below 0 and a max result at or above 0; a node
        // with no matching edges returns 0.
        double result = 0.0;
        final NodeData bos = bounds.getNodeData(node);
        Node source;

        for (ListCell cell = bos.firstSameLayerEdgeCell(); cell != null; cell = cell
                .next()) {
            final Edge edge = (Edge) cell.getValue();
            source = edge.source();

            // For a same-layer edge, the port on this node is the source point when the node is
            // the source and the target point otherwise.
            final Point port = source == node ? graph
                    .getSourcePoint(edge) : graph
                    .getTargetPoint(edge);

            // A port counts for the left side when its x is negative and for the right side
            // otherwise, so x = 0 counts as right.
            if ((port.getX() < 0.0) == leftSide) {
                if (min) {
                    result = Math.min(result, port.getY());
                } else {
                    result = Math.max(result, port.getY());
                }
            }
        }

        // The left side takes the target ports of the in-edges and the right side the source ports
        // of the out-edges, with no sign test.
        for (EdgeCursor i = leftSide ? node.inEdges() : node
                .outEdges(); i.ok(); i.advance()) {
            final double y = leftSide ? graph
                    .getTargetPoint(i.edge()).getY() : graph
                    .getSourcePoint(i.edge()).getY();

            if (min) {
                result = Math.min(result, y);
            } else {
                result = Math.max(result, y);
            }
        }

        return result;
    }

    static boolean needsSeparation(final LayoutGraph graph, final ItemDataProvider bounds,
                                   final Node top, final Node bottom,
                                   final boolean touch) {
        if (top == null || bottom == null) {
            return false;
        }

        // && binds tighter than ||, so touch matters only for type-0 leaves; edge nodes always
        // qualify.
        final boolean topQualifies = NodeTypes.isEdgeNode(top) || touch
                && isLeaf(top, bounds);
        final boolean bottomQualifies = NodeTypes.isEdgeNode(bottom) || touch
                && isLeaf(bottom, bounds);

        // The extended separation is used only when both nodes qualify and their extents do not
        // collide.
        return topQualifies && bottomQualifies && !collides(graph, bounds, top, bottom);
    }

    /**
     * A simple collision detector.
     *
     * @param graph     the layout graph.
     * @param bounds    the node bounds information.
     * @param top       the top node.
     * @param bottom    the bottom node.
     *
     * @return true if the horizontal extents of the two nodes, widened by their
     *         insets and the pair separation, overlap.
     */
    private static boolean collides(final LayoutGraph graph, final ItemDataProvider bounds,
                                    final Node top, final Node bottom) {
        if (top != null && bottom != null) {
            final double midSeparation = getPairSeparation(top, bottom,
                    bounds);
            final Insets topInsets = getNodeSpacing(top, bounds);
            final Insets bottomInsets = getNodeSpacing(bottom, bounds);
            // left and right ends of both nodes.

            final double topLeft = graph.getX(top) - topInsets.left
                    - midSeparation;
            // Only the top extent is widened by the pair separation, on both ends; the bottom
            // extent is widened only by its insets.
            final double bottomLeft = graph.getX(bottom)
                    - bottomInsets.left;
            final double topRight = graph.getX(top)
                    + graph.getWidth(top)
                    + topInsets.right
                    + midSeparation;

            // Example: top at x 0, width 10, zero insets and separation 5 spans [-5, 15), so a
            // bottom node starting at x 12 collides; the intervals are half-open.
            final double bottomRight = graph.getX(bottom)
                    + graph.getWidth(bottom)
                    + bottomInsets.right;

            // the extents overlap if either left end lies within the other extent.
            return topLeft <= bottomLeft && bottomLeft < topRight
                    ||
                    bottomLeft <= topLeft && topLeft < bottomRight
                    ;
        }

        return false;
    }

    /**
     * Retrieves the insets of a node.
     *
     * @param n the node whose spacing is requested.
     * @param bounds the layout data for all nodes and edges in the graph.
     *
     * @return the insets of the node.
     */
    private static Insets getNodeSpacing(final Node n,
                                         final ItemDataProvider bounds) {
        return ((DefaultNodeData) bounds.getNodeData(n)).getInsets();
    }

    /**
     * Gets the separation so pairs do not overlap.
     *
     * @param top the top node.
     * @param bottom the bottom node.
     * @param bounds the layout bounds information.
     *
     * @return the pair's separation.
     */
    private static double getPairSeparation(final Node top,
                                            final Node bottom,
                                            final ItemDataProvider bounds) {
        final NodeData bos1 = bounds.getNodeData(top);
        final NodeData bos2 = bounds.getNodeData(bottom);

        // both nodes of type 0: use the larger margin
        if ((bos1.getType() == 0) && (bos2.getType() == 0)) {
            // Any type-0 node supplies a margin, and the larger one wins when both are type 0; a
            // node without margin info uses DEFAULT_MARGIN.
            return Math.max(getMargin(bos1.getMarginInfo()),
                    getMargin(bos2.getMarginInfo()));
        } else if (bos1.getType() == 0) {
            return getMargin(bos1.getMarginInfo());
        } else if (bos2.getType() == 0) {
            return getMargin(bos2.getMarginInfo());
        }

        // Only when neither node is type 0 does SeparationRules decide the distance.
        return SeparationRules.getDistance(top, bottom, bounds);
    }

    private static boolean isLeaf(final Node node, final ItemDataProvider bounds) {
        final NodeData bos = bounds.getNodeData(node);
        // A node without data is never a leaf.
        return bos != null && bos.getType() == 0;
    }

    private static double getMargin(final MarginInfo m) {
        return m == null ? DEFAULT_MARGIN : m.getMargin();
    }
}
