/*
 * Edge cursor: e() tells whether it stands on an edge, c_3() is that edge, i() moves to the next.
 */
package b.g;

public interface v {
    boolean e();

    f c_3();

    void i();
}
