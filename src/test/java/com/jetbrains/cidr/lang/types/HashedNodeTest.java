/*
 * Exercises a static registry of hashed nodes, read through reflection, on several points: its
 * loaded size, repeatable lookup, equal results from separately interned chains, handing of
 * advance calls to a linked node, and sorting of the whole registry by finishInit. The sorting
 * test swaps in its own mix table and registry. It restores both in a finally block and then
 * reruns finishInit on the restored registry.
 */
package com.jetbrains.cidr.lang.types;

import static org.junit.jupiter.api.Assertions.*;

import com.jetbrains.crypto.encoding.ByteSequence;
import com.jetbrains.crypto.encoding.ElementArray;
import com.jetbrains.crypto.encoding.RawBytes;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class HashedNodeTest {
    @Test
    void registryLoadsAndInternAdvancesTheChain() throws Exception {
        Field entries = HashedNode.class.getDeclaredField("entries");
        entries.setAccessible(true);
        // The private static entries vector is read by reflection, and its size must equal the sum
        // of the two counts.
        assertEquals(4018 + 831, ((Vector) entries.get(null)).size());
        // A repeated key yields the very same instance, not a new one.
        assertSame(HashedNode.findOrCreate(42L), HashedNode.findOrCreate(42L));

        // Two chains interned with the same arguments must give equal results for the same key.
        assertEquals(HashedNode.intern(-5L, 9L, null).advance(3L), HashedNode.intern(-5L, 9L, null).advance(3L));
        List<Long> keys = new ArrayList<>();
        HashNode chain = HashedNode.intern(-5L, 9L, null);
        // The linked stub records each key it receives, so the list shows that both keys reach the
        // linked node in call order.
        chain.link(new HashNode() {
            public long advance(long key) {
                keys.add(key);
                return 0;
            }

            public void setDelta(long delta) {
            }

            public void link(HashNode node) {
            }

            public boolean isNotGreater(HashNode other) {
                return true;
            }

            public int[] getShifts() {
                return null;
            }
        });
        chain.advance(77L);
        chain.advance(78L);
        assertEquals(List.of(77L, 78L), keys);

        // Forcing initialization runs each encoding class's static initializer, and the test fails
        // if one of them throws.
        for (Class<?> type : new Class<?>[] {RawBytes.class, ByteSequence.class, ElementArray.class}) {
            Class.forName(type.getName(), true, type.getClassLoader());
        }
    }

    // With a table of zero shifts the order key is the top byte; 300 nodes need more splits than
    // the depth cap of eight allowed.
    @Test
    void finishInitSortsTheWholeRegistry() throws Exception {
        Field entries = HashedNode.class.getDeclaredField("entries");
        entries.setAccessible(true);
        Vector registry = (Vector) entries.get(null);
        int[] table = HashedNode.mixTable;
        try {
            HashedNode.mixTable = new int[64];
            Vector nodes = new Vector();
            for (long i = 0; i < 300; i++) {
                // Because 37 and 256 share no factor, the top bytes cover all 256 values, and
                // nodes repeat them from i = 256 on; for example, i = 0 and i = 256 both give 0.
                nodes.addElement(HashedNode.intern(((i * 37) % 256) << 56, 0L, null));
            }
            entries.set(null, nodes);
            HashedNode.finishInit(new NodeFactory());
            for (int i = 1; i < nodes.size(); i++) {
                // Each adjacent pair must satisfy isNotGreater, which proves finishInit left the
                // vector in non-decreasing order.
                assertTrue(((HashNode) nodes.elementAt(i - 1)).isNotGreater((HashNode) nodes.elementAt(i)), "at " + i);
            }
        } finally {
            HashedNode.mixTable = table;
            entries.set(null, registry);
            HashedNode.finishInit(new NodeFactory());
        }
    }
}
