/*
 * Forwards a click on an empty-state layout to that layout's listener as onEmptyClick; when no
 * listener is set, the click does nothing.
 */
package app.moment.link;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.moment.MomentEmptyLayout;

public class EmptyLayoutClickListener implements View.OnClickListener{
    private final MomentEmptyLayout layout;

    public EmptyLayoutClickListener(MomentEmptyLayout layout) {
        this.layout = layout;
    }

    @Override public void onClick(View v) {
        if (layout.getListener() != null) {
            layout.getListener().onEmptyClick();
        }
    }
}
