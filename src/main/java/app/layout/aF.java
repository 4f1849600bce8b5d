/*
 * A node box as a label model sees it: a() is x and b() is y of its top-left corner, c() its width
 * and d() its height.
 */
package app.layout;

public interface aF {
    double a();

    double b();

    double c();

    double d();
}
