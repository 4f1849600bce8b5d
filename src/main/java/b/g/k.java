/*
 * Cursor over a snapshot of nodes or edges, so the graph may change while it is walked.
 */
package b.g;

public class k implements I, v {
    private final Object[] items;
    private int index;

    public k(Object[] items) {
        this.items = items;
    }

    public boolean e() {
        return index < items.length;
    }

    public g a() {
        return (g) items[index];
    }

    public f c_3() {
        return (f) items[index];
    }

    public void i() {
        index++;
    }
}
