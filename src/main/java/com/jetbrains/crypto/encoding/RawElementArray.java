/*
 * A sequence (tag 0x30) whose elements are written in their raw form, in order.
 */
package com.jetbrains.crypto.encoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Keeps the element order as given; subclasses choose each element's form by overriding convert.
 */
public class RawElementArray extends ElementArray {
    public RawElementArray(ElementVector vector) {
        super((short) 0, vector, 0, 0);
    }

    RawElementArray(Element[] elements, boolean copy) {
        super(elements, copy);
    }

    EncodedValue convert(EncodedValue value) {
        return value.toRaw();
    }

    @Override
    int encodedLength() {
        // Adds up the converted elements' full encodings, then one tag byte and the length field;
        // for example, 200 content bytes need a 2-byte length field, giving 1 + 2 + 200 = 203.
        int length = 0;
        for (Element element : this.elements) {
            length += convert(element.toValue(0, (char) 0, 0)).encodedLength();
        }
        return 1 + EncodingLength.sizeOf(length) + length;
    }

    @Override
    void writeTo(short s, EncodingOutput out, char c, int i, boolean withTag) throws IOException {
        // The contents are buffered because the length field is written ahead of them and needs
        // their full size; each element keeps its own tag.
        ByteArrayOutputStream contents = new ByteArrayOutputStream();
        EncodingOutput inner = new EncodingOutput(contents);
        for (Element element : this.elements) {
            convert(element.toValue(0, (char) 0, 0)).writeTo(s, inner, c, i, true);
        }
        out.writeEncoded(withTag, 0x30, contents.toByteArray());
    }
}
