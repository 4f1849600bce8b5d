/*
 * Distances between boxes: a(first, second) is the length of the gap between them, 0 when they
 * touch or overlap.
 */
package app.layout;

import b.h.j;

class bw {
    static double a(j first, j second) {
        double dx = Math.max(0, Math.max(second.c() - first.c() - first.b(), first.c() - second.c() - second.b()));
        double dy = Math.max(0, Math.max(second.d() - first.d() - first.a_4(), first.d() - second.d() - second.a_4()));
        return Math.hypot(dx, dy);
    }
}
