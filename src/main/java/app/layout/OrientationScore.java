/*
 * Scores how closely a link's label sits to the position its side prefers. The result is 1 minus
 * twice the distance, so it runs from 1 for an exact match down to -1. Edges always score 1.
 */
package app.layout;

public class OrientationScore implements Scorer {

    public double score(BoundItem item) {
        double center;
        Element element = item.getElement();
        double idealPosition = 0.5d;
        if (element instanceof Edge) {
            return 1.0d;
        }
        Link link = (Link) element;
        byte code = link.getSide().value();
        PortRenderer renderer = link.getRenderer();
        // Side code 1 prefers 0 and code 2 prefers 1; any other code keeps 0.5.
        switch (code) {
            case 1:
                idealPosition = 0.0d;
                break;
            case 2:
                idealPosition = 1.0d;
                break;
        }
        if (renderer instanceof ShapeDecorator) {
            center = ((Amount) item.getValue()).getAmount();
        } else {
            center = 0.0d;
        }
        if (renderer instanceof ArrowDecorator) {
            // The value codes fall into three groups, which map to centers 0.05, 0.5 and 0.95.
            // Other codes keep the earlier center.
            switch (((Integer) item.getValue()).intValue()) {
                case 1:
                case 8:
                case 64:
                    center = 0.05d;
                    break;
                case 2:
                case 16:
                case 128:
                    center = 0.5d;
                    break;
                case 4:
                case 32:
                case 256:
                    center = 0.95d;
                    break;
            }
        }
        // For example, a preferred position of 0.5 and a center of 0.05 give 1 - 0.9 = 0.1.
        return 1.0d - Math.abs((idealPosition - center) * 2.0d);
    }
}
