package app.moment.link;

import app.game.storage.PrefsConfig;

/**
 * The last link that the link dialog took from the clipboard, kept in the app's settings so the
 * same clipboard link is not offered twice.
 */
public class UrlStore {

    public static final String KEY_LAST_URL = "moment_link_last_url";

    public final PrefsConfig config;

    public UrlStore(PrefsConfig config) {
        this.config = config;
    }

    public String getLastUrl() {
        return config.getString(KEY_LAST_URL, "");
    }

    public void saveLastUrl(String url) {
        config.putString2(KEY_LAST_URL, url);
        config.applyChanges();
    }
}
