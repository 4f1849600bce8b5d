/*
 * An element of an ElementArray, turned into its value when the array reads it.
 */
package com.jetbrains.crypto.encoding;

public interface Element {
    EncodedValue toValue(int i, char c, int j);
}
