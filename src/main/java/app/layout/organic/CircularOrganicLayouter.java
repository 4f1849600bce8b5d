/*
 * Arranges the nodes of a graph around a circle. Graphs of at most eight nodes are placed directly
 * on the superclass circle. Larger graphs first pick a periphery, either by ranking nodes with an
 * ordering weight or from a force-directed or sketch drawing. The periphery is put on a ring and
 * the remaining nodes start at the origin, then one shared ForceSimulation runs a ring pass and a
 * radial pass that arrange them inside the ring. The fields currentNodes (the periphery in ring
 * order) and peripheralNodes (a per-node flag) are rebuilt by almost every step and read by the
 * package's helper classes through the static accessors. peripheralNodes exists only while
 * computeRadialLayout or layoutNodes runs.
 */
package app.layout.organic;

import app.algo.GraphChecker;
import app.algo.GraphEdits;
import app.algo.GraphStructure;
import app.algo.NodeSequencer;
import app.geom.NodeBounds;
import app.geom.Point;
import app.geom.Rect;
import app.geom.RectIntersections;
import app.graph.DataAcceptor;
import app.graph.DataProvider;
import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.ListCell;
import app.graph.ListCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.graph.ObjectList;
import app.layout.LayoutGraph;
import app.layout.LayoutTool;
import app.layout.force.ForceDirectedLayouter;
import app.layout.force.OverlapRemover;
import app.layout.force.sim.ForceSchedule;
import app.layout.force.sim.ForceSimulation;
import app.layout.force.sim.ForceTerm;
import app.layout.force.sim.RepulsionForce;
import app.layout.force.sim.RingForce;
import app.layout.force.sim.SimulationSettings;
import app.layout.transform.GraphScaler;
import app.util.GraphHider;
import app.util.SeededRandom;
import app.util.Sorting;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

/**
 * Places the nodes of a cycle on a circle. Larger cycles keep only their periphery on the
 * circle; the remaining nodes are arranged inside it by a force-directed pass.
 */
class CircularOrganicLayouter extends CycleLayouter {
    /**
     * Peripheral nodes in ring order. Several steps replace this list outright, and the final list
     * is published through notifySequenceListener.
     */
    private NodeList currentNodes;
    /**
     * Created just before the ring-pass simulation runs and disposed right after it, so helper
     * classes may read it only during that run.
     */
    private NodeMap savedNodeMap;
    /**
     * Per-node boolean telling whether a node lies on the periphery. Steps only ever set flags to
     * true, so a node never leaves the periphery within one layout call.
     */
    private NodeMap peripheralNodes;
    private NodeList fixedNodes;
    /**
     * Ring force of the simulation pass now running. Each pass replaces it, and helper classes
     * read it through accessRingForce.
     */
    private RingForce ringForce;
    private boolean randomized;
    /**
     * Node order that chooseWeightedPeriphery uses as positions on the cycle. chooseSketchPeriphery
     * replaces it with the sequencer's order.
     */
    private NodeList originalNodes;
    /**
     * Graph size at the start of the layout. insertBridgingNodes stops once the periphery reaches
     * this count.
     */
    private int nodeCount;
    /**
     * Larger of the radius needed for the required circumference and the minimal distance. The
     * radial pass shrinks the drawing to this radius.
     */
    private double minRadius;
    private static final int cycleSizeLimit = 5;
    /**
     * Data provider key under which the final periphery sequence is handed to the graph, if a
     * DataAcceptor is registered for it.
     */
    private static final Object peripheralSequenceKey = "y.layout.circular.OrganicCyclicLayouter.PERIPHERAL_SEQUENCE_DPKEY";

    /**
     * currentNodes starts empty, so on the first call the first-pass duration counts every node of
     * the graph.
     */
    CircularOrganicLayouter() {
        this.randomized = false;
        this.currentNodes = new NodeList();
    }

    public boolean isRandomized() {
        return this.randomized;
    }

    public void setRandomized(boolean randomized) {
        this.randomized = randomized;
    }

    /**
     * Returns the live list, which later layout steps replace rather than modify.
     */
    public NodeList getCurrentNodes() {
        return this.currentNodes;
    }

    /**
     * A null list is allowed; computeRadialLayout substitutes an empty one. Every listed node is
     * flagged as peripheral when indices are assigned.
     */
    public void setFixedNodes(NodeList fixedNodes) {
        this.fixedNodes = fixedNodes;
    }

    /**
     * The cast requires the simulation's schedule to be a ForceSchedule; any other schedule raises
     * ClassCastException.
     */
    public void setAnimationDuration(ForceSimulation simulation, long duration) {
        ((ForceSchedule) simulation.getSchedule()).setMaxDuration(duration);
    }

    /**
     * Returns the radius of the final circle. minRadius uses the larger of circumference/(2π) and
     * minDistance: a required circumference of 314.16 with minDistance 30 gives 50.
     */
    double computeRadialLayout(NodeCursor nodes, double minDistance) {
        this.minRadius = Math.max(this.getRequiredCircumference() / (2.0 * Math.PI), minDistance);
        if (this.fixedNodes == null) {
            this.fixedNodes = new NodeList();
        }

        Graph graph = this.getGraph();
        // maxNodes is the periphery size budget. With 16 nodes, 4·(√16−1)+1 = 13, unless more
        // nodes are fixed.
        int maxNodes = Math.max(this.fixedNodes.size(), (int)(4.0 * (Math.sqrt(graph.nodeCount()) - 1.0) + 1.0));
        this.nodeCount = graph.nodeCount();
        this.originalNodes = new NodeList(nodes);
        // Only graphs of more than eight nodes that exceed the budget minus one take the
        // force-directed path; eight or fewer nodes go straight onto the circle.
        if (graph.nodeCount() > 8 && graph.nodeCount() > maxNodes - 1) {
            this.peripheralNodes = graph.createNodeMap();
            ForceSimulation simulation = new ForceSimulation(false);
            SimulationSettings settings = new SimulationSettings();
            simulation.setSettings(settings);
            simulation.setDeterministic(true);
            // The first-pass time grows as (non-peripheral nodes)^0.75 × 1000. With 16 nodes and
            // an empty currentNodes that is 16^0.75 × 1000 = 8000, never less than 500.
            long firstPassDuration = Math.max((long) (1000.0 * Math.pow(graph.nodeCount() - this.currentNodes.size(), 0.75)), 500L);
            ForceSchedule schedule = new ForceSchedule();
            schedule.setMaxDuration(firstPassDuration);
            schedule.setCoolingRate(0.05);
            schedule.setStopThreshold(0.03);
            simulation.setSchedule(schedule);
            // Both handlers are attached once. The ring pass and the radial pass then run on this
            // same simulation object, so terms added by one pass must be removed before the next.
            simulation.addHandler(new BasicForceHandler());
            simulation.addHandler(new PeripheryForceHandler(this));

            double radius;
            // Randomized mode starts from a compact force-directed drawing; otherwise the
            // periphery comes from the ordering weights in layoutRingPass.
            if (this.randomized) {
                radius = this.layoutCompact(simulation, settings);
                if (CycleLayouter.controlFlag != 0) {
                    radius = this.layoutRingPass(simulation, minDistance, maxNodes, settings);
                }
            } else {
                radius = this.layoutRingPass(simulation, minDistance, maxNodes, settings);
            }

            double result = this.layoutRadialPass(simulation, radius, settings, this.getMinimalNodeDistance());
            // Publishing happens before the map is disposed. The published list is currentNodes,
            // which does not depend on the map.
            this.notifySequenceListener();
            graph.disposeNodeMap(this.peripheralNodes);
            return result;
        } else {
            // Start angle π/n, for example π/8 for eight nodes.
            this.setStartAngle(Math.PI / graph.nodeCount());
            this.currentNodes = this.originalNodes;
            return super.computeRadialLayout(this.originalNodes.nodes(), minDistance);
        }
    }

    /**
     * Except in sketch mode, runs a compact, size-aware force-directed layout with self-loops
     * taken out during the pass. With a fixed radius it then scales the drawing to that radius.
     * Next it centers the drawing on the origin and lets PeripheryLayouter pick and place the
     * periphery. Returns the radius reported by PeripheryLayouter and makes its periphery nodes
     * the new currentNodes.
     */
    private double layoutCompact(ForceSimulation simulation, SimulationSettings settings) {
        boolean temp = CycleLayouter.controlFlag != 0;
        LayoutGraph graph = this.getGraph();
        preparation:
        {
            if (!this.isFromSketchMode()) {
                this.currentNodes = new NodeList();
                EdgeList selfLoops = new EdgeList();
                // Self-loops are removed only when present; otherwise selfLoops stays empty and
                // nothing is reinserted.
                if (!GraphChecker.isSelfLoopFree(graph)) {
                    selfLoops = GraphEdits.removeSelfLoops(graph);
                }

                ForceDirectedLayouter organicLayouter = new ForceDirectedLayouter();
                organicLayouter.setCompactness(0.3);
                organicLayouter.setNodeSizeAware(true);
                organicLayouter.setDeterministic(true);
                organicLayouter.setQualityRatio(0.5);
                organicLayouter.setPreferredNodeDistance(this.getMinimalNodeDistance());
                organicLayouter.setMinimalNodeDistance(this.getMinimalNodeDistance());
                organicLayouter.applyDefaults();
                organicLayouter.doLayout(graph);
                // self-loops removed before the force-directed pass are put back
                if (selfLoops.size() > 0) {
                    EdgeCursor cursor = selfLoops.edges();

                    while(cursor.isValid()) {
                        graph.reinsertEdge(cursor.edge());
                        cursor.next();
                        if (temp) {
                            break preparation;
                        }
                    }
                }

                // Scales the drawing so its farthest node matches the fixed radius: a fixed radius
                // of 200 and a farthest distance of 400 give a factor of 0.5.
                if (!this.isAutoRadius()) {
                    double maxNodeDistance = this.maxNodeDistance();
                    GraphScaler nodeScaler = new GraphScaler();
                    nodeScaler.setScaleFactor(maxNodeDistance > 0.0 ? this.getFixedRadius() / maxNodeDistance : 1.0);
                    nodeScaler.applyTo(graph);
                }
            }
        }

        PeripheryLayouter radial = new PeripheryLayouter();
        radial.setPeripheryMap(this.peripheralNodes);
        radial.setAutoRadius(this.isAutoRadius());
        // The bounding box is taken once before moving, so every node is shifted by the same
        // offset.
        Rectangle2D bounds = LayoutTool.getBoundingBox(graph, graph.nodes());
        Point bboxCenter = new Point(bounds.getCenterX(), bounds.getCenterY());

        double halfHeight;
        double halfDiagonal;
        // move the drawing so that its bounding box is centered at the origin
        for(NodeCursor cursor = graph.nodes(); cursor.isValid(); cursor.next()) {
            graph.moveBy(cursor.node(), -bboxCenter.getX(), -bboxCenter.getY());
            if (temp) {
                break;
            }
        }

        // In sketch mode the periphery distance is half the box diagonal: a 400×300 box gives
        // √(150²+200²) = 250.
        if (this.isFromSketchMode() || temp) {
            halfHeight = bounds.getHeight() / 2.0;
            double halfWidth = bounds.getWidth() / 2.0;
            halfDiagonal = Math.sqrt(halfHeight * halfHeight + halfWidth * halfWidth);
            radial.setPeripheryDistance(halfDiagonal);
            radial.setUseFixedCenter(false);
        } else {
            // Otherwise the largest node size sets the periphery distance.
            radial.setPeripheryDistance(this.getMaximalNodeSize());
            radial.setUseFixedCenter(false);
        }

        if (!this.isAutoRadius()) {
            radial.setFixedRadius(this.getFixedRadius());
        }

        radial.doLayout(graph);
        this.currentNodes = radial.getPeripheryNodes();
        return radial.getRadius();
    }

    /**
     * Puts the chosen periphery on a circle and moves all other nodes to the origin. It then runs
     * the simulation with a ring force term and a ring constraint, both with a tolerance of 20% of
     * the ring radius. Afterwards it re-derives the periphery from the result (distant nodes plus
     * bridging nodes) and lays it on a circle again. Returns that circle's radius.
     */
    private double layoutRingPass(ForceSimulation simulation, double minDistance, int maxNodes, SimulationSettings settings) {
        LayoutGraph graph = this.getGraph();
        this.savedNodeMap = graph.createNodeMap();
        NodeSequencer sequencer = this.getNodeSequencer();
        double ringRadius;
        // A sketch drawn around a CenteredSequencer keeps its rotation: the start angle is the
        // direction from the sequencer's center to the first peripheral node.
        if (this.isFromSketchMode() && sequencer instanceof CenteredSequencer) {
            this.chooseSketchPeriphery();
            Node firstNode = this.currentNodes.firstNode();
            Point center = ((CenteredSequencer)sequencer).getCenter();
            // For example, a node 10 units straight along +y from the center gives atan2(10, 0) =
            // π/2.
            double startAngle = Math.atan2(graph.getCenterY(firstNode) - center.getY(), graph.getCenterX(firstNode) - center.getX());
            this.setStartAngle(startAngle);
            ringRadius = super.computeRadialLayout(this.currentNodes.nodes(), minDistance);
            if (CycleLayouter.controlFlag != 0) {
                this.chooseWeightedPeriphery(maxNodes, graph.nodeCount());
                this.setStartAngle(Math.PI / this.currentNodes.nodes().size());
                ringRadius = super.computeRadialLayout(this.currentNodes.nodes(), minDistance);
            }
        } else {
            // Without a sketch the periphery comes from the ordering weights, starting at π/k for
            // k peripheral nodes.
            this.chooseWeightedPeriphery(maxNodes, graph.nodeCount());
            this.setStartAngle(Math.PI / this.currentNodes.nodes().size());
            ringRadius = super.computeRadialLayout(this.currentNodes.nodes(), minDistance);
        }

        // Interior nodes all start at the origin, so the forces push them out from the center.
        this.zeroUnpinned();
        this.ringForce = new PeripheryRingForce(this);
        this.ringForce.setRadius(ringRadius);
        // Tolerance is 20% of the ring radius: a radius of 100 allows 20.
        this.ringForce.setTolerance(0.2 * ringRadius);
        ForceTerm ringTerm = new ForceTerm(this.ringForce, ForceTerm.NODE_FORCE, 0.0, 1.0);
        ringTerm.setWeight(1.0);
        ringTerm.setMode(ForceTerm.STRICT);
        simulation.addTerm(ringTerm);
        RingConstraint ringConstraint = new RingConstraint(this);
        simulation.addConstraint(ringConstraint);
        ringConstraint.setRadius(ringRadius);
        ringConstraint.setTolerance(0.2 * ringRadius);
        simulation.setPreferredDistance(this.getMinimalNodeDistance());
        simulation.setMinimalDistance(this.getMinimalNodeDistance());
        // Exponent 2 for attraction in this pass. The radial pass changes only the repulsion
        // exponent on the same settings object, so this attraction exponent stays in force there.
        settings.setAttractionExponent(2.0);
        simulation.run(graph);
        // Both the ring term and the ring constraint are detached so the radial pass runs without
        // them.
        simulation.removeConstraint(ringConstraint);
        simulation.removeTerm(ringTerm);
        graph.disposeNodeMap(this.savedNodeMap);
        double maxNodeDistance = this.maxNodeDistance();
        // A node joins the periphery when it lies within max(max node size/2, minimal distance) of
        // the farthest node. With a farthest distance of 120, node size 30 and distance 10, that
        // window is 15, so nodes at 105 or more join.
        this.pinDistantNodes(maxNodeDistance, Math.max(this.getMaximalNodeSize() / 2.0, this.getMinimalNodeDistance()));
        this.insertBridgingNodes();
        Node firstNode = this.currentNodes.firstNode();
        // The angle of the first peripheral node around the origin keeps the simulated rotation
        // when the circle is laid out again.
        double initialAngle = Math.atan2(graph.getCenterY(firstNode), graph.getCenterX(firstNode));
        this.setStartAngle(initialAngle);
        // The farthest node distance serves as the minimum radius for the new circle.
        return super.computeRadialLayout(this.currentNodes.nodes(), maxNodeDistance);
    }

    /**
     * If needed, shrinks the positions so the ring fits minRadius. It then runs the simulation
     * with a relaxed pair repulsion and a ring force set just inside the ring, and in auto-radius
     * mode removes overlaps. After that it re-pins and re-places the periphery, spreads the
     * interior outward when there is room, and in auto-radius mode widens the drawing in steps
     * while overlaps remain. Returns the farthest node distance measured after the simulation.
     */
    private double layoutRadialPass(ForceSimulation simulation, double ringRadius, SimulationSettings settings, double minSeparation) {
        boolean temp = CycleLayouter.controlFlag != 0;
        if (this.isAutoRadius() && this.isFromSketchMode()) {
            // In sketch mode with an automatic radius, the ring is never smaller than the
            // circumference radius.
            ringRadius = Math.max(ringRadius, this.getRequiredCircumference() / (2.0 * Math.PI));
        }

        LayoutGraph graph = this.getGraph();
        double viewRadius;
        // Scales positions but not sizes so the ring equals minRadius: a ring of 200 with
        // minRadius 100 gives factor 0.5 and a new ring of 100.
        if (this.isAutoRadius() && ringRadius > this.minRadius) {
            viewRadius = this.minRadius / ringRadius;
            GraphScaler nodeScaler = new GraphScaler();
            nodeScaler.setScaleFactor(viewRadius);
            nodeScaler.setScaleNodeSizes(false);
            nodeScaler.applyTo(graph);
            ringRadius = this.minRadius;
        }

        settings.setRepulsionExponent(3.0);
        simulation.setMinimalDistance(minSeparation);
        simulation.setPreferredDistance(minSeparation);
        // Repulsion range is max(minimal separation, largest node size): 20 and 30 give 30.
        viewRadius = Math.max(minSeparation, this.getMaximalNodeSize());
        ForceTerm repulsionTerm = new ForceTerm(new RepulsionForce(), ForceTerm.PAIR_FORCE, 0.0, viewRadius);
        ((RepulsionForce)repulsionTerm.getForce()).setMinimalDistance(minSeparation);
        repulsionTerm.setWeight(0.25);
        repulsionTerm.setMode(ForceTerm.RELAXED);
        simulation.addTerm(repulsionTerm);
        this.ringForce = new RingForce();
        // The ring is inset by half the larger of separation and node size. With separation 20,
        // node size 30 and ring 100, the force radius is 85 with tolerance 15.
        double innerLimit = Math.max(minSeparation / 2.0, this.getMaximalNodeSize() / 2.0);
        this.ringForce.setRadius(ringRadius - innerLimit);
        this.ringForce.setTolerance(innerLimit);
        ForceTerm ringTerm = new ForceTerm(this.ringForce, ForceTerm.NODE_FORCE, 0.0, 1.0);
        simulation.addTerm(ringTerm);
        ringTerm.setWeight(1.0);
        long radialPassDuration;
        // An automatic, non-randomized layout reuses the ring pass's measured duration. Otherwise
        // the time is (non-peripheral nodes)^0.75 × 1000, so 20 nodes with 4 on the ring give
        // 8000. The lower bound is 200.
        if (this.isAutoRadius() && !this.randomized) {
            radialPassDuration = simulation.getLastRun().getDuration();
            if (temp) {
                radialPassDuration = (long)(1000.0 * Math.pow(graph.nodeCount() - this.currentNodes.size(), 0.75));
            }
        } else {
            radialPassDuration = (long)(1000.0 * Math.pow(graph.nodeCount() - this.currentNodes.size(), 0.75));
        }

        this.setAnimationDuration(simulation, Math.max(200L, radialPassDuration));
        simulation.run(graph);
        if (this.isAutoRadius()) {
            // A fixed seed makes the overlap removal give the same result on every run.
            SeededRandom randomGenerator = new SeededRandom(42L);
            (new OverlapRemover(randomGenerator, minSeparation)).doLayout(graph);
        }

        // viewRadius now holds the ring radius and becomes the divisor of the interior scale
        // factor.
        viewRadius = ringRadius;
        double maxNodeDistance = this.maxNodeDistance();
        // After the radial pass the pinning window is half the largest node size.
        this.pinDistantNodes(maxNodeDistance, this.getMaximalNodeSize() / 2.0);
        Node firstNode = this.currentNodes.firstNode();
        double startAngle = Math.atan2(graph.getCenterY(firstNode), graph.getCenterX(firstNode));
        // With an automatic radius the superclass derives the circle from the farthest distance,
        // and its result replaces maxNodeDistance. With a fixed radius the nodes are placed with a
        // minimum distance of 0.
        if (this.isAutoRadius()) {
            this.setStartAngle(startAngle);
            maxNodeDistance = super.computeRadialLayout(this.currentNodes.nodes(), maxNodeDistance);
            if (temp) {
                this.setStartAngle(startAngle);
                super.layoutNodes(this.currentNodes.nodes(), 0.0);
            }
        } else {
            this.setStartAngle(startAngle);
            super.layoutNodes(this.currentNodes.nodes(), 0.0);
        }

        // largest node extent on the periphery
        double maxExtent = 0.0;
        double scaleFactor;
        // Finds the largest width or height among peripheral nodes; it later reserves room and
        // sets the growth step.
        NodeCursor cursor = this.currentNodes.nodes();
        while(true) {
            if (cursor.isValid()) {
                NodeBounds nodeBounds = graph.getBounds(cursor.node());
                maxExtent = Math.max(maxExtent, nodeBounds.getHeight());
                double largest = Math.max(maxExtent, nodeBounds.getWidth());
                if (temp) {
                    scaleFactor = largest;
                    break;
                }

                maxExtent = largest;
                cursor.next();
                continue;
            }

            // Room left inside the circle relative to the ring: farthest distance 150, extent 30
            // and ring 100 give (150−30)/100 = 1.2.
            scaleFactor = (maxNodeDistance - maxExtent) / viewRadius;
            break;
        }

        // Only growth is applied; factors of 1 or below leave the interior untouched.
        if (scaleFactor > 1.0) {
            this.scaleUnpinnedNodes(scaleFactor);
        }

        if (this.isAutoRadius()) {
            // Collects overlapping pairs with boxes padded by half the separation, then keeps only
            // the pairs whose overlaps call returns true.
            ObjectList overlappingPairs = this.collectOverlapPairs(graph.nodes(), minSeparation);
            this.dropSeparatedPairs(overlappingPairs, minSeparation);
            double currentDistance = maxNodeDistance;
            // Step is a fifth of the largest peripheral extent, but at least 5: an extent of 30
            // gives 6, an extent of 10 gives 5.
            double step = Math.max(maxExtent / 5.0, 5.0);
            int iteration = 0;

            // spread the drawing in small steps while overlaps remain, at most five times
            do {
                // Stops once no pair remains or after five growth rounds, since the post-increment
                // admits iterations 0 to 4. The returned value is maxNodeDistance, not the grown
                // distance.
                if (overlappingPairs.isEmpty() || iteration++ >= 5) {
                    return maxNodeDistance;
                }

                double newDistance = currentDistance + step;
                // All positions grow by new/old distance: from 150 with step 6, the factor is
                // 156/150 = 1.04.
                this.scaleNodes(newDistance / currentDistance);
                this.dropSeparatedPairs(overlappingPairs, minSeparation);
                currentDistance = newDistance;
            } while(!temp);
        }

        return maxNodeDistance;
    }

    /**
     * Multiplies every node center by the factor about the origin; node sizes are unchanged.
     */
    private void scaleNodes(double scaleFactor) {
        boolean temp = CycleLayouter.controlFlag != 0;
        LayoutGraph graph = this.getGraph();

        for(NodeCursor cursor = graph.nodes(); cursor.isValid(); cursor.next()) {
            Node node = cursor.node();
            graph.setCenter(node, graph.getCenterX(node) * scaleFactor, graph.getCenterY(node) * scaleFactor);
            if (temp) {
                break;
            }
        }

    }

    /**
     * Grows the rectangle by gap on every side: a 10×10 box at (0,0) with gap 2 becomes 14×14 at
     * (−2,−2).
     */
    private static Rect inflateRect(Rect rect, double gap) {
        return new Rect(rect.getX() - gap, rect.getY() - gap, rect.getWidth() + 2.0 * gap, rect.getHeight() + 2.0 * gap);
    }

    /**
     * Walks the pair list once and removes each pair for which overlaps(minSeparation) returns
     * false.
     */
    private void dropSeparatedPairs(ObjectList overlapPairs, double minSeparation) {
        boolean temp = CycleLayouter.controlFlag != 0;
        ListCursor cursor = overlapPairs.cursor();

        while(cursor.isValid()) {
            if (!((OverlapPair)cursor.current()).overlaps(minSeparation)) {
                overlapPairs.removeAt(cursor);
            }

            cursor.next();
            if (temp) {
                break;
            }
        }

    }

    /**
     * Padding each box by half the separation makes two boxes intersect exactly when the gap
     * between their nodes is below minSeparation. With a separation of 10, nodes 8 apart overlap
     * once padded by 5 each. RectIntersections reports intersecting boxes to OverlapCollector,
     * which supplies the pair list.
     */
    private ObjectList collectOverlapPairs(NodeCursor nodeCursor, double minSeparation) {
        boolean temp = CycleLayouter.controlFlag != 0;
        ObjectList boxes = new ObjectList();

        final double boxPadding = minSeparation * 0.5;

        while(nodeCursor.isValid()) {
            Node node = nodeCursor.node();
            Rect box = inflateRect(this.getGraph().getBounds(node), boxPadding);
            boxes.add(new NodeBox(node, box));
            nodeCursor.next();
            if (temp) {
                break;
            }
        }

        OverlapCollector collector = new OverlapCollector(this);
        RectIntersections.collect(boxes, collector);
        return collector.getOverlaps();
    }

    /**
     * Chooses the periphery. Fixed nodes are flagged first. Every other node gets a weight: for
     * each incident edge, the cyclic distance in originalNodes to the neighbour, minus 1. Nodes
     * are sorted by weight, and the first maxPeripheral nodes plus any node of weight ≤ 0 are
     * flagged. currentNodes is then rebuilt in the original order and bridging nodes are inserted.
     * Only the two local maps are disposed; peripheralNodes stays alive for the caller.
     */
    private void chooseWeightedPeriphery(int maxPeripheral, int totalNodes) {
        boolean temp = CycleLayouter.controlFlag != 0;
        LayoutGraph graph = this.getGraph();
        NodeMap weightMap = graph.createNodeMap();
        // The cycle length in the weight formula is the whole graph's node count.
        int nodeCount = graph.nodeCount();
        if (this.fixedNodes != null) {
            Iterator pinIterator = this.fixedNodes.iterator();

            while(pinIterator.hasNext()) {
                Node pinned = (Node)pinIterator.next();
                if (temp) {
                    break;
                }

                this.peripheralNodes.setBool(pinned, true);
            }
        }
        Node[] ordered = this.originalNodes.toNodeArray();
        NodeMap indexMap = graph.createNodeMap();
        int position = 0;
        NodeCursor orderCursor = this.originalNodes.nodes();
        while(orderCursor.isValid()) {
            indexMap.setInt(orderCursor.node(), position);
            orderCursor.next();
            ++position;
            if (temp) {
                break;
            }
        }
        // In a tree every degree-one node gets weight 0 and therefore always qualifies for the
        // periphery.
        boolean treeMode = GraphStructure.isTree(graph);

        // weight: how far the neighbours of a node lie from it in the original order
        for(position = 0; position < ordered.length; ++position) {
            Node node = ordered[position];
            // Nodes already peripheral get −1, which ranks them ahead of every computed weight and
            // keeps them flagged.
            if (this.peripheralNodes.getBool(node)) {
                weightMap.setInt(node, -1);
            } else if (treeMode && node.degree() == 1) {
                weightMap.setInt(node, 0);
            } else {
                int weight = 0;
                for(EdgeCursor adjEdges = node.edges(); adjEdges.isValid(); adjEdges.next()) {
                    int adjIndex = indexMap.getInt(adjEdges.edge().opposite(node));
                    if (position > adjIndex) {
                        // Cyclic distance minus one. With 10 nodes, position 2 and a neighbour at
                        // 9, min(7, 3)−1 = 2; a neighbour at 3 adds 0, so cycle-adjacent
                        // neighbours cost nothing.
                        weight += Math.min(position - adjIndex, adjIndex + nodeCount - position) - 1;
                    } else {
                        weight += Math.min(adjIndex - position, nodeCount + position - adjIndex) - 1;
                    }
                }

                weightMap.setInt(node, weight);
            }
        }

        Sorting.sortArray(ordered, Sorting.comparatorFor(weightMap));
        position = 0;

        for(int i = 0; i < totalNodes; ++i) {
            Node node = ordered[i];
            // Fills the budget in sorted order; past it, only weights of 0 or −1 still qualify.
            // With a budget of 9, a tenth node of weight 0 still joins.
            if (position < maxPeripheral || weightMap.getInt(node) <= 0) {
                this.peripheralNodes.setBool(node, true);
                ++position;
            }

            if (temp) {
                break;
            }
        }

        NodeList pinned = new NodeList();
        // The periphery list follows originalNodes order, not weight order, so the ring keeps the
        // cycle's sequence.
        for(NodeCursor cursorx = this.originalNodes.nodes(); cursorx.isValid(); cursorx.next()) {
            Node nodeRef = cursorx.node();
            if (this.peripheralNodes.getBool(nodeRef)) {
                pinned.add(nodeRef);
            }
        }

        this.currentNodes = pinned;
        if (this.currentNodes.size() <= totalNodes) {
            this.insertBridgingNodes();
        }

        graph.disposeNodeMap(weightMap);
        graph.disposeNodeMap(indexMap);
    }

    /**
     * Inserts non-peripheral nodes whose two peripheral neighbours are adjacent on the periphery
     * between those neighbours, until nothing changes or all nodes are on the periphery.
     */
    private void insertBridgingNodes() {
        boolean temp = CycleLayouter.controlFlag != 0;
        // Returns at once when every node is already on the periphery.
        if (this.currentNodes.size() >= this.nodeCount) {
            return;
        }

        // Candidates are all nodes not yet flagged as peripheral.
        NodeList candidates = new NodeList();
        for(NodeCursor cursor = this.getGraph().nodes(); cursor.isValid(); cursor.next()) {
            Node node = cursor.node();
            if (!this.peripheralNodes.getBool(node)) {
                candidates.add(node);
            }

            if (temp) {
                break;
            }
        }

        boolean processedAny;
        do {
            processedAny = false;
            for(NodeCursor candidateCursor = candidates.nodes(); candidateCursor.isValid(); candidateCursor.next()) {
                Node candidate = candidateCursor.node();
                NodeList peripheralNeighbors = new NodeList();
                for(NodeCursor adjCursor = candidate.neighbors(); adjCursor.isValid(); adjCursor.next()) {
                    Node adjacent = adjCursor.node();
                    if (this.peripheralNodes.getBool(adjacent)) {
                        peripheralNeighbors.add(adjacent);
                    }
                }

                // Only a node with exactly two peripheral neighbours can bridge; one, or three or
                // more, is skipped.
                if (peripheralNeighbors.size() == 2) {
                    Node start = peripheralNeighbors.firstNode();
                    Node end = peripheralNeighbors.lastNode();
                    ListCell startCell = this.currentNodes.findCell(start);
                    ListCell endCell = this.currentNodes.findCell(end);
                    // Adjacency is tested in both directions, so the neighbour order does not
                    // matter. For periphery [a, b, c] and x linked to a and b, the list becomes
                    // [a, x, b].
                    if (this.currentNodes.nextCell(startCell) == endCell) {
                        this.currentNodes.insertAfter(candidate, startCell);
                        this.peripheralNodes.setBool(candidate, true);
                        candidates.remove(candidate);
                        processedAny = true;
                    } else if (this.currentNodes.nextCell(endCell) == startCell) {
                        this.currentNodes.insertAfter(candidate, endCell);
                        this.peripheralNodes.setBool(candidate, true);
                        candidates.remove(candidate);
                        processedAny = true;
                    }
                }

                // Stops as soon as the periphery holds all nodes.
                if (this.currentNodes.size() >= this.nodeCount) {
                    return;
                }

                if (temp) {
                    break;
                }
            }
        } while(processedAny);
    }

    /**
     * Scales only non-peripheral centers about the origin; the periphery circle stays in place.
     */
    private void scaleUnpinnedNodes(double scale) {
        boolean temp = CycleLayouter.controlFlag != 0;
        LayoutGraph graph = this.getGraph();

        NodeCursor nodeCursor;
        Node node;
        for(nodeCursor = graph.nodes(); nodeCursor.isValid(); nodeCursor.next()) {
            node = nodeCursor.node();
            if (!this.peripheralNodes.getBool(node)) {
                graph.setCenter(node, graph.getCenterX(node) * scale, graph.getCenterY(node) * scale);
            }
            if (temp) {
                break;
            }
        }

    }

    /**
     * Largest center distance from the origin; a node at (30, 40) gives 50. An empty graph gives
     * 0.
     */
    private double maxNodeDistance() {
        boolean temp = CycleLayouter.controlFlag != 0;
        double maxDistance = 0.0;
        LayoutGraph graph = this.getGraph();

        NodeCursor cursor = graph.nodes();

        while(cursor.isValid()) {
            Node node = cursor.node();
            double x = graph.getCenterX(node);
            double y = graph.getCenterY(node);
            maxDistance = Math.max(maxDistance, Math.sqrt(x * x + y * y));
            if (temp) {
                break;
            }

            cursor.next();
            if (temp) {
                break;
            }
        }

        return maxDistance;
    }

    /**
     * Flags every node at distance ≥ maxRadius − threshold. It then collects all flagged nodes,
     * including earlier ones, sorts them with AngleComparator and makes them the new currentNodes.
     */
    private void pinDistantNodes(double maxRadius, double threshold) {
        boolean temp = CycleLayouter.controlFlag != 0;
        NodeList pinnedNodes = new NodeList();
        LayoutGraph graph = this.getGraph();
        NodeCursor cursor = graph.nodes();

        while(cursor.isValid()) {
            Node node = cursor.node();
            double x = graph.getCenterX(node);
            double y = graph.getCenterY(node);
            double distance = Math.sqrt(x * x + y * y);
            if (temp) {
                return;
            }

            if (distance >= maxRadius - threshold) {
                this.peripheralNodes.setBool(node, true);
            }

            if (this.peripheralNodes.getBool(node)) {
                pinnedNodes.add(node);
            }

            cursor.next();
            if (temp) {
                break;
            }
        }

        Sorting.sortList(pinnedNodes, new AngleComparator(this, graph));
        this.currentNodes = pinnedNodes;
    }

    /**
     * Lays out the graph in fixed-radius mode. Unless randomized, it picks at most eight weighted
     * periphery nodes. If the graph has at most eight nodes, or the periphery already covers it,
     * everything goes on a plain circle. Otherwise the periphery goes on the circle starting at
     * π/k, the interior is zeroed and the radial pass runs. The minimal separation is the fixed
     * radius / √n, so radius 200 with 16 nodes gives 50. Randomized mode first builds a compact
     * drawing.
     */
    void layoutNodes(NodeCursor nodes, double minDistance) {
        LayoutGraph graph = this.getGraph();
        this.peripheralNodes = graph.createNodeMap();
        this.originalNodes = new NodeList(nodes);
        ForceSimulation simulation = new ForceSimulation(false);
        SimulationSettings settings = new SimulationSettings();
        simulation.setSettings(settings);
        simulation.setDeterministic(true);
        simulation.addHandler(new BasicForceHandler());
        simulation.addHandler(new PeripheryForceHandler(this));
        this.nodeCount = graph.nodeCount();
        if (!this.randomized) {
            this.chooseWeightedPeriphery(8, this.nodeCount);
            // Falls back to a circle over all nodes in their original order, which also becomes
            // the published sequence.
            if (graph.nodeCount() <= 8 || graph.nodeCount() <= this.currentNodes.size()) {
                this.setStartAngle(Math.PI / graph.nodeCount());
                super.layoutNodes(this.originalNodes.nodes(), 0.0);
                this.currentNodes = this.originalNodes;
                graph.disposeNodeMap(this.peripheralNodes);
                this.notifySequenceListener();
                return;
            }

            this.setStartAngle(Math.PI / this.currentNodes.size());
            super.layoutNodes(this.currentNodes.nodes(), 0.0);
            this.zeroUnpinned();
            this.layoutRadialPass(simulation, this.getFixedRadius(), settings, this.getFixedRadius() / Math.sqrt(graph.nodeCount()));
            if (CycleLayouter.controlFlag != 0) {
                this.layoutCompact(simulation, settings);
                this.layoutRadialPass(simulation, this.getFixedRadius(), settings, this.getFixedRadius() / Math.sqrt(graph.nodeCount()));
            }
        } else {
            this.layoutCompact(simulation, settings);
            this.layoutRadialPass(simulation, this.getFixedRadius(), settings, this.getFixedRadius() / Math.sqrt(graph.nodeCount()));
        }

        // The map is disposed before notifying, which is possible because notifySequenceListener
        // reads only currentNodes.
        graph.disposeNodeMap(this.peripheralNodes);
        this.notifySequenceListener();
    }

    /**
     * Publishes currentNodes only when the provider under the key also accepts data.
     */
    private void notifySequenceListener() {
        LayoutGraph graph = this.getGraph();
        DataProvider dp = graph.getDataProvider(peripheralSequenceKey);
        if (dp != null && dp instanceof DataAcceptor) {
            ((DataAcceptor)dp).set(graph, this.currentNodes);
        }

    }

    /**
     * Moves every non-peripheral node to the origin so the simulation starts interior nodes from
     * the center.
     */
    void zeroUnpinned() {
        boolean temp = CycleLayouter.controlFlag != 0;
        LayoutGraph graph = this.getGraph();

        NodeCursor cursor = graph.nodes();

        while(cursor.isValid()) {
            Node node = cursor.node();
            if (!this.peripheralNodes.getBool(node)) {
                graph.setCenter(node, 0.0, 0.0);
            }

            cursor.next();
            if (temp) {
                break;
            }
        }

    }

    /**
     * Marks the nodes near the outer boundary of the current drawing as peripheral, ignoring
     * nodes whose distance from the centroid deviates by more than two standard deviations.
     */
    private void chooseSketchPeriphery() {
        boolean temp = CycleLayouter.controlFlag != 0;
        LayoutGraph graph = this.getGraph();
        // Measures each node's distance to the centroid of all nodes.
        Point center = this.computeCentroid(graph.nodes());
        double sumDistances = 0.0;
        double sumSquares = 0.0;
        double nodeCount = graph.nodeCount();
        NodeCursor cursor = graph.nodes();

        double meanDistance;
        while(true) {
            if (cursor.isValid()) {
                double distance = center.distanceTo(graph.getCenter(cursor.node()));
                sumDistances += distance;
                double squares = sumSquares + distance * distance;
                if (temp) {
                    meanDistance = squares;
                    break;
                }

                sumSquares = squares;
                cursor.next();
                continue;
            }

            // The mean distance to the centroid.
            meanDistance = sumDistances / nodeCount;
            break;
        }

        // Sample variance (nΣd² − (Σd)²)/(n(n−1)), clamped at 0 against rounding. Distances 10,
        // 10, 10, 30 give (4·1200 − 3600)/12 = 100, a standard deviation of 10 and a mean of 15.
        // With one node the result is 0/0 = NaN, which fails the stdDev test, so nothing is
        // hidden.
        double variance = (nodeCount * sumSquares - sumDistances * sumDistances) / (nodeCount * (nodeCount - 1.0));
        if (variance < 0.0) {
            variance = 0.0;
        }

        double stdDev = Math.sqrt(variance);
        NodeList outliers = new NodeList();
        if (stdDev > 0.1) {
            for(NodeCursor cursor2 = graph.nodes(); cursor2.isValid(); cursor2.next()) {
                Node node = cursor2.node();
                double distance = center.distanceTo(graph.getCenter(node));
                // Nodes outside the mean ± 2 standard deviations are hidden; in the example above
                // the range [−5, 35] hides nothing.
                if (distance < meanDistance - 2.0 * stdDev || distance > meanDistance + 2.0 * stdDev) {
                    outliers.add(node);
                }

                if (temp) {
                    break;
                }
            }
        }

        // Hidden outliers are invisible to PeripheryLayouter. It works around the centroid with
        // both the radius and the periphery distance set to the mean distance.
        GraphHider deactivator = new GraphHider(graph);
        deactivator.hide(outliers);
        PeripheryLayouter correctionLayouter = new PeripheryLayouter();
        correctionLayouter.setUseFixedCenter(true);
        correctionLayouter.setCenter(center);
        correctionLayouter.setPeripheryMap(this.peripheralNodes);
        correctionLayouter.setAutoRadius(false);
        correctionLayouter.setFixedRadius(meanDistance);
        correctionLayouter.setPeripheryDistance(meanDistance);
        correctionLayouter.setUseFixedCenter(true);
        correctionLayouter.doLayout(graph);
        NodeList corrected = correctionLayouter.getPeripheryNodes();
        // Outliers are restored before any further measuring, so the marking below covers every
        // node.
        deactivator.unhideAll();
        // The mean distance is recomputed around the centroid of the periphery PeripheryLayouter
        // found.
        Point correctedCenter = this.computeCentroid(corrected.nodes());
        double correctedSum = 0.0;
        double correctedCount = corrected.size();

        Node posNode;
        summing:
        {
            for(NodeCursor cursor3 = corrected.nodes(); cursor3.isValid(); cursor3.next()) {
                posNode = cursor3.node();
                correctedSum += correctedCenter.distanceTo(graph.getCenter(posNode));
                if (temp) {
                    break summing;
                }
            }

            meanDistance = correctedSum / correctedCount;
        }

        marking:
        {
            for(NodeCursor cursor4 = graph.nodes(); cursor4.isValid(); cursor4.next()) {
                posNode = cursor4.node();
                double distance = correctedCenter.distanceTo(graph.getCenter(posNode));
                if (temp) {
                    break marking;
                }

                // Flags nodes no closer than the mean minus the largest node size: a mean of 100
                // and node size 30 flag every node at 70 or more.
                if (distance >= meanDistance - this.getMaximalNodeSize()) {
                    this.peripheralNodes.setBool(posNode, true);
                }
            }

            if (this.fixedNodes != null) {
                Iterator pinIterator = this.fixedNodes.iterator();

                while(pinIterator.hasNext()) {
                    Node fixed = (Node)pinIterator.next();
                    // Fixed nodes are always flagged, whatever their distance.
                    this.peripheralNodes.setBool(fixed, true);
                    if (temp) {
                        break marking;
                    }
                }
            }

            this.currentNodes = new NodeList();
        }

        NodeSequencer sequencer = this.getNodeSequencer();
        // The sequencer is recentered on the corrected centroid before sequencing, and
        // layoutRingPass later measures its start angle from this same center.
        if (sequencer instanceof CenteredSequencer) {
            ((CenteredSequencer)sequencer).setCenter(new Point(correctedCenter.getX(), correctedCenter.getY()));
        }

        // The sequencer's order replaces originalNodes, and currentNodes keeps the flagged nodes
        // in that order.
        this.originalNodes = new NodeList(sequencer.sequence(graph));
        NodeCursor cursor5 = this.originalNodes.nodes();

        while(cursor5.isValid()) {
            Node node = cursor5.node();
            if (this.peripheralNodes.getBool(node)) {
                this.currentNodes.appendNode(node);
            }

            cursor5.next();
            if (temp) {
                break;
            }
        }

    }

    /**
     * Center of the bounding box of all nodes.
     */
    private Point computeCenter() {
        LayoutGraph graph = this.getGraph();
        Rectangle2D bbox = LayoutTool.getBoundingBox(graph, graph.nodes());
        return new Point(bbox.getCenterX(), bbox.getCenterY());
    }

    /**
     * Average of node centers. The cursor is rewound first, so a cursor that was already advanced
     * still counts all of its nodes. An empty cursor divides 0 by 0 and yields NaN coordinates.
     */
    private Point computeCentroid(NodeCursor cursor) {
        boolean temp = CycleLayouter.controlFlag != 0;
        LayoutGraph graph = this.getGraph();
        double sumX = 0.0;
        double sumY = 0.0;
        cursor.toFirst();

        while(cursor.isValid()) {
            Node node = cursor.node();
            sumX += graph.getCenterX(node);
            sumY += graph.getCenterY(node);
            cursor.next();
            if (temp) {
                break;
            }
        }

        int count = cursor.size();
        sumX /= count;
        sumY /= count;
        return new Point(sumX, sumY);
    }

    // Field access for the helper classes of this package.
    static NodeList accessCurrentNodes(CircularOrganicLayouter layouter) {
        return layouter.currentNodes;
    }

    static NodeMap accessSavedNodeMap(CircularOrganicLayouter layouter) {
        // Meaningful only while the ring-pass simulation runs; outside that window the map has
        // been disposed.
        return layouter.savedNodeMap;
    }

    static NodeMap accessPeripheralNodes(CircularOrganicLayouter layouter) {
        return layouter.peripheralNodes;
    }

    static RingForce accessRingForce(CircularOrganicLayouter layouter) {
        // Each simulation pass replaces this force, so the result depends on which pass is
        // running.
        return layouter.ringForce;
    }
}
