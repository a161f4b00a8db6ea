/*
 * Runnable that reloads the discussion group views of the given activity, so the reload can be
 * posted instead of called in place.
 */
package app.chat.setting;

import com.syvitia.android.fenbevo.ui.chat.setting.DiscussionGroupSettingActivity;

public class DiscussionGroupRefresher implements Runnable {
    public final DiscussionGroupSettingActivity activity;

    public DiscussionGroupRefresher(DiscussionGroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DiscussionGroupSettingActivity.reloadGroupViews(activity);
    }
}
