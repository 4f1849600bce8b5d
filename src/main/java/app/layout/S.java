/*
 * A wrapped value that aq converts: a holds the value.
 */
package app.layout;

class S {
    final Object a;

    S(Object value) {
        this.a = value;
    }
}
