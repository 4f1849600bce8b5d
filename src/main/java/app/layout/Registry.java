/*
 * A store of item geometry and label arrays; ElementRegistry is the implementation.
 */
package app.layout;

public interface Registry {
}
