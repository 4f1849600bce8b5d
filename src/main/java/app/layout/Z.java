/*
 * The layout of one edge: j() its bends, c_8() and b_6() the offsets of its source and target
 * ends from the centres of their nodes.
 */
package app.layout;

import b.g.b_2;
import b.h.z;

public interface Z {
    b_2 j();

    z c_8();

    z b_6();
}
