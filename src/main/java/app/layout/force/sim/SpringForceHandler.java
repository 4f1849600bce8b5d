/*
 * The spring-electrical forces of a ForceSimulation. Each edge pulls its ends together with
 * d^a / L^(a - 1), every pair of nodes pushes apart with L^(r + 1) / d^r, and a pair closer than
 * the minimal distance m gets an extra push of m - d. L is the preferred distance, a and r the
 * exponents of the SimulationSettings. When node sizes count, d is the distance between the node
 * boxes, else between the centers; d is taken as at least L / 10 for the push.
 */
package app.layout.force.sim;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.layout.LayoutGraph;

public class SpringForceHandler implements ForceHandler {

    private final boolean nodeSizeAware;

    public SpringForceHandler(boolean nodeSizeAware) {
        this.nodeSizeAware = nodeSizeAware;
    }

    public void addForces(ForceSimulation simulation, LayoutGraph graph) {
        double l = simulation.preferredDistance;
        double m = simulation.minimalDistance;
        double a = simulation.settings.attractionExponent;
        double r = simulation.settings.repulsionExponent;
        int n = simulation.nodes.length;
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                double d = distance(simulation, i, j);
                double f = Math.pow(l, r + 1.0d) / Math.pow(Math.max(d, 0.1d * l), r) + Math.max(0.0d, m - d);
                simulation.push(i, j, f, simulation.forceX, simulation.forceY);
            }
        }
        for (EdgeCursor c = graph.edges(); c.isValid(); c.next()) {
            Edge edge = c.edge();
            int i = simulation.indexOf(edge.source());
            int j = simulation.indexOf(edge.target());
            if (i != j) {
                double d = distance(simulation, i, j);
                simulation.push(i, j, -Math.pow(d, a) / Math.pow(l, a - 1.0d), simulation.forceX, simulation.forceY);
            }
        }
    }

    private double distance(ForceSimulation simulation, int i, int j) {
        if (this.nodeSizeAware) {
            return simulation.borderDistance(i, j);
        }
        return Math.hypot(simulation.x[i] - simulation.x[j], simulation.y[i] - simulation.y[j]);
    }
}
