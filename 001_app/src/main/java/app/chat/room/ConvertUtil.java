/*
 * Static helpers that turn bytes into text, unbox nullable wrappers with false or 0 as the
 * fallback, and parse any object into a number with -1 as the failure value. They also compare
 * primitives as -1, 0 or 1 and test or change bits in a long flag set; no state is shared between
 * the methods.
 */
package app.chat.room;

import java.io.UnsupportedEncodingException;

public class ConvertUtil {

    public static String bytesToString(byte[] buff, String encoding) {
        // A null buffer yields null before any decoding is tried.
        if (buff == null)
            return null;

        String result = encoding;
        try {
            result = new String(buff, "Utf-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return result;
    }


    public static boolean unboxBoolean(Boolean value) {
        return value != null ? value : false;
    }

    public static int unboxInt(Integer value) {
        return value != null ? value : 0;
    }

    public static int toInt(Object oo) {
        int i = -1;
        try {
            // The object is turned into text first, so null becomes "null" and fails to parse;
            // whitespace is not trimmed, so " 42" also gives -1, which cannot be told apart from a
            // genuine "-1".
            i = Integer.valueOf(String.valueOf(oo));
        } catch (Exception e) {
        }
        return i;
    }

    public static long toLong(Object oo) {
        long i = -1;
        try {
            i = Long.valueOf(String.valueOf(oo));
        } catch (Exception e) {
        }
        return i;
    }

    public static int compare(final int l, final int r) {
        return l < r ? -1 : (l == r ? 0 : 1);
    }

    public static int compare(final long l, final long r) {
        return l < r ? -1 : (l == r ? 0 : 1);
    }

    public static boolean hasFlag(final long flags, final long flag) {
        // True when any bit of flag is set, e.g. flags 0b101 with flag 0b110 gives true.
        return (flags & flag) != 0;
    }

    public static long setFlag(final long flags, final long flag, final boolean value) {
        if (value) {
            return flags | flag;
        } else {
            // Clears every bit of flag, e.g. 0b111 with flag 0b010 gives 0b101.
            return flags & ~flag;
        }
    }

}
