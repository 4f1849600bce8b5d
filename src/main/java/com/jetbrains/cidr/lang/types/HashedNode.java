/*
 * Keeps a static registry of HashedNode values, each holding a 64-bit word that is read through
 * mixBits, which moves every set bit by a per-bit shift and then cuts out a bit window. Each role
 * reads its own window: bits 0..55 for equals, 0..7 for hashCode, 56..63 for ordering, 8..55 for
 * advance and 49..63 for lookup in findOrCreate. The static block builds the single-bit masks,
 * then fills and sorts entries. sealedCount marks how many sorted entries findOrCreate may hand
 * back directly. Nodes can be chained through link, so that advance reaches every node in the
 * chain.
 */
package com.jetbrains.cidr.lang.types;

import java.util.Vector;

public class HashedNode implements HashNode {
    private long bits;

    private HashNode next;
    private int[] shifts;
    private long[] masks;

    private long delta;
    private static Vector refs;
    private static Object lock;
    private static Vector entries;
    private static int sealedCount;
    private static long[] bitMasks;
    private static int seedBits = 49;
    private static int maxDepth = 8;
    private static int growthInterval;
    static int[] mixTable;

    public static Object getLock() {
        return lock;
    }

    /**
     * Builds two fresh nodes and pairs them through NodeFactory after passing key > 0 to
     * NodeFactory.require. A non-null holder is appended to refs on every call, duplicates
     * included, so refs keeps it reachable and grows with each such call.
     */
    public static HashNode intern(long key, long value, Object holder) {
        NodeFactory.require(key > 0);
        HashNode interned = NodeFactory.pair(create(key), create(value));
        if (holder != null) {
            refs.addElement(holder);
        }
        return interned;
    }

    static HashNode findOrCreate(long bits) {
        try {
            // Window 49..63 yields at most 15 bits, so hash lies in 0..32767 and is never negative
            // before it is compared with sealedCount.
            int hash = (int) mixBits(bits, seedBits, 63, mixTable, bitMasks);
            if (hash < sealedCount) {
                return (HashNode) entries.elementAt(hash);
            }
            // Also true when entries is empty. Nodes created after this point capture the new
            // array in their constructor, while earlier nodes keep the one they already hold.
            if (entries.size() % growthInterval == 0) {
                mixTable = (int[]) mixTable.clone();
            }
            HashNode created = create(bits);
            entries.addElement(created);
            return created;
        } catch (Throwable undeclared) {
            // Any Throwable is handed to rethrow, and what it returns is thrown.
            throw rethrow(undeclared);
        }
    }

    private static HashNode create(long bits) {
        return new HashedNode(bits);
    }

    static void finishInit(NodeFactory factory) {
        // sealedCount is taken before the sort, so the same count then covers the sorted order
        // that findOrCreate indexes into.
        sealedCount = entries.size();
        sortRegistry();
        factory.afterSeal();
    }

    static void initShiftTable(NodeFactory factory) {
        sortRegistry();
        mixTable = new int[64];
        mixTable[0] = -59;
        mixTable[1] = -24;
        mixTable[2] = -44;
        mixTable[3] = -1;
        mixTable[4] = 1;
        mixTable[5] = -48;
        mixTable[6] = -45;
        mixTable[7] = -27;
        mixTable[8] = -42;
        mixTable[9] = -40;
        mixTable[10] = -22;
        mixTable[11] = -50;
        mixTable[12] = -19;
        mixTable[13] = -39;
        mixTable[14] = -43;
        mixTable[15] = -14;
        mixTable[16] = -39;
        mixTable[17] = -30;
        mixTable[18] = -19;
        mixTable[19] = -39;
        mixTable[20] = -21;
        mixTable[21] = -19;
        mixTable[22] = -38;
        mixTable[23] = -20;
        mixTable[24] = -12;
        mixTable[25] = 24;
        mixTable[26] = -7;
        mixTable[27] = -18;
        mixTable[28] = -7;
        mixTable[29] = 14;
        mixTable[30] = -24;
        mixTable[31] = 19;
        mixTable[32] = 22;
        mixTable[33] = 7;
        mixTable[34] = 27;
        mixTable[35] = 7;
        mixTable[36] = 12;
        mixTable[37] = 19;
        mixTable[38] = -24;
        mixTable[39] = -5;
        mixTable[40] = 19;
        mixTable[41] = 21;
        mixTable[42] = -21;
        mixTable[43] = 20;
        mixTable[44] = 5;
        mixTable[45] = 18;
        mixTable[46] = 44;
        mixTable[47] = 30;
        mixTable[48] = -8;
        mixTable[49] = 40;
        mixTable[50] = 42;
        mixTable[51] = 45;
        mixTable[52] = 39;
        mixTable[53] = 48;
        mixTable[54] = 24;
        mixTable[55] = 39;
        mixTable[56] = 8;
        mixTable[57] = 43;
        mixTable[58] = 39;
        mixTable[59] = 59;
        mixTable[60] = 38;
        mixTable[61] = 50;
        mixTable[62] = 24;
        mixTable[63] = 21;
        factory.afterTableInit();
    }

    private HashedNode(long bits) {
        this.bits = bits;
        // The shift table and masks are captured by reference, so later reassignment of mixTable
        // does not reach this node.
        this.shifts = mixTable;
        this.masks = bitMasks;
    }

    @Override
    public long advance(long key) {
        // Computed from the state before the XOR below, so the caller receives bits 8..55 of the
        // old word.
        long diff = hashRange(8, 55);
        this.bits ^= key ^ this.delta;
        if (this.next != null) {
            // The same key goes down the chain, but each node mixes in its own delta.
            this.next.advance(key);
        }
        return diff;
    }

    @Override
    public void setDelta(long delta) {
        this.delta = delta;
    }

    @Override
    public void link(HashNode node) {
        // Only self-linking is refused. Otherwise node is appended after the last node in the
        // chain, with one recursive call per existing link.
        if (this != node) {
            if (this.next == null) {
                this.next = node;
            } else {
                this.next.link(node);
            }
        }
    }

    public int hashCode() {
        // Bits 0..7 are a subset of the 0..55 window compared in equals, so equal nodes always
        // share a hashCode in 0..255.
        return (int) hashRange(0, 7);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HashedNode)) {
            return false;
        }
        long a = hashRange(0, 55);
        HashedNode node = (HashedNode) o;
        // The other node is mixed with its own shift table and masks, not with this one's.
        if (a != mixBits(node.bits, 0, 55, node.shifts, node.masks)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isNotGreater(HashNode other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HashedNode)) {
            return true;
        }
        long a = hashRange(56, 63);
        HashedNode node = (HashedNode) other;
        // Both windows are 8 bits wide (0..255), so the difference cannot overflow. A positive
        // difference means this node sorts after the other.
        if (a - mixBits(node.bits, 56, 63, node.shifts, node.masks) > 0) {
            return false;
        }
        return true;
    }

    @Override
    public int[] getShifts() {
        return this.shifts;
    }

    private long computeHash(int high) {
        return mixBits(this.bits, 0, high - 1, this.shifts, this.masks);
    }

    private long hashRange(int bitsStart, int bitsEnd) {
        return mixBits(this.bits, bitsStart, bitsEnd, this.shifts, this.masks);
    }

    // Moves each set bit by its table shift, then keeps only bits bitsStart..bitsEnd of the result.
    private static long mixBits(long value, int bitsStart, int bitsEnd, int[] shifts, long[] masks) {
        long result = 0;
        int len = shifts.length;
        for (int i = 0; i < len; i++) {
            long word = value & bitMasks[i];
            int shift = shifts[i];
            if (word != 0) {
                if (shift > 0) {
                    // A positive shift moves bits down: a bit at 10 with shift 3 lands at 7.
                    word >>>= shift;
                } else if (shift < 0) {
                    // ~shift + 1 equals -shift. For example, shift -3 moves bit 2 up to bit 5, and
                    // a bit pushed past 63 is dropped.
                    word <<= ~shift + 1;
                }
                result |= word;
            }
        }
        long result2 = result;
        // Moves bit bitsEnd to bit 63, dropping higher bits. It then moves bit bitsStart to bit 0,
        // as with window 56..63: leftShift 0, rightShift 56, leaving the top byte.
        int leftShift = (64 - 1) - bitsEnd;
        if (leftShift > 0) {
            result2 <<= leftShift;
        }
        int rightShift = (bitsStart + 64) - 1 - bitsEnd;
        if (rightShift > 0) {
            result2 >>>= rightShift;
        }
        return result2;
    }

    private static void sortRegistry() {
        int size = entries.size();
        // temp is pre-filled to full size because merge writes into it with setElementAt, which
        // needs existing indices. An empty registry gives high = -1, so nothing is sorted.
        Vector temp = new Vector(size);
        for (int i = 0; i < size; i++) {
            temp.addElement(entries.elementAt(i));
        }
        mergeSort(0, entries.size() - 1, entries, temp, 0);
    }

    // Recursion stops splitting once maxDepth is reached; the merge still runs at every level.
    private static void mergeSort(int low, int high, Vector data, Vector temp, int depth) {
        if (low < high) {
            // Written as low plus half the span so that low + high cannot overflow. For example,
            // low 0 and high 5 give mid 2.
            int mid = low + ((high - low) / 2);
            int depth2 = depth + 1;
            if (depth2 < maxDepth) {
                mergeSort(low, mid, data, temp, depth2);
                mergeSort(mid + 1, high, data, temp, depth2);
            }
            merge(low, mid, high, data, temp);
        }
    }

    private static void merge(int low, int mid, int high, Vector data, Vector helper) {
        int i = low;
        int j = mid + 1;
        for (int k = low; k <= high; k++) {
            helper.setElementAt(data.elementAt(k), k);
        }
        int k2 = low;
        while (i <= mid && j <= high) {
            // Ties take the left element first, which keeps equal nodes in their original relative
            // order.
            if (((HashNode) helper.elementAt(i)).isNotGreater((HashNode) helper.elementAt(j))) {
                Object obj = helper.elementAt(i);
                i++;
                data.setElementAt((HashNode) obj, k2);
            } else {
                Object obj2 = helper.elementAt(j);
                j++;
                data.setElementAt((HashNode) obj2, k2);
            }
            k2++;
        }
        // Any right-half leftovers already sit at their final positions in data, so only the left
        // half needs copying.
        while (i <= mid) {
            data.setElementAt(helper.elementAt(i), k2);
            k2++;
            i++;
        }
    }

    static {
        growthInterval = 128;
        bitMasks = new long[64];
        long mask = 1;
        for (int i = 0; i < bitMasks.length; i++) {
            // bitMasks[i] holds only bit i (1, 2, 4, ...). mixBits uses it to isolate one bit per
            // loop step.
            bitMasks[i] = mask;
            mask <<= 1;
        }
        lock = new Object();
        refs = new Vector();
        entries = new Vector();
        initEntries();
        initHashes();
        sealedCount = entries.size();
        sortRegistry();
    }
}
