/*
 * The layout graph: its nodes with their sizes, centres and boxes, its edges with their bends and
 * end points, node maps and registered data providers. Port offsets are taken from the centres
 * of the end nodes; the absolute end points are centre plus offset. p is the flow flag that the
 * stages copy; it is false, so they run their full course.
 */
package app.layout;

import b.g.G;
import b.g.I;
import b.g.b_2;
import b.g.f;
import b.g.g;
import b.g.t;
import b.g.v;
import b.h.i;
import b.h.j;
import b.h.z;

public interface ac {
    boolean p = false;

    g createNode();

    f createEdge(g source, g target);

    I a_6();

    v C();

    i a(g node);

    void c(g node, double width, double height);

    void a(g node, i size);

    z k(g node);

    void b(g node, z center);

    aF j(g node);

    aF d(Object node);

    j f_3(g node);

    G e();

    void a(G map);

    t c(Object key);

    void a(Object key, t provider);

    void c_5(Object key);

    Z a_9(f edge);

    b_2 j(f edge);

    void a(f edge, b_2 bends);

    b.h.I i_4(f edge);

    z c_8(f edge);

    z b_6(f edge);

    void a(f edge, z offset);

    void c(f edge, z offset);

    z d_4(f edge);

    z f_4(f edge);

    void b(f edge, z point);

    void d(f edge, z point);

    void c(f edge);

    void f(g node);

    void hide(f edge);

    void unhide(f edge);
}
