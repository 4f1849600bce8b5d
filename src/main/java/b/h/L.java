/*
 * Segment cursor: e() tells whether it stands on a segment, a() is that segment, i() moves on.
 */
package b.h;

public interface L {
    boolean e();

    y a();

    void i();
}
