/*
 * Serves the list of activities for one group, identified by groupId, to an ActivityListListener.
 * It loads data in two ways. refreshList reads up to 20 cached details from ActivityModule.
 * setSearchKey fetches one page of 20 from the server, and the key "0" means the first page. The
 * four list helpers each build a new list from the list the view already holds, and change the
 * beans' details in place to reflect local actions. setRoomId must run before any query, since
 * every module call uses groupId.
 */
package com.syvitia.android.fenbevo.ui.activities.groupactivity2;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.ActivitiesListBean;
import com.syvitia.android.fenbevo.ui.activities.groupactivity.ActivityListView;
import com.syvitia.android.im.core.response.GetGroupActivityListResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.moment.MomentCallbackAdapter;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.util.MomentUtils;

import java.util.ArrayList;
import java.util.List;

public final class GroupActivityListPresenter extends PresenterDelegate implements ActivityListView {
    /**
     * Listener for results; may be null, so every callback checks it before use.
     * ListActionCallback reads this field directly.
     */
    ActivityListView.ActivityListListener view;
    /**
     * Id of the game room or union whose activities are listed; 0 until setRoomId is called.
     */
    public long groupId;

    public GroupActivityListPresenter(ActivityListView.ActivityListListener listener) {
        view = listener;
    }

    @Override
    public final void setRoomId(long roomId) {
        groupId = roomId;
    }

    @Override
    public final long getRoomId() {
        return groupId;
    }

    @Override
    public final void setSortKey(String activityId) {
        // Marks the given activity read in the module first, then reloads the first page from the
        // server, so the fresh page reflects the read state.
        CoreModuleHolder.getInstance().getActivityModule().markActivityRead(activityId);
        setSearchKey("0");
    }

    @Override
    public final boolean isAdmin() {
        // A game room with this id takes precedence: only when none exists is union ownership
        // checked, and an id matching neither yields false.
        boolean isOwner;
        String userName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
        GameRoomModule gameRoomModule = CoreModuleHolder.getInstance().getGameRoomModule();
        if (gameRoomModule.hasGameRoom(groupId)) {
            isOwner = gameRoomModule.isOwner(groupId, userName);
        } else {
            UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
            if (unionModule.hasUnion(groupId)) {
                isOwner = unionModule.isUnionOwner(groupId, userName);
            } else {
                isOwner = false;
            }
        }
        return isOwner;
    }

    @Override
    public final void refreshList() {
        ActivityModule activityModule = CoreModuleHolder.getInstance().getActivityModule();
        // Reads at most 20 cached details for the group and passes them through markRead before
        // wrapping them as unselected beans.
        List<ActivitiesDetail> list = activityModule.markRead(activityModule.queryDetailsByChatRoom(groupId, 20));
        if (view != null) {
            List<ActivitiesListBean> beans = new ArrayList<>();
            for (ActivitiesDetail activitiesDetail : list) {
                ActivitiesListBean activitiesListBean = new ActivitiesListBean();
                activitiesListBean.detail = activitiesDetail;
                activitiesListBean.bSelected = false;
                beans.add(activitiesListBean);
            }
            view.appendActivities(beans);
        }
        // Only signals that more may exist (a cached total of 20 or more); it never sends false,
        // leaving that to the server fetch.
        if (activityModule.countDetailsByChatRoom(groupId) >= 20 && view != null) {
            view.onSendMomentChanged(true);
        }
    }

    @Override
    public final void setFilterKey(String activityId) {
        // Same server fetch as setSearchKey, with activityId used as the paging key.
        setSearchKey(activityId);
    }

    @Override
    public final void setSearchKey(final String activityId) {
        // Requests 20 activities starting after activityId; the callback is tied to the
        // presenter's API recycler.
        CoreModuleHolder.getInstance().getActivityModule().getGroupActivityList(activityId, groupId, 20, new ResultCallback(getApiRecycler()) {

            @Override
            public final void onResult(int result, Object data) {
                GetGroupActivityListResponse response = (GetGroupActivityListResponse) data;
                // Success needs result 0 and a non-null activity list; anything else falls to the
                // failure branch below.
                if (result == 0 && response != null && response.ptActivityInfoList != null) {
                    ActivityModule activityModule = CoreModuleHolder.getInstance().getActivityModule();
                    if (view != null) {
                        // The first page ("0") is marked read and appended; any later key goes to
                        // showActivities without markRead.
                        if ("0".equals(activityId)) {
                            List<ActivitiesDetail> details = activityModule.markRead(ActivityModule.toDetails(response, groupId));
                            List<ActivitiesListBean> beans = new ArrayList<>();
                            for (ActivitiesDetail activitiesDetail : details) {
                                ActivitiesListBean activitiesListBean = new ActivitiesListBean();
                                activitiesListBean.detail = activitiesDetail;
                                activitiesListBean.bSelected = false;
                                beans.add(activitiesListBean);
                            }
                            view.appendActivities(beans);
                        } else {
                            List<ActivitiesDetail> details = ActivityModule.toDetails(response, groupId);
                            List<ActivitiesListBean> beans = new ArrayList<>();
                            for (ActivitiesDetail activitiesDetail : details) {
                                ActivitiesListBean activitiesListBean = new ActivitiesListBean();
                                activitiesListBean.detail = activitiesDetail;
                                activitiesListBean.bSelected = false;
                                beans.add(activitiesListBean);
                            }
                            view.showActivities(beans);
                        }

                        // A full page means more may follow: iCount 20 gives true, 19 gives false.
                        boolean hasMore = response.iCount >= 20;
                        if (view != null) {
                            view.onSendMomentChanged(hasMore);
                        }
                    }
                } else {
                    if (view != null) {
                        // A non-zero code is reported as a load failure; a zero code with no list
                        // just ends paging.
                        if (result != 0) {
                            view.onListLoadFailed(result);
                        } else {
                            view.onSendMomentChanged(false);
                        }
                    }
                }
            }
        });
    }

    @Override
    public final List<ActivitiesListBean> filterActivities(String activityId, List<ActivitiesListBean> preList) {
        List<ActivitiesListBean> list = new ArrayList<>();
        if (preList != null && preList.size() > 0 && !TextUtils.isEmpty(activityId)) {
            for (ActivitiesListBean activitiesListBean : preList) {
                if (activityId.equals(activitiesListBean.detail.getLlActivityId())) {
                    activitiesListBean.detail.setRead(true);
                }
                list.add(activitiesListBean);
            }
        }
        return list;
    }

    @Override
    public final List<ActivitiesListBean> sortActivities(String activityId, List<ActivitiesListBean> preList) {
        List<ActivitiesListBean> list = new ArrayList<>();
        if (preList != null && preList.size() > 0 && !TextUtils.isEmpty(activityId)) {
            for (ActivitiesListBean activitiesListBean : preList) {
                if (!activityId.equals(activitiesListBean.detail.getLlActivityId())) {
                    list.add(activitiesListBean);
                }
            }
        }
        return list;
    }

    @Override
    public final List<ActivitiesListBean> mergeActivities(String activityId, List<ActivitiesListBean> preList) {
        List<ActivitiesListBean> list = new ArrayList<>();
        if (preList != null && preList.size() > 0) {
            for (ActivitiesListBean activitiesListBean : preList) {
                if (!TextUtils.isEmpty(activityId) && activityId.equals(activitiesListBean.detail.getLlActivityId())) {
                    activitiesListBean.detail.setIMyApplyFlag(2L);
                    activitiesListBean.detail.setMemberCount(activitiesListBean.detail.getMemberCount() + 1);
                }
                list.add(activitiesListBean);
            }
        }
        return list;
    }

    @Override
    public final List<ActivitiesListBean> loadActivities(String activityId, List<ActivitiesListBean> preList) {
        List<ActivitiesListBean> list = new ArrayList<>();
        if (preList != null && preList.size() > 0) {
            for (ActivitiesListBean activitiesListBean : preList) {
                if (!TextUtils.isEmpty(activityId) && activityId.equals(activitiesListBean.detail.getLlActivityId())) {
                    activitiesListBean.detail.setIMyApplyFlag(3L);
                    activitiesListBean.detail.setMemberCount(activitiesListBean.detail.getMemberCount() - 1);
                }
                list.add(activitiesListBean);
            }
        }
        return list;
    }

    @Override
    public final boolean isRoomBound() {
        // The group counts as bound when MomentUtils finds a union under groupId's decimal string.
        return MomentUtils.getUnionById(String.valueOf(groupId)) != null;
    }

    @Override
    public final void onActivityReady() {

        // Subscribes to the moment module so that activity state changes are forwarded to the view
        // while it exists.
        registerModule(
                CoreModuleHolder.getInstance().getMomentModule(),
                new MomentCallbackAdapter() {
                    @Override
                    public final void onActivityStateChanged(String activityId, boolean isAccept, boolean isSelf) {
                        if(view != null){
                            view.onActivityChanged(activityId, isAccept, isSelf);
                        }
                    }
                },
                0
        );
    }

}
