/*
 * Loads a game room's members on a background thread as SearchBean rows, filtered by flag and
 * keyword, and passes them to the view on the UI thread. onActivityReady registers room and group
 * callbacks. These reload the list when this room's members or any group change, and report when
 * the room is dismissed. Each load stores allMembers, userNames and selectedBeans as a baseline.
 * filterMembers searches that baseline. submitMemberChanges compares each bean's isSelected with
 * selectedBeans to build add and remove requests. Set roomId and flag before the first load,
 * because the background task reads them.
 */
package com.syvitia.android.fenbevo.ui.gameroom.member.impl;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.gameroom.member.GameRoomMemberPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.gameroom.GameRoomCallbackAdapter;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.union.model.UnionMemberReq;
import com.syvitia.android.im.core.response.BatchGetOnlineInfoResponse;

import app.resources.strings.CoreProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class GameRoomMemberPresenterImpl extends PresenterDelegate implements GameRoomMemberPresenter {

    GameRoomMemberPresenter.GameRoomMemberView view;
    /**
     * Replaced as a whole on each load. filterMembers and submitMemberChanges read whichever list
     * was stored last.
     */
    List<SearchBean> allMembers;
    String selfUserName;
    /**
     * User names of the rows from the last load, skipping empty ones. removeMembers sends this
     * list.
     */
    List<String> userNames = new ArrayList<>();
    /**
     * Beans that a load pre-checked, which happens only under flag 3. submitMemberChanges diffs
     * against this set.
     */
    HashSet<SearchBean> selectedBeans = new HashSet<>();
    long roomId;
    /**
     * Controls which rows a load keeps. 1 keeps every member and computes edit rights. 2 drops
     * unnamed members and self. 3 drops unnamed members and those whose title is permitted, and
     * pre-checks rows. 5 drops self.
     */
    int flag = 1;
    /**
     * The last filter keyword. loadMembers applies it again, so a reload keeps the current search.
     */
    String filterKeyword;

    public GameRoomMemberPresenterImpl(GameRoomMemberView view) {
        this.view = view;
        this.selfUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        this.mUnbindJniOnPause = false;
    }

    @Override
    public void onActivityReady() {
        super.registerModule(CoreModuleHolder.getInstance().getGameRoomModule(), new GameRoomCallbackAdapter() {
            @Override
            public void onMemberListChanged(ArrayList<GameRoomMemberInfo> list) {
                // Reloads only if the notification includes a member of this room. The break makes
                // one reload per notification.
                for (GameRoomMemberInfo info : list) {
                    if (info.getIRoomId() == roomId) {
                        loadMembers(false);
                        break;
                    }
                }
            }

            @Override
            public void onRoomsDismissed(ArrayList<Long> iRoomIdList, List<Boolean> bSendQuit) {
                if (view != null) {
                    for (Long id : iRoomIdList) {
                        if (roomId == id) {
                            view.onRoomDismissed();
                            break;
                        }
                    }
                }
            }
        }, 0);
        super.registerModule(CoreModuleHolder.getInstance().getGroupModule(), new GroupInfoCallbackAdapter() {
            @Override
            public void onGroupsChanged() {
                // Any group change triggers a reload, whichever room it concerns.
                loadMembers(false);
            }
        }, 0);
    }

    /**
     * changed picks the view callback: false goes to showMembers, true goes to onMembersChanged.
     */
    void loadMembers(final boolean changed) {
        Task.callInBackground(new Callable<List<SearchBean>>() {
            @Override
            public List<SearchBean> call() throws Exception {
                GameRoomModule module = CoreModuleHolder.getInstance().getGameRoomModule();
                List<GameRoomMemberInfo> memberList = module.getMembersSorted(roomId);
                GameRoomMemberInfo gameRoomMemberInfo = module.getMemberByUserName(roomId, selfUserName);
                Map<Long, Long> permissions = module.getTitlePermissions(roomId);
                Map<Long, String> pcTitleInfoList = module.getTitleNames(roomId);
                // The caller's own permission becomes 0 when their record, their title type or the
                // title's mapping is missing. checkEditPermission then takes its plain-member
                // branch.
                Long permission = null;
                if (gameRoomMemberInfo != null && gameRoomMemberInfo.getITitleType() != null) {
                    permission = permissions.get(gameRoomMemberInfo.getITitleType());
                }
                if (permission == null) {
                    permission = 0L;
                }
                ArrayList<SearchBean> list = new ArrayList();
                List<String> names = new ArrayList<>();
                // A fresh set so that only this load's pre-checked members form the baseline.
                HashSet<SearchBean> beans = new HashSet<>();
                for (GameRoomMemberInfo info : memberList) {
                    if (flag == 2) {
                        // The empty check on selfUserName keeps the equals call from comparing
                        // against a missing name. With no self name, every named member stays.
                        if (TextUtils.isEmpty(info.getUserName()) || (!TextUtils.isEmpty(selfUserName) && info.getUserName().equals(selfUserName))) {
                            continue;
                        }
                    } else if (flag == 3) {
                        // 过滤掉空规则，和被锁定的无法邀请联盟
                        if (TextUtils.isEmpty(info.getUserName()) || module.isPermittedTitle(roomId, info.getITitleType())) {
                            continue;
                        }
                    } else if (flag == 5) {
                        if (!TextUtils.isEmpty(selfUserName) && selfUserName.equals(info.getUserName())) {
                            continue;
                        }
                    }
                    if (!TextUtils.isEmpty(info.getUserName())) {
                        names.add(info.getUserName());
                    }
                    SearchBean b = new SearchBean(info);
                    // A title with no entry in the permission map counts as permission 0.
                    Long tempPermission = permissions.get(info.getITitleType());
                    if (tempPermission == null) {
                        b.permission = 0L;
                    } else {
                        b.permission = tempPermission;
                    }
                    // Attaches the title's name from the room's title map, or null when the map
                    // has no entry.
                    info.setPcTitleInfo(pcTitleInfoList.get(info.getITitleType()));
                    // Only flag 1 computes edit rights. Every other flag disables the row's
                    // function.
                    if (flag == 1) {    /** 可编辑 */
                        b.isEnableFunction = checkEditPermission(info, gameRoomMemberInfo, permission);
                    } else {
                        b.isEnableFunction = false;
                    }
                    if (flag == 3) {
                        // A row starts checked when the module reports its status as not visible.
                        // Such rows also enter the baseline set.
                        b.isSelected = !CoreProvider.getInstance().getGameRoomModule().isVisible(info.getIStatus());
                        if (b.isSelected) {
                            beans.add(b);
                        }
                    }
                    list.add(b);
                }
                // The three fields are replaced together under the presenter's lock, so they
                // always come from the same load.
                synchronized (GameRoomMemberPresenterImpl.this) {
                    allMembers = list;
                    userNames = names;
                    selectedBeans = beans;
                }
                // The filter is a case-insensitive substring match on display name or nickname.
                // For example, "ab" matches "xAbc".
                if (TextUtils.isEmpty(filterKeyword)) {
                    return allMembers;
                } else {
                    List<SearchBean> tempList = new ArrayList<>();
                    for (SearchBean search : allMembers) {
                        String displayName = search.gameRoomMemberInfo.getTDisplayName();
                        String nickName = search.gameRoomMemberInfo.getTNickName();
                        if ((!TextUtils.isEmpty(displayName) && displayName.toLowerCase().contains(filterKeyword.toLowerCase()))
                                || (!TextUtils.isEmpty(nickName) && nickName.toLowerCase().contains(filterKeyword.toLowerCase()))) {
                            tempList.add(search);
                        }
                    }
                    return tempList;
                }
            }
        }).continueWith(new Continuation<List<SearchBean>, Object>() {
            @Override
            public Object then(Task<List<SearchBean>> task) throws Exception {
                if (view != null) {
                    // Runs on the UI thread, so the view can update its list directly.
                    if (!changed) {
                        view.showMembers(task.getResult());
                    } else {
                        view.onMembersChanged(task.getResult());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void filterMembers(final String keyword) {
        // Stored before the task starts, so the continuation can tell whether a newer keyword has
        // replaced this one.
        this.filterKeyword = keyword;
        Task.callInBackground(new Callable<List<SearchBean>>() {
            @Override
            public List<SearchBean> call() throws Exception {
                List<SearchBean> listResult = new ArrayList<>();
                // An empty keyword returns the stored list itself rather than a copy.
                if (TextUtils.isEmpty(keyword)) {
                    listResult = allMembers;
                } else {
                    for (SearchBean search : allMembers) {
                        if (TextUtils.isEmpty(keyword)) {
                            listResult.add(search);
                        } else {
                            String displayName = search.gameRoomMemberInfo.getTDisplayName();
                            String nickName = search.gameRoomMemberInfo.getTNickName();
                            if ((!TextUtils.isEmpty(displayName) && displayName.toLowerCase().contains(keyword.toLowerCase()))
                                    || (!TextUtils.isEmpty(nickName) && nickName.toLowerCase().contains(keyword.toLowerCase()))) {
                                listResult.add(search);
                            }
                        }
                    }
                }
                return listResult;
            }
        }).continueWith(new Continuation<List<SearchBean>, Object>() {
            @Override
            public Object then(Task<List<SearchBean>> task) throws Exception {
                // Drops stale results. If "a" is typed and then "ab", a late result for "a" no
                // longer matches filterKeyword and is discarded.
                if (filterKeyword.equals(keyword) && view != null) {
                    view.onFilteredMembersLoaded(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public int getFlag() {
        return flag;
    }

    @Override
    public long getRoomId() {
        return this.roomId;
    }

    @Override
    public boolean isCurrentUserMember() {
        // Reads the account's user name again instead of using the one stored at construction.
        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        return CoreModuleHolder.getInstance().getGameRoomModule().isInGameRoom(roomId, userName);
    }

    @Override
    public boolean canEditMember(GameRoomMemberInfo info) {
        GameRoomModule module = CoreModuleHolder.getInstance().getGameRoomModule();
        GameRoomMemberInfo gameRoomMemberInfo = module.getMemberByUserName(roomId, selfUserName);
        Map<Long, Long> permissions = module.getTitlePermissions(roomId);
        Long permission = gameRoomMemberInfo == null ? null : permissions.get(gameRoomMemberInfo.getITitleType());
        if (permission == null) {
            permission = 0L;
        }
        return checkEditPermission(info, gameRoomMemberInfo, permission);
    }

    /**
     * With no record for the caller, nothing is editable. With bit 2 or 4 set, any named member
     * other than self is editable. Without them, any member with a non-null name other than self
     * is editable, but only while the room is not closed. For example, permission 6 has bit 2 set
     * and takes the first branch, while permission 1 takes the second.
     */
    boolean checkEditPermission(GameRoomMemberInfo info, GameRoomMemberInfo gameRoomMemberInfo, long permission) {
        boolean rs = false;
        if (gameRoomMemberInfo != null) {
            if ((permission & 2L) != 0 || (permission & 4L) != 0) {
                if (TextUtils.isEmpty(info.getUserName())) {
                    rs = false;
                } else if (TextUtils.isEmpty(selfUserName) || !info.getUserName().equals(selfUserName)){
                    rs = true;
                }
            } else {
                boolean isOtherMember = info.getUserName() != null && !info.getUserName().equals(selfUserName);
                rs = isOtherMember && !CoreProvider.getInstance().getGameRoomModule().isRoomClosed(roomId);
            }
        }

        return rs;
    }

    @Override
    public boolean canManageRoom() {
        // The lord or manager permission (2 or 4) on the user's own title manages the room.
        GameRoomModule module = CoreModuleHolder.getInstance().getGameRoomModule();
        GameRoomMemberInfo self = module.getMemberByUserName(roomId, selfUserName);
        // The check is delegated to the module's isPermittedTitle on the caller's own title type.
        return self != null && module.isPermittedTitle(roomId, self.getITitleType());
    }

    @Override
    public String getGroupName() {
        return CoreModuleHolder.getInstance().getGameRoomModule().getCachedGameRoom(roomId).getTGroupName();
    }

    @Override
    public void refreshMember() {
        loadMembers(false);
    }

    @Override
    public void removeMembers() {
        // Requests online info for the last load's user names with type 1. The list then reloads
        // through onMembersChanged, whatever the error code.
        CoreModuleHolder.getInstance().getUnionModule().batchGetOnlineInfo(userNames, 1, new ResultCallback<BatchGetOnlineInfoResponse>(getApiRecycler()) {
            @Override
            public void onResult(int errCode, BatchGetOnlineInfoResponse data) {
                loadMembers(true);
            }
        });
    }

    @Override
    public String getMemberShowName(GameRoomMemberInfo gameRoomMember) {
        // A member without a user name has no show name.
        if (gameRoomMember.getUserName() == null) {
            return null;
        }
        // Contact data is refreshed, if needed, before the remark is read.
        CoreModuleHolder.getInstance().getContactModule().refreshInfoIfNeed();
        ContactType type = ContactModule.loadContactType(gameRoomMember.getUserName());
        UserInfo userInfo = CoreModuleHolder.getInstance().getUserInfoModule().getUserInfo(gameRoomMember.getUserName());
        String showName;
        // Priority runs from contact remark, to room display name, to user-info nickname, to the
        // member's own nickname. The first non-empty value wins, and the last one is used even if
        // empty.
        if (type != null && !TextUtils.isEmpty(type.getRemark())) {
            showName = type.getRemark();
        } else if (!TextUtils.isEmpty(gameRoomMember.getTDisplayName())) {
            showName = gameRoomMember.getTDisplayName();
        } else if (!TextUtils.isEmpty(userInfo.getNickName())) {
            showName = userInfo.getNickName();
        } else {
            showName = gameRoomMember.getTNickName();
        }
        return showName;
    }

    @Override
    public void submitMemberChanges() {
        Task.callInBackground(new Callable<ArrayList<UnionMemberReq>>() {
            @Override
            public ArrayList<UnionMemberReq> call() throws Exception {
                ArrayList<SearchBean> selectedList = new ArrayList<>();
                ArrayList<SearchBean> unselectedList = new ArrayList<>();
                // 有勾选&&从未选中列表中没有找到，就是添加过的
                // 没有勾选&&选中列表保存过，就是被删除了
                for (SearchBean bean : allMembers) {
                    // Membership uses SearchBean's own equals and hashCode, so a bean matches the
                    // baseline only if those treat it as equal.
                    if (bean.isSelected && !selectedBeans.contains(bean)) {
                        selectedList.add(bean);
                    } else if (!bean.isSelected && selectedBeans.contains(bean)) {
                        unselectedList.add(bean);
                    }
                }

                ArrayList<UnionMemberReq> reqs = new ArrayList<>();
                for (SearchBean info : selectedList) {
                    UnionMemberReq req = new UnionMemberReq();
                    req.userName = info.getUserName();
                    // Status 1 marks a newly checked member and status 2 marks a member that was
                    // unchecked.
                    req.iStatus = 1L;
                    reqs.add(req);
                }
                for (SearchBean info : unselectedList) {
                    UnionMemberReq req = new UnionMemberReq();
                    req.userName = info.getUserName();
                    req.iStatus = 2L;
                    reqs.add(req);
                }
                return reqs;
            }
        }).continueWith(new Continuation<ArrayList<UnionMemberReq>, Object>() {
            @Override
            public Object then(Task<ArrayList<UnionMemberReq>> task) throws Exception {
                ArrayList<UnionMemberReq> reqs = task.getResult();
                // With no changes, success (0) is reported without a request.
                if (reqs.size() > 0) {
                    // Sends all requests in one call with flag type 3. The server's error code
                    // goes to the view.
                    CoreModuleHolder.getInstance().getGameRoomModule().setMemberRoomFlags(roomId, 3L, reqs, new ResultCallback<Integer>(getApiRecycler()) {
                        @Override
                        public void onResult(int errCode, Integer data) {
                            if (view != null) {
                                view.onUnionActionResult(errCode);
                            }
                        }
                    });
                } else {
                    if (view != null) {
                        view.onUnionActionResult(0);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public boolean canSetPosition() {
        // The module decides admin status from the room and the stored own user name.
        return CoreModuleHolder.getInstance().getGameRoomModule().isAdmin(roomId, selfUserName);
    }

    @Override
    public void requestMemberUpdate() {
        // Only requests a refresh. The new list arrives through onMemberListChanged, which reloads
        // when this room is included.
        CoreModuleHolder.getInstance().getGameRoomModule().refreshMembers();
    }
}
