/*
 * The keys of the context maps LayoutManager reads: the link routes of each graph edge, the edge
 * routes of each node, and the labels flagged as fixed.
 */
package app.layout;

public interface LayoutKeys {

    public static final Object EDGE_ROUTES = "app.layout.LayoutKeys.EDGE_ROUTES";

    public static final Object NODE_ROUTES = "app.layout.LayoutKeys.NODE_ROUTES";

    public static final Object FIXED = "app.layout.LayoutKeys.FIXED";
}
