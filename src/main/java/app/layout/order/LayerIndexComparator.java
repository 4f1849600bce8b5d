/*
 * Orders nodes by their layer index, read by node index.
 */
package app.layout.order;

class LayerIndexComparator extends SidComparator {

    LayerIndexComparator(int[] layers) {
        super(null, layers);
    }
}
