/*
 * An edge from d() to j(); a_4() tells a self-loop. It is listed at its end nodes while it is
 * linked, which the constructor does; the graph unlinks it to remove or hide it.
 */
package b.g;

public class f {
    private final g source;
    private final g target;

    public f(g source, g target) {
        this.source = source;
        this.target = target;
        link();
    }

    public g d() {
        return source;
    }

    public g j() {
        return target;
    }

    public boolean a_4() {
        return source == target;
    }

    public void link() {
        source.edges.add(this);
        if (!a_4()) {
            target.edges.add(this);
        }
    }

    public void unlink() {
        source.edges.remove(this);
        target.edges.remove(this);
    }
}
