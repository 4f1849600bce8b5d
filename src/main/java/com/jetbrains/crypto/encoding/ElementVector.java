/*
 * A growable list of elements, from which arrays are built.
 */
package com.jetbrains.crypto.encoding;

import java.util.Arrays;

/**
 * Stores elements in the order they are added and hands out copies of its array.
 */
public class ElementVector {
    static final Element[] EMPTY = new Element[0];

    private Element[] elements = EMPTY;

    /**
     * Each add copies the whole array one slot longer and puts the element last, so an array
     * handed out earlier never changes.
     */
    public void add(Element element) {
        this.elements = Arrays.copyOf(this.elements, this.elements.length + 1);
        this.elements[this.elements.length - 1] = element;
    }

    Element[] copyElements() {
        return cloneElements(this.elements);
    }

    /**
     * The clone is shallow: the copy holds the same element objects.
     */
    static Element[] cloneElements(Element[] elements) {
        return elements.clone();
    }
}
