/*
 * A part of a node configuration, stored in ConfigRegistry under this type.
 */
package b.f;

public interface fU
{
}
