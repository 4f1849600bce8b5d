/*
 * A PortRenderer whose label values are Integer position codes: 1, 8 and 64 near the source, 2, 16
 * and 128 in the middle, 4, 32 and 256 near the target.
 */
package app.layout;

public interface ArrowDecorator extends PortRenderer {
}
