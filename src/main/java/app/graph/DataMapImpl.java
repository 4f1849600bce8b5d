/*
 * The one map class behind NodeMap, EdgeMap and DataMap. Keys are compared by identity, so any
 * object (a node, an edge or a label) can be a key.
 */
package app.graph;

import java.util.IdentityHashMap;
import java.util.Map;

class DataMapImpl implements NodeMap, EdgeMap {

    final Map values = new IdentityHashMap();

    public Object get(Object key) {
        return this.values.get(key);
    }

    public boolean getBool(Object key) {
        return Boolean.TRUE.equals(this.values.get(key));
    }

    public void set(Object key, Object value) {
        this.values.put(key, value);
    }
}
