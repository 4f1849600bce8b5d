/*
 * Iterates an array in order; remove is not supported.
 */
package com.jetbrains.crypto.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator<T> implements Iterator<T> {
    private final T[] items;
    /**
     * Index of the next item to return; it starts at zero and only grows.
     */
    private int position;

    public ArrayIterator(T[] items) {
        this.items = items;
    }

    public boolean hasNext() {
        return this.position < this.items.length;
    }

    /**
     * After the last item this throws NoSuchElementException rather than an array index error.
     */
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.items[this.position++];
    }
}
