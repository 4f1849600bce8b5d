/*
 * Wraps a CoreLayouter so that edge and link label geometry survives its layout run. doLayout
 * first stores each unfixed link (per graph edge) and each unfixed edge (per node) as a RouteSpec
 * relative to the owner's center, in maps kept in the context. It then runs the delegate and
 * rebuilds values and paths from those stored routes against the new bounds. Finally it removes
 * only the maps it created itself. Both passes must see the same lists, in the same order, with
 * the same fixed flags, because routes are matched to unfixed items by position.
 */
package app.layout;

import app.geom.OrientedRect;
import app.geom.Point;
import app.graph.DataMap;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.GraphEdge;
import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.graph.NodeMap;

import java.util.ArrayList;

public class LayoutManager implements LayoutAlgorithm {


    /**
     * When this is null, doLayout does nothing and canLayout returns false.
     */
    private CoreLayouter delegate;
    private boolean adjustLabels;
    private boolean flipAxes;
    private boolean reverseEdges;
    private DataMap nodeOverrides;
    private DataMap edgeOverrides;
    /**
     * Holds the link routes for each GraphEdge. It is set only when this instance created the
     * EDGE_ROUTES map, which lets releaseRoutes tell its own map apart from one supplied by the
     * caller.
     */
    private EdgeMap pendingEdges;
    /**
     * Holds the edge routes for each node. It is set only when this instance created the
     * NODE_ROUTES map.
     */
    private NodeMap pendingNodes;
    /**
     * autoRoute and layoutNodes control which routes are stored. routeEdges and straightEdges
     * control which routes are written back. snapToGrid and centerEdges decide whether the stored
     * center offset is added back.
     */
    private boolean autoRoute = false;
    private boolean layoutNodes = true;
    private boolean routeEdges = false;
    private boolean snapToGrid = false;
    private boolean straightEdges = true;
    private boolean centerEdges = false;

    public LayoutManager() {
        // Starts with label normalization and link reorientation switched on, and node-side
        // reorientation switched off.
        this.adjustLabels = true;
        this.flipAxes = false;
        this.reverseEdges = true;
    }

    public void setDelegate(CoreLayouter delegate) {
        this.delegate = delegate;
    }

    public CoreLayouter getDelegate() {
        return this.delegate;
    }

    public void doLayout(LayoutContext context) {
        if (this.delegate == null) {
            return;
        }
        // Collecting is skipped when both flags are off. applyRoutes can still use route maps the
        // caller placed in the context.
        if (isLayoutNodes() || isAutoRoute()) {
            collectRoutes(context);
        }
        this.delegate.doLayout(context);
        // Release must come after apply, because applyRoutes reads the route maps from the
        // context.
        applyRoutes(context);
        releaseRoutes(context);
    }

    public boolean isAdjustLabels() {
        return this.adjustLabels;
    }

    public void setAdjustLabels(boolean adjustLabels) {
        this.adjustLabels = adjustLabels;
    }

    public boolean isFlipAxes() {
        return this.flipAxes;
    }

    public void setFlipAxes(boolean flipAxes) {
        this.flipAxes = flipAxes;
    }

    public boolean isReverseEdges() {
        return this.reverseEdges;
    }

    public void setReverseEdges(boolean reverseEdges) {
        this.reverseEdges = reverseEdges;
    }

    public boolean canLayout(LayoutContext context) {
        if (this.delegate != null) {
            return this.delegate.canLayout(context);
        }
        return false;
    }

    private boolean hasRoutes() {
        return this.nodeOverrides != null;
    }


    // Stores the current label geometry relative to the owner's center before the core layout runs.
    private void collectRoutes(LayoutContext context) {
        DataMap edgeRoutes = context.getMap(LayoutKeys.EDGE_ROUTES);
        DataMap fixedEdges = context
                .getMap(LayoutKeys.FIXED);
        // Link routes are built only when no EDGE_ROUTES map exists yet, so a map supplied by the
        // caller is used as it stands.
        if (edgeRoutes == null && isLayoutNodes()) {
            this.pendingEdges = context.newEdgeMap();
            context.setMap(LayoutKeys.EDGE_ROUTES, this.pendingEdges);
            EdgeCursor vit = context.edgeCursor();
            while (vit.ok()) {
                GraphEdge edge = vit.edge();
                Bounds sourceBounds = context.boundsOf(edge.source());
                Bounds targetBounds = context.boundsOf(edge.target());
                PortPoints points = context.portPointsOf(edge);
                Link[] links = context.linksOf(edge);
                ArrayList validRoutes = new ArrayList(links.length);
                for (int i = 0; i < links.length; i++) {
                    // Fixed links get no route here, so the stored array is shorter than the link
                    // list. applyRoutes relies on this when it pairs routes with links.
                    if (fixedEdges == null || !fixedEdges.getBool(links[i])) {
                        OrientedRect path = links[i].getRenderer().createPortPath(links[i].getPath().getSize(), points, sourceBounds, targetBounds, links[i].getValue());
                        // The path is turned to orientation (0, -1) while its anchor point is kept
                        // in place.
                        if (this.reverseEdges) {
                            Point anchor = path.getAnchor();
                            path.setOrientation(0.0d, -1.0d);
                            path.setAnchor(anchor);
                        }
                        // The path is stored relative to the source node's center. For example, a
                        // source at x 10, y 20, width 40, height 10 has its center at (30, 25), so
                        // the path is shifted by (-30, -25).
                        double shiftX = -(sourceBounds.getX() + (sourceBounds.getWidth() * 0.5d));
                        double shiftY = -(sourceBounds.getY() + (sourceBounds.getHeight() * 0.5d));
                        path = path.translated(shiftX, shiftY);
                        validRoutes.add(new RouteSpec(path, links[i].getSide()));
                    }
                }
                // An array is stored for every edge, even an empty one.
                this.pendingEdges.set(edge, validRoutes.toArray(new RouteSpec[validRoutes.size()]));
                vit.next();
            }
        }
        DataMap nodeRoutes = context.getMap(LayoutKeys.NODE_ROUTES);

        // Edge routes for each node are built only when autoRoute is on and the caller supplied no
        // NODE_ROUTES map.
        if (nodeRoutes == null && isAutoRoute()) {
            this.pendingNodes = context.newLinkMap();
            context.setMap(LayoutKeys.NODE_ROUTES, this.pendingNodes);
            NodeCursor vit2 = context.nodeCursor();
            while (vit2.ok()) {
                GraphNode node = vit2.node();
                Bounds bounds = context.boundsOf(node);
                Edge[] edges = context.edgesOf(node);
                ArrayList validRoutes2 = new ArrayList(edges.length);
                for (int i2 = 0; i2 < edges.length; i2++) {
                    if (fixedEdges == null || !fixedEdges.getBool(edges[i2])) {
                        OrientedRect path2 = edges[i2].getRenderer().createPath(edges[i2].getPath().getSize(), bounds, edges[i2].getValue());
                        // This reorients the path like the reverseEdges branch, but it is
                        // controlled by flipAxes.
                        if (this.flipAxes) {
                            Point anchor2 = path2.getAnchor();
                            path2.setOrientation(0.0d, -1.0d);
                            path2.setAnchor(anchor2);
                        }
                        double shiftX2 = -(bounds.getX() + (bounds.getWidth() * 0.5d));
                        double shiftY2 = -(bounds.getY() + (bounds.getHeight() * 0.5d));
                        // The route is stored relative to the node's center, without a side.
                        validRoutes2.add(new RouteSpec(path2.translated(shiftX2, shiftY2)));
                    }
                }
                this.pendingNodes.set(node, validRoutes2.toArray(new RouteSpec[validRoutes2.size()]));
                vit2.next();
            }
        }
    }

    /**
     * Removes and releases only the maps this instance created, then clears the fields so that the
     * next run creates them again.
     */
    private void releaseRoutes(LayoutContext context) {
        if (this.pendingEdges != null) {
            context.removeMap(LayoutKeys.EDGE_ROUTES);
            context.releaseMap(this.pendingEdges);
            this.pendingEdges = null;
        }
        if (this.pendingNodes != null) {
            context.removeMap(LayoutKeys.NODE_ROUTES);
            context.releaseMap(this.pendingNodes);
            this.pendingNodes = null;
        }
    }

    // Writes the stored label geometry back; without a fixed map the counts must match exactly.
    private void applyRoutes(LayoutContext context) {
        DataMap pendingEdges = context
                .getMap(LayoutKeys.EDGE_ROUTES);
        DataMap pendingNodes = context
                .getMap(LayoutKeys.NODE_ROUTES);
        DataMap fixedEdges = context
                .getMap(LayoutKeys.FIXED);
        if (pendingEdges == null && pendingNodes == null) {
            return;
        }
        // With both write-back switches off, nothing is changed, even if routes were stored.
        if (!this.straightEdges && !this.routeEdges) {
            return;
        }
        NodeCursor vit = context.nodeCursor();
        while (vit.ok()) {
            GraphNode node = vit.node();
            if (pendingNodes != null && this.routeEdges) {
                RouteSpec[] routes = (RouteSpec[]) pendingNodes.get(node);
                Edge[] edges = context.edgesOf(node);
                if (routes != null && edges != null) {
                    if (fixedEdges == null) {
                        // Without a fixed map the counts must match exactly. Otherwise this node's
                        // edges keep the geometry the delegate produced.
                        if (routes.length == edges.length) {
                            for (int i3 = 0; i3 < edges.length; i3++) {
                                applyEdgeRoute(context, node, edges[i3], routes[i3]);
                            }
                        }
                    } else {
                        // k2 moves through the routes in step with the unfixed edges. For example,
                        // edges [A fixed, B, C] with routes [B', C'] pair B with B' and C with C'.
                        // A fixed flag that changed since collecting would shift the pairing.
                        int k2 = 0;
                        for (int i4 = 0; i4 < edges.length; i4++) {
                            if (!fixedEdges.getBool(edges[i4])) {
                                applyEdgeRoute(context, node, edges[i4], routes[k2++]);
                            }
                        }
                    }
                }
            }
            if (pendingEdges != null && this.straightEdges) {
                // Link routes are applied while walking this node's chain of graph edges.
                GraphEdge edge = node.firstEdge();
                while (edge != null) {
                    RouteSpec[] routes2 = (RouteSpec[]) pendingEdges.get(edge);
                    Link[] links = context.linksOf(edge);
                    if (routes2 != null && links != null) {
                        if (fixedEdges == null) {
                            if (routes2.length == links.length) {
                                for (int i = 0; i < links.length; i++) {
                                    applyLinkRoute(context, edge, links[i], routes2[i]);
                                }
                            }
                        } else {
                            int k = 0;
                            for (int i2 = 0; i2 < links.length; i2++) {
                                if (!fixedEdges.getBool(links[i2])) {
                                    applyLinkRoute(context, edge, links[i2], routes2[k++]);
                                }
                            }
                        }
                    }
                    edge = edge.nextEdge();
                }
            }
            vit.next();
        }
    }

    /**
     * Rebuilds a link from a stored route against the edge's current points and end bounds. The
     * value is computed from the path first, then the path is computed from that value. The result
     * is copied into the link's existing path object, so the link keeps the same path instance.
     */
    private void applyLinkRoute(LayoutContext context, GraphEdge edge, Link link, RouteSpec route) {
        PortRenderer render = link.getRenderer();
        OrientedRect path = route.getPath();
        if (isAdjustLabels()) {
            // When adjustLabels is on, the stored path is normalized in place before use.
            PathUtils.normalize(path);
        }
        PortPoints points = context.portPointsOf(edge);
        Bounds sourceBounds = context.boundsOf(edge.source());
        Bounds targetBounds = context.boundsOf(edge.target());
        // The source center is added back only when centerEdges is on. For example, a stored
        // offset of (-30, -25) and a new center of (30, 25) give (0, 0). With the flag off, the
        // path stays relative to the center.
        if (isCenterEdges()) {
            double cx = sourceBounds.getX() + (sourceBounds.getWidth() * 0.5d);
            double cy = sourceBounds.getY() + (sourceBounds.getHeight() * 0.5d);
            path = path.translated(cx, cy);
        }
        Object value = render.createPortValue(path, points, sourceBounds, targetBounds);
        OrientedRect pathOut = render.createPortPath(path.getSize(), points, sourceBounds, targetBounds, value);
        link.setValue(value);
        link.getPath().copyFrom(pathOut);
    }

    /**
     * Rebuilds an edge from a stored route against the node's current bounds, in the same
     * value-then-path order as applyLinkRoute. The result is copied into the edge's existing path
     * object.
     */
    private void applyEdgeRoute(LayoutContext context, GraphNode node, Edge edge, RouteSpec route) {
        Renderer render = edge.getRenderer();
        Bounds bounds = context.boundsOf(node);
        OrientedRect path = route.getPath();
        // The node center is added back only when snapToGrid is on.
        if (isSnapToGrid()) {
            double cx = bounds.getX() + (bounds.getWidth() * 0.5d);
            double cy = bounds.getY() + (bounds.getHeight() * 0.5d);
            path = path.translated(cx, cy);
        }
        Object value = render.createValue(path, bounds);
        OrientedRect pathOut = render.createPath(path.getSize(), bounds, value);
        edge.setValue(value);
        edge.getPath().copyFrom(pathOut);
    }

    public boolean isEdgeFlipped() {
        // Returns the straightEdges flag, which controls whether link routes are written back.
        return this.straightEdges;
    }

    public void setStraightEdges(boolean on) {
        this.straightEdges = on;
    }

    public boolean isCenterEdges() {
        return this.centerEdges;
    }

    public void setCenterEdges(boolean shouldCenter) {
        this.centerEdges = shouldCenter;
    }

    public boolean isRouteEdges() {
        return this.routeEdges;
    }

    /**
     * Only takes effect in applyRoutes, where it controls writing back edge routes for each node.
     */
    public void setRouteEdges(boolean shouldRoute) {
        this.routeEdges = shouldRoute;

    }

    public boolean isSnapToGrid() {
        return this.snapToGrid;
    }

    public void setSnapToGrid(boolean on) {
        // Controls whether applyEdgeRoute adds the node center back to a stored route.
        this.snapToGrid = on;

    }

    public boolean isAutoRoute() {
        return this.autoRoute;
    }

    public void setAutoRoute(boolean auto) {
        // Controls whether edge routes are stored for each node, and also whether collecting runs
        // at all.
        this.autoRoute = auto;
    }

    public boolean isLayoutNodes() {
        return this.layoutNodes;
    }

    public void setLayoutNodes(boolean layout) {
        // Controls whether link routes are stored for each graph edge. It is on by default.
        this.layoutNodes = layout;
    }
}
