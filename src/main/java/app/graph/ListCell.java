/*
 * One cell of an ItemList: a value and the cell after it (null after the last).
 */
package app.graph;

public class ListCell {

    final Object value;
    ListCell next;

    ListCell(Object value) {
        this.value = value;
    }

    public ListCell next() {
        return this.next;
    }

    public Object getValue() {
        return this.value;
    }
}
