package com.syvitia.livesdk;

/**
 * A four-character pixel format tag ("I420", "NV21", ...) packed into one int, first character in
 * the lowest byte, as the native encoder reads it.
 */
public class FourCC {
    private final int value;

    public FourCC(String code) {
        value = (code.charAt(0) & 0xff) | (code.charAt(1) & 0xff) << 8
                | (code.charAt(2) & 0xff) << 16 | (code.charAt(3) & 0xff) << 24;
    }

    public int toInt() {
        return value;
    }
}
