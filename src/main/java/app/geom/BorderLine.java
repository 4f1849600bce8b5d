/*
 * An outline along x: disjoint half-open ranges [from, to), in x order, each with a value. Between
 * and beyond its ranges the line is undefined. Shifts move the ranges or the values; merges over a
 * range keep the smaller or the larger value and extend the line where it was undefined.
 */
package app.geom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BorderLine {

    // Segments {from, to, value} in x order.
    private final List segments = new ArrayList();

    public BorderLine(double from, double to, double value) {
        this.segments.add(new double[]{from, to, value});
    }

    private BorderLine() {
    }

    // A deep copy, mirrored at x = 0 when flipRange is set and at value 0 when flipValues is set.
    public BorderLine copy(boolean flipRange, boolean flipValues) {
        BorderLine copy = new BorderLine();
        for (int i = 0; i < this.segments.size(); i++) {
            double[] s = (double[]) this.segments.get(i);
            double[] c = flipRange ? new double[]{-s[1], -s[0], s[2]} : s.clone();
            c[2] = flipValues ? -c[2] : c[2];
            copy.segments.add(flipRange ? 0 : i, c);
        }
        return copy;
    }

    public void shiftRange(double dx) {
        for (int i = 0; i < this.segments.size(); i++) {
            double[] s = (double[]) this.segments.get(i);
            s[0] += dx;
            s[1] += dx;
        }
    }

    public void shiftValues(double dy) {
        for (int i = 0; i < this.segments.size(); i++) {
            ((double[]) this.segments.get(i))[2] += dy;
        }
    }

    public double getMinValue() {
        double min = Double.MAX_VALUE;
        for (int i = 0; i < this.segments.size(); i++) {
            min = Math.min(min, ((double[]) this.segments.get(i))[2]);
        }
        return min;
    }

    public double getMaxValue() {
        double max = -Double.MAX_VALUE;
        for (int i = 0; i < this.segments.size(); i++) {
            max = Math.max(max, ((double[]) this.segments.get(i))[2]);
        }
        return max;
    }

    public double getFrom() {
        return ((double[]) this.segments.get(0))[0];
    }

    public double getTo() {
        return ((double[]) this.segments.get(this.segments.size() - 1))[1];
    }

    public void mergeWithMin(double from, double to, double value) {
        merge(new BorderLine(from, to, value), false);
    }

    public void mergeWithMax(double from, double to, double value) {
        merge(new BorderLine(from, to, value), true);
    }

    /**
     * The smallest difference other minus this over the x where both lines are defined, or
     * Double.MAX_VALUE when they share no range of positive length.
     */
    public double distanceTo(BorderLine other) {
        double result = Double.MAX_VALUE;
        double[] cuts = cuts(other);
        for (int i = 1; i < cuts.length; i++) {
            double middle = (cuts[i - 1] + cuts[i]) / 2.0;
            double own = valueAt(middle);
            double far = other.valueAt(middle);
            if (cuts[i - 1] < cuts[i] && !Double.isNaN(own) && !Double.isNaN(far)) {
                result = Math.min(result, far - own);
            }
        }
        return result;
    }

    private void merge(BorderLine span, boolean max) {
        List merged = new ArrayList();
        double[] cuts = cuts(span);
        for (int i = 1; i < cuts.length; i++) {
            double middle = (cuts[i - 1] + cuts[i]) / 2.0;
            double own = valueAt(middle);
            double added = span.valueAt(middle);
            double value = Double.isNaN(added) ? own
                    : Double.isNaN(own) ? added : max ? Math.max(own, added) : Math.min(own, added);
            if (cuts[i - 1] < cuts[i] && !Double.isNaN(value)) {
                double[] last = merged.isEmpty() ? null : (double[]) merged.get(merged.size() - 1);
                if (last != null && last[1] == cuts[i - 1] && last[2] == value) {
                    last[1] = cuts[i];
                } else {
                    merged.add(new double[]{cuts[i - 1], cuts[i], value});
                }
            }
        }
        this.segments.clear();
        this.segments.addAll(merged);
    }

    // All range ends of both lines, sorted.
    private double[] cuts(BorderLine other) {
        double[] cuts = new double[2 * (this.segments.size() + other.segments.size())];
        int n = 0;
        for (int k = 0; k < 2; k++) {
            List list = k == 0 ? this.segments : other.segments;
            for (int i = 0; i < list.size(); i++) {
                cuts[n++] = ((double[]) list.get(i))[0];
                cuts[n++] = ((double[]) list.get(i))[1];
            }
        }
        Arrays.sort(cuts);
        return cuts;
    }

    // The value at x, or NaN where the line is undefined.
    private double valueAt(double x) {
        for (int i = 0; i < this.segments.size(); i++) {
            double[] s = (double[]) this.segments.get(i);
            if (s[0] <= x && x < s[1]) {
                return s[2];
            }
        }
        return Double.NaN;
    }
}
