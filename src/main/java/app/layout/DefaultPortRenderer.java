/*
 * The default PortRenderer for edge labels. A label's value is the point of the edge's polyline
 * nearest to the label's center, as a ratio of the polyline's length, the offset of the center from
 * that point, and the label's up vector. The path is rebuilt around the point at that ratio of the
 * edge's current points, so the label travels with the edge.
 */
package app.layout;

import app.geom.OrientedRect;
import app.geom.Point;
import app.geom.Size;

public class DefaultPortRenderer implements ShapeDecorator {

    public Object createPortValue(OrientedRect path, PortPoints points, Bounds source, Bounds target) {
        Point center = path.getCenter();
        Point nearest = points.get(0);
        double bestDistance = Double.MAX_VALUE;
        double bestLength = 0.0d;
        double length = 0.0d;
        for (int i = 1; i < points.size(); i++) {
            Point a = points.get(i - 1);
            Point b = points.get(i);
            double segment = a.distanceTo(b);
            double t = segment == 0.0d ? 0.0d
                    : Math.max(0.0d, Math.min(1.0d, (((center.x - a.x) * (b.x - a.x)) + ((center.y - a.y) * (b.y - a.y))) / (segment * segment)));
            Point p = new Point(a.x + ((b.x - a.x) * t), a.y + ((b.y - a.y) * t));
            if (p.distanceTo(center) < bestDistance) {
                bestDistance = p.distanceTo(center);
                bestLength = length + (segment * t);
                nearest = p;
            }
            length += segment;
        }
        double ratio = length == 0.0d ? 0.0d : bestLength / length;
        return new LabelValue(ratio, center.x - nearest.x, center.y - nearest.y, path.getUpX(), path.getUpY());
    }

    public OrientedRect createPortPath(Size size, PortPoints points, Bounds source, Bounds target, Object value) {
        LabelValue offset = (LabelValue) value;
        Point p = pointAt(points, offset.ratio);
        double cx = p.x + offset.dx;
        double cy = p.y + offset.dy;
        return new OrientedRect(cx + (((size.width * offset.upY) - (size.height * offset.upX)) * 0.5d),
                cy - (((size.width * offset.upX) + (size.height * offset.upY)) * 0.5d), size.width, size.height, offset.upX, offset.upY);
    }

    private static Point pointAt(PortPoints points, double ratio) {
        double length = 0.0d;
        for (int i = 1; i < points.size(); i++) {
            length += points.get(i - 1).distanceTo(points.get(i));
        }
        double rest = ratio * length;
        for (int i = 1; i < points.size(); i++) {
            Point a = points.get(i - 1);
            Point b = points.get(i);
            double segment = a.distanceTo(b);
            if (segment > 0.0d && rest <= segment) {
                return new Point(a.x + ((b.x - a.x) * rest / segment), a.y + ((b.y - a.y) * rest / segment));
            }
            rest -= segment;
        }
        return points.get(ratio <= 0.0d ? 0 : points.size() - 1);
    }
}
