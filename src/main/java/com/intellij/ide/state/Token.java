/*
 * A state token; only its array type is used.
 */
package com.intellij.ide.state;

public class Token {
}
