/*
 * The box of a node in a LayoutGraph: upper-left corner, width and height.
 */
package app.layout;

public interface NodeLayout extends Bounds {
}
