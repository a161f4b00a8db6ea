/*
 * Builds and filters the member list of one game room for a search and selection screen, using the
 * game-room module's members, title permissions and the current account. buildMemberList walks the
 * room's sorted members and drops those the current flag excludes. It wraps each remaining member
 * as a SearchBean with a permission mask and an enable bit, then caches the list in mList so
 * filterMembers can search it by keyword. Searching, reloading and submitting start background
 * tasks. setKeyword and reloadMembers handle their results on the UI thread. roomId and flag
 * should be set before a build, because every lookup is keyed by roomId and the flag decides which
 * members appear.
 */
package app.gameroom.member;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.member3.MemberSearch;
import app.task.TaskRunner;
import bolts.Task;

public class MemberListPresenter extends ActivityDelegateImpl implements MemberSearch {

    /**
     * Account user name read once in the constructor; buildMemberList, canRemoveMember and
     * hasFunctionPermission compare members against it, while containsName and hasSelection read
     * the account again.
     */
    public String selfUserName;
    public MemberSearch.SearchListener callback;
    public long roomId;
    /**
     * List mode: 2 hides the caller and unnamed members; 3 hides unnamed and managing members and
     * preselects hidden ones; 5 hides only the caller; only 1 computes isEnableFunction.
     */
    public int flag  = 1;
    /**
     * Names of the listed members, replaced on each buildMemberList; clearSelection syncs profiles
     * for exactly this list.
     */
    public List<String> userNames = new ArrayList<>();
    public String keyword;
    /**
     * Entries preselected in flag 3 mode; cleared and refilled on each build.
     */
    public HashSet<SearchBean> selectedMembers = new HashSet<>();

    public MemberListPresenter(MemberSearch.SearchListener callback) {
        this.callback = callback;
        this.selfUserName = CoreProvider.getInstance().getAccountInfo().getUserName();
        setResumeEnabled(false);
    }

    public static long getRoomIdOf(MemberListPresenter presenter) {
        return presenter.roomId;
    }

    public static MemberSearch.SearchListener callbackOf(MemberListPresenter presenter) {
        return presenter.callback;
    }

    public static String keywordOf(MemberListPresenter presenter) {
        return presenter.keyword;
    }

    public static List memberListOf(MemberListPresenter presenter) {
        return presenter.mList;
    }

    public static HashSet selectedMembersOf(MemberListPresenter presenter) {
        return presenter.selectedMembers;
    }

    @Override
    public void refresh() {
        reloadMembers(false);
    }

    @Override
    public void clearRecent() {
        addModuleListener(CoreProvider.getInstance().getGameRoomModule(), new SearchRoomListener(this));
        addModuleListener(CoreProvider.getInstance().getGroupModule(), new RoomChangeListener(this));
    }

    @Override
    public void clearSelection() {
        // Syncs profiles for userNames as last built, so before the first buildMemberList it
        // passes an empty list.
        CoreProvider.getInstance().getUserProfileModule().syncUserInfo(userNames, 1, new ReloadListener(this, getRouter()));
    }

    @Override
    public boolean containsName(String name) {
        if (name == null) {
            return false;
        }
        // Reads the account name afresh instead of using selfUserName; true only for a non-empty
        // exact match.
        String nonce = CoreProvider.getInstance().getAccountInfo().getUserName();
        return !TextUtils.isEmpty(nonce) && nonce.equals(name);
    }

    /**
     * Last list built by buildMemberList; it is null until the first build, and filterMembers
     * iterates it.
     */
    public List<SearchBean> mList;

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // The keyword is stored before the background search starts, and the handler receives the
        // same keyword on the UI thread.
        TaskRunner.runInBackground(new KeywordSearchTask(this, keyword)).continueWith(
                new KeywordResultHandler(this, keyword),
                Task.UI_THREAD_EXECUTOR
        );
    }

    @Override
    public void submitSelection() {
        // No executor is given to continueWith here, unlike setKeyword and reloadMembers, which
        // post their handlers to the UI thread.
        Task.callInBackground(new SelectedMemberCollector(this)).continueWith(
                new SaveMembersHandler(this)
        );
    }

    @Override
    public boolean hasSelection() {
        GroupRoomManager module = CoreProvider.getInstance().getGameRoomModule();
        String username = CoreProvider.getInstance().getAccountInfo().getUserName();
        // Answers with whether the current account is an operator of roomId, as the game-room
        // module decides.
        return module.isOperator(roomId, username);
    }

    @Override
    public boolean isRoomValid() {
        return CoreProvider.getInstance().getGameRoomModule().isRoomCached(roomId);
    }

    @Override
    public String getGroupName() {
        return CoreProvider.getInstance().getGameRoomModule().queryRoomInfo(roomId).getTGroupName();
    }

    @Override
    public int getFlag() {
        return flag;
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    public List<SearchBean> buildMemberList() {
        GroupRoomManager module = CoreProvider.getInstance().getGameRoomModule();
        List<GameRoomMemberInfo> members = module.getSortedMembers(roomId);
        final GameRoomMemberInfo roomMemberInfo = module.findMember(roomId, selfUserName);
        Map<Long, Long> titles = module.getTitlePermissionMap(roomId);
        Map<Long, String> pcTitleInfo = module.getTitleInfoMap(roomId);
        // Caller's own permission mask, found through their title type; it becomes 0 when they are
        // not a member, have no title type or the title has no entry.
        Long permission = null;
        if (roomMemberInfo != null && roomMemberInfo.getITitleType() != null) {
            permission = titles.get(roomMemberInfo.getITitleType());
        }
        if (permission == null) {
            permission = 0L;
        }
        List<SearchBean> list = new ArrayList<>();
        // Fresh names and a cleared selection keep repeated builds from accumulating entries.
        userNames = new ArrayList<>();
        selectedMembers.clear();
        for (GameRoomMemberInfo member : members) {
            // Skip the members that the current flag leaves out
            if (flag == 2) {
                // Example for flag 2: with selfUserName "me", members named "me", null and "bob"
                // leave only "bob".
                if (TextUtils.isEmpty(member.getUserName())
                        || !TextUtils.isEmpty(selfUserName) && member.getUserName().equals(selfUserName))
                    continue;
            }

            if (flag == 3) {
                // Flag 3 also drops members whose title type carries manage permission in this
                // room.
                if (TextUtils.isEmpty(member.getUserName()) || module.hasManagePermission(roomId, member.getITitleType())) {
                    continue;
                }
            }

            if (flag == 5 && !TextUtils.isEmpty(selfUserName) && selfUserName.equals(member.getUserName())) {
                continue;
            }

            if (!TextUtils.isEmpty(member.getUserName())) {
                userNames.add(member.getUserName());
            }
            SearchBean bean = new SearchBean(member);
            // A title type with no entry gives the bean permission 0 rather than null.
            Long limits = titles.get(member.getITitleType());
            if (limits == null) {
                bean.permission = 0L;
            } else {
                bean.permission = limits;
            }
            // Mutates the module's member model by attaching its title info text.
            member.setPcTitleInfo(pcTitleInfo.get(member.getITitleType()));
            if(flag == 1){
                bean.isEnableFunction = hasFunctionPermission(member, roomMemberInfo, permission);
            }else{
                bean.isEnableFunction = false;
            }
            if (flag == 3) {
                // A member counts as selected when the module reports its status as not visible;
                // such beans are also collected into selectedMembers.
                bean.isSelected = !module.isVisible(member.getIStatus());
                if (bean.isSelected) {
                    selectedMembers.add(bean);
                }
            }

            list.add(bean);
        }
        mList = list;
        return list;
    }

    public final boolean canRemoveMember(GameRoomMemberInfo member) {
        // False for unnamed members and for the caller, and for every member while the room is
        // closed.
        if (member.getUserName() == null || member.getUserName().equals(selfUserName)) {
            return false;
        }
        if (CoreProvider.getInstance().getGameRoomModule().isRoomClosed(roomId)) {
            return false;
        }
        return true;
    }

    public List<SearchBean> filterMembers(String keyword) {
        // An empty keyword returns the cached list itself, not a copy.
        if (TextUtils.isEmpty(keyword)) {
            return mList;
        }
        List<SearchBean> result = new ArrayList<>();
        for (SearchBean bean : mList) {
            if (TextUtils.isEmpty(keyword)) {
                result.add(bean);
            } else {
                String displayName = bean.gameRoomMemberInfo.getTDisplayName();
                String nickName = bean.gameRoomMemberInfo.getTNickName();
                // Case-insensitive substring match on display name or nickname; keyword "Ab"
                // matches a display name "xaby".
                if ((!TextUtils.isEmpty(displayName) && displayName.toLowerCase().contains(keyword.toLowerCase())) ||
                        (!TextUtils.isEmpty(nickName) && nickName.toLowerCase().contains(keyword.toLowerCase()))) {
                    result.add(bean);
                }
            }
        }
        return result;
    }

    public final void reloadMembers(boolean result) {
        // Runs SearchFilterTask in the background and passes its result and the given boolean to
        // SearchResultHandler on the UI thread; refresh passes false.
        TaskRunner.runInBackground(new SearchFilterTask(this)).continueWith(
                new SearchResultHandler(this, result),
                Task.UI_THREAD_EXECUTOR
        );
    }

    public static void reloadMembersOf(MemberListPresenter presenter, boolean result) {
        presenter.reloadMembers(result);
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
    public boolean isSelected(GameRoomMemberInfo member) {
        GroupRoomManager module = CoreProvider.getInstance().getGameRoomModule();
        GameRoomMemberInfo roomMemberInfo = module.findMember(roomId, selfUserName);
        Map<Long, Long> titles = module.getTitlePermissionMap(roomId);
        // Repeats the self-permission lookup from buildMemberList on each call, so it reflects the
        // module's current state.
        Long permission = roomMemberInfo == null ? null : titles.get(roomMemberInfo.getITitleType());
        if (permission == null) {
            permission = 0L;
        }
        return hasFunctionPermission(member, roomMemberInfo, permission);
    }

    @Override
    public String getLabel(GameRoomMemberInfo member) {
        if (member.getUserName() == null) {
            return null;
        }
        ContactType remark = CoreProvider.getInstance().getContactModule().findContact(member.getUserName());
        UserInfo userInfo = CoreProvider.getInstance().getUserModule().findUser(member.getUserName());
        String name;
        // Name priority is contact remark, then room display name, then the user's profile
        // nickname, then the member's room nickname.
        if (remark != null && !TextUtils.isEmpty(remark.getRemark())) {
            name = remark.getRemark();
        } else if (!TextUtils.isEmpty(member.getTDisplayName())) {
            name = member.getTDisplayName();
        } else if (!TextUtils.isEmpty(userInfo.getNickName())) {
            name = userInfo.getNickName();
        } else {
            name = member.getTNickName();
        }
        return name;
    }

    public final boolean hasFunctionPermission(GameRoomMemberInfo member, GameRoomMemberInfo roomMemberInfo, long permission) {
        // Without the caller's own membership record, no member is enabled.
        if (roomMemberInfo == null) {
            return false;
        }
        // Mask example: 6 has bit 2 set, so any named member other than the caller qualifies; 1
        // has neither bit 2 nor bit 4 and falls back to canRemoveMember, which also needs the room
        // to be open.
        if ((permission & 2L) != 0
                || (permission & 4L) != 0) {
            return !TextUtils.isEmpty(member.getUserName())
                    && (TextUtils.isEmpty(selfUserName) || !member.getUserName().equals(selfUserName));
        } else {
            if (canRemoveMember(member)) {
                return true;
            }
            return false;
        }
    }
}
