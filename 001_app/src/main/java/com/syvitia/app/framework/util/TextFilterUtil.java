package com.syvitia.app.framework.util;

/**
 * Text as it counts toward a length rule (the moment editor's reward threshold): spaces, tabs and
 * line breaks are dropped, every other character is kept.
 */
public final class TextFilterUtil {

    private TextFilterUtil() {
    }

    /** A null text gives an empty string. */
    public static String filter(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c)) {
                out.append(c);
            }
        }
        return out.toString();
    }
}
