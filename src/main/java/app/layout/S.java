/*
 * A wrapped value that aq converts: wrapped holds the value.
 */
package app.layout;

class S {
    final Object wrapped;

    S(Object value) {
        this.wrapped = value;
    }
}
