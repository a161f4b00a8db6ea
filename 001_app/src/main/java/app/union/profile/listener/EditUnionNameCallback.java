/*
 * Receives the presenter's update results on the edit-union screen by overriding four callbacks of
 * a no-op base. Each of the three update callbacks hides the waiting indicator and writes the new
 * value into the matching row's tips.
 */
package app.union.profile.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.union.profile.EditUnionProfileActivity;
import com.syvitia.android.pelvobex.R;

import app.union.activity.UnionActivityNoOpView;

public class EditUnionNameCallback extends UnionActivityNoOpView {
    public final EditUnionProfileActivity activity;

    public EditUnionNameCallback(EditUnionProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameUpdated(String name, String desc, long startTime, long endTime) {
        // A null or empty game name shows the placeholder string instead.
        String gameName = TextUtils.isEmpty(name) ? activity.getString(R.string.group_profile_common_txt_null) : name;
        activity.showWaiting(false);
        EditUnionProfileActivity.getGroupGameView(activity).setDataTips(gameName);
    }

    @Override
    public void onNameUpdated(String name) {
        activity.showWaiting(false);
        EditUnionProfileActivity.getGroupNameView(activity).setDataTips(name);
    }

    @Override
    public void onIntroUpdated(String notice) {
        activity.showWaiting(false);
        EditUnionProfileActivity.getGroupIntroView(activity).setDataTips(notice);
    }

    @Override
    public void onGameIdLoaded(boolean status, long value) {
        // The game id is stored whatever status is passed.
        EditUnionProfileActivity.setSelectedGameId(activity, value);
    }
}
