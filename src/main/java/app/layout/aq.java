/*
 * Owner of the converting provider ax: a(value) converts an S value to the value it wraps.
 */
package app.layout;

class aq {
    Object a(S value) {
        return value.wrapped;
    }
}
