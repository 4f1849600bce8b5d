/*
 * A node that carries a configuration from the one ConfigRegistry. A new node holds the default
 * configuration; applying another one notifies its b.f.iI part, then configChanged takes the new
 * configuration's name and refresh counts the update.
 */
package app.config;

import java.util.Map;

public class ConfigurableNode
{
    private static final ConfigRegistry registry = new ConfigRegistry(null);

    NodeConfiguration config = registry.getDefaultConfig();

    String configName = this.config.name;

    int refreshCount;

    public static ConfigRegistry getConfigRegistry()
    {
        return registry;
    }

    public void applyConfig(String name)
    {
        registry.applyConfig(this, name);
    }

    // The parts come from a map made by newConfigMap; the registry does not keep this configuration.
    public void applyNewConfig(String name, Map map)
    {
        ConfigRegistry.applyNewConfig(this, name, map);
    }

    void configChanged()
    {
        this.configName = this.config.name;
    }

    void refresh()
    {
        this.refreshCount++;
    }
}
