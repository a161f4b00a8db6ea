/*
 * Listener whose two methods, onRecord and onNotify, have empty bodies and do nothing when called.
 */
package app.callback.stub;

import app.listener.Listener;

public class DefaultCallback implements Listener {

    public void onRecord(long id, String chatId, int type, String extra, String content, long timestamp) {}

    public void onNotify(int code, String message) {}
}
