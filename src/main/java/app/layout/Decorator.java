/*
 * The side of an edge label: the optional attribute given to createLinkWith and read back through
 * Link.getSide. Its value code 1 places the label near the source, 2 near the target, and any other
 * code (0 by default) in the middle.
 */
package app.layout;

public class Decorator {

    private final byte value;

    public Decorator() {
        this((byte) 0);
    }

    public Decorator(byte value) {
        this.value = value;
    }

    public byte value() {
        return this.value;
    }
}
