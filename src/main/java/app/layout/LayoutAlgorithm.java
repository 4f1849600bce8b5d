/*
 * A layout stage; being a CoreLayouter, it can itself be wrapped by another stage.
 */
package app.layout;

public interface LayoutAlgorithm extends CoreLayouter {
}
