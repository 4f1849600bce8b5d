/*
 * Geometry checks for the layout stages: c(bounds) is true for bounds that cannot be used, that
 * is with a coordinate that is not finite or with a negative width or height.
 */
package app.layout;

import b.h.F;

class bK {
    static boolean c(F bounds) {
        double[] values = {bounds.i(), bounds.h(), bounds.f(), bounds.e(), bounds.g(), bounds.l()};
        for (double value : values) {
            if (!Double.isFinite(value)) {
                return true;
            }
        }
        return bounds.f() < 0 || bounds.e() < 0;
    }
}
