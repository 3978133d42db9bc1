package com.meizu.gamecenter.gameassistant.plugin.util;

import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * Decodes a string from longs XORed with a Random stream seeded by the first element.
 */
public final class SeededStringCodec {
    private static final String CHARSET_NAME;

    static {
        char[] charsetChars = new char[4];
        charsetChars[0] = ('U');
        charsetChars[1] = ('T');
        charsetChars[2] = ('F');
        charsetChars[3] = ('8');
        CHARSET_NAME = new String(charsetChars);
    }

    private final String text;

    private static final void writeLong(long value, byte[] bytes, int offset) {
        int end = Math.min(bytes.length, offset + 8);
        for (int j = offset; j < end; ++j) {
            bytes[j] = ((byte) (int) value);
            value >>= 8;
        }
    }

    public SeededStringCodec(long[] encoded) {
        byte[] decodedBytes;
        int i = encoded.length;
        decodedBytes = new byte[8 * (i - 1)];
        long l = encoded[0];
        Random random = new Random(l);
        for (int j = 1; ; ++j) {
            if (j >= i) {
                try {
                    String decoded = new String(decodedBytes, CHARSET_NAME);
                    int k = decoded.indexOf('\u0000');
                    if (k != -1) {
                        decoded = decoded.substring(0, k);
                    }
                    this.text = decoded;
                    return;
                } catch (UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
            }
            long l2 = encoded[j] ^ random.nextLong();
            writeLong(l2, decodedBytes, 8 * (j - 1));
        }
    }

    @Override
    public String toString() {
        return this.text;
    }
}
