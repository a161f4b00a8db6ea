/*
 * Reacts to tab selection on the profile screen. Positions 1, 2 and 3 each log an event code
 * through a different ProfileBaseActivity method, and position 0 may open the moment menu dialog.
 */
package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.ProfileBaseActivity;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;

public class ProfileTabSelectListener implements PagerSlidingTabStrip.TabSelectListener {

    private final ProfileBaseActivity activity;

    public ProfileTabSelectListener(ProfileBaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        if (position == 0) {
            // The menu opens only if the content pager's current item is page 0 when the tab is
            // selected.
            if (ProfileBaseActivity.getContentPager(activity).getCurrentItem() == 0) {
                ProfileBaseActivity.showMomentMenuDialog(activity);
            }

        } else if (position == 1) {
            ProfileBaseActivity.trackTabClick("04040102");

        } else if (position == 3) {
            ProfileBaseActivity.reportTabClick("04030101");

        } else if (position == 2) {
            ProfileBaseActivity.recordTabClick("04030102");
        }
    }
}
