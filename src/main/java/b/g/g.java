/*
 * A node of the graph. Nodes are told apart by identity; the graph keeps their layout.
 */
package b.g;

public class g {
}
