/*
 * Keeps named node configurations, each built from a map of parts keyed by class, and attaches
 * them to ConfigurableNode objects. registerConfig builds a configuration through createConfig and
 * stores it under its name. applyConfig looks that name up with getConfig and, if the node's
 * configuration changes, calls updateNode, which notifies the part stored under b.f.iI and then
 * calls configChanged and refresh on the node. A name must be registered before it is applied, or
 * an IllegalArgumentException is thrown.
 */
package app.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import b.f.*;

/**
 * Both constructors are non-public, so only code in this package can create a registry.
 */
public final class ConfigRegistry
{
    /**
     * This configuration is never put into configs, so it is absent from getConfigNames and
     * getConfig cannot find it.
     */
    private final NodeConfiguration defaultConfig = new NodeConfiguration("DEFAULT");

    /**
     * Each name holds one configuration, and registering an existing name replaces the older
     * entry.
     */
    Map configs = new HashMap();

    Set configNames;

    private static final long hashSeed = com.jetbrains.cidr.lang.types.HashedNode.intern(-8022861088495494980L, 5651223933472095858L, null).advance(174351133675157L);

private ConfigRegistry() {
long key = hashSeed ^ 0xb46203b5686L;
// The read-only view wraps the live key set, so later registerConfig and remove calls show through
// it, but the view itself rejects changes.
this.configNames = Collections.unmodifiableSet(this.configs.keySet());}

    ConfigRegistry(AccessTag tag)
    {
        this();
    }

    /**
     * Callers fill the returned map with parts keyed by their class and then pass it to
     * registerConfig or applyNewConfig.
     */
    public Map newConfigMap()
    {
        return new HashMap();
    }

    public void registerConfig(String name, Map map)
    {
        // A new configuration object is built on every call, so nodes that already hold the
        // replaced object keep it.
        NodeConfiguration newConfig = createConfig(name, map);
        this.configs.put(name, newConfig);
    }

    // Returns the part of the named configuration that is registered under the given type.
    public Object getValue(String configName, Class key)
    {long longKey = hashSeed ^ 0x34316294490fL;
// An unknown name yields null here, whereas getConfig throws.
NodeConfiguration config = (NodeConfiguration)this.configs.get(configName);
        if (config == null) return null;
        try {
            // Keys match by class identity, so a subclass of a key class matches nothing and falls
            // through to the final null.
            if (key == b.f.jk.class) return config.jkPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.fj.class) return config.fjPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.fZ.class) return config.fzPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.fI.class) return config.fiPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.e3.class) return config.e3Part;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.cT.class) return config.ctPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.aD.class) return config.adPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.dS.class) return config.dsPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.jz.class) return config.jzPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.fU.class) return config.fuPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.hl.class) return config.hlPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.a.J.class) return config.ajPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.ey.class) return config.eyPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.iI.class) return config.iiPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.gN.class) return config.gnPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.db.class) return config.dbPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        try {
            if (key == b.f.iL.class) return config.ilPart;
        } catch (IllegalArgumentException ie) {
            throw ie;
        }
        // Reached for any class other than the seventeen keys checked above.
        return null;
}



    NodeConfiguration getDefaultConfig()
    {
        return this.defaultConfig;
    }

    NodeConfiguration getConfig(String name)
    {long key = hashSeed ^ 0x1fa684593d29L;
NodeConfiguration config = (NodeConfiguration)this.configs.get(name);
        if (config == null) {
            // Also thrown for a name that was registered and later removed.
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + name + "\"");
        }

        return config;
}


    public void applyConfig(ConfigurableNode node, String name)
    {
        // If the name is unknown, this throws before the node is changed.
        NodeConfiguration config = getConfig(name);

        // Reapplying the same object skips the update, but after registerConfig replaces a name
        // the lookup returns a new object, so the update runs.
        if (node.config != config) {
            node.config = config;
            updateNode(node);
        }
    }

    public Set getConfigNames()
    {
        return this.configNames;
    }

    public void remove(String name)
    {
        // Nodes already holding this configuration keep it, but a later applyConfig with this name
        // throws.
        this.configs.remove(name);
    }

    static void updateNode(ConfigurableNode node)
    {
        // The part is notified first, then configChanged and refresh run; a null part only skips
        // the notification.
        iI listener = node.config.iiPart;
        if (listener != null) {
            listener.configurationApplied(node);
        }
        node.configChanged();
        node.refresh();
    }

    static void applyNewConfig(ConfigurableNode node, String name, Map map)
    {
        // The new configuration is never stored in configs, and it always triggers an update with
        // no identity check.
        node.config = createConfig(name, map);

        updateNode(node);
    }


    private static NodeConfiguration createConfig(String name, Map map)
    {long key = hashSeed ^ 0x1507a94a3cb9L;
// A key missing from the map leaves its field null, while a value of the wrong type fails the cast
// with a ClassCastException.
NodeConfiguration newConfig = new NodeConfiguration(name);
        newConfig.jkPart = ((jk)map.get(b.f.jk.class));

        newConfig.fjPart = ((fj)map.get(b.f.fj.class));

        newConfig.fzPart = ((fZ)map.get(b.f.fZ.class));

        newConfig.fiPart = ((fI)map.get(b.f.fI.class));
        
        newConfig.e3Part = ((e3)map.get(b.f.e3.class));

        newConfig.ctPart = ((cT)map.get(b.f.cT.class));

        newConfig.adPart = ((aD)map.get(b.f.aD.class));

        newConfig.dsPart = ((dS)map.get(b.f.dS.class));

        newConfig.jzPart = ((jz)map.get(b.f.jz.class));

        newConfig.fuPart = ((fU)map.get(b.f.fU.class));

        newConfig.hlPart = ((hl)map.get(b.f.hl.class));

        newConfig.ajPart = ((b.f.a.J)map.get(b.f.a.J.class));

        newConfig.eyPart = ((ey)map.get(b.f.ey.class));

        newConfig.iiPart = ((iI)map.get(b.f.iI.class));

        newConfig.gnPart = ((gN)map.get(b.f.gN.class));

        newConfig.dbPart = ((db)map.get(b.f.db.class));

        newConfig.ilPart = ((iL)map.get(b.f.iL.class));

        return newConfig;
}



}
