/*
 * A node of the graph. Nodes are told apart by identity; the graph keeps their layout. h() walks
 * the edges linked at the node, a self-loop once.
 */
package b.g;

public class g {
    final b_2 edges = new b_2();

    public v h() {
        return new k(edges.toArray());
    }
}
