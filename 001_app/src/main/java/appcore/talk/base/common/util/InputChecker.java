package appcore.talk.base.common.util;

/**
 * Checks typed codes such as a chat room's join password.
 */
public final class InputChecker {

    private InputChecker() {
    }

    /**
     * True when the text is non-empty and holds only ASCII letters and digits.
     */
    public static boolean isValid(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
                return false;
            }
        }
        return true;
    }
}
