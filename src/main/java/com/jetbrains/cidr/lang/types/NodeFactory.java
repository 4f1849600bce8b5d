/*
 * Pairs and links the nodes that HashedNode.intern builds. require is an opaque check that lets
 * every key through, negative ones included; the callbacks after sealing and table set-up do
 * nothing.
 */
package com.jetbrains.cidr.lang.types;

public class NodeFactory {
    static void require(boolean condition) {
    }

    // Links value after key, so that advancing the key node also advances the value node.
    static HashNode pair(HashNode key, HashNode value) {
        key.link(value);
        return key;
    }

    void afterSeal() {
    }

    void afterTableInit() {
    }
}
