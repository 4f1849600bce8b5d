/*
 * A cursor over edges.
 */
package app.graph;

public interface EdgeCursor extends ListCursor {

    Edge edge();
}
