/*
 * Abstract base for an encoded value that holds an array of Element. It provides size, content
 * hashing, element-wise equality, a bracketed string form and iteration. toRaw and toPlain wrap
 * the same array in RawElementArray or PlainElementArray without copying it, so those views share
 * one backing array. Exception and string-form texts come from a DES-encrypted table. The class
 * initializer splits a packed string into three ciphertext entries, and decryptString decrypts an
 * entry on its first request and caches the result. Subclasses supply writeTo.
 */
package com.jetbrains.crypto.encoding;

import com.intellij.ide.state.Token;
import com.jetbrains.cidr.lang.types.HashedNode;
import com.jetbrains.crypto.util.ArrayIterator;
import com.jetbrains.crypto.util.ElementIterable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public abstract class ElementArray
extends EncodedValue
implements ElementIterable<Element> {
    Element[] elements;
    private static String[] labels;
    private static final long SEED = HashedNode.intern(1375016419918565160L, 5989020718316795361L, null).advance(206296375406692L);
    private static final String[] encodedStrings;
    private static final String[] lookupCache;
    /**
     * Maps a thread id to that thread's Cipher, SecretKeyFactory and IV, since a Cipher keeps
     * state between init and doFinal.
     */
    private static final Map threadCiphers = new HashMap<>(13);

    // Decrypts the packed string table once when the class is loaded.
    static {
        try {
            setLabels((String[]) null);
            long key = SEED ^ 0x4e4441990daeL;
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            keyBytes[0] = (byte) (key >>> 56);
            for (int i = 1; i < 8; i++) {
                keyBytes[i] = (byte) (key << i * 8 >>> 56);
            }
            // Mode 2 is Cipher.DECRYPT_MODE; the key bytes are the derived key, most significant
            // byte first.
            cipher.init(2, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
            String[] decoded = new String[3];
            int count = 0;
            String packed = "";
            int length = ""
                    .length();
            char chunk = '\u0010';
            int offset = -1;
            // offset starts at -1, so the increment lands on 0. The first entry spans chars 0–15,
            // and the char at 16 gives the next length n. The next entry then spans 17 to 16+n,
            // with the increment again stepping past the length char.
            while (length > 0) {
                offset++;
                // ISO-8859-1 maps each char 0–255 to one byte of the same value, so the chars turn
                // back into the ciphertext bytes.
                String value = decodeUtf8(cipher.doFinal(packed.substring(offset, offset + chunk).getBytes("ISO-8859-1"))).intern();
                decoded[count++] = value;
                if ((offset += chunk) >= length) {
                    break;
                }
                chunk = packed.charAt(offset);
            }
            encodedStrings = decoded;
            // Starts with every slot null; decryptString fills a slot on its first use.
            lookupCache = new String[3];
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected ElementArray() {
        // Uses ElementVector.EMPTY, so size() is 0 for this form.
        this.elements = ElementVector.EMPTY;
    }

    protected ElementArray(short keyHigh, ElementVector vector, int keyMid, int keyLow) {
        super();
        // keyHigh goes to bits 48–63, the low 32 bits of keyMid to bits 16–47 and the low 16 bits
        // of keyLow to bits 0–15, all XORed with SEED; the result keys the exception text below.
        long l = (((long)keyHigh << 48)|((long)keyMid << 32 >>> 16)|((long)keyLow << 48 >>> 48)) ^ SEED;
        Token[] tokens = TokenSource.tokens();
        // The null check and the element copy both run only when TokenSource.tokens() is non-null.
        if (tokens != null) {
            try {
                if (null == vector) {
                    throw new NullPointerException(ElementArray.decryptString(26331, 0x3954502B059EC08AL ^ l));
                }
            } catch (NullPointerException e) {
                throw passThrough(e);
            }
            this.elements = vector.copyElements();
        }
    }

    ElementArray(Element[] elements, boolean copy) {
        // With copy false, the caller's array is stored and shared; toRaw and toPlain pass false
        // so the new views wrap these same elements.
        this.elements = copy ? ElementVector.cloneElements(elements) : elements;
    }

    public int size() {
        return this.elements.length;
    }

    @Override
    public int hashCode() {
        // The derived key is split into its upper 32 bits, bits 16–31 and bits 0–15 to serve as
        // the three toValue arguments.
        long key = SEED ^ 0x26C9D8024FA2L ^ 0x761EEA2898E8L;
        int i = (int)(key >>> 32);
        int i2 = (int)(key << 32 >>> 48);
        int i3 = (int)(key << 48 >>> 48);
        int index = this.elements.length;
        Token[] tokens = TokenSource.tokens();
        // Starts at length + 1, so an empty array hashes to 1. Elements are folded from last to
        // first as hash * 257 ^ elementHash. For hashes h0 and h1 this gives ((3 * 257) ^ h1) *
        // 257 ^ h0. When tokens is null, only the last element is folded in.
        int hash = index + 1;
        while (--index >= 0) {
            hash = hash * 257 ^ this.elements[index].toValue(i, (char)i2, i3).hashCode();
            if (tokens == null) {
                break;
            }
        }
        return hash;
    }

    @Override
    boolean isEqualTo(long keyHigh, EncodedValue value, int keyLow) {
        // Only the low 32 bits of keyHigh survive the shift. innerKey equals key, so innerHigh and
        // innerLow pass the same key on to each element's isEqualTo.
        long key = keyHigh << 32 | (long)keyLow << 32 >>> 32;
        long innerKey = key ^ 0L;
        long innerHigh = innerKey >>> 32;
        int innerLow = (int)(innerKey << 32 >>> 32);
        long elementKey = key ^ 0x2AF51E88F5A2L;
        int i = (int)(elementKey >>> 32);
        int i2 = (int)(elementKey << 32 >>> 48);
        int i3 = (int)(elementKey << 48 >>> 48);
        Token[] tokens = TokenSource.tokens();
        // With tokens present, a value of another type is unequal.
        if (tokens != null && !(value instanceof ElementArray)) {
            return false;
        }
        ElementArray other = (ElementArray)value;
        int size = this.size();
        int otherSize = other.size();
        int index;
        // With tokens present, arrays of different sizes are unequal and the comparison starts at
        // index 0.
        if (tokens != null) {
            if (otherSize != size) {
                return false;
            }
            index = 0;
        } else {
            index = otherSize;
        }
        while (index < size) {
            // Both elements become values under the same derived key. Identical references skip
            // the deeper isEqualTo, and the first unequal pair ends the comparison with false.
            EncodedValue mine = this.elements[index].toValue(i, (char)i2, i3);
            EncodedValue theirs = other.elements[index].toValue(i, (char)i2, i3);
            if (keyHigh > 0L) {
                if (tokens == null) {
                    break;
                }
                if (mine != theirs) {
                    boolean equal = mine.isEqualTo(innerHigh, theirs, innerLow);
                    if (tokens == null) {
                        return equal;
                    }
                    if (!equal) {
                        return false;
                    }
                }
                index++;
            }
            if (tokens == null) {
                break;
            }
        }
        return true;
    }

    @Override
    EncodedValue toRaw() {
        // Passes copy false, so the raw view shares this object's array.
        return new RawElementArray(this.elements, false);
    }

    @Override
    EncodedValue toPlain() {
        // Passes copy false, so the plain view shares this object's array.
        return new PlainElementArray(this.elements, false);
    }

    @Override
    abstract void writeTo(short s, EncodingOutput out, char c, int i, boolean withTag) throws IOException;

    @Override
    public String toString() {
        int size;
        long key = SEED ^ 0x25DB8452B34FL;
        Token[] tokens = TokenSource.tokens();
        size = this.size();
        try {
            // An empty array returns a fixed text from the table instead of brackets.
            if (0 == size) {
                return ElementArray.decryptString(221, 0x73028B8479547294L ^ key);
            }
        } catch (NullPointerException e) {
            throw passThrough(e);
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append('[');
        int index = 0;
        // Elements are joined by a separator from the table: for a and b the result is '[' + a +
        // separator + b + ']'. The loop repeats only while tokens is non-null; without tokens,
        // only the first element is written, plus a separator when more follow.
        do {
            stringBuffer.append(this.elements[index]);
            if (++index >= size) break;
            stringBuffer.append(ElementArray.decryptString(20182, 0x747EF1A0745B3C9DL ^ key));
        } while (tokens != null);
        stringBuffer.append(']');
        return stringBuffer.toString();
    }

    public Iterator<Element> iterator() {
        // Hands this object's own array to ArrayIterator.
        return new ArrayIterator<>(this.elements);
    }

    public static void setLabels(String[] labels) {
        // labels is static, so setting it affects every instance; the static block resets it to
        // null.
        ElementArray.labels = labels;
    }

    public static String[] getLabels() {
        return labels;
    }

    private static NullPointerException passThrough(NullPointerException e) {
        // Returns its argument, so the throw rethrows the same exception.
        return e;
    }

    private static String decodeUtf8(byte[] data) {
        int count = 0;
        char[] chars = new char[data.length];
        for (int i = 0; i < data.length; ++i) {
            int value = 255 & data[i];
            // Bytes below 192 map straight to one char; for lead bytes 192–223, the two-byte form
            // 0xC3 0xA9 gives (3 << 6) | 0x29 = 0xE9.
            if (value < 192) {
                chars[count++] = (char)value;
                continue;
            }
            if (value < 224) {
                char c = 0;
                char c2 = (char)(c | (char)(((char)((value & 31) << 6)) | (char)(data[++i] & 63)));
                chars[count++] = c2;
                continue;
            }
            if (i >= data.length - 2) continue;
            char c = 0;
            char c3 = (char)((char)((char)(value & 15) << 12) | (char)((data[++i] & 63) << 6));
            char c4 = (char)(c | (char)(c3 | (char)(data[++i] & 63)));
            chars[count++] = c4;
        }
        return new String(chars, 0, count);
    }

    // Decrypts one entry of the string table on first use, caching ciphers per thread.
    private static String decryptString(int id, long key) {
        try {
            // The slot comes from id XOR the low 15 bits of key XOR 6582. A slot outside the three
            // entries throws ArrayIndexOutOfBoundsException, which the outer catch rethrows.
            int slot = id ^ (int)(key & 32767L) ^ 6582;
            if (lookupCache[slot] == null) {
                Object[] cipherSet;
                try {
                    Long threadId = Thread.currentThread().getId();
                    cipherSet = (Object[])threadCiphers.get(threadId);
                    // Each thread builds its cipher set once and reuses it on later calls.
                    if (cipherSet == null) {
                        cipherSet = new Object[3];
                        cipherSet[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
                        cipherSet[1] = SecretKeyFactory.getInstance("DES");
                        cipherSet[2] = new IvParameterSpec(new byte[8]);
                        threadCiphers.put(threadId, cipherSet);
                    }
                }
                catch (Exception e) {
                    // A provider or algorithm lookup failure is wrapped in a RuntimeException.
                    throw new RuntimeException("com/jetbrains/b/a/a/a/c/p", e);
                }
                byte[] keyBytes = new byte[8];
                // Spreads key over eight DES key bytes, most significant first, as in the static
                // block.
                keyBytes[0] = (byte)(key >>> 56);
                for (int i = 1; i < 8; ++i) {
                    keyBytes[i] = (byte)(key << i * 8 >>> 56);
                }
                DESKeySpec keySpec = new DESKeySpec(keyBytes);
                SecretKey secretKey = ((SecretKeyFactory)cipherSet[1]).generateSecret(keySpec);
                ((Cipher)cipherSet[0]).init(2, secretKey, (IvParameterSpec)cipherSet[2]);
                byte[] encrypted = encodedStrings[slot].getBytes("ISO-8859-1");
                // Stores the plaintext, so later calls for this slot skip the cipher work.
                ElementArray.lookupCache[slot] = ElementArray.decodeUtf8(((Cipher)cipherSet[0]).doFinal(encrypted));
            }
            return ElementArray.lookupCache[slot];
        } catch (Throwable thrown) {
            // Any failure, checked ones included, leaves unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
