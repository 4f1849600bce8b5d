/*
 * A cursor over nodes.
 */
package app.graph;

public interface NodeCursor extends ListCursor {

    Node node();

    // Back to the first element.
    void toFirst();

    // The number of elements, whatever the position.
    int size();
}
