/*
 * Listener implementation that declares no members of its own.
 */
package app.callback.stub;

import app.listener.Listener;

public class EmptyCallback implements Listener {
}
