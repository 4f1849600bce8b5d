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
        writeEdges(this.graph, node, (Edge[]) append(readEdges(this.graph, node), edge));
    }

    public void addLink(GraphEdge edge, Link link) {
        writeLinks(this.graph, edge, (Link[]) append(readLinks(this.graph, edge), link));
    }

    // The copy keeps the array's element type.
    private static Object[] append(Object[] items, Object item) {
        Object[] result = Arrays.copyOf(items, items.length + 1);
        result[items.length] = item;
        return result;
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
