/*
 * Wraps a core layouter and enforces port constraints on edge ends after that layouter has run.
 * doLayout first runs the core layout. It then visits every node, sorts the adjacent edges by
 * where their paths leave the node box, and asks bz for a source or target constraint for each
 * edge end. The results go into one a_ instance that all later steps share. By default each stored
 * constraint is then written as a port offset on its edge end. When a_4() is true, the rerouting
 * stage runs instead: d computes end locations from reference nodes, b routes the selected edges
 * with the routing layouter, a merges each routed edge into its connected edge, and aG runs last.
 */
package app.layout;

import b.g.b_2;
import b.g.c;
import b.g.d;
import b.g.f;
import b.g.g;
import b.g.i;
import b.h.j;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class av extends aL {

    /**
     * Divisor used by c(graph, source, target): the bw.a value is halved and then divided by this
     * root of two.
     */
    private static final double ROOT_TWO = Math.sqrt(2.0);
    private static final double g = 0.001;
    private static final double k = 50.0;

    /**
     * Layouter that b(graph, context) runs on the edges left visible; when it is null, that
     * routing step does nothing at all.
     */
    private ai routingLayouter = new b.a.c.aL();
    /**
     * Key under which context.a() is registered while the routing layouter runs; any provider already
     * stored there is put back afterwards.
     */
    private Object providerKey = b.a.c.aL.g;
    /**
     * Chooses the rerouting stage in doLayout instead of the per-edge stage; it is read by a_4(),
     * set by a(boolean) and false by default.
     */
    private boolean rerouting = false;

    public av() {
        this(null);
    }

    public av(ai coreLayouter) {
        super(coreLayouter);
    }

    public boolean canLayout(ac graph) {
        return a(graph);
    }

    public void doLayout(ac graphToLayout) {
        boolean flag = ac.p;
        // Without any port constraint data only the core layouter runs.
        if (graphToLayout.c(O.a) == null && graphToLayout.c(aP.t) == null && graphToLayout.c(aP.c) == null
                && graphToLayout.c(PortConstraintKeys.SPC_KEY) == null
                && graphToLayout.c(PortConstraintKeys.TPC_KEY) == null) {
            b(graphToLayout);
            if (!flag) {
                return;
            }
        }
        // Holds every constraint found below; it is created before the core layout and is passed
        // to a_.d at the end of both stages.
        a_ portConstraintInfo = new a_(graphToLayout, null);
        // The core layout must finish first, because the edge order used below comes from the
        // paths it produced, via c(edge, graph, side).
        b(graphToLayout);
        // Each node is handled once; continue outer re-enters the collect block, which tests
        // nodeIt again before taking the next node.
        b.g.I nodeIt = graphToLayout.a_6();
        outer:
        while (true) {
            b.g.v adjacentEdgesLI;
            collect:
            {
                if (nodeIt.e()) {
                    g node = nodeIt.a();
                    nodeLoop:
                    while (true) {
                        g currentNode = node;
                        // The per-node constraint comes from the O entry in the O.a map, or is a
                        // default bz when the map or the entry is missing.
                        bz constraint = a(graphToLayout.c(O.a), currentNode);
                        // Adjacent edges come in the order P gives for their exit points on this
                        // node's box, so bz sees each node's edges in that order.
                        adjacentEdgesLI = a(currentNode, graphToLayout).a_4();
                        if (flag) {
                            break collect;
                        }
                        b.g.v edgeIt = adjacentEdgesLI;
                        while (edgeIt.e()) {
                            f edge = edgeIt.c_3();
                            node = edge.d();
                            if (flag) {
                                continue nodeLoop;
                            }
                            // sourceFixed is true when this node is the edge's d() end; the
                            // constraint is then stored with b(edge, …) as a source constraint,
                            // otherwise with a(edge, …) as a target constraint.
                            boolean sourceFixed = node == currentNode;
                            aP portConstraint = a(edge, graphToLayout, constraint, sourceFixed, portConstraintInfo);
                            // A null result leaves that edge end without any stored constraint, so
                            // the later stages skip it.
                            if (portConstraint != null) {
                                if (sourceFixed) {
                                    portConstraintInfo.b(edge, portConstraint);
                                    if (flag) {
                                        portConstraintInfo.a(edge, portConstraint);
                                    }
                                } else {
                                    portConstraintInfo.a(edge, portConstraint);
                                }
                            }
                            // a self-loop also gets a constraint for its target end
                            if (edge.a_4()) {
                                aP targetPortConstraint = a(edge, graphToLayout, constraint, false, portConstraintInfo);
                                if (targetPortConstraint != null) {
                                    portConstraintInfo.a(edge, targetPortConstraint);
                                }
                            }
                            edgeIt.i();
                            if (flag) {
                                break;
                            }
                        }
                        nodeIt.i();
                        if (flag) {
                            break;
                        }
                        continue outer;
                    }
                }
                // In the rerouting stage d computes end locations, b routes the accepted edges, a
                // merges each one into its connected edge, and aG runs last. The break skips the
                // per-edge stage below.
                if (a_4()) {
                    d(graphToLayout, portConstraintInfo);
                    b(graphToLayout, portConstraintInfo);
                    a(graphToLayout, portConstraintInfo);
                    new aG().doLayout(graphToLayout);
                    if (!flag) {
                        break;
                    }
                }
                // In the per-edge stage every edge of the graph is visited, and its stored source
                // and target constraints are written as port offsets on its d() and j() ends.
                adjacentEdgesLI = graphToLayout.C();
            }
            b.g.v edgeItb = adjacentEdgesLI;
            while (edgeItb.e()) {
                f edge2 = edgeItb.c_3();
                aP sourcePortConstraint = portConstraintInfo.d(edge2);
                if (flag) {
                    return;
                }
                if (sourcePortConstraint != null) {
                    a(edge2, edge2.d(), sourcePortConstraint, graphToLayout, true);
                }
                aP targetPortConstraint = portConstraintInfo.e(edge2);
                if (targetPortConstraint != null) {
                    a(edge2, edge2.j(), targetPortConstraint, graphToLayout, false);
                }
                edgeItb.i();
                if (flag) {
                    break;
                }
            }
            break;
        }
        // Reached after either stage, once the stored constraints have been used.
        a_.d(portConstraintInfo);
    }

    /**
     * For each node that a_ maps to a reference node, computes where the node's edges should meet
     * the reference node's box and hands that point to a_.a. Self-loops, edges whose end boxes
     * intersect and edges whose computed path has no points go to f(edge) instead.
     */
    private static void d(ac graph, a_ portConstraintInfo) {
        boolean flag = ac.p;
        // Copies of the node list and, at each node, of its edge list are walked here rather than
        // live cursors.
        b.g.I nodeIt = new d(graph.a_6()).a_4();
        while (true) {
            boolean check = nodeIt.e();
            retry:
            while (true) {
                if (check) {
                    g currentNode = nodeIt.a();
                    // Nodes that have no reference node are skipped entirely.
                    g referenceNode = a_.a(portConstraintInfo, currentNode, graph);
                    if (referenceNode != null) {
                        aF referenceBounds = graph.j(referenceNode);
                        b.g.v adjacentEdgesLI = new c(currentNode.h()).a_4();
                        do {
                            if (!adjacentEdgesLI.e()) {
                                break;
                            }
                            f edge = adjacentEdgesLI.c_3();
                            check = edge.a_4();
                            if (flag) {
                                continue retry;
                            }
                            handled:
                            {
                                // Self-loops and edges whose two end boxes intersect get no
                                // location; they only go to f(edge) and nothing more is done for
                                // them.
                                if (check || j.a(graph.f_3(edge.d()), graph.f_3(edge.j()))) {
                                    portConstraintInfo.f(edge);
                                    if (!flag) {
                                        break handled;
                                    }
                                }
                                Z labelData = graph.a_9(edge);
                                // The source end is handled only when this node is the edge's d()
                                // end, g(edge) holds and b(edge) does not. The path then runs from
                                // the reference box to the j() node's box, and its first point is
                                // used.
                                if (currentNode.equals(edge.d()) && portConstraintInfo.g(edge) && !portConstraintInfo.b(edge)) {
                                    b.h.I sourcePolyline = bK.a(labelData, referenceBounds, graph.d(edge.j()));
                                    b.h.z sourcePortLocation = sourcePolyline.b() > 0 ? sourcePolyline.c() : null;
                                    // An empty path gives no point, so the edge goes to f(edge)
                                    // and a(edge, graph) instead of a_.a.
                                    if (sourcePortLocation == null) {
                                        portConstraintInfo.f(edge);
                                        portConstraintInfo.a(edge, graph);
                                        if (!flag) {
                                            break handled;
                                        }
                                    }
                                    a_.a(portConstraintInfo, edge, currentNode, referenceBounds, a_.a(portConstraintInfo, graph, sourcePortLocation), graph);
                                    if (!flag) {
                                        break handled;
                                    }
                                }
                                // The target end mirrors this: the path runs from the d() node's
                                // box to the reference box, and its last point e() is used.
                                if (edge.j().equals(currentNode) && portConstraintInfo.a(edge) && !portConstraintInfo.b(edge)) {
                                    b.h.I targetPolyline = bK.a(labelData, graph.d(edge.d()), referenceBounds);
                                    b.h.z targetPortLocation = targetPolyline.b() > 0 ? targetPolyline.e() : null;
                                    if (targetPortLocation == null) {
                                        portConstraintInfo.f(edge);
                                        portConstraintInfo.a(edge, graph);
                                        if (flag) {
                                            a_.a(portConstraintInfo, edge, currentNode, referenceBounds, a_.a(portConstraintInfo, graph, targetPortLocation), graph);
                                        }
                                    } else {
                                        a_.a(portConstraintInfo, edge, currentNode, referenceBounds, a_.a(portConstraintInfo, graph, targetPortLocation), graph);
                                    }
                                }
                            }
                            adjacentEdgesLI.i();
                        } while (!flag);
                    }
                    nodeIt.i();
                    if (!flag) {
                        break;
                    }
                }
                return;
            }
        }
    }

    /**
     * Runs the routing layouter on only those edges that context.b(edge) accepts. All other edges are
     * hidden with a b.b.aF hider for the run and shown again by hider.k() at the end.
     */
    private void b(ac graphToLayout, a_ context) {
        boolean flag = ac.p;
        ai layouter = getRoutingLayouter();
        if (layouter == null) {
            return;
        }
        b.b.aF hider = new b.b.aF(graphToLayout);
        b.g.v edgeIt = graphToLayout.C();
        while (edgeIt.e()) {
            f edge = edgeIt.c_3();
            if (!context.b(edge)) {
                hider.c(edge);
            }
            edgeIt.i();
            if (flag) {
                break;
            }
        }
        b.g.t oldLayoutMap = null;
        // While the layouter runs, the provider at providerKey is swapped for context.a(). The old
        // provider is restored afterwards, or the key is removed if there was none.
        Object layoutKey = getProviderKey();
        if (layoutKey != null) {
            oldLayoutMap = graphToLayout.c(layoutKey);
            graphToLayout.a(layoutKey, context.a());
        }
        layouter.doLayout(graphToLayout);
        if (oldLayoutMap != null) {
            graphToLayout.a(layoutKey, oldLayoutMap);
            if (flag) {
                graphToLayout.c_5(layoutKey);
            }
        } else {
            graphToLayout.c_5(layoutKey);
        }
        hider.k();
    }

    /**
     * For every edge in context.b(), folds that edge's bends into the connected edge named by its
     * aN entry and then passes the edge to graph.c. After all edges are done, every node listed by
     * context.d() is passed to graph.f.
     */
    private static void a(ac graphToLayout, a_ context) {
        boolean flag = ac.p;
        b.g.v edgeItb = context.b().a_4();
        a_ currentContext;
        while (true) {
            if (edgeItb.e()) {
                f currentEdge = edgeItb.c_3();
                aN edgeConstraint = context.c(currentEdge);
                // redirectSource chooses which end of the connected edge is replaced. When true,
                // the connected edge gets this edge's target location through graph.b; when false,
                // it gets this edge's source location through graph.d.
                boolean redirectSource = aN.b(edgeConstraint);
                f connectedEdge = aN.a(edgeConstraint);
                b_2 pathLocations1 = graphToLayout.j(connectedEdge);
                b_2 pathLocations2 = graphToLayout.j(currentEdge);
                // portCorner is the port direction that the point predicates below compare by; it
                // comes from a_ for the chosen end.
                int portCorner = a_.a(context, graphToLayout, currentEdge, redirectSource);
                b.h.z sourcePathLocation = (b.h.z) a_.b(context).get(currentEdge);
                currentContext = context;
                if (flag) {
                    break;
                }
                b.h.z targetPathLocation = (b.h.z) a_.c(currentContext).get(currentEdge);
                // Locations stored in the a_.b and a_.c maps take precedence; without one, the
                // edge's current end point from d_4 or f_4 is used.
                b.h.z sourceLocation = sourcePathLocation != null ? sourcePathLocation : graphToLayout.d_4(currentEdge);
                b.h.z targetLocation = targetPathLocation != null ? targetPathLocation : graphToLayout.f_4(currentEdge);
                merged:
                {
                    if (redirectSource) {
                        // Bends of the connected edge that lie inside the box of the node that
                        // context.a maps its d() end to are dropped before the merge.
                        pathLocations1.removeAll(a(graphToLayout, connectedEdge, connectedEdge.d(), context));
                        a(sourceLocation, pathLocations1, pathLocations2, graphToLayout.f_4(connectedEdge), portCorner, true);
                        pathLocations2.c();
                        // Inserting each point at index 0 puts pathLocations2 in front of
                        // pathLocations1, in reverse of its iteration order.
                        Iterator locationIt = pathLocations2.iterator();
                        while (true) {
                            if (locationIt.hasNext()) {
                                pathLocations1.add(0, locationIt.next());
                                if (!flag) {
                                    if (!flag) {
                                        continue;
                                    }
                                    graphToLayout.a(connectedEdge, pathLocations1);
                                    graphToLayout.b(connectedEdge, targetLocation);
                                }
                            } else {
                                graphToLayout.a(connectedEdge, pathLocations1);
                                graphToLayout.b(connectedEdge, targetLocation);
                            }
                            if (flag) {
                                break;
                            }
                            break merged;
                        }
                    }
                    // In the mirror case, bends inside the box for the j() end are dropped, and
                    // this edge's points are appended after the connected edge's points.
                    pathLocations1.removeAll(a(graphToLayout, connectedEdge, connectedEdge.j(), context));
                    a(targetLocation, pathLocations1, pathLocations2, graphToLayout.d_4(connectedEdge), portCorner, false);
                    pathLocations1.addAll(pathLocations2);
                    graphToLayout.a(connectedEdge, pathLocations1);
                    graphToLayout.d(connectedEdge, sourceLocation);
                }
                graphToLayout.c(currentEdge);
                edgeItb.i();
                if (!flag) {
                    continue;
                }
            }
            currentContext = context;
            break;
        }
        // Each node listed by context.d() is passed to graph.f only after all edges have been
        // merged.
        b.g.I auxiliaryNodeIt = currentContext.d().a_4();
        while (auxiliaryNodeIt.e()) {
            graphToLayout.f(auxiliaryNodeIt.a());
            auxiliaryNodeIt.i();
            if (flag) {
                break;
            }
        }
    }

    /**
     * Current port offset of the chosen end: c_8 for the source end, b_6 for the target end.
     */
    private static b.h.z d(f edge, ac graph, boolean useSourceEnd) {
        return useSourceEnd ? graph.c_8(edge) : graph.b_6(edge);
    }

    /**
     * Joins the connected edge's bend list with the redirected edge's list at locationConstraint.
     * With an empty redirected list, the location is simply added at the front when start is set,
     * or at the end otherwise. Otherwise the redirected list is first cut at the location by
     * a(loc, list, dir) before the cases below are chosen.
     */
    private static void a(b.h.z locationConstraint, b_2 bendList, b_2 redirectedEdgeList, b.h.z lastusedPortLocation, int portDir, boolean start) {
        boolean flag = ac.p;
        if (redirectedEdgeList.isEmpty()) {
            if (start) {
                bendList.add(0, locationConstraint);
                if (!flag) {
                    return;
                }
            }
            bendList.add(locationConstraint);
            return;
        }
        if (start) {
            bendList.c();
            redirectedEdgeList.c();
        }
        a(locationConstraint, redirectedEdgeList, portDir);
        b.h.z redirectedEdgeFirstBendLocation = (b.h.z) redirectedEdgeList.h();
        // bpointData is the bend list's d() point, or the location itself when the bend list is
        // empty.
        b.h.z bpointData = bendList.isEmpty() ? locationConstraint : (b.h.z) bendList.d();
        done:
        {
            append:
            {
                // There are three cases. If the location is not before the redirected list's h()
                // point in direction portDir, it is appended. If it is before that point and
                // aligned with it and bpointData, nothing is added. If it is before but not
                // aligned, join and split points are applied and then the location is appended.
                if (a(redirectedEdgeFirstBendLocation, locationConstraint, portDir)) {
                    if (!c(locationConstraint, redirectedEdgeFirstBendLocation, bpointData, portDir)) {
                        ArrayList splitPointData = new ArrayList<>();
                        ArrayList joinPointData = new ArrayList<>();
                        collect:
                        {
                            // With no bends, the join point lies on the line from bpointData (here
                            // the location) to lastusedPortLocation, and the h() point is removed
                            // from the redirected list.
                            if (bendList.isEmpty()) {
                                redirectedEdgeList.remove(redirectedEdgeFirstBendLocation);
                                joinPointData.add(a(redirectedEdgeFirstBendLocation, bpointData, lastusedPortLocation, portDir));
                                if (!flag) {
                                    break collect;
                                }
                            }
                            // The first bend only sets prev: the bend itself when b() puts it
                            // before the h() point, else lastusedPortLocation. Each later bend
                            // that lies before the h() point adds prev to the split points. A bend
                            // past that point removes the h() point from the redirected list and
                            // adds the join point on the line from prev to that bend.
                            b.h.z prev = null;
                            for (b.h.z current : (Iterable<b.h.z>) bendList) {
                                if (flag) {
                                    break done;
                                }
                                if (prev == null) {
                                    if (b(current, redirectedEdgeFirstBendLocation, portDir)) {
                                        prev = current;
                                        if (!flag) {
                                            continue;
                                        }
                                    }
                                    prev = lastusedPortLocation;
                                    if (!flag) {
                                        continue;
                                    }
                                }
                                if (b(current, redirectedEdgeFirstBendLocation, portDir)) {
                                    splitPointData.add(prev);
                                    if (!flag) {
                                        continue;
                                    }
                                }
                                if (c(current, redirectedEdgeFirstBendLocation, portDir)) {
                                    redirectedEdgeList.remove(redirectedEdgeFirstBendLocation);
                                    joinPointData.add(a(redirectedEdgeFirstBendLocation, prev, current, portDir));
                                    if (flag) {
                                        break;
                                    }
                                }
                            }
                        }
                        // add the join points, then drop the split points
                        Iterator dataItb = joinPointData.iterator();
                        apply:
                        while (true) {
                            if (dataItb.hasNext()) {
                                bendList.add(dataItb.next());
                                if (!flag) {
                                    if (!flag) {
                                        continue;
                                    }
                                    dataItb = splitPointData.iterator();
                                }
                            } else {
                                dataItb = splitPointData.iterator();
                            }
                            do {
                                if (!dataItb.hasNext()) {
                                    break apply;
                                }
                                bendList.remove(dataItb.next());
                                if (flag) {
                                    return;
                                }
                            } while (!flag);
                            break append;
                        }
                    }
                    break done;
                }
            }
            bendList.add(locationConstraint);
        }
        if (start) {
            bendList.c();
            redirectedEdgeList.c();
        }
    }

    /**
     * True when bx lies strictly before bd in direction portDir: smaller a() for 1, larger a() for
     * 2, larger b() for 4, smaller b() for 8. Any other direction value gives false.
     */
    private static boolean a(b.h.z bd, b.h.z bx, int portDir) {
        return (portDir == PortConstraint.TOP && bx.a() < bd.a()) || ((portDir == PortConstraint.BOTTOM && bx.a() > bd.a()) || ((portDir == PortConstraint.RIGHT && bx.b() > bd.b()) || (portDir == PortConstraint.LEFT && bx.b() < bd.b())));
    }

    /**
     * True when px, bd and bx share b() for directions 1 and 2, or share a() for directions 4 and
     * 8; equality is exact, with no tolerance.
     */
    private static boolean c(b.h.z px, b.h.z bd, b.h.z bx, int portDir) {
        return ((portDir == PortConstraint.TOP || portDir == PortConstraint.BOTTOM) && bd.b() == bx.b() && bx.b() == px.b()) || ((portDir == PortConstraint.RIGHT || portDir == PortConstraint.LEFT) && bd.a() == bx.a() && bx.a() == px.a());
    }

    /**
     * Ordering test used by the bend walk: for 1 b1.a() is smaller than b2.a(), for 2 it is
     * larger, for 4 b1.b() is smaller, for 8 it is larger. Any other direction gives false.
     */
    private static boolean b(b.h.z b1, b.h.z b2, int portDir) {
        return (portDir == PortConstraint.TOP && b1.a() < b2.a()) || ((portDir == PortConstraint.BOTTOM && b1.a() > b2.a()) || ((portDir == PortConstraint.RIGHT && b1.b() < b2.b()) || (portDir == PortConstraint.LEFT && b1.b() > b2.b())));
    }

    /**
     * Strict opposite of b(b1, b2, portDir), so when the compared coordinates are equal, neither
     * test holds.
     */
    private static boolean c(b.h.z b1, b.h.z b2, int portDir) {
        return (portDir == PortConstraint.TOP && b1.a() > b2.a()) || ((portDir == PortConstraint.BOTTOM && b1.a() < b2.a()) || ((portDir == PortConstraint.RIGHT && b1.b() > b2.b()) || (portDir == PortConstraint.LEFT && b1.b() < b2.b())));
    }

    /**
     * Join point on the line through b1 and b2 that keeps bd's d_2 for directions 1 and 2, or bd's
     * a for the other directions. Example: with direction 1, b1 = (0, 0), b2 = (10, 10) and bd.d_2
     * = 5, m2 = 10 / 10 = 1 and c2 = (5 − 0 + 0) / 1 = 5, giving (5, 5). When b1 and b2 share the
     * tested coordinate, b2's other coordinate is used instead.
     */
    private static b.h.z a(b.h.z bd, b.h.z b1, b.h.z b2, int portDir) {
        if (portDir != PortConstraint.TOP && portDir != PortConstraint.BOTTOM) {
            if (b2.a() != b1.a()) {
                double m = (b2.a() - b1.a()) / (b2.b() - b1.b());
                double c = b1.d_2 + m * bd.a - m * b1.a;
                return new b.h.z(bd.a, c);
            }
            return new b.h.z(bd.a, b2.a());
        }
        if (b2.b() != b1.b()) {
            double m2 = (b2.a() - b1.a()) / (b2.b() - b1.b());
            double c2 = (bd.d_2 - b1.d_2 + m2 * b1.a) / m2;
            return new b.h.z(c2, bd.d_2);
        }
        return new b.h.z(b2.b(), bd.d_2);
    }

    /**
     * Cuts a bend list at locationConstraint. The first bend past the location in direction
     * portDir (larger a() for 1, smaller a() for 2, larger b() for 8, smaller b() for 4) is
     * projected onto the location, every later bend is removed, and the projected point is
     * inserted at the front. Example: with direction 1, location a() = 5 and bends with a() of 2,
     * 7 and 9, the bend at 7 triggers and the bend at 9 is removed. A point built from the
     * location's a and that bend's d_2 then goes to index 0. If no bend is past the location, the
     * list is left unchanged.
     */
    private static void a(b.h.z locationConstraint, b_2 bendList, int portDir) {
        boolean flag = ac.p;
        b_2 bendsToDelete = new b_2();
        b.h.z projectedPoint = null;
        boolean found = false;
        i bendCell = bendList.g();
        boolean wasFound;
        while (true) {
            if (bendCell != null) {
                b.h.z currentBend = (b.h.z) bendCell.a();
                wasFound = found;
                if (flag) {
                    break;
                }
                check:
                {
                    if (wasFound) {
                        bendsToDelete.add(currentBend);
                        if (!flag) {
                            break check;
                        }
                    }
                    if ((portDir == PortConstraint.TOP && currentBend.a() > locationConstraint.a()) || (portDir == PortConstraint.BOTTOM && currentBend.a() < locationConstraint.a())) {
                        projectedPoint = new b.h.z(locationConstraint.a, currentBend.d_2);
                        found = true;
                        if (!flag) {
                            break check;
                        }
                    }
                    if ((portDir == PortConstraint.LEFT && currentBend.b() > locationConstraint.b()) || (portDir == PortConstraint.RIGHT && currentBend.b() < locationConstraint.b())) {
                        projectedPoint = new b.h.z(currentBend.a, locationConstraint.d_2);
                        found = true;
                    }
                }
                bendCell = bendCell.b();
                if (!flag) {
                    continue;
                }
            }
            wasFound = found;
            break;
        }
        if (wasFound) {
            for (b.h.z bend : (Iterable<b.h.z>) bendsToDelete) {
                bendList.remove(bend);
                if (flag) {
                    return;
                }
                if (flag) {
                    break;
                }
            }
            bendList.add(0, projectedPoint);
            return;
        }
    }

    /**
     * Returns the bends of referredEdge that lie inside the box of the node that
     * portConstraintInfo.a maps preferredPortNode to; the caller removes these bends from the
     * merged path.
     */
    private static List a(ac graph, f referredEdge, g preferredPortNode, a_ portConstraintInfo) {
        boolean flag = ac.p;
        ArrayList result = new ArrayList<>();
        j nodeBounds = graph.f_3(portConstraintInfo.a(preferredPortNode));
        for (b.h.z currentPort : (Iterable<b.h.z>) graph.j(referredEdge)) {
            if (!nodeBounds.a(currentPort)) {
                continue;
            }
            result.add(currentPort);
            if (flag) {
                break;
            }
        }
        return result;
    }

    /**
     * Half of bw.a for the two node boxes, divided by √2. Example: a bw.a value of 10 gives 10 ×
     * 0.5 / 1.414… ≈ 3.54.
     */
    private static double c(ac graph, g source, g target) {
        return bw.a(graph.f_3(source), graph.f_3(target)) * 0.5 / ROOT_TWO;
    }

    /**
     * Builds an aP from a J group constraint, and returns null when the constraint is null. When
     * f() holds, the point stored for this edge end in a_.b (source) or a_.c (target) is used,
     * falling back to the current port offset. aP.a then gets that point's b() and a() and the
     * constraint's d(). Otherwise aP.a(groupConstraint) decides.
     */
    private static aP a(J groupConstraint, ac graph, f edge, boolean sourceSide, a_ portConstraintInfo) {
        if (groupConstraint == null) {
            return null;
        }
        if (groupConstraint.f()) {
            b.g.D groupConstraintLocations = sourceSide ? a_.b(portConstraintInfo) : a_.c(portConstraintInfo);
            b.h.z groupConstraintLocation;
            if (groupConstraintLocations.get(edge) != null) {
                groupConstraintLocation = (b.h.z) groupConstraintLocations.get(edge);
                if (ac.p) {
                    groupConstraintLocation = sourceSide ? graph.c_8(edge) : graph.b_6(edge);
                }
            } else {
                groupConstraintLocation = sourceSide ? graph.c_8(edge) : graph.b_6(edge);
            }
            return aP.a(groupConstraintLocation.b(), groupConstraintLocation.a(), groupConstraint.d());
        }
        return aP.a(groupConstraint);
    }

    /**
     * Returns the node's adjacent edges sorted by P. P gets the node box and a map from each edge
     * to the point where its path leaves that box at this node's end. The map holds null for edges
     * whose path never crosses the box.
     */
    private c a(g referredNode, ac graph) {
        boolean flag = ac.p;
        b.g.D edge2dMap = b.b.U.c();
        b.g.v edgesLI = referredNode.h();
        while (edgesLI.e()) {
            f currentEdge = edgesLI.c_3();
            edge2dMap.a(currentEdge, c(currentEdge, graph, currentEdge.d() == referredNode));
            edgesLI.i();
            if (flag) {
                break;
            }
        }
        c adjacentEdgesList = new c(referredNode.h());
        adjacentEdgesList.sort(new P(graph.f_3(referredNode), edge2dMap, null));
        return adjacentEdgesList;
    }

    // Point where the edge path leaves the bounds of its source or target node.
    private static b.h.z c(f edge, ac graph, boolean sourceSide) {
        boolean flag = ac.p;
        b.h.I path2d = sourceSide ? graph.i_4(edge) : graph.i_4(edge).i();
        j nodeBounds = sourceSide ? graph.f_3(edge.d()) : graph.f_3(edge.j());
        b.h.z nw = new b.h.z(nodeBounds.c(), nodeBounds.d());
        b.h.z ne = new b.h.z(nodeBounds.c() + nodeBounds.b(), nodeBounds.d());
        b.h.z se = new b.h.z(nodeBounds.c() + nodeBounds.b(), nodeBounds.d() + nodeBounds.a_4());
        b.h.z sw = new b.h.z(nodeBounds.c(), nodeBounds.d() + nodeBounds.a_4());
        b.h.L segments = path2d.h();
        while (segments.e()) {
            b.h.y segment = segments.a();
            // Only segments that meet the node box are tested. The sides are tried in the order
            // nw–ne, ne–se, se–sw, sw–nw, and the first hit wins, so a segment crossing two sides
            // reports the earlier side in that order.
            if (segment.a(nodeBounds)) {
                b.h.z result = a(segment, new b.h.y(nw, ne));
                if (result != null) {
                    return result;
                }
                b.h.z result2 = a(segment, new b.h.y(ne, se));
                if (result2 != null) {
                    return result2;
                }
                b.h.z result3 = a(segment, new b.h.y(se, sw));
                if (result3 != null) {
                    return result3;
                }
                b.h.z result4 = a(segment, new b.h.y(sw, nw));
                if (result4 != null) {
                    return result4;
                }
            }
            segments.i();
            if (flag) {
                break;
            }
        }
        // Returns null when no segment of the path meets any side of the box.
        return null;
    }

    /**
     * An endpoint lying on the side is returned before any intersection is computed. Otherwise
     * b.h.y.a supplies the crossing point, and the caller tests that result for null.
     */
    private static b.h.z a(b.h.y segment, b.h.y side) {
        b.h.z p = segment.a_4();
        if (side.b(p)) {
            return p;
        }
        b.h.z q = segment.f();
        if (side.b(q)) {
            return q;
        }
        return b.h.y.a(segment, side);
    }

    private static aP a(f targetEdge, ac graph, bz constraint, boolean sourceSide, a_ portConstraintInfo) {
        return bz.a(constraint, targetEdge, sourceSide, graph, portConstraintInfo);
    }

    /**
     * Writes a port offset for one edge end; a null constraint changes nothing. When b() holds,
     * the port goes exactly to (e(), d()). Otherwise the first side bit found, checked in the
     * order 1, 2, 8, 4, pins one coordinate to half the node height (negative for 1, positive for
     * 2) or half the node width (negative for 8, positive for 4). The other coordinate is taken
     * from the current offset. Example: a 40 × 20 node with bit 1 gets a second coordinate of −10.
     */
    private static void a(f edge, g adjacentNode, aP portConstraint, ac graph, boolean sourceSide) {
        boolean flag = ac.p;
        if (portConstraint == null) {
            return;
        }
        b.h.i nodeSize = graph.a(adjacentNode);
        b.h.z currentPortLocation = d(edge, graph, sourceSide);
        placed:
        {
            if (portConstraint.b()) {
                currentPortLocation = new b.h.z(portConstraint.e(), portConstraint.d());
                if (!flag) {
                    break placed;
                }
            }
            if (portConstraint.b(PortConstraint.TOP)) {
                currentPortLocation = new b.h.z(currentPortLocation.b(), (-nodeSize.a_4()) * 0.5d);
                if (!flag) {
                    break placed;
                }
            }
            if (portConstraint.b(PortConstraint.BOTTOM)) {
                currentPortLocation = new b.h.z(currentPortLocation.b(), nodeSize.a_4() * 0.5d);
                if (!flag) {
                    break placed;
                }
            }
            if (portConstraint.b(PortConstraint.LEFT)) {
                currentPortLocation = new b.h.z((-nodeSize.b()) * 0.5d, currentPortLocation.a());
                if (!flag) {
                    break placed;
                }
            }
            if (portConstraint.b(PortConstraint.RIGHT)) {
                currentPortLocation = new b.h.z(nodeSize.b() * 0.5d, currentPortLocation.a());
            }
        }
        // graph.a sets the source end and graph.c sets the target end; with no side bit set, the
        // current offset is written back unchanged.
        if (sourceSide) {
            graph.a(edge, currentPortLocation);
            if (!flag) {
                return;
            }
        }
        graph.c(edge, currentPortLocation);
    }

    private ai getRoutingLayouter() {
        return this.routingLayouter;
    }

    private void setRoutingLayouter(ai newValue) {
        this.routingLayouter = newValue;
    }

    private Object getProviderKey() {
        return this.providerKey;
    }

    private void setProviderKey(Object newValue) {
        this.providerKey = newValue;
    }

    public boolean a_4() {
        return this.rerouting;
    }

    public void a(boolean newValue) {
        this.rerouting = newValue;
    }

    /**
     * Builds the per-node constraint from the O.a map; a missing map or a missing entry gives a
     * default bz, never null.
     */
    private static bz a(b.g.t pcMap, g node) {
        O constraint;
        if (pcMap != null && (constraint = (O) pcMap.get(node)) != null) {
            return new bz(constraint.c(), null);
        }
        return new bz();
    }

    /**
     * Package-visible entries that route to the private helpers d, a(J, …), c and a(f, g, …) for
     * other classes in this package.
     */
    static b.h.z a(f edge, ac graph, boolean useSourceEnd) {
        return d(edge, graph, useSourceEnd);
    }

    static aP b(J groupConstraint, ac graph, f edge, boolean sourceSide, a_ portConstraintInfo) {
        return a(groupConstraint, graph, edge, sourceSide, portConstraintInfo);
    }

    static double a(ac graph, g source, g target) {
        return c(graph, source, target);
    }

    static void b(f edge, g adjacentNode, aP portConstraint, ac graph, boolean sourceSide) {
        a(edge, adjacentNode, portConstraint, graph, sourceSide);
    }
}
