/*
 * Rebuilds a string from a long array. The first element seeds java.util.Random, and each later
 * element is XORed with the next random long and written as eight low-byte-first bytes. The bytes
 * are decoded as UTF-8 and cut at the first NUL character, so padding in the last long is dropped.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public final class LongArrayStringDecoder {
    /**
     * Spells UTF8, a name Java accepts for UTF-8, which every JVM must support, so the
     * AssertionError branch is not expected to run.
     */
    private static final String CHARSET = new String(new char[]{'U', 'T', 'F', '8'});
    private final String value;

    public LongArrayStringDecoder(long[] keys) {
        int length = keys.length;
        // A one-element array gives zero bytes; an empty array fails at keys[0].
        byte[] bytes = new byte[(length - 1) * 8];
        long seed = keys[0];
        Random random = new Random(seed);

        for(int i = 1; i < length; ++i) {
            long mask = random.nextLong();
            writeLongBytes(keys[i] ^ mask, bytes, (i - 1) * 8);
        }

        String decoded;
        try {
            decoded = new String(bytes, CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }

        int nulIndex = decoded.indexOf(0);
        if(nulIndex != -1) {
            decoded = decoded.substring(0, nulIndex);
        }

        this.value = decoded;
    }

    private static final void writeLongBytes(long value, byte[] bytes, int offset) {
        // end clamps the write so that it never runs past the array.
        int end = Math.min(bytes.length, offset + 8);

        for(int i = offset; i < end; ++i) {
            // Keeps the low 8 bits, then shifts right; for example 0x0102 writes 0x02 and then
            // 0x01.
            bytes[i] = (byte)((int)value);
            value >>= 8;
        }

    }

    @Override
    public String toString() {
        return this.value;
    }
}
