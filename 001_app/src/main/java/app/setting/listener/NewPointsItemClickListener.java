/*
 * Sends a tapped points mission to the screen that completes it. The numeric value in the item's
 * startTime field chooses the target, and most targets also record an analytics event first. Any
 * value not matched does nothing.
 */
package app.setting.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.activities.ActiviesCenterActivity;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileMeEditActivity;
import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;
import com.syvitia.android.fenbevo.ui.setting.MyInviteActivity;
import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;
import com.syvitia.android.fenbevo.ui.setting.SendVerifyEmailActivity;
import com.syvitia.android.fenbevo.ui.sns.home.SnsCommonActivity;
import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendActivity;

import app.game.points.adapter.MissionAdapter;
import app.points.GameTaskItem;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class NewPointsItemClickListener implements MissionAdapter.OnMissionClickListener {
    public final NewPointsActivity activity;

    public NewPointsItemClickListener(NewPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMissionClick(int position, GameTaskItem item) {
        // The selector is read from startTime into a local named endTime, and every branch
        // compares against it.
        long endTime = item.startTime;
        if (endTime == 1L) {
            // A gameId of 0 returns before any event, so there is no game page to open.
            if (item.gameId == 0L) {
                return;
            }
            NewPointsActivity.trackEvent("04020510");

            // Jump to game details page
            GameProfileActivityNew.start(activity, item.gameId, 3);
        } else if (endTime == 2L) {
            // 2 and 9 open the main screen at fragment pages 0 and 1, and only 9 records an event.
            MainActivity.startWithFragmentPage(activity, 0, 0);
        } else if (endTime == 3L) {
            NewPointsActivity.trackEvent("04020512");

            // 3 and 4 open the same screen but record different events; 19 opens it too, with no
            // event.
            SnsCommonActivity.launch(activity);
        } else if (endTime == 4L) {
            NewPointsActivity.trackEvent("04020513");

            SnsCommonActivity.launch(activity);
        } else if (endTime == 5L) {
            NewPointsActivity.trackEvent("04020514");

            // Verify email
            SendVerifyEmailActivity.openVerifyEmail(activity);
        } else if (endTime == 6L) {
            NewPointsActivity.trackEvent("04020515");

            // Invite friends
            MyInviteActivity.start(activity);
        } else if (endTime == 7L) {
            NewPointsActivity.trackEvent("04020516");

            // Add game account
            ManualBindGamesActivity.start(activity);
        } else if (endTime == 8L) {
            // An empty tagId or the string "0" returns without an event or navigation.
            if (TextUtils.isEmpty(item.tagId) || item.tagId.equals("0")) {
                return;
            }
            NewPointsActivity.trackEvent("04020517");

            SnsTagListActivity.startForTab(activity, item.tagId, 0);
        } else if (endTime == 9L) {
            NewPointsActivity.trackEvent("04020518");

            MainActivity.startWithFragmentPage(activity, 1, 0);
        } else if (endTime == 10L) {
            NewPointsActivity.trackEvent("04020519");

            GroupsByRecommendActivity.start(activity);
        } else if (endTime == 16L) {
            // Values 16 to 31 navigate without recording analytics. 51 and 92 are passed through
            // unchanged as a request code and a profile source.
            ProfileMeEditActivity.launchForResult(activity, 51);
        } else if (endTime == 17L) {
            ProfileRouter.openOwnProfile(activity, 92);
        } else if (endTime == 18L) {
            // Unlike value 1, 18 does not check for a zero gameId before opening the game page.
            GameProfileActivityNew.start(activity, item.gameId, 3);
        } else if (endTime == 19L) {
            SnsCommonActivity.launch(activity);
        } else if (endTime == 22L) {
            // 22 and 31 lead to the same activities center.
            ActiviesCenterActivity.start(activity);
        } else if (endTime == 31L) {
            ActiviesCenterActivity.start(activity);
        }
    }
}
