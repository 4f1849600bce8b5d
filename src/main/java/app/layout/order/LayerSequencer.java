/*
 * The step that orders the nodes within the layers. Here it is only the owner type of
 * SidComparator.
 */
package app.layout.order;

class LayerSequencer {
}
