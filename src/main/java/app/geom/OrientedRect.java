/*
 * A rectangle with an anchor point, a size and an up vector: the geometry of a label. The up vector
 * spans the height from the anchor, and the width runs along (-upY, upX), so with up (0, -1) the
 * anchor is the lower-left corner. getAnchor, getSize and translated give new objects; setAnchor,
 * setOrientation and copyFrom change this one in place.
 */
package app.geom;

public class OrientedRect {

    private double anchorX;
    private double anchorY;
    private double width;
    private double height;
    private double upX;
    private double upY;

    public OrientedRect(double anchorX, double anchorY, double width, double height, double upX, double upY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.width = width;
        this.height = height;
        this.upX = upX;
        this.upY = upY;
    }

    public Point getAnchor() {
        return new Point(this.anchorX, this.anchorY);
    }

    public void setAnchor(Point anchor) {
        this.anchorX = anchor.x;
        this.anchorY = anchor.y;
    }

    public Size getSize() {
        return new Size(this.width, this.height);
    }

    public double getUpX() {
        return this.upX;
    }

    public double getUpY() {
        return this.upY;
    }

    // Turns the rectangle about its anchor, which stays in place.
    public void setOrientation(double upX, double upY) {
        this.upX = upX;
        this.upY = upY;
    }

    public Point getCenter() {
        return new Point(this.anchorX + ((this.upX * this.height) - (this.upY * this.width)) * 0.5d,
                this.anchorY + ((this.upY * this.height) + (this.upX * this.width)) * 0.5d);
    }

    public OrientedRect translated(double dx, double dy) {
        return new OrientedRect(this.anchorX + dx, this.anchorY + dy, this.width, this.height, this.upX, this.upY);
    }

    public void copyFrom(OrientedRect other) {
        this.anchorX = other.anchorX;
        this.anchorY = other.anchorY;
        this.width = other.width;
        this.height = other.height;
        this.upX = other.upX;
        this.upY = other.upY;
    }
}
