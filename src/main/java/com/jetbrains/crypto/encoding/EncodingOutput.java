/*
 * Writes encoded values to a stream: the tag, the definite length and the contents.
 */
package com.jetbrains.crypto.encoding;

import java.io.IOException;
import java.io.OutputStream;

public class EncodingOutput {
    private final OutputStream out;

    public EncodingOutput(OutputStream out) {
        this.out = out;
    }

    // Writes the value's whole encoding, tag included.
    public void writeValue(EncodedValue value) throws IOException {
        value.writeTo((short) 0, this, (char) 0, 0, true);
    }

    void writeEncoded(boolean withTag, int tag, byte[] contents) throws IOException {
        if (withTag) {
            this.out.write(tag);
        }
        int length = contents.length;
        int size = EncodingLength.sizeOf(length);
        if (size > 1) {
            this.out.write(0x80 | (size - 1));
            for (int shift = (size - 2) * 8; shift >= 0; shift -= 8) {
                this.out.write(length >>> shift);
            }
        } else {
            this.out.write(length);
        }
        this.out.write(contents);
    }
}
