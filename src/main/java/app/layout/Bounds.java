/*
 * An axis-parallel box: upper-left corner, width and height.
 */
package app.layout;

public interface Bounds {

    double getX();

    double getY();

    double getWidth();

    double getHeight();
}
