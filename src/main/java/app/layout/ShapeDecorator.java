/*
 * A PortRenderer whose label values are Amounts: ratios along the edge.
 */
package app.layout;

public interface ShapeDecorator extends PortRenderer {
}
