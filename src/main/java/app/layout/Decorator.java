/*
 * The side of an edge label: the optional attribute given to createLinkWith and read back through
 * Link.getSide.
 */
package app.layout;

public class Decorator {
}
