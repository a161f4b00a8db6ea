package app.core.common.base;

import app.resources.AppConfig;

/**
 * Web pages the game screens open, on the app's web addresses in AppConfig.
 */
public final class UrlConstants {

    private UrlConstants() {
    }

    /** Built-in help page, used when the server's url config (item 5) gives none. */
    public static String faqUrl() {
        return AppConfig.feedbackUrl;
    }

    /** The page where a player applies to manage a game's community. */
    public static String gameMasterUrl() {
        return AppConfig.baseUrl + "/gamemaster";
    }
}
