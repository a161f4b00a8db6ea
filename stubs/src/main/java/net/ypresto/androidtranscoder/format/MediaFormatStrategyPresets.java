/*
 * Stand-in for android-transcoder's format presets (see MediaTranscoder).
 */
package net.ypresto.androidtranscoder.format;

public final class MediaFormatStrategyPresets {
    private MediaFormatStrategyPresets() {
    }

    public static MediaFormatStrategy createAndroid720pStrategy() {
        return new MediaFormatStrategy(1280, 8000 * 1000);
    }
}
