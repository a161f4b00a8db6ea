/*
 * Stretches the sync card screen's banner image and background to fit a tall item layout. It logs
 * the measured heights first. When the item layout is taller than 140 dp, both views are set to
 * that height plus 46 dp, then the game banner is loaded. getMeasuredHeight is 0 before a measure
 * pass, so this must run after layout.
 */
package app.profile.listener;

import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.profile.ProfileShowSyncCardActivity;
import com.syvitia.imageshow.ImageShow;

import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;

public class ProfileShowSyncCardLayoutRunnable implements Runnable {
    private final ProfileShowSyncCardActivity activity;

    public ProfileShowSyncCardLayoutRunnable(ProfileShowSyncCardActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        LogUtils.debug("ProfileShowSyncCardActivity", "ProfileShowSyncCardActivity height1:" + ProfileShowSyncCardActivity.getItemLayout(activity).getMeasuredHeight() + " imageHeight:"
                + ProfileShowSyncCardActivity.getImageView(activity).getMeasuredHeight() + " " + DisplayUtils.dpToPx(140.0F));
        // At 140 dp or less nothing is resized and the banner is not loaded here.
        if (ProfileShowSyncCardActivity.getItemLayout(activity).getMeasuredHeight() > DisplayUtils.dpToPx(140.0F)) {
            ViewGroup.LayoutParams layoutParams = ProfileShowSyncCardActivity.getImageView(activity).getLayoutParams();
            // E.g. an item layout measured at 500 px, with 46 dp at 138 px, gives 638 px for both
            // the image and the background.
            layoutParams.height = ProfileShowSyncCardActivity.getItemLayout(activity).getMeasuredHeight() + DisplayUtils.dpToPx(46.0F);
            ProfileShowSyncCardActivity.getImageView(activity).setLayoutParams(layoutParams);
            layoutParams = ProfileShowSyncCardActivity.getBackgroundView(activity).getLayoutParams();
            layoutParams.height = ProfileShowSyncCardActivity.getItemLayout(activity).getMeasuredHeight() + DisplayUtils.dpToPx(46.0F);
            ProfileShowSyncCardActivity.getBackgroundView(activity).setLayoutParams(layoutParams);

            // Loaded after resizing, so the image is displayed at its new height.
            ImageShow.getInstance().displayImage(activity, ProfileShowSyncCardActivity.getUserGameInfo(activity).getPcGameBanner(), ProfileShowSyncCardActivity.getImageView(activity));
        }
    }
}
