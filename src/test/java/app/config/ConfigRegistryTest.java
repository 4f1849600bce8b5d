/*
 * Tests the registry from ConfigurableNode.getConfigRegistry(). Named configurations are maps
 * keyed by part class, and nodes apply them by name or as one-off maps. Each test asserts when a
 * node's name, configuration and refresh count change, and when they stay as they were.
 */
package app.config;

import static org.junit.jupiter.api.Assertions.*;

import b.f.db;
import b.f.iI;
import b.f.jk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ConfigRegistryTest {
    private final ConfigRegistry registry = ConfigurableNode.getConfigRegistry();

    @Test
    void registeredConfigurationUpdatesTheNodeOnlyWhenItChanges() {
        ConfigurableNode node = new ConfigurableNode();
        assertEquals("DEFAULT", node.configName);
        List<String> seen = new ArrayList<>();
        Map map = registry.newConfigMap();
        // The iI part records the node's name and refresh count each time it is called.
        map.put(iI.class, (iI) n -> seen.add(n.configName + n.refreshCount));
        registry.registerConfig("apply", map);

        node.applyConfig("apply");
        // The single entry DEFAULT0 shows the callback sees the node's name and count from before
        // the update.
        assertEquals(List.of("DEFAULT0"), seen);
        assertEquals("apply", node.configName);
        assertEquals(1, node.refreshCount);

        // Applying the same registered name again leaves the count at 1, so an unchanged
        // configuration triggers no refresh.
        node.applyConfig("apply");
        assertEquals(1, node.refreshCount);

        // Registering the same map again under the same name counts as a change: the callback runs
        // and sees apply1, and the count reaches 2.
        registry.registerConfig("apply", map);
        node.applyConfig("apply");
        assertEquals(List.of("DEFAULT0", "apply1"), seen);
        assertEquals(2, node.refreshCount);
    }

    @Test
    void getValueReadsOnePartByItsClass() {
        jk part = new jk() {};
        Map map = registry.newConfigMap();
        map.put(jk.class, part);
        registry.registerConfig("value", map);

        assertSame(part, registry.getValue("value", jk.class));
        // An unregistered name gives null, not an exception.
        assertNull(registry.getValue("unknown", jk.class));
    }

    @Test
    void namesAreLiveAndReadOnlyAndUnknownNamesLeaveTheNode() {
        // The set is taken before the name is registered but still sees later additions and
        // removals, and it rejects direct removal.
        Set names = registry.getConfigNames();
        registry.registerConfig("removed", registry.newConfigMap());
        assertTrue(names.contains("removed"));
        assertThrows(UnsupportedOperationException.class, () -> names.remove("removed"));

        ConfigurableNode node = new ConfigurableNode();
        node.applyConfig("removed");
        NodeConfiguration held = node.config;
        registry.remove("removed");
        assertFalse(names.contains("removed"));

        // A removed name and a name never registered both throw IllegalArgumentException and leave
        // the node's configuration, name and count as they were.
        assertThrows(IllegalArgumentException.class, () -> node.applyConfig("removed"));
        assertThrows(IllegalArgumentException.class, () -> node.applyConfig("never"));
        assertSame(held, node.config);
        assertEquals("removed", node.configName);
        assertEquals(1, node.refreshCount);
    }

    @Test
    void oneOffConfigurationIsAppliedButNotStored() {
        db part = new db() {};
        Map map = registry.newConfigMap();
        map.put(db.class, part);
        ConfigurableNode node = new ConfigurableNode();

        // The node gets the map's part and the name, but the name is not registered, so getValue
        // on it returns null.
        node.applyNewConfig("oneOff", map);
        assertSame(part, node.config.dbPart);
        assertEquals("oneOff", node.configName);
        assertFalse(registry.getConfigNames().contains("oneOff"));
        assertNull(registry.getValue("oneOff", db.class));

        // Applying the same one-off map again still refreshes, raising the count to 2, unlike a
        // repeated registered name.
        node.applyNewConfig("oneOff", map);
        assertEquals(2, node.refreshCount);
    }
}
