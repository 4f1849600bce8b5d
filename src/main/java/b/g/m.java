/*
 * The hash map behind the graph's maps: a(key, value) stores, get reads, null when absent.
 */
package b.g;

import java.util.HashMap;

public class m extends HashMap implements G {
    public void a(Object key, Object value) {
        put(key, value);
    }
}
