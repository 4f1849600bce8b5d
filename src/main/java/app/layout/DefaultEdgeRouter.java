/*
 * The label factory: creates and removes the labels of a LayoutGraph, and keeps each node's Edge
 * array and each graph edge's Link array in the graph, where edgesOf and linksOf read them. The
 * create methods only build a label; addEdge and addLink attach one. A removed label loses its
 * entry in the FIXED map.
 */
package app.layout;

import app.graph.DataMap;
import app.graph.GraphEdge;
import app.graph.GraphNode;

import java.util.Arrays;

public class DefaultEdgeRouter extends AbstractEdgeRouter {

    private final LayoutGraph graph;

    public DefaultEdgeRouter(LayoutGraph graph) {
        this.graph = graph;
    }

    public LayoutContext getContext() {
        return this.graph;
    }

    public void addEdge(GraphNode node, Edge edge) {
        Edge[] edges = readEdges(this.graph, node);
        Edge[] result = Arrays.copyOf(edges, edges.length + 1);
        result[edges.length] = edge;
        writeEdges(this.graph, node, result);
    }

    public void addLink(GraphEdge edge, Link link) {
        Link[] links = readLinks(this.graph, edge);
        Link[] result = Arrays.copyOf(links, links.length + 1);
        result[links.length] = link;
        writeLinks(this.graph, edge, result);
    }

    void writeEdges(LayoutContext context, GraphNode node, Edge[] edges) {
        this.graph.registry.putEdges(node, edges);
    }

    Edge[] readEdges(LayoutContext context, GraphNode node) {
        return context.edgesOf(node);
    }

    void onEdgeRemoved(LayoutContext context, Edge edge) {
        unfix(context, edge);
    }

    void writeLinks(LayoutContext context, GraphEdge edge, Link[] links) {
        this.graph.registry.putLinks(edge, links);
    }

    Link[] readLinks(LayoutContext context, GraphEdge edge) {
        return context.linksOf(edge);
    }

    void onLinkRemoved(LayoutContext context, Link link) {
        unfix(context, link);
    }

    private static void unfix(LayoutContext context, Object label) {
        DataMap fixed = context.getMap(LayoutKeys.FIXED);
        if (fixed != null) {
            fixed.set(label, null);
        }
    }
}
