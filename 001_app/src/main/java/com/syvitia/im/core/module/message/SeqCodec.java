/*
 * encodeSeq multiplies by 100000 unless the flag is set; decodeSeq divides values of 100000 or
 * more, so encodeSeq(false, 7) gives 700000, which decodes back to 7.
 */
package com.syvitia.im.core.module.message;

/**
 * Scales sequence numbers by 100000 and back.
 */
public final class SeqCodec {

    public static int encodeSeq(boolean samllMagicNumebr, int timelineSeq) {
        return samllMagicNumebr ? timelineSeq : timelineSeq * 100000;
    }

    public static int decodeSeq(int src) {
        return src >= 100000 ? src / 100000 : src;
    }
}
