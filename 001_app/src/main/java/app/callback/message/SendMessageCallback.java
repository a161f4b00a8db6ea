/*
 * Declares one Listener callback, onSend, taking a key, a type, a status and three strings.
 */
package app.callback.message;

import app.listener.Listener;

public interface SendMessageCallback extends Listener {

    void onSend(String key, int type, int status, String text, String detail, String extra);
}
