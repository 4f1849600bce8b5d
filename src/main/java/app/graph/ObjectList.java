/*
 * A list of any objects.
 */
package app.graph;

public class ObjectList extends ItemList {
}
