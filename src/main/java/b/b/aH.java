/*
 * Base of the providers that compute their values from another provider; get is left to them.
 */
package b.b;

import b.g.t;

public abstract class aH implements t {
}
