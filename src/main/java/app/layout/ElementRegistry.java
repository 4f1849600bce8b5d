/*
 * Stores bounds, point shapes and item arrays for each element in hash maps, and computes an
 * integer rectangle that covers all stored bounds and points. An element absent from a map gives
 * null from the matching getter.
 */
package app.layout;

import app.geom.Point;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ElementRegistry implements Registry {

    /**
     * These fields are package-visible, so same-package code can change the maps directly.
     */
    Map positions = new HashMap();
    Map shapes = new HashMap();
    Map edgeLists = new HashMap();

    public void putPosition(Object element, Bounds bounds) {
        this.positions.put(element, bounds);
    }

    public void putShape(Object element, PortPoints shape) {
        this.shapes.put(element, shape);
    }

    public PortPoints getShape(Object element) {
        return (PortPoints) this.shapes.get(element);
    }

    public Bounds getPosition(Object element) {
        return (Bounds) this.positions.get(element);
    }

    public void putEdges(Object element, Edge[] array) {
        this.edgeLists.put(element, array);
    }

    public Edge[] getEdges(Object element) {
        return (Edge[]) this.edgeLists.get(element);
    }

    public void putLinks(Object element, Link[] array) {
        // Stores into the same map as putEdges, so for one element a later call of either method
        // replaces the array the other stored.
        this.edgeLists.put(element, array);
    }

    public Link[] getLinks(Object element) {
        return (Link[]) this.edgeLists.get(element);
    }

    public Rectangle bounds() {
        double globalMinX;
        double globalMinY;
        double globalMaxX;
        double globalMaxY;
        globalMinX = Double.MAX_VALUE;
        globalMinY = Double.MAX_VALUE;
        // The maxima start at -Double.MAX_VALUE, so the first bounds or point always replaces
        // them.
        globalMaxX = -Double.MAX_VALUE;
        globalMaxY = -Double.MAX_VALUE;
        Iterator vit = this.positions.values().iterator();
        while (true) {
            if (!vit.hasNext()) {
                // Once the bounds are used up, the same iterator variable is switched to the
                // shapes for the second loop.
                vit = this.shapes.values().iterator();
                break;
            }
            Bounds bounds = (Bounds) vit.next();
            double elementMinX = bounds.getX();
            double elementMinY = bounds.getY();
            double elementWidth = bounds.getWidth();
            double elementHeight = bounds.getHeight();
            globalMinX = Math.min(elementMinX, globalMinX);
            globalMinY = Math.min(elementMinY, globalMinY);
            // Each bounds object adds its far corner, x plus width and y plus height.
            globalMaxX = Math.max(elementMinX + elementWidth, globalMaxX);
            globalMaxY = Math.max(elementMinY + elementHeight, globalMaxY);

        }
        while (vit.hasNext()) {
            PortPoints shape = (PortPoints) vit.next();
            for (int i = 0; i < shape.size(); i++) {
                Point p = shape.get(i);
                globalMinX = Math.min(p.getX(), globalMinX);
                globalMinY = Math.min(p.getY(), globalMinY);
                globalMaxX = Math.max(p.getX(), globalMaxX);
                globalMaxY = Math.max(p.getY(), globalMaxY);
            }
        }
        // With nothing stored, the minima never changed, and a rectangle of width and height -1 at
        // the origin is returned.
        if (globalMinX == Double.MAX_VALUE && globalMinY == Double.MAX_VALUE) {
            return new Rectangle(0, 0, -1, -1);
        }
        // The minima are rounded down and the maxima up, so the rectangle covers every fractional
        // point. For example, bounds at x 1.5, y 2.2 with size 3 by 4 give min (1.5, 2.2) and max
        // (4.5, 6.2), which becomes Rectangle(1, 2, 4, 5).
        double dMinX = Math.floor(globalMinX);
        double dMinY = Math.floor(globalMinY);
        double dMaxX = Math.ceil(globalMaxX);
        double dMaxY = Math.ceil(globalMaxY);
        return new Rectangle((int) dMinX, (int) dMinY, (int) (dMaxX - dMinX), (int) (dMaxY - dMinY));
    }

}
