/*
 * Backs a union member management screen. It builds SearchBean rows from the union module's
 * members of roomId, filters them by keyword, and sends role, manager, title, removal and
 * add-member requests. buildMemberList fills mList, memberNames and selectedMembers together, and
 * filterMembers, getUnionMemberCount and refreshUnion read them afterwards, so a build must run
 * first. Loading and searching go through bolts Task chains whose continuations run on the UI
 * thread, and the result callbacks reload the list through refreshMembers. The flag from
 * setUnionFlag decides which members a build includes.
 */
package app.chatroom.member;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.im.core.model.MemberReq;
import com.syvitia.android.im.core.request.AddChildChatRoomMemberRequest;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.member2.UnionMemberManageView;
import app.chatroom.union.UnionModule;
import app.task.TaskRunner;
import bolts.Task;

public class UnionMemberPresenter2 extends ActivityDelegateImpl implements UnionMemberManageView {

    /**
     * Null until the first buildMemberList; filterMembers and getUnionMemberCount iterate it.
     */
    List<SearchBean>    mList;
    /**
     * Holds every non-empty member name from the last build, whatever the flag; refreshUnion sends
     * it for syncing.
     */
    List<String>        memberNames         = new ArrayList<>();
    /**
     * Filled only in flag mode 3, with rows whose isSelected is true; cleared at the start of each
     * build.
     */
    HashSet<SearchBean> selectedMembers     = new HashSet<>();
    /**
     * Build mode, 1 by default. Mode 1 lists all members, modes 2 and 4 skip the current user, and
     * mode 3 skips members the module reports as silenced or banned.
     */
    private int                 flag            = 1;
    UnionManageCallback listener;
    String              searchKeyword;
    long                roomId;

    public UnionMemberPresenter2(UnionManageCallback listener) {
        this.listener = listener;
        this.setResumeEnabled(false);
    }

    // Accessors used by the result callbacks of this package
    static Context getContext(UnionMemberPresenter2 presenter) {
        return presenter.getAppContext();
    }

    static Context getRoomContext(UnionMemberPresenter2 presenter) {
        return presenter.getAppContext();
    }

    /**
     * Lets callbacks start a reload although loadMembers is private; isClear travels on to the
     * result continuation.
     */
    static void refreshMembers(UnionMemberPresenter2 presenter, boolean isClear) {
        presenter.loadMembers(isClear);
    }

    // The state that the callables, continuations and listeners built with this presenter read.
    public UnionManageCallback getListener() {
        return listener;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public List<SearchBean> getMemberList() {
        return mList;
    }

    public HashSet<SearchBean> getSelectedMembers() {
        return selectedMembers;
    }

    /** Reloads the members after a change elsewhere; the list is shown as a refresh. */
    public void loadMember() {
        loadMembers(true);
    }

    @Override
    public UnionInfo getUnionInfo(long roomId) {
        return CoreProvider.getInstance().getUnionModule().getUnionInfo(roomId);
    }

    @Override
    public void setUnionRoom(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void setUnionFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Rebuilds the rows from members in join-time order and stores them in mList as a side effect.
     */
    public List<SearchBean> buildMemberList() {
        List<UnionMemberInfo> list = CoreProvider.getInstance().getUnionModule().getMembersByJoinTime(roomId);
        List<SearchBean> searchBeenList = new ArrayList<>();

        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        memberNames = new ArrayList<>();
        selectedMembers.clear();
        String userId = CoreProvider.getInstance().getAccountModule().getAccountInfo().getUserName();
        // Null when the current account is not found among the room's members; canOperate then
        // returns false for every row.
        UnionMemberInfo manager = CoreProvider.getInstance().getUnionModule().getMemberInfo(roomId, userId);

        for (UnionMemberInfo member : list) {
            if (!TextUtils.isEmpty(member.getUserName())) {
                memberNames.add(member.getUserName());
            }

            // With an empty current user name, every member is skipped here, so modes 2 and 4
            // return an empty list.
            if (flag == 2 || flag == 4) {
                if (TextUtils.isEmpty(userName) || member.getUserName().equals(userName)) {
                    continue;
                }
                SearchBean searchBean = new SearchBean(member);

                searchBean.isEnableFunction = canOperate(manager, member);
                searchBeenList.add(searchBean);
            } else if (flag == 1) {
                SearchBean searchBeen = new SearchBean(member);
                searchBeen.isEnableFunction = canOperate(manager, member);
                searchBeenList.add(searchBeen);
            } else if (flag == 3) {
                // isSelected is set for members that isNotHidden rejects; isEnableFunction is
                // always false in this mode.
                if (!CoreProvider.getInstance().getUnionModule().isSilencedOrBanned(member.getIFlag())) {
                    SearchBean searchBeen = new SearchBean(member);
                    searchBeen.isSelected = !CoreProvider.getInstance().getUnionModule().isNotHidden(member.getIStatus());
                    if (searchBeen.isSelected) {
                        selectedMembers.add(searchBeen);
                    }
                    searchBeen.isEnableFunction = false;
                    searchBeenList.add(searchBeen);
                }
            }
        }
        mList = searchBeenList;
        return searchBeenList;
    }

    /**
     * Returns mList itself, not a new list, for a null or empty keyword. Otherwise it returns a
     * new list of rows whose display name or nick name contains the keyword, ignoring case;
     * keyword "ann" matches display name "Joanna".
     */
    public List<SearchBean> filterMembers(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return mList;
        }

        List<SearchBean> searchMemberBeens = new ArrayList<>();
        for (SearchBean contactsMemberInfo : mList) {
            if (TextUtils.isEmpty(keyword)) {
                searchMemberBeens.add(contactsMemberInfo);
                continue;
            }
            String langName = contactsMemberInfo.unionMemberDetailInfo.getTDisplayName();
            String nickName = contactsMemberInfo.unionMemberDetailInfo.getNickName();

            if ((!TextUtils.isEmpty(langName) && langName.toLowerCase().contains(keyword.toLowerCase())) || (!TextUtils.isEmpty(nickName) && nickName.toLowerCase().contains(keyword.toLowerCase()))) {
                searchMemberBeens.add(contactsMemberInfo);
            }
        }
        return searchMemberBeens;
    }

    @Override
    public void loadUnionManage() {
        loadMembers(false);
    }

    @Override
    public void clearRecent() {
        // Passes the union and contact modules to addRequest with listeners built on this
        // presenter; unlike FileSendPresenter it does not call super.clearRecent.
        addRequest(CoreProvider.getInstance().getUnionModule(), new UnionEventListener(this));
        addRequest(CoreProvider.getInstance().getContactModule(), new MemberChangeListener(this));
    }

    private void loadMembers(boolean isClear) {
        // The result continuation runs on Task.UI_THREAD_EXECUTOR, with isClear passed
        // through.
        Task.call(new SearchMembersCallable(this)).continueWith(new SearchResultContinuation(this, isClear), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void searchMembers(String keyword) {
        searchKeyword = keyword;
        // The keyword is kept in searchKeyword and also handed to FilterResultContinuation;
        // filtering reads mList as it stands when the callable runs.
        Task.call(new SearchMembersCallable2(this, keyword)).continueWith(new FilterResultContinuation(this, keyword), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Decides from getRoleByFlag roles whether the current user may act on a member. Role 1
     * returns true for any member not also role 1. Role 2 returns true for roles 4 and 3 or any
     * other user name, and false for its own row. Any other role falls back to isBanned, which is
     * true for another user while the room is not frozen.
     */
    private boolean canOperate(UnionMemberInfo manager, UnionMemberInfo member) {
        if (manager == null) {
            return false;
        }
        int role = this.getUnionRole(manager.getIFlag());
        int item_role = this.getUnionRole(member.getIFlag());

        switch (role) {
            case 1: {
                return item_role != 1;
            }
            case 2: {
                boolean manage_obj = !member.getUserName().equals(manager.getUserName());
                return item_role == 4 || item_role == 3 || manage_obj;
            }
        }
        if (isBanned(member)) {
            return true;
        }

        return false;
    }

    @Override
    public void updateUnionTitle(UnionMemberTitle title) {
        if (title == null) {
            return;
        }

        ArrayList<UnionMemberTitle> updateTitles = new ArrayList<>();
        updateTitles.add(title);
        // Sends a one-element list; a null title sends no request.
        CoreProvider.getInstance().getUnionModule().updateMemberTitles(this.roomId, updateTitles, new
                MemberTitleCallback(this, getRouter()));

    }

    @Override
    public UnionMemberTitle getMemberTitle(long roomId, long titleFlag) {
        return CoreProvider.getInstance().getUnionModule().getMemberTitle(roomId, titleFlag);
    }

    @Override
    public void addUnionMembers(long cutID, long roomID, String[] members) {
        // Each name becomes one MemberReq in array order, and an empty array still sends a request
        // with zero members. cutID becomes the chat room id and roomID the parent room id.
        List<MemberReq> membersReq = new ArrayList<>();
        for (String name : members) {
            MemberReq memberReq = new MemberReq();
            memberReq.tMemberName.pcBuff = name;
            membersReq.add(memberReq);
        }

        AddChildChatRoomMemberRequest childChatRoomRequest = new AddChildChatRoomMemberRequest();
        childChatRoomRequest.iMemberCount = membersReq.size();
        childChatRoomRequest.ptMemberList = new MemberReq[(int) childChatRoomRequest.iMemberCount];
        childChatRoomRequest.iChatRoomId = cutID;
        childChatRoomRequest.iParentRoomId = roomID;

        for (int j = 0; j < childChatRoomRequest.iMemberCount; j++) {
            childChatRoomRequest.ptMemberList[j] = membersReq.get(j);
        }
        CoreProvider.getInstance().getUnionModule().addChildChatRoomMembers(childChatRoomRequest, new AddMemberCallback(this, getRouter()));
    }

    // The third level is stored as bit 8 in the requested flag and as bit 0x20 in the title flag
    @Override
    public boolean isTitleAssigned(long iTitleFlag, long flag) {
        // Example: flag 8 with iTitleFlag 0x20 gives true, and flag 8 with iTitleFlag 8 gives
        // false. Flag 6 with iTitleFlag 4 gives true through the second test.
        if ((flag & 2L) != 0 &&
                (2L & iTitleFlag) != 0) {
            return true;

        } else if ((flag & 4L)
                != 0 &&
                (4L & iTitleFlag) != 0) {
            return true;

        } else if ((8L & flag)
                != 0 &&
                (0x20L & iTitleFlag) != 0) {
            return true;
        } else if ((0L & flag)
                != 0 &&
                (0L & iTitleFlag) != 0) {
            return true;
        }


        return false;

    }

    @Override
    public long getUnionLevel(long flag) {
        // Tests bits in the order 2, 4, 0x20 and returns the first level found, mapping 0x20 to 8.
        // Flag 0x26 gives 2, flag 0x20 gives 8, and flag 1 gives -1.
        if ((flag & 2L) != 0) {
            return 2L;

        } else if ((flag & 4L) != 0) {
            return 4L;

        } else if ((0x20L & flag) != 0) {
            return 8L;
        } else if ((0L & flag) != 0) {
            return 0L;
        }

        return -1;
    }

    @Override
    public void saveUnion() {
        // No executor is given, so unlike loadMembers and searchMembers this continuation is not
        // posted to Task.UI_THREAD_EXECUTOR.
        Task.call(new BuildMemberReqCallable(this))
                .continueWith(new SaveMembersContinuation(this));
    }

    @Override
    public ArrayList<String> getUnionNames() {
        // Queries the module afresh instead of using mList, and keeps only names that the contact
        // module reports as contacts.
        List<UnionMemberInfo> members = CoreProvider.getInstance().getUnionModule().getMembersByJoinTime(this.roomId);
        ArrayList<String> remarkNames = new ArrayList<>();
        for (UnionMemberInfo member : members) {
            String userName = member.getUserName();
            if (!TextUtils.isEmpty(userName) && CoreProvider.getInstance().getContactModule().hasContact(userName)) {
                remarkNames.add(userName);
            }
        }
        return remarkNames;
    }

    @Override
    public String getUnionName() {
        return CoreProvider.getInstance().getUnionModule().queryUnionInfo(roomId).getPcChatRoomName();
    }

    @Override
    public int getUnionMemberCount() {
        // Returns the current account's role, read from the cached rows through getRoleByFlag, or
        // 0 when no row carries that user name.
        String nerName = CoreProvider.getInstance().getAccountModule().getAccountInfo().getUserName();
        for (SearchBean contactsMemberInfo : mList) {
            if (!TextUtils.isEmpty(nerName) && nerName.equals(contactsMemberInfo.unionMemberDetailInfo.getUserName())) {
                CoreProvider.getInstance().getUnionModule();
                return UnionModule.getRoleByFlag(contactsMemberInfo.unionMemberDetailInfo.getIFlag());
            }

        }
        return 0;
    }

    @Override
    public int getUnionRole(long iFlag) {
        CoreProvider.getInstance().getUnionModule();
        return UnionModule.getRoleByFlag(iFlag);
    }

    @Override
    public void setMemberRole(Long memberId, String userName, int iRoomRole) {
        // Sends nothing when isUserLoggedIn(true) is false; SetMemberRoleCallback handles the
        // reply.
        if (isUserLoggedIn(true)) {
            CoreProvider.getInstance().getUnionModule().updateMemberRole(memberId, userName, iRoomRole, new SetMemberRoleCallback(this, getRouter()));
        }
    }

    @Override
    public boolean isAdmin(UnionMemberInfo member) {
        String userId = CoreProvider.getInstance().getAccountModule().getAccountInfo().getUserName();
        // True only when the member's name equals the current account's user name; a member with a
        // null name gives false.
        return member.getUserName() != null && userId.equals(member.getUserName());
    }

    @Override
    public boolean isUnionLocked() {
        return CoreProvider.getInstance().getUnionModule().hasUnion(roomId);
    }

    @Override
    public boolean isUnionOpen() {
        // Rebuilds the list, which also resets mList, memberNames and selectedMembers, then
        // compares its size with the room's maximum: 50 rows against a limit of 50 gives true. In
        // modes 2 and 4 the count leaves out the current user.
        List<SearchBean> members = buildMemberList();
        long limit = CoreProvider.getInstance().getUnionModule().getUnionInfo(roomId).getIMaxMemberCount();

        return members != null && members.size() >= limit;
    }

    @Override
    public boolean isBanned(UnionMemberInfo outInfo) {
        // The current user always gives false; any other member gives true while roomId is not
        // frozen.
        String managerName = CoreProvider.getInstance().getAccountModule().getUserName();
        if (outInfo.getUserName().equals(managerName)) {
            return false;
        }

        return !CoreProvider.getInstance().getUnionModule().isRoomFrozen(roomId);
    }

    @Override
    public void removeUnionMember(UnionMemberInfo outInfo) {
        if (outInfo != null && !TextUtils.isEmpty(outInfo.getUserName())) {
            // Clears manager status by sending flag 0 with false; CancelManagerCallback2 shows the
            // result and reloads the list.
            CoreProvider.getInstance().getUnionModule().setMemberManager(roomId, outInfo.getUserName(), 0L, false, new CancelManagerCallback2(this, getRouter()));
        }
    }

    @Override
    public void updateUnionMember(UnionMemberInfo outInfo) {
        if (outInfo != null && !TextUtils.isEmpty(outInfo.getUserName())) {
            // Sends the member's current iFlag with true; SetManagerCallback2 shows the result and
            // reloads.
            CoreProvider.getInstance().getUnionModule().setMemberManager(roomId, outInfo.getUserName(), outInfo.getIFlag(), true, new SetManagerCallback2(this, getRouter()));
        }
    }

    @Override
    public void freezeMember(UnionMemberInfo outInfo) {
        if (outInfo != null && !TextUtils.isEmpty(outInfo.getUserName())) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(outInfo.getUserName());
            // Removes this single member from roomId; ExcludeMemberCallback2 handles the reply. A
            // null or nameless member sends nothing.
            CoreProvider.getInstance().getUnionModule().deleteChatRoomMembers(this.roomId, arrayList, new ExcludeMemberCallback2(this, getRouter()));
        }
    }

    @Override
    public void refreshUnion() {
        // Syncs the names gathered by the last buildMemberList; before any build the list is
        // empty.
        CoreProvider.getInstance().getUnionModule().syncMemberInfo(memberNames, 0,
                new RefreshCallback(this, getRouter()));
    }

    @Override
    public int getFlag() {
        return flag;
    }

    @Override
    public long getRoomId() {
        return roomId;
    }
}
