/*
 * A data map keyed by edges.
 */
package app.graph;

public interface EdgeMap extends DataMap {
}
