/*
 * The size of a node's box.
 */
package app.geom;

public interface NodeBounds {

    double getWidth();

    double getHeight();
}
