/*
 * Tests layout stages in this package with a core layouter that records the sizes it sees. Each
 * test asserts the sizes the core saw and the sizes and points the graph holds afterwards. Further
 * tests check an offset label model's placement, reading back, rejection of bad boxes and single
 * candidate, and a provider that returns only S-wrapped values.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import b.g.G;
import b.g.I;
import b.g.b_2;
import b.g.g;
import b.h.F;
import b.h.i;
import b.h.z;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MinimumSizeLabelProviderTest {

    /** A core layouter that records the sizes it sees and moves every node 100 to the right. */
    static class MovingCore implements ai {
        /**
         * Maps each node to the last size the core read for it.
         */
        final Map<g, i> seen = new HashMap<>();
        boolean can = true;

        public boolean canLayout(ac graph) {
            return can;
        }

        public void doLayout(ac graph) {
            for (I it = graph.a_6(); it.e(); it.i()) {
                z center = graph.k(it.a());
                seen.put(it.a(), graph.a(it.a()));
                // The new point keeps y, read by a(), and adds 100 to x, read by b().
                graph.b(it.a(), new z(center.b() + 100, center.a()));
            }
        }
    }

    static g node(ad graph, double width, double height, double x, double y) {
        g node = graph.createNode();
        graph.c(node, width, height);
        graph.b(node, new z(x, y));
        return node;
    }

    @Test
    void minimumSizeHoldsWhileTheCoreRunsThenOldSizesReturnAroundTheNewCentres() {
        ad graph = new ad();
        g thin = node(graph, 0.5, 3, 0, 0);
        g empty = node(graph, 0, 0, 10, 20);
        g large = node(graph, 5, 5, 30, 40);
        MovingCore core = new MovingCore();
        // Arguments 2, 2: the core sees thin as 2 x 3, empty as 2 x 2 and large as 5 wide, so each
        // side below 2 is raised to 2 and larger sides are kept.
        new az(core, 2, 2).doLayout(graph);

        assertEquals(2, core.seen.get(thin).b());
        assertEquals(3, core.seen.get(thin).a_4());
        assertEquals(2, core.seen.get(empty).b());
        assertEquals(2, core.seen.get(empty).a_4());
        assertEquals(5, core.seen.get(large).b());
        // After the run the graph holds each node's original size again.
        assertEquals(0.5, graph.a(thin).b());
        assertEquals(3, graph.a(thin).a_4());
        assertEquals(0, graph.a(empty).b());
        assertEquals(5, graph.a(large).a_4());
        // Growing keeps the top-left corner, so the core sees thin centred at x 0.75 and moves it
        // to 100.75; the old size comes back around that centre.
        assertEquals(100.75, graph.k(thin).b());
        assertEquals(0, graph.k(thin).a());
        // empty starts at (10, 20) with size 0; grown to 2 x 2 from the same corner, its point
        // becomes (11, 21), and the core's move gives x 111.
        assertEquals(111, graph.k(empty).b());
        assertEquals(21, graph.k(empty).a());
        // large needs no growth, so its x goes from 30 straight to 130.
        assertEquals(130, graph.k(large).b());
    }

    @Test
    void oneArgumentStageUsesOneByOneAndAsksTheCore() {
        ad graph = new ad();
        g small = node(graph, 0.5, 0.25, 0, 0);
        MovingCore core = new MovingCore();
        az stage = new az(core);
        stage.doLayout(graph);
        // With only the core given, 0.5 x 0.25 is seen as 1 x 1.
        assertEquals(1, core.seen.get(small).b());
        assertEquals(1, core.seen.get(small).a_4());
        assertTrue(stage.canLayout(graph));
        core.can = false;
        assertFalse(stage.canLayout(graph));
        // With a null core, canLayout is true and doLayout leaves the size 0.5 unchanged.
        az coreless = new az(null);
        assertTrue(coreless.canLayout(graph));
        coreless.doLayout(graph);
        assertEquals(0.5, graph.a(small).b());
    }

    @Test
    void offsetModelPlacesReadsBackRejectsAndOffersOneCandidate() {
        ad graph = new ad();
        aF box = graph.j(node(graph, 40, 20, 120, 60));
        b0 model = new b0();
        a8 initial = (a8) model.a_4();
        assertEquals(-20, initial.dx);
        assertEquals(-20, initial.dy);

        F bounds = model.a(new i(30, 10), box, new a8(5, 0));
        assertEquals(105, bounds.i());
        assertEquals(60, bounds.h());
        assertEquals(30, bounds.f());
        assertEquals(-1, bounds.l());
        // Reading the bounds back gives offset (5, 0) and up value -1 again, so placing and
        // reading invert each other here.
        a8 back = (a8) model.a(bounds, box);
        assertEquals(5, back.dx);
        assertEquals(0, back.dy);
        assertEquals(-1, back.upY);

        // A NaN first value and a negative third value are both rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> model.a(new F(Double.NaN, 0, 1, 1, 0, -1), box));
        assertThrows(IllegalArgumentException.class, () -> model.a(new F(0, 0, -1, 1, 0, -1), box));

        b7 label = new b7() {
            public F c() {
                return bounds;
            }

            public Object a_5() {
                return back;
            }
        };
        // The list holds exactly one candidate, built from the label's own bounds, parameter and
        // label object.
        b_2 candidates = model.a(label, box);
        assertEquals(1, candidates.size());
        v candidate = (v) candidates.get(0);
        assertSame(bounds, candidate.box);
        assertSame(back, candidate.parameter);
        assertSame(label, candidate.label);
    }

    @Test
    void convertingProviderConvertsOnlySValues() {
        ad graph = new ad();
        g wrapped = graph.createNode();
        g plain = graph.createNode();
        G values = graph.e();
        values.a(wrapped, new S("inner"));
        values.a(plain, "plain");
        ax provider = new ax(new aq(), values);
        // Only the node holding an S gives a value, the wrapped string; a plain string and an
        // unset node both give null.
        assertEquals("inner", provider.get(wrapped));
        assertNull(provider.get(plain));
        assertNull(provider.get(graph.createNode()));
    }
}
