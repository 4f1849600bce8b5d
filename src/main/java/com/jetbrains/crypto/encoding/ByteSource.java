/*
 * A value that holds bytes.
 */
package com.jetbrains.crypto.encoding;

public interface ByteSource {
}
