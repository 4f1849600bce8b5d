/*
 * Keeps the periphery in place while the layouter's radial pass runs; in the ring pass, whose ring
 * force is a PeripheryRingForce, every node moves.
 */
package app.layout.organic;

import app.graph.Node;
import app.layout.force.sim.ForceHandler;

class PeripheryForceHandler implements ForceHandler {

    private final CircularOrganicLayouter layouter;

    PeripheryForceHandler(CircularOrganicLayouter layouter) {
        this.layouter = layouter;
    }

    public boolean isMovable(Node node) {
        return CircularOrganicLayouter.accessRingForce(this.layouter) instanceof PeripheryRingForce
                || !CircularOrganicLayouter.accessPeripheralNodes(this.layouter).getBool(node);
    }
}
