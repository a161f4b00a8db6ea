/*
 * Load callback for profile tab fragments: when a fragment is shown, it ends any pull-to-refresh
 * still in progress.
 */
package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.ProfileBaseActivity;
import com.pelvobex.appres.base.LazyFragment;

public class ProfileLazyCallback implements LazyFragment.LoadCallback {
    
    public final ProfileBaseActivity activity;
    
    public ProfileLazyCallback(ProfileBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFragmentShown() {
        // Returns early on a finished activity so the refresh frame of a closing screen is not
        // touched.
        if (ProfileBaseActivity.isActivityFinished(activity)) return;
        if (ProfileBaseActivity.getPtrFrame(activity) != null && ProfileBaseActivity.getPtrFrame(activity).isRefreshing()) {
            ProfileBaseActivity.getPtrFrame(activity).refreshComplete();
        }
    }
}
