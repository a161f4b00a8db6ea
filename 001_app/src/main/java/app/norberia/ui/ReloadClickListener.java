/*
 * Reloads the gift list on click by asking the presenter of the activity held by the detail
 * callback.
 */
package app.norberia.ui;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    private final GiftDetailCallback2   detailCallback;

    public ReloadClickListener(GiftDetailCallback2 detailCallback) {
        this.detailCallback = detailCallback;
    }

    @Override
    public void onClick(View v) {
        detailCallback.activity.getPresenter().loadGiftList();
    }
}
