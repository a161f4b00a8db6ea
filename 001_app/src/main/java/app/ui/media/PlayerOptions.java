/*
 * Plain holder of media player settings: volume, speed and quality bounds, a default quality and
 * speed, and a language code, each readable both as a public field and through a matching getter.
 */
package app.ui.media;

public class PlayerOptions {
    /**
     * Every range starts as 0 to 1. The fields are public and mutable, so callers can change any
     * bound directly without going through the getters.
     */
    public int minVolume = 0;

    public int maxVolume = 1;

    public int minSpeed = 0;

    public int maxSpeed = 1;

    public int minQuality = 0;

    public int maxQuality = 1;

    public int defaultQuality = 1;

    public int defaultSpeed = 1;

    public String language = "en";

    public int getMaxVolume() {
        return this.maxVolume;
    }

    public int getMinVolume() {
        return this.minVolume;
    }

    public String getLanguage() {
        return this.language;
    }

    public int getDefaultQuality() {
        return this.defaultQuality;
    }

    public int getMaxQuality() {
        return this.maxQuality;
    }

    public int getMinQuality() {
        return this.minQuality;
    }

    public int getDefaultSpeed() {
        return this.defaultSpeed;
    }

    public int getMinSpeed() {
        return this.minSpeed;
    }

    public int getMaxSpeed() {
        return this.maxSpeed;
    }
}
