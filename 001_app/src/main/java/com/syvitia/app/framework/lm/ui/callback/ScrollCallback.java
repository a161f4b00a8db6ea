package com.syvitia.app.framework.lm.ui.callback;

/**
 * Told by a page of a tabbed screen how its list scrolls, so the host can move its floating
 * controls.
 */
public interface ScrollCallback {
    /** The list moved by dy pixels (positive when the content moves up). */
    int onScrollChanged(int dy);

    /** The list stopped scrolling. */
    void onScrollIdle();

    /** How the host's title bar reacts to the scroll (0: it stays). */
    int getBarMode();
}
