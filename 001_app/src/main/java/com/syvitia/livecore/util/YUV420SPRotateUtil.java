/*
 * Mirrors and rotates raw YUV 4:2:0 semi-planar frames. The layout is a Y plane of width*height
 * bytes followed by width*height/2 bytes of interleaved two-byte chroma pairs, one pair per 2x2
 * pixel block. The copying methods move Y bytes one by one and chroma bytes as whole pairs,
 * keeping the byte order inside each pair. The 90 and 270 degree turns and
 * YUV420spRotateNegative90 produce a frame that is height wide and width tall, while the mirrors
 * and the 180 degree turn keep the size. The 270 degree turn is a clockwise 90 degree turn into a
 * temporary buffer followed by the 180 degree turn.
 */
package com.syvitia.livecore.util;

public class YUV420SPRotateUtil {

    /**
     * Picks the flip by code. 1 reverses the row order (upside down), 0 mirrors each row left to
     * right, and -1 does both, which equals a 180 degree turn. Any other value returns null.
     */
    public static byte[] YUV420spMirror(final byte[] src, final int iWidth, final int iHeight, final int mirror) {
        byte[] ret = null;
        switch (mirror) {
        case 1:
            ret = YUV420spMirrorX(src, iWidth, iHeight);
            break;

        case 0:
            ret = YUV420spMirrorY(src, iWidth, iHeight);
            break;

        case -1:
            ret = YUV420spMirrorXY(src, iWidth, iHeight);
            break;
        }
        return ret;
    }

    /**
     * Size of a 4:2:0 frame: width*height luma bytes plus half that again for chroma. For example,
     * 640x480 gives 307200 + 153600 = 460800.
     */
    private static byte[] getRotateBytes(int width, int height) {
        return new byte[width * height * 3 / 2];
    }

    /**
     * Vertical flip: output row i is input row height-1-i, copied left to right. uppPos starts one
     * byte before the end of Y and steps back a row before each copy, so uppPos + 1 is the start
     * of the source row. For a 4x2 frame, output row 0 takes source bytes 4..7.
     */
    public static byte[] YUV420spMirrorX(final byte[] src, final int iWidth, final int iHeight) {
        byte[] result = getRotateBytes(iWidth, iHeight);
        int i = 0;
        int k = 0;
        int uppPos = 0;
        int lowPos = 0;

        uppPos = iWidth * iHeight;
        lowPos = (iHeight >> 1) * iWidth + uppPos;
        uppPos--;
        for (i = 0; i < iHeight; i++) {
            uppPos -= iWidth;
            for (k = 0; k < iWidth; k++) {
                result[i * iWidth + k] = src[uppPos + 1 + k];
            }
        }
        // lowPos starts just past the chroma plane and steps back one chroma row per pass, so
        // chroma rows come out reversed while each row's pairs stay in order.
        for (i = 0; i < (iHeight >> 1); i++) {
            lowPos -= iWidth;
            for (k = 0; k < iWidth; k += 2) {
                result[iWidth * iHeight + i * iWidth + k] = src[lowPos + k];
                result[iWidth * iHeight + i * iWidth + k + 1] = src[lowPos + k + 1];
            }
        }
        return result;
    }

    /**
     * Reverses the luma plane byte by byte and walks the chroma pairs from the last one back. For
     * 4x2, Y bytes 0..7 come out as 7..0, and the chroma pairs (8,9),(10,11) come out as
     * 10,11,8,9.
     */
    public static byte[] YUV420spMirrorXY(byte[] src, int iWidth, int iHeight) {
        byte[] result = getRotateBytes(iWidth, iHeight);
        int i = 0;
        int k = 0;
        int uppPos = 0;
        int lowPos = 0;

        uppPos = iWidth * iHeight;
        lowPos = (iHeight >> 1) * iWidth + uppPos - 1;
        uppPos--;
        int iPos = 0;
        for (i = 0; i < iHeight; i++) {
            for (k = 0; k < iWidth; k++) {
                result[iPos++] = src[uppPos - k];
            }
            uppPos -= iWidth;
        }
        for (i = 0; i < (iHeight >> 1); i++) {
            for (k = 0; k < iWidth; k += 2) {
                result[iPos++] = src[lowPos - k - 1];
                result[iPos++] = src[lowPos - k];
            }
            lowPos -= iWidth;
        }
        return result;
    }

    /**
     * Left-right mirror: uppPos moves to the last byte of each row and the row is read backwards,
     * while the row order is kept.
     */
    public static byte[] YUV420spMirrorY(byte[] src, int iWidth, int iHeight) {
        byte[] result = getRotateBytes(iWidth, iHeight);
        int i = 0;
        int k = 0;
        int uppPos = -1;

        int iPos = 0;
        for (i = 0; i < iHeight; i++) {
            uppPos += iWidth;
            for (k = 0; k < iWidth; k++) {
                result[iPos++] = src[uppPos - k];
            }
        }
        // The UV plane continues from the end of the Y plane
        for (i = 0; i < (iHeight >> 1); i++) {
            uppPos += iWidth;
            // Pairs are taken from the right end of the row, with the first byte at uppPos-k-1.
            // For a 4-wide chroma row at bytes 8..11, the output is 10,11,8,9.
            for (k = 0; k < iWidth; k += 2) {
                result[iPos++] = src[uppPos - k - 1];
                result[iPos++] = src[uppPos - k];
            }
        }
        return result;
    }

    /**
     * Counter-clockwise quarter turn into the caller's des, which needs width*height*3/2 bytes and
     * receives a frame that is height wide. Output row i is source column width-1-i, read from top
     * to bottom.
     */
    public static void YUV420spRotateNegative90(final byte[] des, final byte[] src, final int iWidth, final int iHeight) {
        int i = 0;
        int k = 0;
        int nPos = 0;

        int offsetY = 0;
        int offsetUV = 0;
        int pos = 0;
        if (iWidth != 0 || iHeight != 0) {
            offsetY = iWidth * iHeight;
            offsetUV = iHeight >> 1;
        }
        nPos = 0;

        for (i = 0; i < iWidth; i++) {
            pos = iWidth - 1;
            for (k = 0; k < iHeight; k++) {
                des[nPos++] = src[pos - i];
                pos += iWidth;
            }
        }

        // Steps one pair at a time from the right edge. pos starts on the last byte of the first
        // chroma row and moves down one chroma row per step, copying the pair at columns width-2-i
        // and width-1-i.
        for (i = 0; i < iWidth; i += 2) {
            pos = (offsetY + iWidth - 1);
            for (k = 0; k < offsetUV; k++) {
                des[nPos++] = src[pos - i - 1];
                des[nPos++] = src[pos - i];
                pos += iWidth;
            }
        }
    }

    public static byte[] rotateYUV420Degree90(byte[] data, int imageWidth, int imageHeight) {
        return rotateYUV420Degree90(data, null, imageWidth, imageHeight);
    }

    /**
     * Clockwise quarter turn: output row j is source column j, read from bottom to top. A non-null
     * result is filled and returned; null allocates a new array of width*height*3/2 bytes.
     */
    public static byte[] rotateYUV420Degree90(byte[] data, byte[] result, int imageWidth, int imageHeight) {
        if (result == null) {
            result = getRotateBytes(imageWidth, imageHeight);
        }
        int nWritePos = 0;
        for (int j = 0; j < imageWidth; j++) {
            for (int i = imageHeight - 1; i >= 0; i--) {
                result[nWritePos++] = data[i * imageWidth + j];
            }
        }

        // Chroma is filled backwards from the last byte. The rightmost source pair column, read
        // from the top chroma row down, lands at the end of the output, which is that column read
        // bottom to top in forward order. Writing the pair's second byte first, at the higher
        // index, keeps the byte order within the pair.
        nWritePos = imageWidth * imageHeight * 3 / 2 - 1;
        for (int j = imageWidth - 1; j > 0; j -= 2) {
            for (int i = 0; i < imageHeight / 2; i++) {
                result[nWritePos] = data[imageWidth * imageHeight + i * imageWidth + j];
                nWritePos--;
                result[nWritePos] = data[imageWidth * imageHeight + i * imageWidth + (j - 1)];
                nWritePos--;
            }
        }
        return result;
    }

    public static byte[] rotateYUV420Degree180(byte[] data, int imageWidth, int imageHeight) {
        return rotateYUV420Degree180(data, null, imageWidth, imageHeight);
    }

    /**
     * Half turn: Y is copied in fully reversed order, then chroma pairs are read from the end with
     * the first byte at nReadPos-1, so the contents of each pair stay in order.
     */
    public static byte[] rotateYUV420Degree180(byte[] data, byte[] result, int imageWidth, int imageHeight) {
        if (result == null) {
            result = getRotateBytes(imageWidth, imageHeight);
        }
        int nDataPos = 0;
        int nReadPos = imageWidth * imageHeight - 1;
        for (int j = nReadPos; j >= 0; j--) {
            result[nDataPos++] = data[nReadPos];
            nReadPos--;
        }

        nReadPos = imageWidth * imageHeight * 3 / 2 - 1;
        // Runs width*height/4 times, once per chroma pair; for 4x2 it reads the pair (10,11) and
        // then (8,9).
        for (int j = nReadPos; j >= imageWidth * imageHeight; j -= 2) {
            result[nDataPos++] = data[nReadPos - 1];
            result[nDataPos++] = data[nReadPos];
            nReadPos -= 2;
        }
        return result;
    }

    public static byte[] rotateYUV420Degree270(byte[] data, int imageWidth, int imageHeight) {
        return rotateYUV420Degree270(data, null, imageWidth, imageHeight);
    }

    /**
     * A null result is allocated by the 180 degree pass; temp is allocated anew on every call.
     */
    public static byte[] rotateYUV420Degree270(byte[] data, byte[] result, int imageWidth, int imageHeight) {
        int i = 0;
        int k = 0;
        int nPos = 0;

        // Separate buffer, since the final 180 degree pass cannot work in place
        byte[] temp = getRotateBytes(imageWidth, imageHeight);
        int offsetY = 0;
        int offsetUV = 0;
        int pos = 0;
        if (imageWidth != 0 || imageHeight != 0) {
            offsetY = imageWidth * imageHeight;
            offsetUV = imageHeight >> 1;
        }
        nPos = 0;
        // Rotate the Y luma
        for (i = 0; i < imageWidth; i++) {
            // pos starts at the last row and climbs, so output row i is source column i read from
            // bottom to top, which is a clockwise turn.
            pos = (imageHeight - 1) * imageWidth;
            for (k = 0; k < imageHeight; k++) {
                temp[nPos++] = data[pos + i];
                pos -= imageWidth;
            }
        }
        // Rotate the U and V color components
        for (i = 0; i < imageWidth; i += 2) {
            // pos starts on the last chroma row (offsetUV-1 rows into the chroma plane) and
            // climbs, copying the pair at columns i and i+1.
            pos = offsetY + (offsetUV - 1) * imageWidth;
            for (k = 0; k < offsetUV; k++) {
                temp[nPos++] = data[pos + i];
                temp[nPos++] = data[pos + i + 1];
                pos -= imageWidth;
            }
        }
        // A clockwise 90-degree turn followed by a 180-degree turn gives the 270-degree rotation.
        return rotateYUV420Degree180(temp, result, imageWidth, imageHeight);
    }
}
