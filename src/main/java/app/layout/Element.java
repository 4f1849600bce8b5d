/*
 * A label, of a node (Edge) or of a graph edge (Link): the one label type a BoundItem holds.
 */
package app.layout;

public interface Element {
}
