/*
 * A list of nodes. Its cells can be found by node and inserted after; nextCell treats the list as
 * a ring, so the cell after the last is the first.
 */
package app.graph;

public class NodeList extends ItemList {

    public NodeList() {
    }

    // Copies the cursor's nodes in order, from its current position on.
    public NodeList(NodeCursor nodes) {
        for (; nodes.isValid(); nodes.next()) {
            add(nodes.node());
        }
    }

    public NodeCursor nodes() {
        return cursor();
    }

    public void appendNode(Node node) {
        add(node);
    }

    public Node firstNode() {
        return this.first == null ? null : (Node) this.first.value;
    }

    public Node lastNode() {
        return this.last == null ? null : (Node) this.last.value;
    }

    public Node[] toNodeArray() {
        return (Node[]) toArray(new Node[this.size]);
    }

    public ListCell findCell(Object node) {
        ListCell cell = this.first;
        while (cell != null && cell.value != node) {
            cell = cell.next;
        }
        return cell;
    }

    public ListCell nextCell(ListCell cell) {
        return cell.next == null ? this.first : cell.next;
    }

    public void insertAfter(Object node, ListCell cell) {
        ListCell added = new ListCell(node);
        added.next = cell.next;
        cell.next = added;
        if (this.last == cell) {
            this.last = added;
        }
        this.size++;
    }
}
