/*
 * Stand-in for android-transcoder's output format choice (see MediaTranscoder): it carries the
 * target size and bit rate; the stand-in transcoder writes the input through unchanged.
 */
package net.ypresto.androidtranscoder.format;

public class MediaFormatStrategy {
    public final int longerSide;
    public final int bitRate;

    public MediaFormatStrategy(int longerSide, int bitRate) {
        this.longerSide = longerSide;
        this.bitRate = bitRate;
    }
}
