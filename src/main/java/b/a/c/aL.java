/*
 * An orthogonal edge router. It routes the edges that the provider under g marks with true, or
 * every edge when nothing is registered there. An end on a side of a node box first runs straight
 * out of the box for a short stretch; one turn then joins the two ends. Where that join would cross
 * the box of an end, it goes round that box one stretch beyond the nearer corner of the end's side
 * instead, so a route has up to four bends.
 */
package b.a.c;

import app.layout.ac;
import app.layout.ai;
import b.g.b_2;
import b.g.f;
import b.g.t;
import b.g.v;
import b.h.j;
import b.h.z;

public class aL implements ai {

    /**
     * Key of the provider that marks the edges to route.
     */
    public static final Object g = new Object();

    /**
     * Length of the straight stretch out of a node box.
     */
    private static final double stub = 10.0;

    public boolean canLayout(ac graph) {
        return true;
    }

    public void doLayout(ac graph) {
        t marked = graph.c(g);
        for (v it = graph.C(); it.e(); it.i()) {
            f edge = it.c_3();
            if (marked != null && !Boolean.TRUE.equals(marked.get(edge))) {
                continue;
            }
            z source = graph.d_4(edge);
            z target = graph.f_4(edge);
            j sourceBox = graph.f_3(edge.d());
            j targetBox = graph.f_3(edge.j());
            z sourceStub = stubPoint(sourceBox, source);
            z targetStub = stubPoint(targetBox, target);
            b_2 bends = new b_2();
            if (sourceStub != source) {
                bends.add(sourceStub);
            }
            z turn = targetStub;
            if (sourceStub.a != targetStub.a && sourceStub.d_2 != targetStub.d_2) {
                // A vertical start, or a horizontal end, turns at the target's x.
                boolean turnAtTargetX = sourceStub != source ? sourceStub.a == source.a : targetStub.a != target.a;
                turn = turnAtTargetX ? new z(targetStub.a, sourceStub.d_2) : new z(sourceStub.a, targetStub.d_2);
            }
            if (sourceStub != source && (runsThrough(sourceBox, sourceStub, turn) || runsThrough(sourceBox, turn, targetStub))) {
                z corner = cornerPoint(sourceBox, source, sourceStub, targetStub);
                bends.add(corner);
                bends.add(sourceStub.a == source.a ? new z(corner.a, targetStub.d_2) : new z(targetStub.a, corner.d_2));
            } else if (targetStub != target && (runsThrough(targetBox, sourceStub, turn) || runsThrough(targetBox, turn, targetStub))) {
                z corner = cornerPoint(targetBox, target, targetStub, sourceStub);
                bends.add(targetStub.a == target.a ? new z(corner.a, sourceStub.d_2) : new z(sourceStub.a, corner.d_2));
                bends.add(corner);
            } else if (turn != targetStub) {
                bends.add(turn);
            }
            if (targetStub != target) {
                bends.add(targetStub);
            }
            graph.a(edge, bends);
        }
    }

    /**
     * True when the level or upright segment runs through the inside of the box.
     */
    private static boolean runsThrough(j box, z from, z to) {
        return Math.min(from.a, to.a) < box.c() + box.b() - 1e-6 && Math.max(from.a, to.a) > box.c() + 1e-6
                && Math.min(from.d_2, to.d_2) < box.d() + box.a_4() - 1e-6 && Math.max(from.d_2, to.d_2) > box.d() + 1e-6;
    }

    /**
     * The point a stretch beyond the corner of the end's side that is nearer the other point, level
     * with the end's stretch out of the box.
     */
    private static z cornerPoint(j box, z end, z stub, z other) {
        if (stub.a == end.a) {
            return new z(other.a < box.c() + box.b() / 2 ? box.c() - aL.stub : box.c() + box.b() + aL.stub, stub.d_2);
        }
        return new z(stub.a, other.d_2 < box.d() + box.a_4() / 2 ? box.d() - aL.stub : box.d() + box.a_4() + aL.stub);
    }

    /**
     * The point a stretch out of the box from an end on its top, bottom, left or right side; the
     * end itself when it lies on no side or the box has no size.
     */
    private static z stubPoint(j box, z end) {
        if (box.b() == 0 && box.a_4() == 0) {
            return end;
        }
        if (Math.abs(end.d_2 - box.d()) < 1e-6) {
            return new z(end.a, end.d_2 - stub);
        }
        if (Math.abs(end.d_2 - box.d() - box.a_4()) < 1e-6) {
            return new z(end.a, end.d_2 + stub);
        }
        if (Math.abs(end.a - box.c()) < 1e-6) {
            return new z(end.a - stub, end.d_2);
        }
        if (Math.abs(end.a - box.c() - box.b()) < 1e-6) {
            return new z(end.a + stub, end.d_2);
        }
        return end;
    }
}
