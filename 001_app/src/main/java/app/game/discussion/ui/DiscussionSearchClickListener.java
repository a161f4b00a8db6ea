/*
 * On tap, clears the discussion search keyword and, when the device is online, records an event
 * and asks the fragment to refresh.
 */
package app.game.discussion.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileDiscussionBaseFragment;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.util.DeviceUtils;

public class DiscussionSearchClickListener implements View.OnClickListener {

    private final GameProfileDiscussionBaseFragment fragment;
    private final FragmentActivity activity;

    public DiscussionSearchClickListener(GameProfileDiscussionBaseFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyword is cleared before the network check, so an offline tap still drops it but
        // reloads nothing.
        fragment.setKeyword("");
        if (!DeviceUtils.isNetworkConnected(activity)) {
            ToastUtil.showResShort(R.string.announcement_network_txt);
            return;
        }
        GameProfileDiscussionBaseFragment.trackEvent("04010408");
        // Whether a reload actually happens is decided by the fragment's refreshIfLanguageChanged.
        fragment.refreshIfLanguageChanged();
    }
}
