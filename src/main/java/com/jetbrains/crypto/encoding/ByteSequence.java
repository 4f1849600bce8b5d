/*
 * Holds a byte array as an encoded value. Equality and hashing go by content, toString gives a
 * '#'-prefixed hex form, and both toRaw and toPlain produce a RawBytes over the same array. A
 * class initializer decrypts MESSAGE with DES in CBC mode under a key derived from SEED. The
 * constructor uses MESSAGE as the text of the NullPointerException it throws for a null array. The
 * constructor stores the given array reference, and subclasses supply writeTo.
 */
package com.jetbrains.crypto.encoding;

import com.intellij.ide.state.Token;
import com.jetbrains.cidr.lang.types.HashedNode;
import com.jetbrains.crypto.util.ByteArrays;
import com.jetbrains.crypto.util.TextUtil;
import com.jetbrains.crypto.util.encoders.HexEncoder;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public abstract class ByteSequence extends EncodedValue implements ByteSource {
    byte[] bytes;
    private static String[] labels;
    /**
     * Every key in this class is SEED XORed with a constant. SEED is declared above the static
     * block, so it is set before that block runs.
     */
    private static final long SEED = HashedNode.intern(5474920089810953373L, -3988956446787444478L, null).advance(103688057168152L);
    private static final String MESSAGE;

    // Decrypts the exception message once when the class is loaded.
    static {
        try {
            long key = SEED ^ 0x4278cfed3669L;
            setLabels((String[]) null);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            // Spreads the 64-bit key over the eight DES key bytes, most significant first: for key
            // 0x0102030405060708 the array becomes 01 02 03 04 05 06 07 08.
            keyBytes[0] = (byte) (key >>> 56);
            for (int i = 1; i < 8; i++) {
                keyBytes[i] = (byte) (key << i * 8 >>> 56);
            }
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
            MESSAGE = decodeUtf8(cipher.doFinal(""
                    .getBytes("ISO-8859-1"))).intern();
        } catch (Throwable thrown) {
            // Rethrows any failure as it is, checked ones included; thrown from a static
            // initializer, it makes loading of the class fail.
            throw sneakyThrow(thrown);
        }
    }

    public ByteSequence(byte[] bytes, char keyHigh, char keyMid, int keyLow) {
        super();
        // Packs keyHigh into bits 48–63, keyMid into bits 32–47 and keyLow into bits 0–31, then
        // XORs the result with SEED.
        long l = (((long)keyHigh << 48)| ((long)keyMid << 48 >>> 16)|((long)keyLow << 32 >>> 32)) ^ SEED;
        Token[] tokens = TokenSource.tokens();
        // The null check and the assignment to bytes both run only when TokenSource.tokens()
        // returns non-null.
        if (tokens != null) {
            try {
                if (null == bytes) {
                    throw new NullPointerException(MESSAGE);
                }
            } catch (NullPointerException e) {
                // passThrough returns its argument, so the same exception propagates.
                throw passThrough(e);
            }
            this.bytes = bytes;
        }
    }

    public byte[] getBytes2() {
        return this.bytes;
    }

    @Override
    public int hashCode() {
        // Hashes the array contents through ByteArrays, which agrees with isEqualTo comparing
        // contents rather than references.
        return ByteArrays.hashCode(this.getBytes2());
    }

    @Override
    boolean isEqualTo(long keyHigh, EncodedValue value, int keyLow) {
        Token[] tokens = TokenSource.tokens();
        // When tokens exist, a value of any other type is unequal; otherwise the cast below is
        // reached for any value.
        if (tokens != null && !(value instanceof ByteSequence)) {
            return false;
        }
        ByteSequence other = (ByteSequence)value;
        return ByteArrays.areEqual(this.bytes, other.bytes);
    }

    @Override
    EncodedValue toRaw() {
        long key = SEED ^ 0x236384b14afeL ^ 0x2ecef9b389b0L;
        // Splits the derived key into its upper 32 bits and its low int, which the RawBytes
        // constructor joins back into one long.
        return new RawBytes(key >>> 32, (int)(key << 32 >>> 32), this.bytes);
    }

    @Override
    EncodedValue toPlain() {
        // Same conversion as toRaw with other key constants, so both return a RawBytes over this
        // array.
        long key = SEED ^ 0x38f7e1dc01cbL ^ 0x355a9cdec285L;
        return new RawBytes(key >>> 32, (int)(key << 32 >>> 32), this.bytes);
    }

    @Override
    abstract void writeTo(short s, EncodingOutput out, char c, int i, boolean withTag) throws IOException;

    @Override
    public String toString() {
        long key = SEED ^ 0x3e9b01320c0fL ^ 0x39a4de4eb005L;
        // The key is split into two chars and an int for HexEncoder; the resulting hex bytes
        // become text behind a '#'.
        return "#" + TextUtil.fromBytes(HexEncoder.encode(this.bytes, (char)(key >>> 48), (char)(key << 16 >>> 48),
                (int)(key << 32 >>> 32)));
    }

    public static void setLabels(String[] labels) {
        // labels is static, so setting it affects every instance; the static block resets it to
        // null.
        ByteSequence.labels = labels;
    }

    public static String[] getLabels() {
        return labels;
    }

    private static NullPointerException passThrough(NullPointerException e) {
        return e;
    }

    private static String decodeUtf8(byte[] data) {
        int count = 0;
        char[] chars = new char[data.length];
        for (int i = 0; i < data.length; ++i) {
            int value = 255 & data[i];
            // Bytes below 192 map straight to one char, so 0x80–0xBF pass through as the same code
            // points.
            if (value < 192) {
                chars[count++] = (char)value;
                continue;
            }
            if (value < 224) {
                char c = 0;
                // Two-byte form: for 0xC3 0xA9 this gives (3 << 6) | 0x29 = 0xE9.
                char c2 = (char)(c | (char)(((char)((value & 31) << 6)) | (char)(data[++i] & 63)));
                chars[count++] = c2;
                continue;
            }
            // A three-byte lead with fewer than two bytes after it is skipped and produces no
            // char.
            if (i >= data.length - 2) continue;
            char c = 0;
            char c3 = (char)((char)((char)(value & 15) << 12) | (char)((data[++i] & 63) << 6));
            char c4 = (char)(c | (char)(c3 | (char)(data[++i] & 63)));
            chars[count++] = c4;
        }
        return new String(chars, 0, count);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave without a throws clause; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
