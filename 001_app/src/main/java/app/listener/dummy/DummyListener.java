/*
 * Listener whose two methods do nothing, so calling them has no side effects.
 */
package app.listener.dummy;

import app.listener.Listener;

public class DummyListener implements Listener {
    public void onEventData(final int a, final String b, final String c, final String d, final String e) {
    }

    public void onNoop() {
    }
}
