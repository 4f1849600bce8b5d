/*
 * A label value that gives its position as a ratio along the edge, 0 at the source and 1 at the
 * target.
 */
package app.layout;

public interface Amount {

    double getAmount();
}
