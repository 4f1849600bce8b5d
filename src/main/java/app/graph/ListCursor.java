/*
 * A position in a list. ok is another name for isValid, and advance another name for next.
 */
package app.graph;

public interface ListCursor {

    boolean isValid();

    void next();

    Object current();

    default boolean ok() {
        return isValid();
    }

    default void advance() {
        next();
    }
}
