/*
 * Runs av over small ad graphs built with the imported node helper and the local edge helper, then
 * reads each edge back through c_8, b_6, j, d_4 and f_4 and compares the results with fixed
 * numbers. Constraint data reaches the graph only through maps that register creates and stores
 * under a key: PortConstraintKeys.SPC_KEY, TPC_KEY, aP.t and O.a. CountingCore only counts, so
 * every change seen comes from av and tests can also check that doLayout reached the core once.
 * Three tests call a(true) on av first; there the bend lists change.
 */
package app.layout;

import static app.layout.MinimumSizeLabelProviderTest.node;
import static org.junit.jupiter.api.Assertions.*;

import b.g.D;
import b.g.G;
import b.g.b_2;
import b.g.f;
import b.g.g;
import b.h.j;
import b.h.z;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class PortConstraintStageTest {

    /** A core layouter that only counts its runs. */
    static class CountingCore implements ai {
        /**
         * Incremented once per doLayout call.
         */
        int runs;

        public boolean canLayout(ac graph) {
            return true;
        }

        public void doLayout(ac graph) {
            runs++;
        }
    }

    /**
     * Hands sourceOffset to graph.a, targetOffset to graph.c and the bends, in argument order, as
     * a new b_2 to the list overload of graph.a; with no bends that list is empty.
     */
    static f edge(ad graph, g source, g target, z sourceOffset, z targetOffset, z... bends) {
        f edge = graph.createEdge(source, target);
        graph.a(edge, sourceOffset);
        graph.c(edge, targetOffset);
        b_2 list = new b_2();
        list.addAll(Arrays.asList(bends));
        graph.a(edge, list);
        return edge;
    }

    /**
     * Creates the map with graph.e() and stores it under key with graph.a before returning it, so
     * the test fills it after registration.
     */
    static G register(ad graph, Object key) {
        G map = graph.e();
        graph.a(key, map);
        return map;
    }

    /**
     * x is compared with b() and y with a(), each within 1e-9.
     */
    static void assertPoint(double x, double y, z point) {
        assertEquals(x, point.b(), 1e-9);
        assertEquals(y, point.a(), 1e-9);
    }

    /**
     * Formats each entry as b() then a() through Java's double-to-string conversion, so a 50 reads
     * as 50.0 in the expected lists.
     */
    static List<String> points(b_2 list) {
        List<String> result = new ArrayList<>();
        for (Object point : list) {
            result.add(((z) point).b() + "," + ((z) point).a());
        }
        return result;
    }

    @Test
    void withoutConstraintDataOnlyTheCoreRuns() {
        ad graph = new ad();
        // No map is registered here, so the offsets (3, 4) and (-1, 2) and the bend (50, 50) are
        // expected back unchanged.
        f e = edge(graph, node(graph, 40, 20, 0, 0), node(graph, 20, 20, 100, 0), new z(3, 4), new z(-1, 2), new z(50, 50));
        CountingCore core = new CountingCore();
        new av(core).doLayout(graph);
        assertEquals(1, core.runs);
        assertPoint(3, 4, graph.c_8(e));
        assertPoint(-1, 2, graph.b_6(e));
        assertEquals(List.of("50.0,50.0"), points(graph.j(e)));
    }

    @Test
    void defaultStageWritesEachConstraintAsThePortOffset() {
        ad graph = new ad();
        g a = node(graph, 40, 20, 0, 0);
        g b = node(graph, 20, 30, 100, 0);
        g c = node(graph, 30, 10, 0, 100);
        g d = node(graph, 30, 10, 100, 100);
        f exactAndLeft = edge(graph, a, b, new z(1, 1), new z(3, 4));
        f topAndFree = edge(graph, a, c, new z(7, 2), new z(1, 1));
        f bottom = edge(graph, b, c, new z(6, 0), new z(2, 2));
        f loop = edge(graph, d, d, new z(-5, 3), new z(5, -3));
        G sources = register(graph, PortConstraintKeys.SPC_KEY);
        G targets = register(graph, PortConstraintKeys.TPC_KEY);
        sources.a(exactAndLeft, aP.a(5, -6, 0));
        targets.a(exactAndLeft, aP.a(new J(8, false)));
        sources.a(topAndFree, aP.a(new J(1, false)));
        sources.a(bottom, aP.a(new J(2, false)));
        G nodeData = register(graph, O.a);
        nodeData.a(d, new O(aP.a(new J(4, false))));
        CountingCore core = new CountingCore();
        new av(core).doLayout(graph);

        assertEquals(1, core.runs);
        // Each constrained coordinate is expected at half of one of the node's first two node()
        // arguments: J(1) at a (40, 20) gives y -10, J(2) at b (20, 30) y 15, J(8) at b x -10, and
        // d's J(4) x 15 for both loop ends; the other coordinate keeps its old value, and aP.a(5,
        // -6, 0) yields (5, -6) as given.
        assertPoint(5, -6, graph.c_8(exactAndLeft));
        assertPoint(-10, 4, graph.b_6(exactAndLeft));
        assertPoint(7, -10, graph.c_8(topAndFree));
        // topAndFree has no entry in the TPC_KEY map, so its target keeps (1, 1).
        assertPoint(1, 1, graph.b_6(topAndFree));
        assertPoint(6, 15, graph.c_8(bottom));
        assertPoint(2, 2, graph.b_6(bottom));
        assertPoint(15, 3, graph.c_8(loop));
        assertPoint(15, -3, graph.b_6(loop));
    }

    @Test
    void reroutingStageJoinsTheRoutedEndsIntoTheirEdges() {
        ad graph = new ad();
        g a = node(graph, 40, 20, 0, 0);
        g b = node(graph, 20, 20, 200, 0);
        g c = node(graph, 10, 10, 0, 100);
        g d = node(graph, 10, 10, 100, 150);
        f e = edge(graph, a, b, new z(0, 0), new z(0, 0));
        f other = edge(graph, c, d, new z(0, 0), new z(0, 0), new z(50, 100), new z(50, 150));
        register(graph, PortConstraintKeys.SPC_KEY).a(e, aP.a(new J(1, false)));
        register(graph, PortConstraintKeys.TPC_KEY).a(e, aP.a(new J(4, false)));
        av stage = new av(new CountingCore());
        stage.a(true);
        stage.doLayout(graph);

        // The source end leaves the top of a, turns around its corner and joins the old path
        // where it left a; the target end leaves that path where it met b, goes round b and
        // enters b from the east.
        assertPoint(0, -10, graph.d_4(e));
        assertEquals(List.of("0.0,-20.0", "20.0,-20.0", "20.0,0.0", "190.0,0.0", "190.0,20.0", "220.0,20.0", "220.0,0.0"), points(graph.j(e)));
        assertPoint(210, 0, graph.f_4(e));
        assertEquals(List.of("50.0,100.0", "50.0,150.0"), points(graph.j(other)));
        // Walking both cursors shows av leaves exactly the four nodes and the two edges, in
        // creation order.
        int nodes = 0;
        for (b.g.I it = graph.a_6(); it.e(); it.i()) {
            nodes++;
        }
        b.g.v edges = graph.C();
        assertSame(e, edges.c_3());
        edges.i();
        assertSame(other, edges.c_3());
        edges.i();
        assertEquals(4, nodes);
        assertFalse(edges.e());
    }

    @Test
    void reroutingGoesRoundTheSourceBoxWhenThePathLeavesItOnTheFarSide() {
        ad graph = new ad();
        f e = edge(graph, node(graph, 40, 20, 0, 0), node(graph, 20, 20, 0, 200), new z(0, 0), new z(0, 0));
        register(graph, PortConstraintKeys.SPC_KEY).a(e, aP.a(new J(1, false)));
        av stage = new av(new CountingCore());
        stage.a(true);
        stage.doLayout(graph);

        assertPoint(0, -10, graph.d_4(e));
        // With b straight below a, the bends rise 10 above a's top to y -20, pass 10 beyond its
        // right side at x 30 and come back to y 10, a's bottom, where the straight path toward (0,
        // 200) continues.
        assertEquals(List.of("0.0,-20.0", "30.0,-20.0", "30.0,10.0", "0.0,10.0"), points(graph.j(e)));
        assertPoint(0, 200, graph.f_4(e));
    }

    @Test
    void reroutingLeavesSelfLoopsAndEndsInsideTheirOwnNodeAsTheyAre() {
        ad graph = new ad();
        g a = node(graph, 40, 20, 0, 0);
        g inside = node(graph, 10, 10, 10, 0);
        f loop = edge(graph, a, a, new z(1, 2), new z(3, 4), new z(0, -30), new z(30, -30));
        f overlapping = edge(graph, a, inside, new z(1, 2), new z(0, 0), new z(0, 40));
        G sources = register(graph, PortConstraintKeys.SPC_KEY);
        sources.a(loop, aP.a(new J(1, false)));
        sources.a(overlapping, aP.a(new J(1, false)));
        av stage = new av(new CountingCore());
        stage.a(true);
        stage.doLayout(graph);

        // The loop keeps its bends, and overlapping, whose target inside sits within a, keeps its
        // bend and its source value (1, 2).
        assertEquals(List.of("0.0,-30.0", "30.0,-30.0"), points(graph.j(loop)));
        assertEquals(List.of("0.0,40.0"), points(graph.j(overlapping)));
        assertPoint(1, 2, graph.c_8(overlapping));
        // Two steps of each cursor reach the end, so no node or edge was added.
        b.g.v edges = graph.C();
        edges.i();
        edges.i();
        assertFalse(edges.e());
        b.g.I nodes = graph.a_6();
        nodes.i();
        nodes.i();
        assertFalse(nodes.e());
    }

    @Test
    void edgeConstraintsComeBeforeGroupsAndGroupsBeforeNodeData() {
        ad graph = new ad();
        g a = node(graph, 40, 20, 0, 0);
        g b = node(graph, 20, 20, 100, 0);
        f keyed = edge(graph, a, b, new z(3, 4), new z(0, 0));
        f grouped = edge(graph, a, b, new z(3, 4), new z(0, 0));
        f fixed = edge(graph, a, b, new z(3, 4), new z(0, 0));
        f plain = edge(graph, a, b, new z(3, 4), new z(0, 0));
        register(graph, PortConstraintKeys.SPC_KEY).a(keyed, aP.a(new J(2, false)));
        G groups = register(graph, aP.t);
        groups.a(keyed, new J(8, false));
        groups.a(grouped, new J(8, false));
        groups.a(fixed, new J(8, true));
        register(graph, O.a).a(a, new O(aP.a(new J(1, false))));
        new av(new CountingCore()).doLayout(graph);

        // keyed has both an edge entry and a group entry and gets the edge's J(2) as y 10; grouped
        // takes the group's J(8) as x -20; plain, in neither map, falls back to a's O value J(1)
        // as y -10.
        assertPoint(3, 10, graph.c_8(keyed));
        assertPoint(-20, 4, graph.c_8(grouped));
        // fixed's group entry was built with true, and its offset is expected to stay (3, 4).
        assertPoint(3, 4, graph.c_8(fixed));
        assertPoint(3, -10, graph.c_8(plain));
    }

    @Test
    void edgesWithoutAnExitPointAreOrderedLast() {
        D exits = b.b.U.c();
        List<Object> edges = new ArrayList<>(List.of("none", "left", "bottom", "right", "top"));
        exits.a("none", null);
        exits.a("left", new z(0, 5));
        exits.a("bottom", new z(4, 10));
        exits.a("right", new z(20, 2));
        exits.a("top", new z(15, 0));
        // P gets the box j(0, 0, 20, 10) and the exits held in D; the entry mapped to null is
        // expected to sort after all four others.
        edges.sort(new P(new j(0, 0, 20, 10), exits, null));
        assertEquals(List.of("top", "right", "bottom", "left", "none"), edges);
    }
}
