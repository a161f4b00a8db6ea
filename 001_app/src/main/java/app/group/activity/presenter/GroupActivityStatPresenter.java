/*
 * Loads group activity statistics and caches the latest result in statInfo. ActivityStatCallback
 * fills it on success, and the view and getUnionName read it afterwards.
 */
package app.group.activity.presenter;

import com.syvitia.android.im.core.model.GroupActivityStatInfo;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

import group.activity.contract.GroupActivityStatView;

public class GroupActivityStatPresenter extends ActivityDelegateImpl implements GroupActivityStatView {

    public GroupActivityStatCallback view;
    public GroupActivityStatInfo statInfo;


    public GroupActivityStatPresenter(GroupActivityStatCallback view) {

        this.view = view;
    }

    @Override
    public void updateStat(long roomId, long period, long date) {

        // Cleared before each request, so a failed load leaves null rather than the previous
        // result.
        statInfo = null;

        CoreProvider.getInstance().getActivityRepository().requestActivityStat(roomId, period, date, new ActivityStatCallback(this, getRouter()));
    }

    public void setStatInfo(GroupActivityStatInfo statInfo) {

        this.statInfo = statInfo;
    }

    @Override
    public GroupActivityStatInfo getStatInfo() {

        return statInfo;
    }

    public GroupActivityStatCallback getView() {

        return view;
    }

    @Override
    public boolean isMember(long groupId) {

        // True when the union module has this group; game rooms are not checked.
        return CoreProvider.getInstance().getUnionModule().hasUnion(groupId);
    }

    @Override
    public String getUnionName() {

        // Null until a stat load succeeds; after that, reads the room name buffer from the stored
        // result.
        return statInfo != null ? statInfo.tChatRoomName.pcBuff : null;
    }
}
