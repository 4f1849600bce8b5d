/*
 * The token array that ByteSequence and ElementArray test before they do their work; it is never
 * null.
 */
package com.jetbrains.crypto.encoding;

import com.intellij.ide.state.Token;

class TokenSource {
    private static final Token[] TOKENS = new Token[0];

    static Token[] tokens() {
        return TOKENS;
    }
}
