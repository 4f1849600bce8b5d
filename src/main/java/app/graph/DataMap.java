/*
 * A map that both gives and takes values by key.
 */
package app.graph;

public interface DataMap extends DataProvider, DataAcceptor {
}
