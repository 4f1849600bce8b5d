/*
 * The part of a node configuration that is told, before the node updates itself, that the
 * configuration holding it has been applied to a node.
 */
package b.f;

import app.config.ConfigurableNode;

public interface iI
{
    void configurationApplied(ConfigurableNode node);
}
