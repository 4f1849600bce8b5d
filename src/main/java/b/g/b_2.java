/*
 * A list of points or items, kept raw so that callers may cast it to the element type they hold.
 * g() is its first cell (null when empty), h() and d() its first and last element, c() reverses it.
 */
package b.g;

import java.util.ArrayList;
import java.util.Collections;

public class b_2 extends ArrayList {

    public i g() {
        return isEmpty() ? null : new i(this, 0);
    }

    public Object h() {
        return get(0);
    }

    public Object d() {
        return get(size() - 1);
    }

    public void c() {
        Collections.reverse(this);
    }
}
