/*
 * Holds small static helpers for number parsing, UTF-8 decoding, null-safe Boolean unboxing,
 * bit-mask flags and comparison. The later methods are aliases that forward to those helpers.
 */
package com.syvitia.im.core.util;

import java.io.UnsupportedEncodingException;

/**
 * 提供一些简单的工具函数
 */
public final class ValueUtils {

    /**
     * 将文本转换成整数, 失败返回-1.
     */
    public static int parseInt(Object text) {
        try {
            // The input goes through String.valueOf, so null becomes "null" and fails to parse;
            // any failure, including "12.5", returns -1, and that value cannot be told apart from
            // a real -1.
            return Integer.valueOf(String.valueOf(text));
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 将文本转换成长整型, 失败返回-1.
     */
    public static long parseLong(Object text) {
        try {
            // The rules are the same as parseInt, with long range; out-of-range or non-numeric
            // input gives -1.
            return Long.valueOf(String.valueOf(text));
        } catch (Exception e) {
        }
        return -1;
    }

    /** 将字节数组按照UTF8格式转换成文本. */
    public static String decodeUtf8(byte[] bytes, String defaultValue) {
        try {
            // Charset names are matched without regard to case, so "Utf-8" selects UTF-8.
            return new String(bytes, "Utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return defaultValue;
    }

    /** 不用担心空指针异常，直接转为boolean. */
    public static boolean unboxOrFalse(Boolean value) {
        return value == null ? false : value;
    }

    /** 检测标志位. */
    public static boolean hasFlag(long flags, long flagPosition) {
        // flagPosition is a bit mask, not a bit index: hasFlag(6, 4) is true because 6 & 4 is 4.
        return (flags & flagPosition) != 0;
    }

    /** 设置标志位. */
    public static long setFlag(long flags, long flagPosition, boolean on) {
        // Setting ORs the mask in and clearing ANDs its complement: setFlag(6, 4, false) gives 2.
        return on ? (flags | flagPosition) : (flags & ~flagPosition);
    }

    /**
     * 比较两个整数的大小.
     */
    public static int compare(int x, int y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }

    /**
     * 比较两个长整数的大小.
     */
    public static int compare(long x, long y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }

    // The names some callers use for the conversions and flags above.

    public static int toInt(Object value) {
        // Each alias forwards to its helper unchanged, so it follows the same -1 failure rule.
        return parseInt(value);
    }

    public static long toLong(Object value) {
        return parseLong(value);
    }

    public static int toPageId(Object value) {
        return parseInt(value);
    }

    public static int parseFlag(Object value) {
        return parseInt(value);
    }

    public static long parseUnionId(Object value) {
        return parseLong(value);
    }

    public static long convert(Object value) {
        return parseLong(value);
    }

    public static String decodeBytes(byte[] bytes, String defaultValue) {
        return decodeUtf8(bytes, defaultValue);
    }

    public static long setBit(long flags, long flagPosition, boolean on) {
        return setFlag(flags, flagPosition, on);
    }
}
