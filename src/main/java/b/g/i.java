/*
 * A cell of a b_2 list: a() is its element and b() the next cell, null after the last.
 */
package b.g;

public class i {
    private final b_2 list;
    private final int index;

    i(b_2 list, int index) {
        this.list = list;
        this.index = index;
    }

    public Object a() {
        return list.get(index);
    }

    public i b() {
        return index + 1 < list.size() ? new i(list, index + 1) : null;
    }
}
