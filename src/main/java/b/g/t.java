/*
 * Data provider: get returns the value held for a key, or null when there is none.
 */
package b.g;

public interface t {
    Object get(Object key);
}
