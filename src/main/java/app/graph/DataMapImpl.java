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

    public int getInt(Object key) {
        Object value = this.values.get(key);
        return value == null ? 0 : ((Integer) value).intValue();
    }

    public void setBool(Object key, boolean value) {
        this.values.put(key, Boolean.valueOf(value));
    }

    public void setInt(Object key, int value) {
        this.values.put(key, Integer.valueOf(value));
    }
}
