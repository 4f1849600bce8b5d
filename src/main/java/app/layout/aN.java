/*
 * What an edge that a_ adds for rerouting stands for: a(record) is the edge it is merged into and
 * b(record) tells whether it replaces that edge's source end.
 */
package app.layout;

import b.g.f;

class aN {
    private final f connected;
    private final boolean source;

    aN(f connected, boolean source) {
        this.connected = connected;
        this.source = source;
    }

    static boolean b(aN record) {
        return record.source;
    }

    static f a(aN record) {
        return record.connected;
    }
}
