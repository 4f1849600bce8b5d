/*
 * Wraps provider b: get returns outer.a(value) for S values, and null for everything else.
 */
package app.layout;

class ax extends b.b.aH {

    b.g.t b;
    private final aq outer;

    ax(aq outer, b.g.t provider) {
        this.outer = outer;
        this.b = provider;
    }

    public Object get(Object obj) {
        if (b.get(obj) instanceof S) {
            S value = (S) b.get(obj);
            return outer.a(value);
        }
        return null;
    }
}
