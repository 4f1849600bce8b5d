/*
 * The graph that callers build: createNode adds a node of size 0 × 0 at the origin, c(node, w, h)
 * sets its size and b(node, center) moves it. Setting a size keeps the top-left corner.
 */
package app.layout;

import b.g.G;
import b.g.I;
import b.g.g;
import b.g.k;
import b.g.m;
import b.h.i;
import b.h.z;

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
    }

    /**
     * The nodes in the order they were created, each with its box.
     */
    private final LinkedHashMap<g, N> nodes = new LinkedHashMap<>();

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
}
