/*
 * Clears the url view when its close control is clicked, then notifies the view's listener if one
 * is set; the clear happens even when there is no listener.
 */
package app.moment.link;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.moment.MomentUrlView;

public class MomentUrlCloseListener implements View.OnClickListener {
    private final MomentUrlView urlView;

    public MomentUrlCloseListener(MomentUrlView urlView) {
        this.urlView = urlView;
    }

    @Override public void onClick(View view) {
        urlView.clear();
        if (urlView.getListener() != null) {
            urlView.getListener().onClose();
        }
    }
}
