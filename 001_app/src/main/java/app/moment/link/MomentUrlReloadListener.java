/*
 * Passes a click on the url view's reload control to the view's listener as reload, and does
 * nothing when no listener is set.
 */
package app.moment.link;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.moment.MomentUrlView;

public class MomentUrlReloadListener implements View.OnClickListener {
    private final MomentUrlView urlView;

    public MomentUrlReloadListener(MomentUrlView urlView) {
        this.urlView = urlView;
    }

    @Override public void onClick(View v) {
        if (urlView.getListener() != null){
            urlView.getListener().reload();
        }
    }
}
