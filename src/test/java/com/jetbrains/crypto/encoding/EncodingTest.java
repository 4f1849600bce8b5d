/*
 * Checks a DER-style encoder, which writes octet strings with tag 4 and sequences with tag 0x30 in
 * short and long length forms, and whose encodedLength matches the bytes actually written. It also
 * checks that equality and hash codes go by content and ignore the first two RawBytes constructor
 * arguments. Raw and plain element arrays holding the same elements in the same order compare
 * equal, even when nested.
 */
package com.jetbrains.crypto.encoding;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

class EncodingTest {
    /**
     * Writes the value through EncodingOutput into an in-memory buffer and returns the bytes
     * written.
     */
    private static byte[] encode(EncodedValue value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new EncodingOutput(bytes).writeValue(value);
        return bytes.toByteArray();
    }

    private static ElementVector vector(EncodedValue... values) {
        ElementVector vector = new ElementVector();
        for (EncodedValue value : values) {
            vector.add(value);
        }
        return vector;
    }

    @Test
    void octetStringEncodesAndComparesByContent() throws IOException {
        RawBytes bytes = new RawBytes(0, 0, new byte[] {1, 2, (byte) 0xAB});
        byte[] encoded = encode(bytes);
        // The encoding is tag 4, then length 3, then the three content bytes.
        assertArrayEquals(new byte[] {4, 3, 1, 2, (byte) 0xAB}, encoded);
        assertEquals(encoded.length, bytes.encodedLength());
        RawBytes same = new RawBytes(7, 9, new byte[] {1, 2, (byte) 0xAB});
        assertEquals(bytes, same);
        assertEquals(bytes.hashCode(), same.hashCode());
        assertNotEquals(bytes, new RawBytes(0, 0, new byte[] {1, 2}));
        // toString gives a hash sign followed by the content in lowercase hex.
        assertEquals("#0102ab", bytes.toString());
    }

    @Test
    void sequenceIteratesComparesAndEncodes() throws IOException {
        RawBytes a = new RawBytes(0, 0, new byte[] {1});
        RawBytes b = new RawBytes(0, 0, new byte[] {2, 3});
        RawElementArray sequence = new RawElementArray(vector(a, b));
        assertEquals(2, sequence.size());
        Iterator<Element> elements = sequence.iterator();
        assertSame(a, elements.next());
        assertSame(b, elements.next());
        assertFalse(elements.hasNext());

        PlainElementArray same = new PlainElementArray(vector(a, b));
        assertEquals(sequence, same);
        assertEquals(sequence.hashCode(), same.hashCode());
        // Order counts, so the same elements reversed compare unequal.
        assertNotEquals(sequence, new RawElementArray(vector(b, a)));
        RawElementArray nested = new RawElementArray(vector(sequence, a));
        assertEquals(nested, new PlainElementArray(vector(same, a)));
        assertNotEquals(nested, new RawElementArray(vector(new RawElementArray(vector(b, a)), a)));

        byte[] encoded = encode(nested);
        // The outer length of 12 is the 9-byte inner sequence plus the 3-byte trailing octet
        // string, and the inner length of 7 is 3 bytes for the one-byte string plus 4 for the
        // two-byte one.
        assertArrayEquals(new byte[] {0x30, 12, 0x30, 7, 4, 1, 1, 4, 2, 2, 3, 4, 1, 1}, encoded);
        assertEquals(encoded.length, nested.encodedLength());
    }

    @Test
    void longSequenceUsesLongLengthForm() throws IOException {
        RawElementArray sequence = new RawElementArray(vector(new RawBytes(0, 0, new byte[200])));
        byte[] encoded = encode(sequence);
        assertEquals(0x30, encoded[0]);
        // Both lengths, 203 and 200, exceed 127, so each is written as 0x81 followed by a single
        // length byte.
        assertEquals((byte) 0x81, encoded[1]);
        assertEquals((byte) 203, encoded[2]);
        assertEquals(4, encoded[3]);
        assertEquals((byte) 0x81, encoded[4]);
        assertEquals((byte) 200, encoded[5]);
        // The sequence and the octet string each take three header bytes, and the string's 200
        // content bytes come after them.
        assertEquals(3 + 3 + 200, encoded.length);
        assertEquals(encoded.length, sequence.encodedLength());
    }
}
