/*
 * Holds a shared static holder instance that exposes the push token.
 */
package app.push.holder;

public class PushHolder {
    public static PushHolder instance = null;

    public String getPushToken() {
        throw null;
    }

}
