/*
 * Forwards a click on an empty-state layout to that layout's listener as onEmptyClick; when no
 * listener is set, the click does nothing.
 */
package app.moment.link;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.moment.SnsEmptyLayout;

public class SnsEmptyLayoutClickListener implements View.OnClickListener {
    private final SnsEmptyLayout layout;

    public SnsEmptyLayoutClickListener(SnsEmptyLayout layout) {
        this.layout = layout;
    }

    @Override public void onClick(View v) {
        if (layout.getListener() != null) {
            layout.getListener().onEmptyClick();
        }
    }
}
