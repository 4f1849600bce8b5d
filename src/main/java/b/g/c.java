/*
 * A list of edges; a_4() gives a cursor over the edges it holds at that moment.
 */
package b.g;

public class c extends b_2 {

    public c() {
    }

    public c(v edges) {
        for (; edges.e(); edges.i()) {
            add(edges.c_3());
        }
    }

    public v a_4() {
        return new k(toArray());
    }
}
