/*
 * A candidate place for a label: its box, the model parameter that gives that box, the label,
 * and the flag the model passes with it.
 */
package app.layout;

public class v {
    final b.h.F box;
    final Object parameter;
    final b7 label;
    final boolean flag;

    public v(b.h.F box, Object parameter, b7 label, boolean flag) {
        this.box = box;
        this.parameter = parameter;
        this.label = label;
        this.flag = flag;
    }
}
