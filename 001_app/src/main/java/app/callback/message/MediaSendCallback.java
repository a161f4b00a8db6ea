/*
 * Declares one Listener callback carrying a code, message, id and an array of SKBuiltinString_t
 * values.
 */
package app.callback.message;

import app.listener.Listener;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public interface MediaSendCallback extends Listener {

    void onMediaSend(int code, String message, long id, SKBuiltinString_t[] values);
}
