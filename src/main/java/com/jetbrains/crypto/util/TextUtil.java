/*
 * Text from bytes, one char a byte.
 */
package com.jetbrains.crypto.util;

import java.nio.charset.StandardCharsets;

public class TextUtil {
    public static String fromBytes(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }
}
