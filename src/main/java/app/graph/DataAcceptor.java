/*
 * Takes a value for a key.
 */
package app.graph;

public interface DataAcceptor {

    void set(Object key, Object value);
}
