/*
 * How long a ForceSimulation runs and how fast it cools. The duration is counted in node moves:
 * a step over n nodes costs n.
 */
package app.layout.force.sim;

public class ForceSchedule {

    long maxDuration = 10000L;
    double coolingRate = 0.05d;
    double stopThreshold = 0.03d;

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    // The share by which the temperature drops after each step.
    public void setCoolingRate(double coolingRate) {
        this.coolingRate = coolingRate;
    }

    // The run stops once no node moves more than this share of the start temperature in a step.
    public void setStopThreshold(double stopThreshold) {
        this.stopThreshold = stopThreshold;
    }
}
