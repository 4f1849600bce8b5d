/*
 * The layout graph: its nodes with their sizes, centres and boxes, and node maps. p is the flow
 * flag that the stages copy; it is false, so they run their full course.
 */
package app.layout;

import b.g.G;
import b.g.I;
import b.g.g;
import b.h.i;
import b.h.z;

public interface ac {
    boolean p = false;

    I a_6();

    i a(g node);

    void c(g node, double width, double height);

    void a(g node, i size);

    z k(g node);

    void b(g node, z center);

    aF j(g node);

    G e();

    void a(G map);
}
