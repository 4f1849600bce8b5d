/*
 * A label model: a_4() is its default parameter, a(size, box, parameter) gives the label bounds
 * for a parameter, a(bounds, box) the parameter for bounds, and a(label, box) the candidates.
 */
package app.layout;

import b.g.b_2;
import b.h.F;
import b.h.i;

public interface x {
    Object a_4();

    F a(i labelSize, aF nodeBox, Object parameter);

    b_2 a(b7 label, aF nodeBox);

    Object a(F labelBounds, aF nodeBox);
}
