/*
 * A list built of linked cells. Its cursor walks the cells in order and serves as a node cursor or
 * an edge cursor, depending on what the list holds. A removed cell keeps its link to the cell after
 * it, so a cursor standing on it moves on to that cell.
 */
package app.graph;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

public class ItemList {

    ListCell first;
    ListCell last;
    int size;

    public void add(Object value) {
        ListCell cell = new ListCell(value);
        if (this.last == null) {
            this.first = cell;
        } else {
            this.last.next = cell;
        }
        this.last = cell;
        this.size++;
    }

    public ListCell firstCell() {
        return this.first;
    }

    public Cursor cursor() {
        return new Cursor();
    }

    public int size() {
        return this.size;
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    // Removes the first cell holding this very object, if any.
    public void remove(Object value) {
        for (ListCell cell = this.first; cell != null; cell = cell.next) {
            if (cell.value == value) {
                unlink(cell);
                return;
            }
        }
    }

    void unlink(ListCell cell) {
        ListCell before = null;
        for (ListCell c = this.first; c != cell; c = c.next) {
            before = c;
        }
        if (before == null) {
            this.first = cell.next;
        } else {
            before.next = cell.next;
        }
        if (this.last == cell) {
            this.last = before;
        }
        this.size--;
    }

    // Removes the cell the cursor stands on; the cursor's next step goes to the cell after it.
    public void removeAt(ListCursor cursor) {
        unlink(((Cursor) cursor).cell);
    }

    // Walks a copy, so the list may change meanwhile.
    public Iterator iterator() {
        return Arrays.asList(toArray(new Object[this.size])).iterator();
    }

    // Fills the given array, of at least size() length, in list order.
    public Object[] toArray(Object[] values) {
        int i = 0;
        for (ListCell cell = this.first; cell != null; cell = cell.next) {
            values[i++] = cell.value;
        }
        return values;
    }

    // Stable sort in place.
    public void sort(Comparator comparator) {
        Object[] values = toArray(new Object[this.size]);
        Arrays.sort(values, comparator);
        this.first = null;
        this.last = null;
        this.size = 0;
        for (Object value : values) {
            add(value);
        }
    }

    public class Cursor implements NodeCursor, EdgeCursor {

        private ListCell cell = ItemList.this.first;

        public boolean isValid() {
            return this.cell != null;
        }

        public void next() {
            this.cell = this.cell.next;
        }

        public Object current() {
            return this.cell.value;
        }

        public Node node() {
            return (Node) current();
        }

        public Edge edge() {
            return (Edge) current();
        }

        public void toFirst() {
            this.cell = ItemList.this.first;
        }

        public int size() {
            return ItemList.this.size;
        }
    }
}
