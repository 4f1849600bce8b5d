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
        assertEquals(4018 + 831, ((Vector) entries.get(null)).size());
        assertSame(HashedNode.findOrCreate(42L), HashedNode.findOrCreate(42L));

        assertEquals(HashedNode.intern(-5L, 9L, null).advance(3L), HashedNode.intern(-5L, 9L, null).advance(3L));
        List<Long> keys = new ArrayList<>();
        HashNode chain = HashedNode.intern(-5L, 9L, null);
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

        for (Class<?> type : new Class<?>[] {RawBytes.class, ByteSequence.class, ElementArray.class}) {
            Class.forName(type.getName(), true, type.getClassLoader());
        }
    }
}
