/*
 * The layout data of an edge: the port constraints at its source and target ends, null where an
 * end is unconstrained.
 */
package app.layout.order;

import app.layout.PortConstraint;

interface EdgeData {

    PortConstraint getSourcePortConstraint();

    PortConstraint getTargetPortConstraint();
}
