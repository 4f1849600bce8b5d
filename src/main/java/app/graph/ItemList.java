/*
 * A list built of linked cells. Its cursor walks the cells in order and serves as a node cursor or
 * an edge cursor, depending on what the list holds.
 */
package app.graph;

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
