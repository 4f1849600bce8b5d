/*
 * The exponents of the spring-electrical forces: an edge of border length d pulls with
 * d^attraction / L^(attraction - 1), a pair at d pushes with L^(repulsion + 1) / d^repulsion,
 * where L is the preferred distance.
 */
package app.layout.force.sim;

public class SimulationSettings {

    double attractionExponent = 2.0d;
    double repulsionExponent = 1.0d;

    public void setAttractionExponent(double attractionExponent) {
        this.attractionExponent = attractionExponent;
    }

    public void setRepulsionExponent(double repulsionExponent) {
        this.repulsionExponent = repulsionExponent;
    }
}
