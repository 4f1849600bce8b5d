/*
 * A list of nodes; a_4() gives a cursor over the nodes it holds at that moment.
 */
package b.g;

public class d extends b_2 {

    public d() {
    }

    public d(I nodes) {
        for (; nodes.e(); nodes.i()) {
            add(nodes.a());
        }
    }

    public I a_4() {
        return new k(toArray());
    }
}
