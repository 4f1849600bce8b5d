/*
 * A value with a tagged encoding (tag, definite length, contents). Two values are equal when
 * isEqualTo says so; every concrete value hashes its content to match.
 */
package com.jetbrains.crypto.encoding;

import java.io.IOException;

public abstract class EncodedValue implements Element {
    abstract boolean isEqualTo(long keyHigh, EncodedValue other, int keyLow);

    abstract int encodedLength();

    abstract void writeTo(short s, EncodingOutput out, char c, int i, boolean withTag) throws IOException;

    abstract EncodedValue toRaw();

    abstract EncodedValue toPlain();

    public EncodedValue toValue(int i, char c, int j) {
        return this;
    }

    // keyHigh must be positive: ElementArray.isEqualTo only steps through its elements then.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EncodedValue)) {
            return false;
        }
        return isEqualTo(1L, (EncodedValue) o, 0);
    }

    @Override
    public abstract int hashCode();
}
