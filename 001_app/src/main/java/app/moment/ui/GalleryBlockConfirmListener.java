/*
 * Confirm handler for the gallery menu's block dialog. It reads the activity and moment from the
 * package-visible fields of the GalleryMomentMenuListener that created it, shows loading, calls
 * the presenter's blockMoment with the author's user name, the game id as an int and the moment
 * id, then dismisses the dialog.
 */
package app.moment.ui;

import android.content.DialogInterface;

public class GalleryBlockConfirmListener implements DialogInterface.OnClickListener {

    private final GalleryMomentMenuListener listener;

    public GalleryBlockConfirmListener(GalleryMomentMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.showLoading(true);
        listener.activity.getPresenter().blockMoment(listener.moment.getUserName(),
                listener.moment.getIGameId().intValue(),
                7,
                listener.moment.getMomentId());
        dialog.dismiss();
    }
}
