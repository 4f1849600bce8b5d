/*
 * One layer of a layered graph: its nodes in their order within the layer.
 */
package app.layout.order;

import app.graph.ItemList;

interface Layer {

    ItemList getNodes();
}
