/*
 * Computes an MD5-style digest of a string's bytes and returns it as 32 uppercase hex characters,
 * also kept in hexDigest. hash resets the state and feeds the bytes through update, which buffers
 * partial 64-byte blocks and runs transform on each full one. It then appends padding and the
 * encoded bit count so the final block is processed. transform mixes one block into the four state
 * words through the ff, gg, hh and ii steps, and encodeState writes words out as little-endian
 * bytes. Calls on one instance share state, buffer and count, so they must not overlap.
 */
package com.syvitia.util;

/**
 * Md5加密算法
 */
public final class Md5Hash {

    /**
     * Left-rotation amounts for the four rounds; the first digit names the round, and each round
     * cycles through its four values in step order.
     */
    private static final int ROTATE_S11 = 7;
    private static final int ROTATE_S12 = 12;
    private static final int ROTATE_S13 = 17;
    private static final int ROTATE_S14 = 22;
    private static final int ROTATE_S21 = 5;
    private static final int ROTATE_S22 = 9;
    private static final int ROTATE_S23 = 14;
    private static final int ROTATE_S24 = 20;
    private static final int ROTATE_S31 = 4;
    private static final int ROTATE_S32 = 11;
    private static final int ROTATE_S33 = 16;
    private static final int ROTATE_S34 = 23;
    private static final int ROTATE_S41 = 6;
    private static final int ROTATE_S42 = 10;
    private static final int ROTATE_S43 = 15;
    private static final int ROTATE_S44 = 21;

    /**
     * Source of the padding bytes; hash takes between 1 and 64 of them, so the 64-byte length
     * always suffices.
     */
    static final byte[] PADDING = {
        -128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    /**
     * Each word is a long, but only its low 32 bits matter, since the rotations work on int casts
     * and encodeState writes four bytes per word.
     */
    private long[] state = new long[4];	// state (ABCD)
    /**
     * count[0] holds the low word of the bit length and count[1] its carry, so count[0] >>> 3 &
     * 0x3f gives the number of bytes waiting in buffer.
     */
    private long[] count = new long[2];	// number of bits, modulo 2^64 (lsb first)
    /**
     * Holds the trailing bytes of the current partial block between update calls.
     */
    private byte[] buffer = new byte[64]; // input buffer
    private byte[] digest = new byte[16];

    /**
     * Result of the most recent hash call, rebuilt from an empty string on each call.
     */
    public String hexDigest;

    /**
     * Md5加密
     * @param input
     * @return hexDigest
     */
    public final String hash(String input) {
        // Resetting here lets one instance hash many strings in turn.
        init();
        // Bytes come from the platform default charset.
        byte[] bytes = input.getBytes();
        update(bytes, bytes.length);
        byte[] bits = new byte[8];
        // The bit length is captured before padding, so it covers only the input; the later
        // updates raise count but do not change bits.
        encodeState(bits, count, 8);
        int index = (int)(count[0] >>> 3) & 0x3f;
        // Pads to 56 bytes mod 64 so that the 8 length bytes close a block: for "abc", count[0] is
        // 24, index 3 and padLen 53, giving 3 + 53 + 8 = 64; at index 60, padLen is 60, giving two
        // blocks.
        int padLen = (index < 56) ? (56 - index) : (120 - index);
        update(PADDING, padLen);
        update(bits, 8);
        // After the length update the last block has been transformed, so state holds the final
        // words, written out as 16 little-endian bytes.
        encodeState(digest, state, 16);
        hexDigest = "";
        for (int i = 0; i < 16; i++) {
            // The high nibble is taken after sign extension but masked to 0..15, so a byte 0x3C
            // gives "3C" and a negative byte still maps to two valid digits.
            char[] hex = {"0123456789ABCDEF".charAt(digest[i] >>> 4 & 0xf), "0123456789ABCDEF".charAt(digest[i] & 0xF)};
            hexDigest += new String(hex);
        }
        return hexDigest;
    }

    public Md5Hash(){
        init();
    }

    /**
     * Zeroes the bit count and loads the fixed starting words; the buffer is left as is because
     * update then writes it from index 0.
     */
    private void init() {
        count[0] = 0L;
        count[1] = 0L;
        state[0] = 0x67452301L;
        state[1] = 0xefcdab89L;
        state[2] = 0x98badcfeL;
        state[3] = 0x10325476L;
    }

    /**
     * Round-one step: adds to a the bitwise choice of c or d by b, plus the message word and
     * constant, then rotates the low 32 bits left by s and adds b.
     */
    private static long ff(long a, long b, long c, long d, long x, long s, long ac) {
        a += (b & c | ~b & d) + x + ac;
        // Casting to int keeps the rotation within 32 bits, and >>> on the int fills with zeros,
        // so the two shifted halves combine into a true rotate.
        a = (int) a << (int) s | (int) a >>> (int) (32L - s);
        a += b;
        return a;
    }

    /**
     * Round-two step: like ff, but d chooses between b and c.
     */
    private static long gg(long a, long b, long c, long d, long x, long s, long ac) {
        a += (b & d | c & ~d) + x + ac;
        a = (int) a << (int) s | (int) a >>> (int)(32L - s);
        a += b;
        return a;
    }

    /**
     * Round-three step, using the parity b ^ c ^ d.
     */
    private static long hh(long a, long b, long c, long d, long x, long s, long ac) {
        a += (b ^ c ^ d) + x + ac;
        a = (int) a << (int) s | (int) a >>> (int)(32L - s);
        a += b;
        return a;
    }

    /**
     * Round-four step, using c ^ (b | ~d); the rotation and the final add match the other steps.
     */
    private static long ii(long a, long b, long c, long d, long x, long s, long ac) {
        a += (c ^ (b | ~d)) + x + ac;
        a = (int) a << (int) s | (int) a >>> (int)(32L - s);
        a += b;
        return a;
    }

    /**
     * Adds length bytes of b: raises the bit count with a carry, and whenever the buffer fills it
     * is transformed before whole 64-byte chunks are taken straight from b.
     */
    private void update(byte[] b, int length) {
        int i = 0;
        byte[] buf = new byte[64];
        // Read before count is raised, so it reflects only the bytes buffered by earlier calls.
        int index = (int) (count[0] >>> 3) & 0x3f;
        // If the new sum is below the amount added, the low word wrapped, and a carry goes into
        // the high word.
        if ((count[0] += length << 3) < length << 3) {
            count[1]++;
        }
        // Adds the bits of length that land above bit 31 once it is multiplied by 8.
        count[1] += length >>> 29;
        int partLen = 64 - index;
        // With index 10 and length 100, partLen is 54; those bytes complete buffer, the loop stops
        // since 54 + 63 is not below 100, and the last 46 bytes move to buffer at 0.
        if (length >= partLen) {
            copyBytes(buffer, b, index, 0, partLen);
            transform(buffer);
            for (i = partLen; i + 63 < length; i += 64) {
                copyBytes(buf, b, 0, i, 64);
                transform(buf);
            }
            index = 0;
        }
        // With no full block, i stays 0 and all bytes are appended at index.
        copyBytes(buffer, b, index, i, length - i);
    }

    private static void copyBytes(byte[] to, byte[] from, int to_off, int from_off, int length){
        for (int i = 0; i < length; i++) {
            to[to_off + i] = from[from_off + i];
        }
    }

    /**
     * Processes one 64-byte block: decodes it into 16 words, runs four rounds of 16 steps that
     * rotate the roles of a, b, c and d, then adds the results into state.
     */
    private void transform(byte[] block) {
        long a = state[0];
        long b = state[1];
        long c = state[2];
        long d = state[3];
        long[] x = new long[16];
        int i = 0;
        int j;
        for (j = 0; j < 64; j += 4) {
            // Bytes are combined little-endian, and toUnsigned stops negative bytes from setting
            // high bits.
            x[i] = toUnsigned(block[j]) | toUnsigned(block[j + 1]) << 8
                | toUnsigned(block[j + 2]) << 16 | toUnsigned(block[j + 3]) << 24;
            i++;
        }
        a = ff(a, b, c, d, x[ 0], ROTATE_S11, 0xd76aa478L); /* 1 */
        d = ff(d, a, b, c, x[ 1], ROTATE_S12, 0xe8c7b756L); /* 2 */
        c = ff(c, d, a, b, x[ 2], ROTATE_S13, 0x242070dbL); /* 3 */
        b = ff(b, c, d, a, x[ 3], ROTATE_S14, 0xc1bdceeeL); /* 4 */
        a = ff(a, b, c, d, x[ 4], ROTATE_S11, 0xf57c0fafL); /* 5 */
        d = ff(d, a, b, c, x[ 5], ROTATE_S12, 0x4787c62aL); /* 6 */
        c = ff(c, d, a, b, x[ 6], ROTATE_S13, 0xa8304613L); /* 7 */
        b = ff(b, c, d, a, x[ 7], ROTATE_S14, 0xfd469501L); /* 8 */
        a = ff(a, b, c, d, x[ 8], ROTATE_S11, 0x698098d8L); /* 9 */
        d = ff(d, a, b, c, x[ 9], ROTATE_S12, 0x8b44f7afL); /* 10 */
        c = ff(c, d, a, b, x[10], ROTATE_S13, 0xffff5bb1L); /* 11 */
        b = ff(b, c, d, a, x[11], ROTATE_S14, 0x895cd7beL); /* 12 */
        a = ff(a, b, c, d, x[12], ROTATE_S11, 0x6b901122L); /* 13 */
        d = ff(d, a, b, c, x[13], ROTATE_S12, 0xfd987193L); /* 14 */
        c = ff(c, d, a, b, x[14], ROTATE_S13, 0xa679438eL); /* 15 */
        b = ff(b, c, d, a, x[15], ROTATE_S14, 0x49b40821L); /* 16 */

        /* Round 2 */
        a = gg(a, b, c, d, x[ 1], ROTATE_S21, 0xf61e2562L); /* 17 */
        d = gg(d, a, b, c, x[ 6], ROTATE_S22, 0xc040b340L); /* 18 */
        c = gg(c, d, a, b, x[11], ROTATE_S23, 0x265e5a51L); /* 19 */
        b = gg(b, c, d, a, x[ 0], ROTATE_S24, 0xe9b6c7aaL); /* 20 */
        a = gg(a, b, c, d, x[ 5], ROTATE_S21, 0xd62f105dL); /* 21 */
        d = gg(d, a, b, c, x[10], ROTATE_S22, 0x02441453L); /* 22 */
        c = gg(c, d, a, b, x[15], ROTATE_S23, 0xd8a1e681L); /* 23 */
        b = gg(b, c, d, a, x[ 4], ROTATE_S24, 0xe7d3fbc8L); /* 24 */
        a = gg(a, b, c, d, x[ 9], ROTATE_S21, 0x21e1cde6L); /* 25 */
        d = gg(d, a, b, c, x[14], ROTATE_S22, 0xc33707d6L); /* 26 */
        c = gg(c, d, a, b, x[ 3], ROTATE_S23, 0xf4d50d87L); /* 27 */
        b = gg(b, c, d, a, x[ 8], ROTATE_S24, 0x455a14edL); /* 28 */
        a = gg(a, b, c, d, x[13], ROTATE_S21, 0xa9e3e905L); /* 29 */
        d = gg(d, a, b, c, x[ 2], ROTATE_S22, 0xfcefa3f8L); /* 30 */
        c = gg(c, d, a, b, x[ 7], ROTATE_S23, 0x676f02d9L); /* 31 */
        b = gg(b, c, d, a, x[12], ROTATE_S24, 0x8d2a4c8aL); /* 32 */

        /* Round 3 */
        a = hh(a, b, c, d, x[ 5], ROTATE_S31, 0xfffa3942L); /* 33 */
        d = hh(d, a, b, c, x[ 8], ROTATE_S32, 0x8771f681L); /* 34 */
        c = hh(c, d, a, b, x[11], ROTATE_S33, 0x6d9d6122L); /* 35 */
        b = hh(b, c, d, a, x[14], ROTATE_S34, 0xfde5380cL); /* 36 */
        a = hh(a, b, c, d, x[ 1], ROTATE_S31, 0xa4beea44L); /* 37 */
        d = hh(d, a, b, c, x[ 4], ROTATE_S32, 0x4bdecfa9L); /* 38 */
        c = hh(c, d, a, b, x[ 7], ROTATE_S33, 0xf6bb4b60L); /* 39 */
        b = hh(b, c, d, a, x[10], ROTATE_S34, 0xbebfbc70L); /* 40 */
        a = hh(a, b, c, d, x[13], ROTATE_S31, 0x289b7ec6L); /* 41 */
        d = hh(d, a, b, c, x[ 0], ROTATE_S32, 0xeaa127faL); /* 42 */
        c = hh(c, d, a, b, x[ 3], ROTATE_S33, 0xd4ef3085L); /* 43 */
        b = hh(b, c, d, a, x[ 6], ROTATE_S34, 0x04881d05L); /* 44 */
        a = hh(a, b, c, d, x[ 9], ROTATE_S31, 0xd9d4d039L); /* 45 */
        d = hh(d, a, b, c, x[12], ROTATE_S32, 0xe6db99e5L); /* 46 */
        c = hh(c, d, a, b, x[15], ROTATE_S33, 0x1fa27cf8L); /* 47 */
        b = hh(b, c, d, a, x[ 2], ROTATE_S34, 0xc4ac5665L); /* 48 */

        /* Round 4 */
        a = ii(a, b, c, d, x[ 0], ROTATE_S41, 0xf4292244L); /* 49 */
        d = ii(d, a, b, c, x[ 7], ROTATE_S42, 0x432aff97L); /* 50 */
        c = ii(c, d, a, b, x[14], ROTATE_S43, 0xab9423a7L); /* 51 */
        b = ii(b, c, d, a, x[ 5], ROTATE_S44, 0xfc93a039L); /* 52 */
        a = ii(a, b, c, d, x[12], ROTATE_S41, 0x655b59c3L); /* 53 */
        d = ii(d, a, b, c, x[ 3], ROTATE_S42, 0x8f0ccc92L); /* 54 */
        c = ii(c, d, a, b, x[10], ROTATE_S43, 0xffeff47dL); /* 55 */
        b = ii(b, c, d, a, x[ 1], ROTATE_S44, 0x85845dd1L); /* 56 */
        a = ii(a, b, c, d, x[ 8], ROTATE_S41, 0x6fa87e4fL); /* 57 */
        d = ii(d, a, b, c, x[15], ROTATE_S42, 0xfe2ce6e0L); /* 58 */
        c = ii(c, d, a, b, x[ 6], ROTATE_S43, 0xa3014314L); /* 59 */
        b = ii(b, c, d, a, x[13], ROTATE_S44, 0x4e0811a1L); /* 60 */
        a = ii(a, b, c, d, x[ 4], ROTATE_S41, 0xf7537e82L); /* 61 */
        d = ii(d, a, b, c, x[11], ROTATE_S42, 0xbd3af235L); /* 62 */
        c = ii(c, d, a, b, x[ 2], ROTATE_S43, 0x2ad7d2bbL); /* 63 */
        b = ii(b, c, d, a, x[ 9], ROTATE_S44, 0xeb86d391L); /* 64 */
        // Adding, rather than replacing, chains this block onto the result of earlier blocks.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    /**
     * Writes len / 4 words, each as little-endian bytes with the low byte first; only bits 0 to 31
     * of each long are used.
     */
    private static void encodeState(byte[] output, long[] input, int len) {
        int i = 0;
        for (int j = 0; j < len; j += 4) {
            output[j] = (byte) (int)(input[i] & 0xffL);
            output[j + 1] = (byte) (int)(input[i] >>> 8 & 0xffL);
            output[j + 2] = (byte) (int)(input[i] >>> 16 & 0xffL);
            output[j + 3] = (byte) (int)(input[i] >>> 24 & 0xffL);
            i++;
        }
    }

    /**
     * Maps negative bytes to 128..255, so -128 becomes 128; non-negative bytes pass through.
     */
    private static long toUnsigned(byte b) {
        if (b >= 0) {
            return b;
        }
        return b & 0xff;
    }
}
