/*
 * A sequence (tag 0x30) whose elements are written in their plain form, in order.
 */
package com.jetbrains.crypto.encoding;

public class PlainElementArray extends RawElementArray {
    public PlainElementArray(ElementVector vector) {
        super(vector);
    }

    PlainElementArray(Element[] elements, boolean copy) {
        super(elements, copy);
    }

    @Override
    EncodedValue convert(EncodedValue value) {
        return value.toPlain();
    }
}
