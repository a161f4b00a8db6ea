/*
 * Confirm handler for the gallery menu's first entry. Using the shared activity and moment fields
 * of GalleryMomentMenuListener, it shows loading, calls updateMoment with action 0 and then
 * dismisses the dialog.
 */
package app.moment.ui;

import android.content.DialogInterface;

public class GalleryManageConfirmListener implements DialogInterface.OnClickListener {

    private final GalleryMomentMenuListener listener;

    public GalleryManageConfirmListener(GalleryMomentMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.showLoading(true);
        listener.activity.getPresenter().updateMoment(listener.moment, 0);
        dialog.dismiss();
    }
}
