/*
 * A data map keyed by nodes.
 */
package app.graph;

public interface NodeMap extends DataMap {
}
