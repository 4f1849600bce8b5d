/*
 * Keeps a list of Edge objects for each node and a list of Link objects for each graph edge, and
 * leaves where those lists are stored to subclasses through the read, write and removal hooks.
 * Removing an item copies the list without the first identical element, calls the removal hook and
 * writes the shorter list back. Creating an item builds an EdgeImpl or LinkImpl whose value and
 * path come from a renderer, using bounds, points and anchors from the context. The create methods
 * never store what they build.
 */
package app.layout;

import app.geom.OrientedRect;
import app.graph.GraphEdge;
import app.graph.GraphNode;

abstract class AbstractEdgeRouter implements Router {

    abstract void writeEdges(LayoutContext context, GraphNode node, Edge[] edges);
    abstract Edge[] readEdges(LayoutContext context, GraphNode node);
    abstract void onEdgeRemoved(LayoutContext context, Edge edge);
    abstract void writeLinks(LayoutContext context, GraphEdge edge, Link[] links);
    abstract Link[] readLinks(LayoutContext context, GraphEdge edge);
    abstract void onLinkRemoved(LayoutContext context, Link link);

    public void removeEdge(GraphNode node, Edge edge) {
        LayoutContext context = this.getContext();
        Edge[] edges = readEdges(context, node);
        // A missing or empty list returns at once, and no hook is called.
        if (edges == null || edges.length == 0) {
            return;
        }
        Edge[] result = new Edge[edges.length - 1];
        boolean removed = false;
        int idx = 0;
        for (int i = 0; i < edges.length; i++) {
            // Elements are compared by identity, and only the first match is dropped; a later
            // duplicate of the same edge is copied like any other element.
            if (removed || edges[i] != edge) {
                // This return is reached only when the edge is absent. For example, with three
                // edges and no match, the result has room for two, so the third copy stops the
                // method before anything is written.
                if (idx >= result.length) {
                    return;
                }
                result[idx++] = edges[i];
            } else {
                removed = true;
                // The hook runs once, inside the loop. It always runs before writeEdges stores the
                // shorter list.
                onEdgeRemoved(context, edge);
            }
        }
        if (removed) {
            writeEdges(context, node, result);
        }
    }


    public Edge createEdge(GraphNode node, OrientedRect path) {
        // Uses a fresh DefaultLabelModel as the renderer.
        return this.createEdgeWith(node, path, new DefaultLabelModel());
    }

    public Edge createEdgeWith(GraphNode node, OrientedRect path, Renderer renderer) {
        LayoutContext context = this.getContext();
        EdgeImpl edge = new EdgeImpl();
        edge.setRenderer(renderer);
        Object value = renderer.createValue(path, context.boundsOf(node));
        edge.setValue(value);
        // The path is derived from the value computed above, so the value has to exist first.
        OrientedRect pathOut = renderer.createPath(path.getSize(), context.boundsOf(node), value);
        edge.setPath(pathOut);
        return edge;
    }

    public void removeLink(GraphEdge edge, Link link) {
        LayoutContext context = this.getContext();
        // Follows the same copy-without-first-match steps as removeEdge, applied to links.
        Link[] links = readLinks(context, edge);
        if (links == null || links.length == 0) {
            return;
        }
        Link[] result = new Link[links.length - 1];
        boolean removed = false;
        int idx = 0;
        for (int i = 0; i < links.length; i++) {
            if (removed || links[i] != link) {
                // Reached only when the link is absent from a non-empty list, so nothing is
                // written back.
                if (idx >= result.length) {
                    return;
                }
                result[idx++] = links[i];
            } else {
                removed = true;
                onLinkRemoved(context, link);
            }
        }
        if (removed) {
            writeLinks(context, edge, result);
        }
    }

    public Link createLink(GraphEdge edge, OrientedRect path) {
        // Uses a fresh DefaultPortRenderer and no decorator.
        return this.createLinkWith(edge, path, new DefaultPortRenderer(), null);
    }

    public Link createLinkWith(GraphEdge edge, OrientedRect path, PortRenderer renderer, Decorator decorator) {
        LayoutContext context = this.getContext();
        LinkImpl link = new LinkImpl();
        link.setRenderer(renderer);
        // The value is built from the requested path, the edge's link points and the anchors of
        // both end nodes. The path is then rebuilt from the same inputs and that value.
        Object value = renderer.createPortValue(path, context.linkPoints(edge), context.anchorOf(edge.source()), context.anchorOf(edge.target()));
        link.setValue(value);
        OrientedRect pathOut = renderer.createPortPath(path.getSize(), context.linkPoints(edge), context.anchorOf(edge.source()), context.anchorOf(edge.target()), value);
        link.setPath(pathOut);
        // A null decorator leaves the link's decorator untouched.
        if (decorator != null) {
            link.setDecorator(decorator);
        }
        return link;
    }
}
