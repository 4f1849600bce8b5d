/*
 * A core layouter: canLayout tells whether it can lay out the graph, doLayout lays it out.
 */
package app.layout;

public interface ai {
    boolean canLayout(ac graph);

    void doLayout(ac graph);
}
