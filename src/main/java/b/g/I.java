/*
 * Node cursor: e() tells whether it stands on a node, a() is that node, i() moves to the next.
 */
package b.g;

public interface I {
    boolean e();

    g a();

    void i();
}
