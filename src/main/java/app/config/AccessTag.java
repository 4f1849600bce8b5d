/*
 * Marks the constructors that let other classes create what a package keeps to itself. It has no
 * instances: callers pass null.
 */
package app.config;

public final class AccessTag
{
    private AccessTag()
    {
    }
}
