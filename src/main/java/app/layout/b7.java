/*
 * A label that a label model places: c() is its current box and a_5() its current parameter.
 */
package app.layout;

public interface b7 {
    b.h.F c();

    Object a_5();
}
