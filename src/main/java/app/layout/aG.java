/*
 * The last pass of the rerouting stage: drops the bends that repeat the point before them or lie
 * on the straight line between their neighbours, as merged paths may leave them.
 */
package app.layout;

import b.g.b_2;
import b.g.f;
import b.g.v;
import b.h.z;

class aG implements ai {

    public boolean canLayout(ac graph) {
        return true;
    }

    public void doLayout(ac graph) {
        for (v it = graph.C(); it.e(); it.i()) {
            f edge = it.c_3();
            b_2 points = graph.j(edge);
            points.add(graph.f_4(edge));
            b_2 bends = new b_2();
            z previous = graph.d_4(edge);
            for (int n = 0; n + 1 < points.size(); n++) {
                z bend = (z) points.get(n);
                z next = (z) points.get(n + 1);
                if (Math.abs((bend.a - previous.a) * (next.d_2 - bend.d_2) - (bend.d_2 - previous.d_2) * (next.a - bend.a)) > 1e-9) {
                    bends.add(bend);
                    previous = bend;
                }
            }
            graph.a(edge, bends);
        }
    }
}
