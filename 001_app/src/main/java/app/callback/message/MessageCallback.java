/*
 * Listener contract with a connected event and a failure event carrying a code and a message.
 */
package app.callback.message;

import app.listener.Listener;

public interface MessageCallback extends Listener {

    void onConnected();

    void onFailure(int code, String message);
}
