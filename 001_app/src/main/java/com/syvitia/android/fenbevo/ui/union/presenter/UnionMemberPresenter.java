/*
 * Backs a member management screen for one selected union room: selectRoom must set roomId before
 * members are loaded, and setManageFlag picks the listing mode that loadSearchBeans applies.
 * loadSearchBeans rebuilds the shared allMembers, memberNames and selectedMembers state under the
 * presenter's lock; refreshMembers and setUnionNotice filter that list by keyword on a background
 * thread and deliver it to the view on the UI thread. Module callbacks registered in
 * onActivityReady, and the replies to member change requests, trigger fresh loads. applyManage
 * compares each listed member's current isSelected with the snapshot in selectedMembers and
 * submits the differences through MemberSubmitContinuation.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.union.contract.UnionManageView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.MemberReq;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.AddChildChatRoomMemberRequest;
import com.syvitia.android.im.core.request.TransferChatRoomRequest;
import com.syvitia.android.im.core.response.AddChildChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.android.im.core.response.BatchGetOnlineInfoResponse;
import com.syvitia.im.core.module.union.AddChildMemberTask;
import com.syvitia.im.core.module.union.TransferChatRoomTask;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

public final class UnionMemberPresenter extends PresenterDelegate implements UnionManageView {
    /**
     * Receives member lists, search results and operation outcomes; most paths check it for null
     * before use.
     */
    UnionManageView.UnionManageCallback view;
    /**
     * Last search text stored by setUnionNotice; refreshMembers filters with it, and
     * setUnionNotice compares against it to drop stale results.
     */
    String keyword;
    /**
     * Non-empty user names from the last loadSearchBeans; resetManage sends these, so it is empty
     * until a load has run.
     */
    private List<String> memberNames = new ArrayList<>();
    long roomId;
    /**
     * Null until loadSearchBeans first runs; each load replaces the whole list rather than editing
     * it.
     */
    List<SearchBean> allMembers;
    /**
     * Beans whose isSelected was true when mode 3 built them; applyManage treats membership here
     * as each member's starting state.
     */
    HashSet<SearchBean> selectedMembers = new HashSet<>();

    public UnionMemberPresenter(UnionManageView.UnionManageCallback view) {
        this.view = view;
        mUnbindJniOnPause = false;
    }

    @Override
    public final void onActivityReady() {
        super.registerModule(CoreModuleHolder.getInstance().getUnionModule(), new UnionCallbackAdapter() {
            @Override
            public final void onMemberListLoaded(ArrayList<UnionMemberInfo> members) {
                for (UnionMemberInfo member : members) {
                    // Reloads at most once per event, and only when some loaded member belongs to
                    // the selected room.
                    if (member.getUnionId() == roomId) {
                        refreshMembers(false);
                        break;
                    }
                }
            }

            @Override
            public final void onUnionFlagsUpdated(ArrayList<Long> pcChatRoomNames, List<Boolean> changeType) {
                if (view != null) {
                    for (Long name : pcChatRoomNames) {
                        // Unboxes each Long; the view is told the manage step is done only when
                        // the selected room is among the updated rooms.
                        if (roomId == name) {
                            view.onManageDone();
                            break;
                        }
                    }
                }
            }
        }, 0);
        super.registerModule(CoreModuleHolder.getInstance().getContactModule(), new GroupCallbackAdapter() {
            @Override
            public final void onGroupChanged() {
                // Any group change reloads, with no room check.
                refreshMembers(false);
            }
        }, 0);
    }

    @Override
    public final String getUnionName() {
        // Expects getUnionInfo to return a record for the selected roomId.
        return CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(roomId).getPcChatRoomName();
    }

    @Override
    public final void inviteMember(Long roomID, String username, int invite) {
        // Nothing is sent unless isReadyToUse(true) passes.
        if (isReadyToUse(true)) {
            UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
            long chatRoomId = roomID;
            ResultCallback callback = new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object result) {
                    // Reports the presenter's roomId field, not the roomID argument, along with
                    // the result code.
                    view.onRemoveMemberResult(code, roomId);
                }
            };
            TransferChatRoomRequest request = new TransferChatRoomRequest();
            request.iChatRoomId = chatRoomId;
            // invite is copied unchanged into iOptType; TransferChatRoomTask wraps the callback
            // for ApiManager.
            request.iOptType = invite;
            request.tMemberName = new SKBuiltinString_t();
            request.tMemberName.pcBuff = username;
            ApiManager.getInstance().sendRequest(NetCmd.MM_TransferChatRoom, request, new TransferChatRoomTask(unionModule, callback));
        }
    }

    /**
     * Rebuilds the list off the caller's thread, filters it by the stored keyword, then delivers
     * it on the Task.UI_THREAD_EXECUTOR executor. isSearch picks onSearchResult over onLoadMembers.
     */
    final void refreshMembers(final boolean isSearch) {
        Task.callInBackground(new Callable<List<SearchBean>>() {
            @Override
            public List<SearchBean> call() throws Exception {
                // Rebuilds allMembers first, so the filter always works on the current member set
                // for roomId and the listing mode.
                loadSearchBeans();
                List<SearchBean> searchBeans;
                if (TextUtils.isEmpty(keyword)) {
                    searchBeans = allMembers;
                } else {
                    searchBeans = new ArrayList<>();
                    for (SearchBean searchbean : allMembers) {
                        String tDisplayName = searchbean.unionMemberDetailInfo.getTDisplayName();
                        String nickName = searchbean.unionMemberDetailInfo.getNickName();
                        // Case-insensitive substring match on display name or nickname; e.g.
                        // keyword "ea" keeps "Leaf" and "BEAR".
                        if((!TextUtils.isEmpty(tDisplayName) && tDisplayName.toLowerCase().contains(keyword.toLowerCase()))
                                || (!TextUtils.isEmpty(nickName) && nickName.toLowerCase().contains(keyword.toLowerCase()))) {
                            searchBeans.add(searchbean);
                        }
                    }
                }
                return searchBeans;
            }
        }).continueWith(new Continuation<List<SearchBean>, Object>() {
            @Override
            public Object then(Task<List<SearchBean>> task) throws Exception {
                if (view != null) {
                    if (!isSearch) {
                        view.onLoadMembers(task.getResult());
                    } else {
                        view.onSearchResult(task.getResult());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void setUnionNotice(final String text) {
        // Storing the keyword first lets later refreshMembers calls reuse it and lets the
        // continuation below detect newer input.
        keyword = text;
        Task.callInBackground(new Callable<List<SearchBean>>() {
            @Override
            public List<SearchBean> call() throws Exception {
                List<SearchBean> searchBeans;
                // Filters the existing allMembers without reloading, so loadSearchBeans must have
                // run at least once before a search.
                if (TextUtils.isEmpty(text)) {
                    searchBeans = allMembers;
                } else {
                    searchBeans = new ArrayList<>();
                    for (SearchBean searchbean : allMembers) {
                        if(TextUtils.isEmpty(text)) {
                            searchBeans.add(searchbean);
                        } else {
                            String tDisplayName = searchbean.unionMemberDetailInfo.getTDisplayName();
                            String nickName = searchbean.unionMemberDetailInfo.getNickName();
                            if((!TextUtils.isEmpty(tDisplayName) && tDisplayName.toLowerCase().contains(text.toLowerCase()))
                                    || (!TextUtils.isEmpty(nickName) && nickName.toLowerCase().contains(text.toLowerCase()))) {
                                searchBeans.add(searchbean);
                            }
                        }
                    }
                }
                return searchBeans;
            }
        }).continueWith(new Continuation<List<SearchBean>, Object>() {
            @Override
            public Object then(Task<List<SearchBean>> task) throws Exception {
                // Drops results for an outdated keyword: after typing "a" then "ab", the "a" list
                // is discarded if it arrives once keyword is "ab". Matches always go to
                // onLoadMembers, not onSearchResult.
                if (text.equals(keyword) && view != null) {
                    view.onLoadMembers(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final ArrayList<String> getSelectedMembers() {
        // Keeps, in the module's sorted order, members with a non-empty user name that the contact
        // module reports as friends.
        List<UnionMemberInfo> members = CoreModuleHolder.getInstance().getUnionModule().getSortedMembers(roomId);
        ArrayList<String> selectName = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            UnionMemberInfo member = members.get(i);
            String userName = member.getUserName();
            if (!TextUtils.isEmpty(userName) && CoreModuleHolder.getInstance().getContactModule().isFriend(userName)) {
                selectName.add(userName);
            }
        }
        return selectName;
    }

    @Override
    public final ArrayList<String> filterMembers(ArrayList<String> data) {
        List<UnionMemberInfo> members = CoreModuleHolder.getInstance().getUnionModule().getSortedMembers(roomId);

        ArrayList<String> manages = new ArrayList<>();
        // The caller's list is emptied and refilled with members whose flag has bit 0x20 set;
        // manager members are returned separately, and one member can appear in both.
        data.clear();
        for (UnionMemberInfo member : members) {
            String userName = member.getUserName();
            if (UnionModule.isManagerFlag(member.getIFlag())) {
                manages.add(userName);
            }
            if ((member.getIFlag() & 0x20L) != 0) {
                data.add(member.getUserName());
            }
        }
        return manages;
    }

    /**
     * Listing mode for loadSearchBeans, 1 by default; values other than 1 to 4 make it list no
     * members.
     */
    private int flag = 1;

    @Override
    public final void removeMember(UnionMemberInfo member) {
        if (member == null || TextUtils.isEmpty(member.getUserName())) {
            return;
        }
        // Passes the member's current flag and true to setMemberManager; success toasts
        // group_profile_gcard_txt_setmanasuccess, failure the mapped error message, and the list
        // reloads either way.
        CoreModuleHolder.getInstance().getUnionModule().setMemberManager(roomId, member.getUserName(), member.getIFlag(), true,
                new ResultCallback<Integer>(getApiRecycler()) {
                    @Override
                    public void onResult(int errorCode, Integer result) {
                        String message = null;
                        if (errorCode == 0) {
                            message = getAppContext().getString(R.string.group_profile_gcard_txt_setmanasuccess);
                        } else {
                            message = ErrorMessages.getErrorMessage(errorCode);
                        }
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToast(message);
                        }
                        refreshMembers(false);
                    }
                });
    }

    @Override
    public final void promoteMember(UnionMemberInfo member) {
        if (member == null || TextUtils.isEmpty(member.getUserName())) {
            return;
        }
        // Passes flag 0 and false to setMemberManager; success toasts
        // group_profile_gcard_txt_cancelmanasuccess.
        CoreModuleHolder.getInstance().getUnionModule().setMemberManager(roomId, member.getUserName(), 0L, false,
                new ResultCallback<Integer>(getApiRecycler()) {
                    @Override
                    public void onResult(int errorCode, Integer result) {
                        String message = "";
                        if (errorCode == 0) {
                            message = getAppContext().getString(R.string.group_profile_gcard_txt_cancelmanasuccess);
                        } else {
                            message = ErrorMessages.getErrorMessage(errorCode);
                        }
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToast(message);
                        }
                        refreshMembers(false);
                    }
                });
    }

    /**
     * Decides isEnableFunction for one listed member from the operator's and target's roles as
     * given by getMemberLevelOf; a null operator, meaning the current account was not found in the
     * room, disables every member.
     */
    private boolean canOperateOn(UnionMemberInfo operator, UnionMemberInfo target) {
        boolean allow = true;

        if (operator == null) {
            allow = false;
        } else {
            int oFlag = getMemberLevelOf(operator.getIFlag());
            int tFlag = getMemberLevelOf(target.getIFlag());
            // Role 1 may act on anyone but another role-1 member; role 2 may act on any other
            // user, and on itself only if the target's role reads 3 or 4; other roles defer to
            // isMemberRemovable.
            switch (oFlag) {
                case 1:
                    if (tFlag == 1) {
                        allow = false;
                    }
                    break;
                case 2:
                    allow = !target.getUserName().equals(operator.getUserName()) || (tFlag == 4 || tFlag == 3);
                    break;
                default:
                    allow = isMemberRemovable(target);
                    break;
            }
        }

        return allow;
    }

    @Override
    public final boolean isMemberRemovable(UnionMemberInfo memberInfo) {
        String user = CoreModuleHolder.getInstance().getUserModule().getUserName();

        // 不能移除本人
        if (memberInfo.getUserName().equals(user)) {
            return false;
        }

        // 隐藏联盟不可操作
        if (CoreModuleHolder.getInstance().getUnionModule().isUnionHidden(roomId)) {
            return false;
        }

        return true;
    }

    @Override
    public final void demoteMember(final UnionMemberInfo member) {
        if (member == null || TextUtils.isEmpty(member.getUserName())) {
            return;
        }
        ArrayList<String> members = new ArrayList<>();
        members.add(member.getUserName());
        // Removes the single member through deleteMembers; success toasts
        // group_profile_gcard_txt_excludesuccess, and the list reloads either way.
        CoreModuleHolder.getInstance().getUnionModule().deleteMembers(roomId, members, new ResultCallback<ArrayList<String>>(getApiRecycler()) {
            @Override
            public void onResult(int errorCode, ArrayList<String> result) {
                String message = "";
                if (errorCode == 0) {
                    message = getAppContext().getString(R.string.group_profile_gcard_txt_excludesuccess);
                } else {
                    message = ErrorMessages.getErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(message);
                }
                refreshMembers(false);
            }
        });
    }

    @Override
    public final void selectRoom(long id) {
        // Triggers no reload itself; loads, searches and member operations all read roomId, so set
        // it before them.
        this.roomId = id;
    }

    @Override
    public final void setManageFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public final int getFlag() {
        return flag;
    }

    @Override
    public final long getRoomId() {
        return roomId;
    }

    @Override
    public final void assignTitle(UnionMemberTitle title) {
        if (title != null) {
            ArrayList<UnionMemberTitle> titles = new ArrayList<>();
            titles.add(title);
            // Sends the one title through editMemberTitles; only failures are toasted, and the
            // list reloads afterwards.
            CoreModuleHolder.getInstance().getUnionModule().editMemberTitles(roomId, titles, new ResultCallback<ArrayList<UnionMemberTitle>>(getApiRecycler()) {
                @Override
                public void onResult(int errorCode, ArrayList<UnionMemberTitle> result) {
                    String message = "";
                    if (errorCode != 0) {
                        message = ErrorMessages.getErrorMessage(errorCode);
                    }
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showToast(message);
                    }
                    refreshMembers(false);
                }
            });
        }
    }


    /**
     * Synchronized so refreshMembers, isManageAllowed and applyManage's diff never see allMembers
     * and selectedMembers from different builds; each call rebuilds memberNames and
     * selectedMembers as well.
     */
    public final synchronized List<SearchBean> loadSearchBeans(){
        List<UnionMemberInfo> members = CoreModuleHolder.getInstance().getUnionModule().getSortedMembers(roomId);
        ArrayList<SearchBean> listData = new ArrayList<>();
        SearchBean data;
        UnionMemberInfo member;
        String user = CoreModuleHolder.getInstance().getUserModule().getUserName();
        memberNames = new ArrayList<>();
        selectedMembers.clear();

        String account = CoreModuleHolder.getInstance().getUserModule().getCurrentAccount().getUserName();
        // The current account's own member record, possibly null, which canOperateOn uses to judge
        // each target.
        UnionMemberInfo self = CoreModuleHolder.getInstance().getUnionModule().findUnionMember(roomId, account);
        for (int i = 0; i < members.size(); i++) {
            member = members.get(i);
            if (!TextUtils.isEmpty(member.getUserName())) {
                memberNames.add(member.getUserName());
            }
            // in modes 2 and 4 every member other than the current user is listed
            if ((flag == 2 || flag == 4) && !TextUtils.isEmpty(user) && !member.getUserName().equals(user)) {
                data = new SearchBean(member);
                data.isEnableFunction = canOperateOn(self, member);
                listData.add(data);
                continue;
            }

            // Mode 1 lists every member; mode 3 lists only non-managers, pre-selects those not
            // visible in the union and disables their functions. In modes 2 and 4 the current user
            // reaches neither branch and is left out.
            if (flag == 1) {
                data = new SearchBean(member);
                data.isEnableFunction = canOperateOn(self, member);
                listData.add(data);
            } else if (flag == 3) {
                CoreModuleHolder.getInstance().getUnionModule();
                if (!UnionModule.isManagerFlag(member.getIFlag())) {
                    data = new SearchBean(member);
                    CoreModuleHolder.getInstance().getUnionModule();
                    data.isSelected = !UnionModule.isUnionVisible(member.getIStatus());
                    if (data.isSelected) {
                        selectedMembers.add(data);
                    }
                    data.isEnableFunction = false;
                    listData.add(data);
                }
            }
        }

        allMembers = listData;
        return listData;
    }


    @Override
    public final void resetManage() {
        // Whatever the error code, the reply triggers a reload delivered through onSearchResult.
        CoreModuleHolder.getInstance().getUnionModule().batchGetOnlineInfo(memberNames, 0, new ResultCallback<BatchGetOnlineInfoResponse>(getApiRecycler()){
            @Override
            public void onResult(int errorCode, BatchGetOnlineInfoResponse result) {
                refreshMembers(true);
            }
        });
    }

    @Override
    public final int getMemberStatus() {
        String user = CoreModuleHolder.getInstance().getUserModule().getCurrentAccount().getUserName();
        // Looks up the current account in the last loaded list and returns its role, or 0 when it
        // is absent.
        for (SearchBean member : allMembers) {
            if (!TextUtils.isEmpty(user) && user.equals(member.unionMemberDetailInfo.getUserName())) {
                CoreModuleHolder.getInstance().getUnionModule();
                return UnionModule.getMemberRole(member.unionMemberDetailInfo.getIFlag());
            }
        }
        return 0;
    }

    @Override
    public final int getMemberLevelOf(long flag) {
        CoreModuleHolder.getInstance().getUnionModule();
        return UnionModule.getMemberRole(flag);
    }

    @Override
    public final UnionMemberTitle getMemberTitleOf(long iChatRoomId, long iUnionRightId) {
        return CoreModuleHolder.getInstance().getUnionModule().getMemberTitle(iChatRoomId, iUnionRightId);
    }

    @Override
    public final boolean isMemberInRoom(long unionMemberId, long limitation) {
        // Pairs bits: 2 with 2, 4 with 4, and 0x20 in the member value with 8 in the limitation;
        // e.g. member 0x20 with limitation 8 gives true, with limitation 0x20 false.
        return (unionMemberId & 2L) != 0 && (limitation & 2L) != 0
                || (unionMemberId & 4L) != 0 && (limitation & 4L) != 0
                || (unionMemberId & 0x20L) != 0 && (limitation & 8L) != 0
                || (unionMemberId & 0L) != 0 && (limitation & 0L) != 0;
    }

    @Override
    public final boolean canManageMember(UnionMemberInfo member) {
        String userName = CoreModuleHolder.getInstance().getUserModule().getCurrentAccount().getUserName();
        // True only for the current account's own record; a null member user name gives false.
        return (member.getUserName() != null && userName.equals(member.getUserName()));
    }


    @Override
    public final boolean isManageAllowed() {
        // Reloads first, which also rebuilds selectedMembers and every bean, so calling this
        // between selection changes and applyManage loses the selections applyManage compares.
        // Counts members listed in the current mode: with a maximum of 50 and 50 listed it returns
        // true.
        List<SearchBean> members = loadSearchBeans();
        long max = CoreModuleHolder.getInstance().getUnionModule().getUnionById(roomId).getIMaxMemberCount();
        return (members.size() >= max);
    }

    @Override
    public final boolean isMemberOwner() {
        return CoreModuleHolder.getInstance().getUnionModule().hasUnion(roomId);
    }

    @Override
    public final long getUnionIdOf(long unionMemberId) {
        // Checks bits in the order 2, 4, 0x20 and returns the first match's mapped value, with
        // 0x20 mapped to 8, otherwise -1; e.g. 6 gives 2 and 0x24 gives 4.
        if ((unionMemberId & 2L) != 0) {
            return 2L;
        } else if ((unionMemberId & 4L) != 0) {
            return 4L;
        } else if ((unionMemberId & 0x20L) != 0) {
            return 8L;
        } else if ((unionMemberId & 0L) != 0) {
            return 0L;
        }
        return -1;
    }

    @Override
    public final void loadManageData() {
        refreshMembers(false);
    }

    @Override
    public final void applyManage() {
        Task.callInBackground(new Callable<ArrayList<UnionMemberReq>>() {
            @Override
            public ArrayList<UnionMemberReq> call() throws Exception {
                ArrayList<SearchBean> visibleMembers = new ArrayList<>();
                ArrayList<SearchBean> hiddenMembers = new ArrayList<>();

                SearchBean searchBean;
                // Holds the same lock as loadSearchBeans so a reload can't replace allMembers or
                // clear selectedMembers mid-diff.
                synchronized (UnionMemberPresenter.this) {
                    for (int i = 0; i < allMembers.size(); i++) {
                        searchBean = allMembers.get(i);
                        // Newly selected members become requests with iStatus 1 and newly
                        // deselected ones requests with iStatus 2, the iStatus 1 requests coming
                        // first; unchanged members produce nothing.
                        if(searchBean.isSelected && !selectedMembers.contains(searchBean)) {
                            hiddenMembers.add(searchBean);
                        } else if(!searchBean.isSelected && selectedMembers.contains(searchBean)) {
                            visibleMembers.add(searchBean);
                        }
                    }
                }

                ArrayList<UnionMemberReq> members = new ArrayList<>();
                {
                    UnionMemberReq unionDelete;
                    for (SearchBean member : hiddenMembers) {
                        unionDelete = new UnionMemberReq();
                        unionDelete.userName = member.getUserName();
                        unionDelete.iStatus = 1L;
                        members.add(unionDelete);
                    }
                }
                {
                    UnionMemberReq unionDelete;
                    for (SearchBean member : visibleMembers) {
                        unionDelete = new UnionMemberReq();
                        unionDelete.userName = member.getUserName();
                        unionDelete.iStatus = 2L;
                        members.add(unionDelete);
                    }
                }
                return members;
            }
        }).continueWith(new MemberSubmitContinuation(UnionMemberPresenter.this));
    }

    @Override
    public final UnionInfo getUnionInfo(long unionId) {
        return CoreModuleHolder.getInstance().getUnionModule().getUnionById(unionId);
    }

    @Override
    public final void addMembers(long roomId, long unionId, String[] add) {
        ArrayList<MemberReq> members = new ArrayList<>();
        {
            MemberReq memberReq;
            for (String member : add) {
                memberReq = new MemberReq();
                memberReq.tMemberName.pcBuff = member;
                members.add(memberReq);
            }
        }
        AddChildChatRoomMemberRequest request = new AddChildChatRoomMemberRequest();
        request.iMemberCount = members.size();
        // The array is sized from the list and filled in order; an empty add array sends a request
        // with zero members.
        request.ptMemberList = new MemberReq[(int) request.iMemberCount];
        // Uses the roomId parameter, which shadows the selected-room field.
        request.iChatRoomId = roomId;
        request.iParentRoomId = unionId;
        for (int i = 0; i < request.iMemberCount; i++) {
            request.ptMemberList[i] = members.get(i);
        }

        UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
        ResultCallback<AddChildChatRoomMemberResponse> callback = new ResultCallback<AddChildChatRoomMemberResponse>(getApiRecycler()) {
            @Override
            public void onResult(int errorCode, AddChildChatRoomMemberResponse result) {
                if (view != null) {
                    view.onAddMemberResult(errorCode, result);
                }
            }
        };
        ApiManager.getInstance().sendRequest(NetCmd.MM_AddChildChatRoomMember, request, new AddChildMemberTask(unionModule, callback));
    }
}
