/*
 * Hides edges of a graph for a while: c(edge) takes an edge out of the graph, k() puts back every
 * edge this hider took out.
 */
package b.b;

import app.layout.ac;
import b.g.c;
import b.g.f;

public class aF {
    private final ac graph;
    private final c hidden = new c();

    public aF(ac graph) {
        this.graph = graph;
    }

    public void c(f edge) {
        graph.hide(edge);
        hidden.add(edge);
    }

    public void k() {
        for (Object edge : hidden) {
            graph.unhide((f) edge);
        }
        hidden.clear();
    }
}
