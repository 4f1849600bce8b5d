/*
 * A list of points or items, kept raw so that callers may cast it to the element type they hold.
 */
package b.g;

import java.util.ArrayList;

public class b_2 extends ArrayList {
}
