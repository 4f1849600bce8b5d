/*
 * The spring-electrical forces of the circular layout's simulation, between node boxes.
 */
package app.layout.organic;

import app.layout.force.sim.SpringForceHandler;

class BasicForceHandler extends SpringForceHandler {

    BasicForceHandler() {
        super(true);
    }
}
