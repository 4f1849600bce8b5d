/*
 * The absolute points of an edge's path, from source to target.
 */
package app.layout;

import app.geom.Point;

public interface PortPoints {

    int size();

    Point get(int index);
}
