/*
 * Marker interface that extends Listener and declares no methods of its own.
 */
package app.callback.base;

import app.listener.Listener;

public interface CallbackBase extends Listener {
}
