/*
 * A list built of linked cells. Its cursor walks the cells in order and serves as a node cursor or
 * an edge cursor, depending on what the list holds.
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

    public boolean isEmpty() {
        return this.first == null;
    }

    // Removes the first value equal to the given one, if any.
    public void remove(Object value) {
        ListCell before = null;
        for (ListCell cell = this.first; cell != null; before = cell, cell = cell.next) {
            if (cell.value.equals(value)) {
                if (before == null) {
                    this.first = cell.next;
                } else {
                    before.next = cell.next;
                }
                if (this.last == cell) {
                    this.last = before;
                }
                this.size--;
                return;
            }
        }
    }

    // A stable sort: equal values keep their order.
    public void sort(Comparator comparator) {
        Object[] values = new Object[this.size];
        int i = 0;
        for (ListCell cell = this.first; cell != null; cell = cell.next) {
            values[i++] = cell.value;
        }
        Arrays.sort(values, comparator);
        this.first = null;
        this.last = null;
        this.size = 0;
        for (i = 0; i < values.length; i++) {
            add(values[i]);
        }
    }

    public Iterator iterator() {
        return new Iterator() {

            private ListCell cell = ItemList.this.first;

            public boolean hasNext() {
                return this.cell != null;
            }

            public Object next() {
                Object value = this.cell.value;
                this.cell = this.cell.next;
                return value;
            }
        };
    }

    public ListCell firstCell() {
        return this.first;
    }

    public Cursor cursor() {
        return new Cursor();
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
    }
}
