/*
 * Guards the delete action on the GIF customize screen. With no network connection it shows the
 * network error toast. With an empty emoji list it does nothing. Otherwise it shows a yes/cancel
 * notice dialog whose yes button runs ConfirmDeleteClickListener.
 */
package app.sticker.shop;

import android.view.View;

import com.syvitia.android.fenbevo.ui.mivarex.GifCustomizeActivity;
import com.syvitia.android.pelvobex.R;

import app.ui.dialog.DialogFactory;
import app.error.ErrorMessages;
import app.util.DeviceUtils;

public class DeleteButtonClickListener implements View.OnClickListener {
    public final GifCustomizeActivity activity;

    public DeleteButtonClickListener(GifCustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
            return;
        }

        // A null list and an empty list both mean there is nothing to delete. GifItemClickListener
        // fills this list with the items selected in edit mode.
        if (GifCustomizeActivity.getEmojis(activity) == null
                || GifCustomizeActivity.getEmojis(activity).size() <= 0) {
            return;
        }

        // Only the yes button gets a listener; null is passed for cancel.
        DialogFactory.createNoticeMessageResDialog(activity, R.string.emoji_txt_delet, R.string.btn_yes, R.string.btn_cancel, new ConfirmDeleteClickListener(this), null).show();
    }
}
