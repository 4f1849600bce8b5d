/*
 * A layout stage around a core layouter, given to the constructor or set with a(core): a(graph)
 * asks the core whether it can lay out the graph (true without a core), and b(graph) runs the
 * core if there is one.
 */
package app.layout;

public abstract class aL implements ai {

    /**
     * The core layouter, or null.
     */
    private ai core;

    public aL() {
    }

    public aL(ai core) {
        this.core = core;
    }

    public void a(ai core) {
        this.core = core;
    }

    protected boolean a(ac graph) {
        return core == null || core.canLayout(graph);
    }

    protected void b(ac graph) {
        if (core != null) {
            core.doLayout(graph);
        }
    }
}
