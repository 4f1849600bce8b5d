/*
 * Label path helpers.
 */
package app.layout;

import app.geom.OrientedRect;
import app.geom.Point;

public final class PathUtils {

    private PathUtils() {
    }

    /**
     * Turns an upside-down path (up vector pointing down, or level and pointing right) by 180
     * degrees about its center, in place. Size and center stay, and a second call changes nothing.
     */
    public static void normalize(OrientedRect path) {
        double upX = path.getUpX();
        double upY = path.getUpY();
        if (upY > 0.0d || (upY == 0.0d && upX > 0.0d)) {
            Point center = path.getCenter();
            Point anchor = path.getAnchor();
            path.setOrientation(-upX, -upY);
            path.setAnchor(new Point((2.0d * center.x) - anchor.x, (2.0d * center.y) - anchor.y));
        }
    }
}
