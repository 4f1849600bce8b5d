/*
 * Wraps a provider: get returns outer.a(value) for S values, and null for everything else.
 */
package app.layout;

class ax extends b.b.aH {

    b.g.t provider;
    private final aq outer;

    ax(aq outer, b.g.t provider) {
        this.outer = outer;
        this.provider = provider;
    }

    public Object get(Object obj) {
        if (provider.get(obj) instanceof S) {
            S value = (S) provider.get(obj);
            return outer.a(value);
        }
        return null;
    }
}
