/*
 * Confirms the chosen game avatar. Without a network connection it only shows a toast. Otherwise
 * it reports an event, returns the selected item's big and small head image URLs with RESULT_OK,
 * and closes the screen.
 */
package app.profile.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.SelectGameAvatarActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.util.DeviceUtils;

public class SelectGameAvatarClickListener implements View.OnClickListener {
    private final SelectGameAvatarActivity activity;

    public SelectGameAvatarClickListener(SelectGameAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Checked first, so nothing is reported or returned while offline.
        if (!DeviceUtils.isNetworkConnected(activity)) {
            ToastUtil.showResShort(R.string.announcement_network_txt);
            return;
        }

        SelectGameAvatarActivity.reportEvent("04010103");
        Intent intent = new Intent();
        // The selected item must be non-null here; the big URL is returned as the source and the
        // small one as the thumbnail.
        intent.putExtra("key_ret_sourceurl", SelectGameAvatarActivity.getSelectedItem(activity).pcBigHeadImgUrl);
        intent.putExtra("key_ret_thumburl", SelectGameAvatarActivity.getSelectedItem(activity).pcSmallHeadImgUrl);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
