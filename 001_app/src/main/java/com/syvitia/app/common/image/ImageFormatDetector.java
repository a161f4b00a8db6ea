package com.syvitia.app.common.image;

import java.io.DataInput;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells an image file's format from its first bytes: 0 JPEG, 1 GIF, 2 PNG. Reads from
 * {@link #dataInput} when it is set, else from {@link #in}.
 */
public class ImageFormatDetector {
    public static final int FORMAT_JPEG = 0;
    public static final int FORMAT_GIF = 1;
    public static final int FORMAT_PNG = 2;

    public InputStream in;
    public DataInput dataInput;
    public int format;

    public boolean detect() {
        int b1 = read();
        int b2 = read();
        if (b1 == 0xFF && b2 == 0xD8) {
            format = FORMAT_JPEG;
            return true;
        }
        if (b1 == 'G' && b2 == 'I' && read() == 'F') {
            format = FORMAT_GIF;
            return true;
        }
        if (b1 == 0x89 && b2 == 'P' && read() == 'N' && read() == 'G') {
            format = FORMAT_PNG;
            return true;
        }
        return false;
    }

    private int read() {
        try {
            if (dataInput != null) {
                return dataInput.readUnsignedByte();
            }
            return in != null ? in.read() : -1;
        } catch (IOException e) {
            return -1;
        }
    }
}
