/*
 * A cursor over nodes.
 */
package app.graph;

public interface NodeCursor extends ListCursor {

    Node node();
}
