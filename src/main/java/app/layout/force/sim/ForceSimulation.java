/*
 * Moves the nodes of a LayoutGraph by forces over a number of steps. In each step the handlers and
 * terms add their forces; the relaxed part of each node's force is capped by the temperature, the
 * strict part is added in full, and every node that all handlers let move is moved by the sum.
 * The handlers' afterStep hooks (the constraints) then run and the temperature, which starts at
 * the preferred distance, cools. A run stops when the schedule's duration is spent, one step over
 * n nodes costing n, or earlier when no node moves more than the stop threshold.
 */
package app.layout.force.sim;

import app.geom.Point;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ForceSimulation {

    private static final long SEED = 42L;

    SimulationSettings settings = new SimulationSettings();
    private ForceSchedule schedule = new ForceSchedule();
    private boolean deterministic;
    private final Random random = new Random(SEED);
    double preferredDistance = 50.0d;
    double minimalDistance = 10.0d;
    // Handlers and constraints are one kind of hook, called in the order added.
    private final List handlers = new ArrayList();
    private final List terms = new ArrayList();
    private Run lastRun = new Run(0L);

    // The state of the step now running, indexed like nodes.
    Node[] nodes;
    private NodeMap indices;
    double[] x;
    double[] y;
    private double[] width;
    private double[] height;
    double[] forceX;
    double[] forceY;
    private double[] strictX;
    private double[] strictY;

    // No caller gives the flag a meaning; it is accepted and has no effect.
    public ForceSimulation(boolean flag) {
    }

    public void setSettings(SimulationSettings settings) {
        this.settings = settings;
    }

    // When set, every run starts the random source anew, so equal input gives equal runs.
    public void setDeterministic(boolean deterministic) {
        this.deterministic = deterministic;
    }

    public void setSchedule(ForceSchedule schedule) {
        this.schedule = schedule;
    }

    public ForceSchedule getSchedule() {
        return this.schedule;
    }

    public void addHandler(ForceHandler handler) {
        this.handlers.add(handler);
    }

    public void addConstraint(ForceHandler constraint) {
        this.handlers.add(constraint);
    }

    public void removeConstraint(ForceHandler constraint) {
        this.handlers.remove(constraint);
    }

    public void addTerm(ForceTerm term) {
        this.terms.add(term);
    }

    public void removeTerm(ForceTerm term) {
        this.terms.remove(term);
    }

    public void setPreferredDistance(double preferredDistance) {
        this.preferredDistance = preferredDistance;
    }

    public void setMinimalDistance(double minimalDistance) {
        this.minimalDistance = minimalDistance;
    }

    // The last run, or one of duration 0 before the first.
    public Run getLastRun() {
        return this.lastRun;
    }

    // Adds a relaxed force on the node for the step now running.
    public void addForce(Node node, double fx, double fy) {
        int i = indexOf(node);
        this.forceX[i] += fx;
        this.forceY[i] += fy;
    }

    public void run(LayoutGraph graph) {
        this.nodes = new NodeList(graph.nodes()).toNodeArray();
        int n = this.nodes.length;
        this.indices = graph.createNodeMap();
        for (int i = 0; i < n; i++) {
            this.indices.setInt(this.nodes[i], i);
        }
        this.x = new double[n];
        this.y = new double[n];
        this.width = new double[n];
        this.height = new double[n];
        if (this.deterministic) {
            this.random.setSeed(SEED);
        }
        double temperature = this.preferredDistance;
        long duration = 0L;
        while (n > 0 && duration < this.schedule.maxDuration) {
            double largestMove = step(graph, temperature);
            temperature *= 1.0d - this.schedule.coolingRate;
            duration += n;
            if (largestMove < this.schedule.stopThreshold * this.preferredDistance) {
                break;
            }
        }
        graph.disposeNodeMap(this.indices);
        this.lastRun = new Run(duration);
    }

    // One step; returns the largest move of a node.
    private double step(LayoutGraph graph, double temperature) {
        int n = this.nodes.length;
        for (int i = 0; i < n; i++) {
            Point center = graph.getCenter(this.nodes[i]);
            this.x[i] = center.x;
            this.y[i] = center.y;
            this.width[i] = graph.getBounds(this.nodes[i]).getWidth();
            this.height[i] = graph.getBounds(this.nodes[i]).getHeight();
        }
        this.forceX = new double[n];
        this.forceY = new double[n];
        this.strictX = new double[n];
        this.strictY = new double[n];
        for (Object handler : this.handlers) {
            ((ForceHandler) handler).addForces(this, graph);
        }
        for (Object t : this.terms) {
            applyTerm((ForceTerm) t, graph);
        }
        double largestMove = 0.0d;
        for (int i = 0; i < n; i++) {
            if (!isMovable(this.nodes[i])) {
                continue;
            }
            double length = Math.hypot(this.forceX[i], this.forceY[i]);
            double cap = length > temperature ? temperature / length : 1.0d;
            double dx = this.forceX[i] * cap + this.strictX[i];
            double dy = this.forceY[i] * cap + this.strictY[i];
            graph.setCenter(this.nodes[i], this.x[i] + dx, this.y[i] + dy);
            largestMove = Math.max(largestMove, Math.hypot(dx, dy));
        }
        for (Object handler : this.handlers) {
            ((ForceHandler) handler).afterStep(this, graph);
        }
        return largestMove;
    }

    private boolean isMovable(Node node) {
        for (Object handler : this.handlers) {
            if (!((ForceHandler) handler).isMovable(node)) {
                return false;
            }
        }
        return true;
    }

    private void applyTerm(ForceTerm term, LayoutGraph graph) {
        double[] fx = term.mode == ForceTerm.STRICT ? this.strictX : this.forceX;
        double[] fy = term.mode == ForceTerm.STRICT ? this.strictY : this.forceY;
        int n = this.nodes.length;
        for (int i = 0; i < n; i++) {
            if (term.type == ForceTerm.NODE_FORCE) {
                Point f = term.force.nodeForce(graph, this.nodes[i]);
                fx[i] += term.weight * f.x;
                fy[i] += term.weight * f.y;
                continue;
            }
            for (int j = i + 1; j < n; j++) {
                double d = borderDistance(i, j);
                if (d >= term.min && d <= term.max) {
                    push(i, j, term.weight * term.force.pairForce(d), fx, fy);
                }
            }
        }
    }

    // The distance between the boxes of nodes i and j, 0 where they overlap.
    double borderDistance(int i, int j) {
        double gapX = Math.max(0.0d, Math.abs(this.x[i] - this.x[j]) - ((this.width[i] + this.width[j]) * 0.5d));
        double gapY = Math.max(0.0d, Math.abs(this.y[i] - this.y[j]) - ((this.height[i] + this.height[j]) * 0.5d));
        return Math.hypot(gapX, gapY);
    }

    /**
     * Adds force f to node i along the direction from j to i, and -f to node j; a positive f pushes
     * them apart. Nodes with one center are pushed in a random direction.
     */
    void push(int i, int j, double f, double[] fx, double[] fy) {
        double dx = this.x[i] - this.x[j];
        double dy = this.y[i] - this.y[j];
        double length = Math.hypot(dx, dy);
        if (length == 0.0d) {
            double angle = this.random.nextDouble() * 2.0d * Math.PI;
            dx = Math.cos(angle);
            dy = Math.sin(angle);
            length = 1.0d;
        }
        fx[i] += f * dx / length;
        fy[i] += f * dy / length;
        fx[j] -= f * dx / length;
        fy[j] -= f * dy / length;
    }

    // The index of the node in the step now running.
    int indexOf(Node node) {
        return this.indices.getInt(node);
    }

    /**
     * What a run spent, in the unit of ForceSchedule.setMaxDuration.
     */
    public static class Run {

        private final long duration;

        Run(long duration) {
            this.duration = duration;
        }

        public long getDuration() {
            return this.duration;
        }
    }
}
