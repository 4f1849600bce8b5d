/*
 * The value and path that EdgeImpl and LinkImpl both hold.
 */
package app.layout;

import app.geom.OrientedRect;

class LabelImpl {

    private Object value;
    private OrientedRect path;

    public Object getValue() {
        return this.value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public OrientedRect getPath() {
        return this.path;
    }

    public void setPath(OrientedRect path) {
        this.path = path;
    }
}
