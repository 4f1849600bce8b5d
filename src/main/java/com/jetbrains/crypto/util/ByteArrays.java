/*
 * Content hash and content equality of byte arrays; null is allowed.
 */
package com.jetbrains.crypto.util;

import java.util.Arrays;

public class ByteArrays {
    public static int hashCode(byte[] data) {
        return Arrays.hashCode(data);
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }
}
