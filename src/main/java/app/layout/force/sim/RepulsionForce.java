/*
 * Pushes two nodes apart with a strength that falls with the distance d between their borders:
 * m^2 / d for a minimal distance m, with d taken as at least 1.
 */
package app.layout.force.sim;

public class RepulsionForce implements Force {

    private double minimalDistance;

    public void setMinimalDistance(double minimalDistance) {
        this.minimalDistance = minimalDistance;
    }

    public double pairForce(double distance) {
        return this.minimalDistance * this.minimalDistance / Math.max(distance, 1.0d);
    }
}
