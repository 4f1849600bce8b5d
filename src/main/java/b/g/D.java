/*
 * Edge map: a data provider whose values, null included, are set with a(edge, value).
 */
package b.g;

public interface D extends t {
    void a(Object key, Object value);
}
