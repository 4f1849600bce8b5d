/*
 * A data map keyed by nodes.
 */
package app.graph;

public interface NodeMap extends DataMap {

    void setBool(Object key, boolean value);

    void setInt(Object key, int value);
}
