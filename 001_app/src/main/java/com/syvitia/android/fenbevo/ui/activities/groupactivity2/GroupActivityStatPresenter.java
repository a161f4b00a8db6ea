/*
 * Loads activity statistics for one chat room and keeps the last successful result in statInfo.
 * loadStat clears the cached info, sends an MM_GetGroupActivityStat request, and its callback
 * stores the info on success. In every case the callback reports the result to the view.
 * getStatInfo and getUnionName read that cached info, so they return null until a load succeeds.
 */
package com.syvitia.android.fenbevo.ui.activities.groupactivity2;

import com.syvitia.android.fenbevo.ui.activities.groupactivity.ActivityStatView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GroupActivityStatInfo;
import com.syvitia.android.im.core.request.GetGroupActivityStatRequest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.im.core.module.activities.GroupActivityStatCallback;
import com.syvitia.im.core.module.union.UnionModule;

public final class GroupActivityStatPresenter extends PresenterDelegate implements ActivityStatView {
    /**
     * Null before the first success, during every pending load, and after any failed load.
     */
    GroupActivityStatInfo statInfo;
    ActivityStatView.ActivityStatListener view;

    public GroupActivityStatPresenter(ActivityStatView.ActivityStatListener view) {
        this.view = view;
    }

    @Override
    public final GroupActivityStatInfo getStatInfo() {
        return statInfo;
    }

    @Override
    public final String getUnionName() {
        // The room name comes from the name buffer inside the stat info; it is null until a load
        // has succeeded.
        return statInfo != null ? statInfo.tChatRoomName.pcBuff : null;
    }

    @Override
    public final boolean isActivityRoom(long roomId) {
        UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
        // A room counts as an activity room only if the union module knows a union with that id.
        return unionModule.hasUnion(roomId);
    }

    @Override
    public final void loadStat(long iChatRoomId, long iPostDays, long iCreatorFlag) {
        // Cleared first so that getters return null while the request is pending, and stay null if
        // the request fails.
        statInfo = null;
        ActivityModule activityModule = CoreModuleHolder.getInstance().getActivityModule();
        final ResultCallback callback = new ResultCallback(getApiRecycler()) {

            @Override
            public final void onResult(int result, Object data) {
                GroupActivityStatInfo response = (GroupActivityStatInfo) data;
                // Only success stores the info. These two codes get the generic network error
                // toast, and every other code goes to the error message lookup. The view hears
                // every result, a failure with null info.
                if (result == 0) {
                    statInfo = response;
                } else if (result == -65534 || result == -65535) {
                    ToastUtil.showResId(R.string.common_txt_neterror);
                } else {
                    ErrorMessages.tryShowErrorToast(result);
                }
                // The view is called without a null check, so it must be set for the presenter's
                // whole lifetime.
                view.onStatLoaded(result, statInfo);
            }
        };

        GetGroupActivityStatRequest request = new GetGroupActivityStatRequest();
        request.iChatRoomId = iChatRoomId;
        request.iPostDays = iPostDays;
        request.iCreatorFlag = iCreatorFlag;
        // The result reaches the callback through GroupActivityStatCallback, which also gets the
        // activity module.
        ApiManager.getInstance().sendRequest(
                NetCmd.MM_GetGroupActivityStat,
                request,
                new GroupActivityStatCallback(activityModule, callback)
        );
    }
}
