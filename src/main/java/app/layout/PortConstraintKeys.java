/*
 * Holds the four string keys under which source and target port constraints and source and target
 * group ids are stored. av.doLayout checks SPC_KEY and TPC_KEY to decide whether any constraint
 * work is needed.
 */
package app.layout;

public interface PortConstraintKeys {
    static Object begin$d_2() {
        return "y.layout.PortConstraintKeys.PortConstraintKeys.SPC_KEY";
    }

    static Object begin$c() {
        return "y.layout.PortConstraintKeys.PortConstraintKeys.TPC_KEY";
    }

    static Object begin$b_3() {
        return "y.layout.PortConstraintKeys.SOURCE_GROUPID_KEY";
    }

    static Object begin$a() {
        return "y.layout.PortConstraintKeys.TARGET_GROUPID_KEY";
    }

    public static final Object SPC_KEY = begin$d_2();

    public static final Object TPC_KEY = begin$c();

    public static final Object SOURCE_GROUPID_KEY = begin$b_3();

    public static final Object TARGET_GROUPID_KEY = begin$a();
}
