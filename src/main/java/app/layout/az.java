/*
 * Wraps a core layouter so that every node is at least minWidth wide and minHeight high while that
 * layouter runs. Undersized nodes have their size saved in a graph map and are enlarged, and then
 * the core layout runs once through b(graph). Afterwards each enlarged node gets its old size back
 * around the center the layout gave it. The second constructor uses a 1 × 1 minimum.
 */
package app.layout;

import b.g.d;
import b.g.g;
import b.h.i;

public class az extends aL {

    /**
     * The minimum width and the minimum height, both set only by the constructor.
     */
    private double minWidth;
    private double minHeight;

    public az(ai core, double minWidth, double minHeight) {
        this.minHeight = minHeight;
        this.minWidth = minWidth;
        a(core);
    }

    public az(ai core) {
        this(core, 1.0d, 1.0d);
    }

    public boolean canLayout(ac graphToLayout) {
        return a(graphToLayout);
    }

    public void doLayout(ac graphToLayout) {
        boolean flag = ac.p;
        b.g.G originalSizes = graphToLayout.e();
        d enlargedNodes = new d();
        b.g.I nodeIt = graphToLayout.a_6();
        int comparison = 0;
        int restoring;
        while (true) {
            if (nodeIt.e()) {
                g currentNode = nodeIt.a();
                i oldSize = graphToLayout.a(currentNode);
                double width = oldSize.b();
                // -1, 0 or 1 as the width is below, equal to or above the minimum
                comparison = width < this.minWidth ? -1 : width == this.minWidth ? 0 : 1;
                if (flag) {
                    restoring = 1;
                    break;
                }
                // A node is enlarged when either extent is too small. Its size goes to
                // originalSizes first and only the short side grows; for example, 0.5 × 3 with a 1
                // × 1 minimum becomes 1 × 3.
                if (comparison < 0 || oldSize.a_4() < this.minHeight) {
                    originalSizes.a(currentNode, oldSize);
                    graphToLayout.c(currentNode, Math.max(this.minWidth, oldSize.b()), Math.max(this.minHeight, oldSize.a_4()));
                    enlargedNodes.add(currentNode);
                }
                nodeIt.i();
                if (!flag) {
                    continue;
                }
            }
            // The core layout sees the enlarged sizes; afterwards only the nodes in enlargedNodes
            // are restored.
            b(graphToLayout);
            nodeIt = enlargedNodes.a_4();
            restoring = 0;
            break;
        }
        // restore the original sizes of the enlarged nodes, keeping their centers
        while (true) {
            if (restoring != 0) {
                if (comparison != 0) {
                    g currentNode2 = nodeIt.a();
                    i oldSize2 = (i) originalSizes.get(currentNode2);
                    b.h.z center = graphToLayout.k(currentNode2);
                    graphToLayout.a(currentNode2, oldSize2);
                    graphToLayout.b(currentNode2, center);
                    nodeIt.i();
                    if (flag) {
                        return;
                    }
                    if (!flag) {
                        restoring = 0;
                        continue;
                    }
                }
                // After the last node, the size map is handed back to the graph through
                // a(originalSizes).
                graphToLayout.a(originalSizes);
                return;
            }
            comparison = nodeIt.e() ? 1 : 0;
            restoring = 1;
        }
    }
}
