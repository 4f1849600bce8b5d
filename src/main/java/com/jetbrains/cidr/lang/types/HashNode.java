/*
 * A node in a chain that holds a 64-bit word: advance returns a window of the word and passes
 * the key down the chain, link appends a node to the chain, isNotGreater orders nodes.
 */
package com.jetbrains.cidr.lang.types;

public interface HashNode {
    long advance(long key);

    void setDelta(long delta);

    void link(HashNode node);

    boolean isNotGreater(HashNode other);

    int[] getShifts();
}
