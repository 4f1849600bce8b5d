/*
 * Serves layers and per-item data from three raw collections that tests fill directly: addLayer
 * appends one ItemList per call, nodeData is filled by hand, and constrain stores a source and
 * target PortConstraint pair per edge.
 */
package app.layout.order;

import app.graph.Edge;
import app.graph.ItemList;
import app.graph.Node;
import app.layout.PortConstraint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The layers and item data a layered layout hands to the classes of this package.
class LayeredData implements Layers, ItemDataProvider {

    final List layers = new ArrayList();
    final Map nodeData = new HashMap();
    final Map edgeEnds = new HashMap();

    /**
     * Layer indices follow call order, the first call giving layer 0.
     */
    void addLayer(Node... nodes) {
        ItemList list = new ItemList();
        for (Node node : nodes) {
            list.add(node);
        }
        layers.add(list);
    }

    void constrain(Edge edge, PortConstraint source, PortConstraint target) {
        edgeEnds.put(edge, new PortConstraint[]{source, target});
    }

    public int size() {
        return layers.size();
    }

    public Layer getLayer(int index) {
        return () -> (ItemList) layers.get(index);
    }

    /**
     * A node never put into nodeData yields null.
     */
    public NodeData getNodeData(Node node) {
        return (NodeData) nodeData.get(node);
    }

    public EdgeData getEdgeData(Edge edge) {
        // An edge without constrain gets a fresh two-null array, so both getters return null; that
        // default is not stored in edgeEnds.
        PortConstraint[] ends = (PortConstraint[]) edgeEnds.getOrDefault(edge, new PortConstraint[2]);
        return new EdgeData() {
            public PortConstraint getSourcePortConstraint() {
                return ends[0];
            }

            public PortConstraint getTargetPortConstraint() {
                return ends[1];
            }
        };
    }
}
