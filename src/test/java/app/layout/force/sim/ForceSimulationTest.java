/*
 * Runs ForceSimulation with a single ForceTerm on nodes placed by hand and checks where they end.
 * A RingForce of radius 100 and tolerance 20 must bring nodes from 500 away to 100 + 20 = 120,
 * while the node at hypot(30, -40) = 50 must not move at all, its distance being compared with ==.
 * A RepulsionForce pair term of range 20 must push two nodes 4 apart more than 20 apart along x,
 * keep them on y 0, leave the node at x 1000 in place and report a duration of 30, the schedule's
 * maximum.
 */
package app.layout.force.sim;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Node;
import app.layout.LayoutGraph;

import org.junit.jupiter.api.Test;

class ForceSimulationTest {

    @Test
    void ringForceMovesNodesWithinTheRing() {
        LayoutGraph g = new LayoutGraph();
        Node inside = g.createNode();
        g.setCenter(inside, 30, -40);
        for (int i = 0; i < 4; i++) {
            // Angles of 0 to 3 radians put the four nodes at different points of the circle of
            // radius 500.
            g.setCenter(g.createNode(), 500 * Math.cos(i), 500 * Math.sin(i));
        }
        RingForce ring = new RingForce();
        ring.setRadius(100);
        ring.setTolerance(20);
        ForceSimulation simulation = new ForceSimulation(false);
        simulation.addTerm(new ForceTerm(ring, ForceTerm.NODE_FORCE, 0, 1));
        simulation.run(g);
        for (app.graph.NodeCursor c = g.nodes(); c.isValid(); c.next()) {
            double d = Math.hypot(g.getCenterX(c.node()), g.getCenterY(c.node()));
            assertTrue(c.node() == inside ? d == 50 : Math.abs(d - 120) < 1e-6, "distance " + d);
        }
    }

    // The budget is counted in node moves, a step over n nodes costing n; a pair term acts only
    // within its range.
    @Test
    void runSpendsTheScheduleInNodeStepsAndPairTermsKeepToTheirRange() {
        LayoutGraph g = new LayoutGraph();
        Node a = g.createNode();
        Node b = g.createNode();
        Node far = g.createNode();
        g.setCenter(b, 4, 0);
        g.setCenter(far, 1000, 0);
        RepulsionForce repulsion = new RepulsionForce();
        repulsion.setMinimalDistance(10);
        ForceSchedule schedule = new ForceSchedule();
        schedule.setMaxDuration(30);
        schedule.setStopThreshold(0);
        ForceSimulation simulation = new ForceSimulation(false);
        simulation.setSchedule(schedule);
        simulation.addTerm(new ForceTerm(repulsion, ForceTerm.PAIR_FORCE, 0, 20));
        assertEquals(0, simulation.getLastRun().getDuration());
        simulation.run(g);
        assertEquals(30, simulation.getLastRun().getDuration());
        assertTrue(g.getCenterX(b) - g.getCenterX(a) > 20);
        assertEquals(0, g.getCenterY(a), 1e-9);
        assertEquals(1000, g.getCenterX(far), 1e-9);
    }
}
