/*
 * Two lower-case ASCII hex digits a byte; the char and int arguments are key parts.
 */
package com.jetbrains.crypto.util.encoders;

public class HexEncoder {
    private static final byte[] DIGITS = "0123456789abcdef".getBytes();

    public static byte[] encode(byte[] data, char c, char c2, int i) {
        byte[] hex = new byte[data.length * 2];
        for (int index = 0; index < data.length; index++) {
            hex[2 * index] = DIGITS[(data[index] >> 4) & 15];
            hex[2 * index + 1] = DIGITS[data[index] & 15];
        }
        return hex;
    }
}
