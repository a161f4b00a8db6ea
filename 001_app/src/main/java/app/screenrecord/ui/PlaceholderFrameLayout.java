/*
 * FrameLayout subclass whose protected constructor hands a null Context to FrameLayout.
 */
package app.screenrecord.ui;

import android.widget.FrameLayout;

public class PlaceholderFrameLayout extends FrameLayout {

    protected PlaceholderFrameLayout() {
        super(null);
    }

    // Stub: always throws.
    public void fail() {
        throw null;
    }

}
