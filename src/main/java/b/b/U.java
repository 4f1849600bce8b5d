/*
 * Factory of free-standing maps: c() is a new edge map that no graph knows of.
 */
package b.b;

import b.g.D;
import b.g.m;

public class U {
    public static D c() {
        return new m();
    }
}
