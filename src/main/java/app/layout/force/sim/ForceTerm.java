/*
 * A force added to a ForceSimulation with a weight. A NODE_FORCE term acts on each node; a
 * PAIR_FORCE term acts on the node pairs whose border distance lies in [min, max]. A STRICT term
 * moves nodes by its full force; a RELAXED one is capped by the temperature, like the handlers.
 */
package app.layout.force.sim;

public class ForceTerm {

    public static final int NODE_FORCE = 0;
    public static final int PAIR_FORCE = 1;
    public static final int STRICT = 0;
    public static final int RELAXED = 1;

    final Force force;
    final int type;
    final double min;
    final double max;
    double weight = 1.0d;
    int mode = RELAXED;

    // For a NODE_FORCE term min and max are not used.
    public ForceTerm(Force force, int type, double min, double max) {
        this.force = force;
        this.type = type;
        this.min = min;
        this.max = max;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Force getForce() {
        return this.force;
    }
}
