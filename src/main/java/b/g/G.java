/*
 * Node map: a data provider whose values are set with a(node, value).
 */
package b.g;

public interface G extends t {
    void a(Object key, Object value);
}
