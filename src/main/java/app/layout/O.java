/*
 * The port data of one node, stored under the key a: c() is the constraint that the ends of its
 * edges take when their edges carry none, or null.
 */
package app.layout;

public class O {
    public static final Object a = new Object();

    private final aP constraint;

    public O(aP constraint) {
        this.constraint = constraint;
    }

    public aP c() {
        return constraint;
    }
}
