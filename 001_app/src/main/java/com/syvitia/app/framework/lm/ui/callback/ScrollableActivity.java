package com.syvitia.app.framework.lm.ui.callback;

/**
 * A host screen whose header the hosted list fragments slide while their list scrolls.
 */
public interface ScrollableActivity {

    /** Slides the header up by offset pixels within its height; returns the amount applied. */
    int setHeaderOffset(int offset);

    /** The header's current top margin: zero or negative after setHeaderOffset. */
    int getHeaderOffset();
}
