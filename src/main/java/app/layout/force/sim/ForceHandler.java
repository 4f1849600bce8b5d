/*
 * A hook into each step of a ForceSimulation. Handlers add forces and may keep nodes in place;
 * constraints correct the positions after the nodes have moved. Every method does nothing by
 * default.
 */
package app.layout.force.sim;

import app.graph.Node;
import app.layout.LayoutGraph;

public interface ForceHandler {

    // Adds this step's forces with ForceSimulation.addForce.
    default void addForces(ForceSimulation simulation, LayoutGraph graph) {
    }

    // False keeps the node where it is during the step.
    default boolean isMovable(Node node) {
        return true;
    }

    // Runs after the nodes have moved.
    default void afterStep(ForceSimulation simulation, LayoutGraph graph) {
    }
}
