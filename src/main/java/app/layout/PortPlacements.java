/*
 * The current port of an edge end, and the placement computed for an end that no candidate key
 * serves. Points are offsets from the end node's center, as in the candidate keys.
 */
package app.layout;

import app.geom.Point;
import app.graph.GraphEdge;

final class PortPlacements {

    private PortPlacements() {
    }

    static Point getPortCandidate(GraphEdge edge, LayoutContext context, boolean isSource) {
        PortPoints points = context.portPointsOf(edge);
        Point port = points.get(isSource ? 0 : points.size() - 1);
        Bounds box = context.boundsOf(isSource ? edge.source() : edge.target());
        return new Point(port.x - box.getX() - (box.getWidth() * 0.5d), port.y - box.getY() - (box.getHeight() * 0.5d));
    }

    // A weak constraint with a side gives the middle of that side. Otherwise the port stays at the
    // end's anchor (from the layout data, else the current port), on the constraint's side or, with
    // none, on the side of the node box that the anchor lies towards.
    static Candidate computeRoutePlacement(TargetKey targetKey, LayoutContext context, GraphEdge edge, boolean isSource, LayoutData layoutData) {
        Bounds box = context.boundsOf(isSource ? edge.source() : edge.target());
        if (targetKey != null && !targetKey.isExact() && !targetKey.isAny()) {
            int side = targetKey.side();
            return new Candidate(side, new Point(
                    side == TargetKey.RIGHT ? box.getWidth() * 0.5d : side == TargetKey.LEFT ? box.getWidth() * -0.5d : 0.0d,
                    side == TargetKey.BOTTOM ? box.getHeight() * 0.5d : side == TargetKey.TOP ? box.getHeight() * -0.5d : 0.0d), 0.0d);
        }
        Point anchor = (Point) (isSource ? LayoutData.sourceAnchors(layoutData) : LayoutData.targetAnchors(layoutData)).get(edge);
        if (anchor == null) {
            anchor = getPortCandidate(edge, context, isSource);
        }
        if (targetKey != null && !targetKey.isAny()) {
            return new Candidate(targetKey.side(), anchor, 0.0d);
        }
        if (Math.abs(anchor.x) * box.getHeight() > Math.abs(anchor.y) * box.getWidth()) {
            return new Candidate(anchor.x > 0.0d ? TargetKey.RIGHT : TargetKey.LEFT, anchor, 0.0d);
        }
        return new Candidate(anchor.y > 0.0d ? TargetKey.BOTTOM : TargetKey.TOP, anchor, 0.0d);
    }
}
