package app.layout.order;

import app.layout.LayoutContext;
import app.layout.LayoutGraph;

/**
 * A single step within a layout process.
 */
public interface LayoutStep {

    /**
     * Runs this step.
     *
     * @param graph   the graph on which layout is to be provided.
     * @param layers  the layer structure of the graph.
     * @param bounds  the data of the elements in the graph.
     * @param context the layout context.
     */
    void apply(LayoutGraph graph, Layers layers,
                             ItemDataProvider bounds, LayoutContext context);
}
