/*
 * The space kept free around a node on each of its four sides.
 */
package app.layout;

public class Insets {

    public double top;
    public double left;
    public double bottom;
    public double right;
}
