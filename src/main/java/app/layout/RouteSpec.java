/*
 * A stored label route: its path, relative to the owner's center, and for a link its side.
 * getPath returns the stored instance.
 */
package app.layout;

import app.geom.OrientedRect;

public class RouteSpec {

    private final OrientedRect path;
    private final Decorator side;

    public RouteSpec(OrientedRect path, Decorator side) {
        this.path = path;
        this.side = side;
    }

    public RouteSpec(OrientedRect path) {
        this(path, null);
    }

    public OrientedRect getPath() {
        return this.path;
    }
}
