/*
 * Gives a value for a key (a node, an edge, a label or the graph): null, or false, when absent.
 */
package app.graph;

public interface DataProvider {

    Object get(Object key);

    boolean getBool(Object key);

    // 0 when absent.
    int getInt(Object key);
}
