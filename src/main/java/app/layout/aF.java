/*
 * A node box as a label model sees it: a() is x and b() is y of its top-left corner.
 */
package app.layout;

public interface aF {
    double a();

    double b();
}
