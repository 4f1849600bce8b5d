/*
 * Something whose elements can be iterated in order.
 */
package com.jetbrains.crypto.util;

public interface ElementIterable<T> extends Iterable<T> {
}
