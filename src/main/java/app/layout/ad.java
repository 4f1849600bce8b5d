/*
 * The graph that callers build: createNode adds a node of size 0 × 0 at the origin, c(node, w, h)
 * sets its size and b(node, center) moves it. Setting a size keeps the top-left corner.
 * createEdge(source, target) adds an edge without bends whose ends sit at the node centres; a(edge,
 * bends) sets its bends, a(edge, offset) and c(edge, offset) the offsets of its source and target
 * ends. a(key, provider) registers a data provider that the stages read with c(key).
 */
package app.layout;

import b.g.G;
import b.g.I;
import b.g.b_2;
import b.g.f;
import b.g.g;
import b.g.k;
import b.g.m;
import b.g.t;
import b.g.v;
import b.h.i;
import b.h.j;
import b.h.z;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ad implements ac {

    /**
     * The box of one node.
     */
    private static class N implements aF {
        double x;
        double y;
        double width;
        double height;

        public double a() {
            return x;
        }

        public double b() {
            return y;
        }

        public double c() {
            return width;
        }

        public double d() {
            return height;
        }
    }

    /**
     * The layout of one edge; the offsets are taken from the centres of its end nodes.
     */
    private static class E implements Z {
        b_2 bends = new b_2();
        z source = new z(0, 0);
        z target = new z(0, 0);

        public b_2 j() {
            return bends;
        }

        public z c_8() {
            return source;
        }

        public z b_6() {
            return target;
        }
    }

    /**
     * The nodes in the order they were created, each with its box.
     */
    private final LinkedHashMap<g, N> nodes = new LinkedHashMap<>();

    /**
     * The edges in the graph, in the order they were created or put back, and the hidden ones.
     */
    private final LinkedHashMap<f, E> edges = new LinkedHashMap<>();
    private final HashMap<f, E> hidden = new HashMap<>();

    private final HashMap<Object, t> providers = new HashMap<>();

    public g createNode() {
        g node = new g();
        nodes.put(node, new N());
        return node;
    }

    public I a_6() {
        return new k(nodes.keySet().toArray());
    }

    public i a(g node) {
        N box = nodes.get(node);
        return new i(box.width, box.height);
    }

    public void c(g node, double width, double height) {
        N box = nodes.get(node);
        box.width = width;
        box.height = height;
    }

    public void a(g node, i size) {
        c(node, size.b(), size.a_4());
    }

    public z k(g node) {
        N box = nodes.get(node);
        return new z(box.x + box.width / 2, box.y + box.height / 2);
    }

    public void b(g node, z center) {
        N box = nodes.get(node);
        box.x = center.a - box.width / 2;
        box.y = center.d_2 - box.height / 2;
    }

    public aF j(g node) {
        return nodes.get(node);
    }

    public G e() {
        return new m();
    }

    public void a(G map) {
        ((m) map).clear();
    }

    public f createEdge(g source, g target) {
        f edge = new f(source, target);
        edges.put(edge, new E());
        return edge;
    }

    public v C() {
        return new k(edges.keySet().toArray());
    }

    public aF d(Object node) {
        return j((g) node);
    }

    public j f_3(g node) {
        N box = nodes.get(node);
        return new j(box.x, box.y, box.width, box.height);
    }

    public t c(Object key) {
        return providers.get(key);
    }

    public void a(Object key, t provider) {
        providers.put(key, provider);
    }

    public void c_5(Object key) {
        providers.remove(key);
    }

    public Z a_9(f edge) {
        return edges.get(edge);
    }

    public b_2 j(f edge) {
        b_2 bends = new b_2();
        bends.addAll(edges.get(edge).bends);
        return bends;
    }

    public void a(f edge, b_2 bends) {
        b_2 copy = new b_2();
        copy.addAll(bends);
        edges.get(edge).bends = copy;
    }

    public b.h.I i_4(f edge) {
        b_2 points = j(edge);
        points.add(0, d_4(edge));
        points.add(f_4(edge));
        return new b.h.I(points);
    }

    public z c_8(f edge) {
        return edges.get(edge).source;
    }

    public z b_6(f edge) {
        return edges.get(edge).target;
    }

    public void a(f edge, z offset) {
        edges.get(edge).source = offset;
    }

    public void c(f edge, z offset) {
        edges.get(edge).target = offset;
    }

    public z d_4(f edge) {
        z center = k(edge.d());
        return new z(center.a + c_8(edge).a, center.d_2 + c_8(edge).d_2);
    }

    public z f_4(f edge) {
        z center = k(edge.j());
        return new z(center.a + b_6(edge).a, center.d_2 + b_6(edge).d_2);
    }

    public void b(f edge, z point) {
        z center = k(edge.d());
        a(edge, new z(point.a - center.a, point.d_2 - center.d_2));
    }

    public void d(f edge, z point) {
        z center = k(edge.j());
        c(edge, new z(point.a - center.a, point.d_2 - center.d_2));
    }

    public void c(f edge) {
        edges.remove(edge);
        edge.unlink();
    }

    public void f(g node) {
        for (v it = node.h(); it.e(); it.i()) {
            c(it.c_3());
        }
        nodes.remove(node);
    }

    public void hide(f edge) {
        hidden.put(edge, edges.remove(edge));
        edge.unlink();
    }

    public void unhide(f edge) {
        edges.put(edge, hidden.remove(edge));
        edge.link();
    }
}
