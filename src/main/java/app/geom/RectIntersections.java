/*
 * Finds the pairs of rectangles in a list that overlap. Rectangles that only touch do not.
 */
package app.geom;

import app.graph.ObjectList;

import java.util.function.BiConsumer;

public final class RectIntersections {

    private RectIntersections() {
    }

    // Hands every overlapping pair of the list's Rects to the handler, in list order.
    public static void collect(ObjectList boxes, BiConsumer handler) {
        Object[] rects = boxes.toArray(new Object[boxes.size()]);
        for (int i = 0; i < rects.length; i++) {
            Rect a = (Rect) rects[i];
            for (int j = i + 1; j < rects.length; j++) {
                Rect b = (Rect) rects[j];
                if (b.getX() < a.getX() + a.getWidth() && a.getX() < b.getX() + b.getWidth()
                        && b.getY() < a.getY() + a.getHeight() && a.getY() < b.getY() + b.getHeight()) {
                    handler.accept(a, b);
                }
            }
        }
    }
}
