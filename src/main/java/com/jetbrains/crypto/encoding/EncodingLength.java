/*
 * Sizes of the definite length field: one byte below 128, else a count byte and the big-endian
 * bytes of the length.
 */
package com.jetbrains.crypto.encoding;

class EncodingLength {
    static int sizeOf(int length) {
        if (length < 128) {
            return 1;
        }
        int size = 1;
        for (int rest = length; rest != 0; rest >>>= 8) {
            size++;
        }
        return size;
    }
}
