/*
 * The value of a label in the default label models: the offset of a reference point of the label
 * from a reference point of its owner, and the label's up vector. For an edge label the reference
 * point on the edge lies at ratio (0 at the source, 1 at the target) of the edge's length.
 */
package app.layout;

final class LabelValue implements Amount {

    final double ratio;
    final double dx;
    final double dy;
    final double upX;
    final double upY;

    LabelValue(double ratio, double dx, double dy, double upX, double upY) {
        this.ratio = ratio;
        this.dx = dx;
        this.dy = dy;
        this.upX = upX;
        this.upY = upY;
    }

    public double getAmount() {
        return this.ratio;
    }
}
