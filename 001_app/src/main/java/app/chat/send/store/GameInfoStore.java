/*
 * Looks up message texts by numeric code, with optional arguments, and exposes language,
 * restriction and settings-refresh calls. Implementers supply nine abstract methods. Every default
 * method passes its code and arguments unchanged to getMessage, formatSingleArg, formatMessage or
 * formatMessageExtended, so overriding one of those four changes all of its aliases.
 */
package app.chat.send.store;

/**
 * Texts of the system messages that chat builds from a code (GroupMsgTextProvider gives them from
 * the app's strings). Callers ask under the names below, which stand for the implemented ones.
 */
public interface GameInfoStore {
    int getResIdForCode(int msgType);

    String getMessage(int code);

    String formatMessage(int code, String arg1, String arg2);

    String formatMessageExtended(int code, String arg1, String arg2, String arg3);

    String getLanguageCode();

    String buildMessage(int code, String arg1);

    String formatSingleArg(int code, String arg1);

    boolean isRestricted();

    void refreshSettings();

    /**
     * getString and getText both return exactly what getMessage returns for the same code.
     */
    default String getString(int code) {
        return getMessage(code);
    }

    default String getText(int code) {
        return getMessage(code);
    }

    /**
     * The four one-argument aliases below all reach formatSingleArg; buildMessage takes the same
     * arguments but no default calls it.
     */
    default String formatString(int code, String arg1) {
        return formatSingleArg(code, arg1);
    }

    default String formatWithArg(int code, String arg1) {
        return formatSingleArg(code, arg1);
    }

    default String getTextWithArg(int code, String arg1) {
        return formatSingleArg(code, arg1);
    }

    default String formatText(int code, String arg1) {
        return formatSingleArg(code, arg1);
    }

    /**
     * The formatArgs and formatWithArgs overloads pick the two- or three-argument method by
     * argument count; getTextWithArgs has only the two-argument form.
     */
    default String formatArgs(int code, String arg1, String arg2) {
        return formatMessage(code, arg1, arg2);
    }

    default String formatArgs(int code, String arg1, String arg2, String arg3) {
        return formatMessageExtended(code, arg1, arg2, arg3);
    }

    default String formatWithArgs(int code, String arg1, String arg2) {
        return formatMessage(code, arg1, arg2);
    }

    default String formatWithArgs(int code, String arg1, String arg2, String arg3) {
        return formatMessageExtended(code, arg1, arg2, arg3);
    }

    default String getTextWithArgs(int code, String arg1, String arg2) {
        return formatMessage(code, arg1, arg2);
    }
}
