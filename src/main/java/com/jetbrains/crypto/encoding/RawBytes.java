/*
 * Concrete byte sequence that passes withTag, the fixed value 4 and its bytes to
 * EncodingOutput.writeEncoded, and acts as its own raw and plain form. The public constructor
 * rebuilds a 64-bit key from a long and an int and mixes in SEED. It then hands the key to
 * ByteSequence split into two chars and an int.
 */
package com.jetbrains.crypto.encoding;

import com.jetbrains.cidr.lang.types.HashedNode;

import runtime.check.CheckException;

import java.io.IOException;

public class RawBytes
extends ByteSequence {
    private static boolean initialized;
    private static final long SEED = HashedNode.intern(-9054351510715168238L, -4190674515062892366L, null).advance(20894550641959L);

    static {
        // Sets the flag to true at class load, so isInitialized reports true unless setInitialized
        // changes it later.
        if (!RawBytes.isInitialized()) {
            RawBytes.setInitialized(true);
        }
    }

    public RawBytes(long keyHigh, int keyLow, byte[] bytes) {
        // keyHigh supplies bits 32–63 and keyLow bits 0–31; ByteSequence.toRaw passes key >>> 32
        // and the low int, so they join back unchanged before the XOR.
        this(bytes, ((long)keyHigh << 32 | (long)keyLow << 32 >>> 32) ^ SEED ^ 0x334975994DA0L);
    }

    private RawBytes(byte[] bytes, long key) {
        super(bytes, (char)(key >>> 48), (char)(key << 16 >>> 48), (int)(key << 32 >>> 32));
    }

    @Override
    int encodedLength() {
        // Sums 1, the size EncodingLength gives for the length field, and the content length; for
        // 5 bytes this is 6 plus sizeOf(5).
        return 1 + EncodingLength.sizeOf(this.bytes.length) + this.bytes.length;
    }

    @Override
    void writeTo(short s, EncodingOutput out, char c, int i, boolean withTag) throws IOException {
        out.writeEncoded(withTag, 4, this.bytes);
    }

    @Override
    EncodedValue toRaw() {
        // Already raw, so this returns itself with no new object; toPlain does the same.
        return this;
    }

    @Override
    EncodedValue toPlain() {
        return this;
    }

    public static void setInitialized(boolean initialized) {
        RawBytes.initialized = initialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isNotInitialized() {
        // Returns the negation of the flag.
        boolean current = isInitialized();
        try {
            if (!current) {
                return true;
            }
            return false;
        } catch (CheckException e) {
            throw passThrough(e);
        }
    }

    private static CheckException passThrough(CheckException e) {
        return e;
    }
}
