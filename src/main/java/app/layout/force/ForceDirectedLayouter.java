/*
 * A spring-electrical layout: edges pull their ends to the preferred distance between node
 * borders, all nodes push each other apart, and the compactness pulls every node toward the
 * center of the drawing. The result is centered on the origin.
 */
package app.layout.force;

import app.graph.Node;
import app.graph.NodeCursor;
import app.layout.LayoutGraph;
import app.layout.LayoutTool;
import app.layout.force.sim.ForceHandler;
import app.layout.force.sim.ForceSchedule;
import app.layout.force.sim.ForceSimulation;
import app.layout.force.sim.SpringForceHandler;

import java.awt.geom.Rectangle2D;

public class ForceDirectedLayouter {

    private double compactness = 0.5d;
    private boolean nodeSizeAware = true;
    private boolean deterministic = true;
    private double qualityRatio = 0.6d;
    private double preferredNodeDistance = 50.0d;
    private double minimalNodeDistance = 10.0d;
    private final ForceSchedule schedule = new ForceSchedule();

    public void setCompactness(double compactness) {
        this.compactness = compactness;
    }

    public void setNodeSizeAware(boolean nodeSizeAware) {
        this.nodeSizeAware = nodeSizeAware;
    }

    public void setDeterministic(boolean deterministic) {
        this.deterministic = deterministic;
    }

    // From 0 to 1: more steps, and slower cooling, for a better drawing.
    public void setQualityRatio(double qualityRatio) {
        this.qualityRatio = qualityRatio;
    }

    public void setPreferredNodeDistance(double preferredNodeDistance) {
        this.preferredNodeDistance = preferredNodeDistance;
    }

    public void setMinimalNodeDistance(double minimalNodeDistance) {
        this.minimalNodeDistance = minimalNodeDistance;
    }

    // Sets what has no setter, the cooling, to fit the quality ratio; the settings stay.
    public void applyDefaults() {
        this.schedule.setCoolingRate(3.0d / steps());
        this.schedule.setStopThreshold(0.01d);
    }

    private int steps() {
        return 50 + (int) (450.0d * this.qualityRatio);
    }

    public void doLayout(LayoutGraph graph) {
        ForceSimulation simulation = new ForceSimulation(false);
        simulation.setDeterministic(this.deterministic);
        simulation.setPreferredDistance(this.preferredNodeDistance);
        simulation.setMinimalDistance(this.minimalNodeDistance);
        this.schedule.setMaxDuration((long) steps() * graph.nodeCount());
        simulation.setSchedule(this.schedule);
        simulation.addHandler(new SpringForceHandler(this.nodeSizeAware));
        simulation.addHandler(new ForceHandler() {
            public void addForces(ForceSimulation sim, LayoutGraph g) {
                Rectangle2D box = LayoutTool.getBoundingBox(g, g.nodes());
                for (NodeCursor c = g.nodes(); c.isValid(); c.next()) {
                    Node node = c.node();
                    sim.addForce(node, compactness * (box.getCenterX() - g.getCenterX(node)),
                            compactness * (box.getCenterY() - g.getCenterY(node)));
                }
            }
        });
        simulation.run(graph);
        Rectangle2D box = LayoutTool.getBoundingBox(graph, graph.nodes());
        for (NodeCursor c = graph.nodes(); c.isValid(); c.next()) {
            graph.moveBy(c.node(), -box.getCenterX(), -box.getCenterY());
        }
    }
}
