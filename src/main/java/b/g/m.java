/*
 * The hash map behind the graph's node and edge maps: a(key, value) stores, get reads, null when
 * absent.
 */
package b.g;

import java.util.HashMap;

public class m extends HashMap implements G, D {
    public void a(Object key, Object value) {
        put(key, value);
    }
}
