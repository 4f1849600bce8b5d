/*
 * Applies candidates held in a node map to a layout context.
 */
package app.layout;

import app.graph.NodeMap;

public interface Applier {

    public void apply(LayoutContext layoutContext, NodeMap candidateMap);
}
