/*
 * Pop-up list of chat members to pick for an @-mention. loadAtMembers builds the candidates in a
 * background task through getChatAtMembers, which picks a member source by the kind of chat id
 * (admin channel, union chat room, game room or ordinary group), may put an "everyone" entry
 * first, and drops the logged-in user. onPostResult then fills AtMemberAdapter. filterMembers
 * narrows the cached atMembers by typed text and removes members already mentioned; when nothing
 * is cached or a load is running, it starts a load instead. Results and taps reach the host
 * through OnMemberClickListener.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import bolts.Task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.AbsListView;

import com.syvitia.android.fenbevo.adapter2.AtMemberAdapter;
import com.syvitia.android.fenbevo.ui.widget.LoadingView;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.fenbevo.utils.comparator.GroupMemberComparator;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.contact.GroupModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AtSelectGroupMemberView extends LinearLayout {
    private final String TAG = "AtSelectGroupMemberView";

    private ListView memberListView;
    AtMemberAdapter memberAdapter;
    private LoadingView loadingView;
    /**
     * Cache of the last load. getChatAtMembers replaces it, the background task edits it, and
     * filterMembers reads it without changing it.
     */
    private List<GroupAtMemberBean> atMembers;
    private String groupUserName;
    private boolean loadPending = true;
    /**
     * Set before the background task starts and cleared in onPostResult, so only one load runs at
     * a time.
     */
    private boolean loading;

    OnMemberClickListener memberClickListener;
    private GroupMemberComparator memberHelper;
    public Animation slideInAnimation;
    private Animation slideOutAnimation;

    public final boolean isVisible(){
        return getVisibility() == VISIBLE;
    }

    public AtSelectGroupMemberView(Context context) {
        super(context);
    }
    public AtSelectGroupMemberView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public AtSelectGroupMemberView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs);
    }

    /**
     * Holds the last non-empty filter that was passed to filterMembers.
     */
    public String filterText;

    public void setGroupUserName(String groupUserName) {
        this.groupUserName = groupUserName;
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();

        // These lookups only succeed when the view is inflated from XML with these child ids; the
        // constructors alone leave every field null.
        memberListView = (ListView) findViewById(R.id.room_member_listview);
        loadingView = (LoadingView) findViewById(R.id.room_loading_view);

        memberAdapter = new AtMemberAdapter(getContext());
        memberHelper  = new GroupMemberComparator();
        memberListView.setAdapter(memberAdapter);
        memberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Positions at or past the adapter's count are ignored.
                if (pos < memberAdapter.getCount()) {
                    GroupAtMemberBean member = memberAdapter.getMember(pos);
                    if(memberClickListener!=null)
                        memberClickListener.onMemberClicked(member);
                }
            }
        });
        memberListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Every scroll state change, including the return to idle, is reported.
                if(memberClickListener!=null)
                    memberClickListener.onListScrolled();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        loadingView.setVisibility(View.GONE);

        // The animations are only loaded here; the host starts them, which is why slideInAnimation
        // is public.
        slideInAnimation  = AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_in_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_out_bottom);
    }

    private boolean fromChat = true;
    /**
     * 获取群成员
     */
    public final void loadAtMembers(){
        // A second call during a load returns at once, and the running load's result serves both.
        if (loading) {
            return;
        }
        loading = true;

        Task.callInBackground(new ResultTask<Void, Integer>() {
            @Override
            protected final Integer doInBackground(Void input) {
                int size;
                try {
                    // getChatAtMembers also assigns atMembers itself, so the field and the local
                    // result are the same list.
                    atMembers = getChatAtMembers();

                    size = atMembers.size();
                    LogUtils.debug(TAG, "init size = " + size);
                    String userName = CoreModuleHolder.getInstance().getUserModule().getUserName();
                    // Only the first entry with the user's own name is removed. The break matters
                    // because the removal shifts the indexes and size is now stale.
                    for (int i = 0; i < size; i++) {
                        if (userName.equals(atMembers.get(i).userName))
                        {
                            atMembers.remove(i);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // After an exception, atMembers keeps whatever had been built; the nickname
                    // check below still runs on it.
                    e.printStackTrace();
                }

                // 1 when any member has no nick name yet
                List<GroupAtMemberBean> members = atMembers;
                if (members != null) {
                    // The list is scanned from the end, reusing size as the index. The task
                    // returns 1 as soon as any entry has an empty nickName.
                    for (size = members.size() - 1; size >=0 ; size--) {
                        if (TextUtils.isEmpty(members.get(size).nickName)){
                            return 1;
                        }
                    }
                }
                return 0;
            }

            @Override
            protected final void onPostResult(Integer result) {
                loading = false;
                // When logged in and a nickname is missing or the list is empty, loadPending is
                // cleared. Then a non-empty list replaces the
                // adapter content with no keyword, and an empty one reports onListEmpty.
                if (CoreModuleHolder.getInstance().getAccountModule().isLogined()
                        && (result.intValue() != 0 || atMembers.size() == 0)) {
                    loadPending = false;
                }
                if (atMembers != null && atMembers.size() > 0) {
                    // Clearing the keyword makes a full reload show the list unfiltered.
                    memberAdapter.keyword = null;
                    memberAdapter.setMembers(atMembers);
                    if (memberClickListener != null) {
                        memberClickListener.onListLoaded();
                    }
                } else if (memberClickListener != null) {
                    memberClickListener.onListEmpty();
                }
            }
        });
    }

    /**
     * filter group members when click at (@) in chat
     * @param filterStr
     * @return true if the list has members to show
     */
    @SuppressLint("DefaultLocale")
    public final boolean filterMembers(String filterStr, String groupName, List<GroupAtMemberBean> dynamicMembers) {
        LogUtils.debug(TAG, "filterStr:" + filterStr);
        boolean hasMembers = true;
        // With nothing cached or a load in progress, a load is requested (it is ignored if one is
        // running) and false is returned. The caller must filter again after onListLoaded.
        if (loading || atMembers == null || atMembers.size() == 0) {
            loadAtMembers();
            hasMembers = false;
        } else {
            // Mentioned members flagged -1 are also removed by user name below, on top of
            // removeAll, which depends on GroupAtMemberBean.equals.
            String[] removedUserNames = collectUserNames(dynamicMembers);

            memberAdapter.keyword= filterStr;
            String filter = filterStr;
            if (TextUtils.isEmpty(filter)) {
                if (dynamicMembers != null && dynamicMembers.size() > 0) {
                    // The copy keeps the atMembers cache whole while entries are removed for
                    // display.
                    List<GroupAtMemberBean> totalMembers = new ArrayList<>(atMembers);
                    totalMembers.removeAll(dynamicMembers);

                    removeUsers(removedUserNames, totalMembers);
                    memberAdapter.setMembers(totalMembers);
                } else {
                    memberAdapter.setMembers(atMembers);
                }
            } else {
                filterText = filterStr;
                List<GroupAtMemberBean> tempMembers = new ArrayList<>();
                // Remark, display name and nickname match anywhere through their lower-case
                // getters, but quanPin only matches as a prefix. For example, "Li" becomes "li":
                // quanPin "lihua" matches, while "xiaoli" matches by quanPin only if one of the
                // names contains "li".
                filter = filter.toLowerCase();
                try {
                    int size = atMembers.size();
                    for (int i = 0; i < size; i++) {
                        GroupAtMemberBean member = atMembers.get(i);
                        // The "everyone" entry never matches a non-empty filter.
                        if (member.userName.equals("TAG_ALL_USER")) {
                            continue;
                        }
                        String temp = member.getRemarkForLC();
                        if (!TextUtils.isEmpty(temp) && temp.contains(filter)) {
                            tempMembers.add(member);
                            continue;
                        }

                        temp = member.getDisplayNameForLC();
                        if (!TextUtils.isEmpty(temp) && temp.contains(filter)) {
                            tempMembers.add(member);
                            continue;
                        }

                        temp = member.getNickNameForLC();
                        if (!TextUtils.isEmpty(temp) && temp.contains(filter)) {
                            tempMembers.add(member);
                            continue;
                        }

                        temp = member.quanPin;
                        if (!TextUtils.isEmpty(temp) && temp.startsWith(filter)) {
                            tempMembers.add(member);
                        }
                    }
                } catch (Exception ex) {
                }

                // The adapter is emptied first, so no matches leaves an empty list instead of the
                // previous one.
                memberAdapter.members.clear();
                memberAdapter.notifyDataSetChanged();
                if (tempMembers.size() > 0) {
                    if (dynamicMembers != null && dynamicMembers.size() > 0) {
                        tempMembers.removeAll(dynamicMembers);
                        removeUsers(removedUserNames, tempMembers);
                    }
                    memberAdapter.setMembers(tempMembers);
                }
            }

            // An empty result returns false only when a listener is set to receive onListEmpty;
            // with no listener, true is returned.
            if (memberAdapter.getCount() == 0 && memberClickListener != null) {
                memberClickListener.onListEmpty();
                hasMembers = false;
            }
        }
        return hasMembers;
    }

    public List<GroupAtMemberBean> getChatAtMembers() {
        // Each call starts a fresh list, so repeated loads never pile up entries.
        atMembers = new ArrayList<>();

        //判断是否显示@所有人选项
        if (fromChat && !ChatIdUtil.isGroupId(groupUserName)) {
            // The "everyone" entry is added only when fromChat is true, the id is not a group id,
            // a user is logged in, and the chat is an admin channel or a chat room whose union
            // this user owns.
            String userName = CoreModuleHolder.getInstance().getLoginUser().getUserName();
            if (!TextUtils.isEmpty(userName)) {
                boolean showAllUser = ChatIdUtil.isAdminChannelId(groupUserName);
                if (!showAllUser) {
                    long roomId = ChatIdUtil.parseRoomId(groupUserName);
                    showAllUser = ChatIdUtil.isChatRoomId(groupUserName)
                            && CoreModuleHolder.getInstance().getUnionModule()
                            .isUnionOwner(roomId, userName);
                }
                if (showAllUser) {
                    String tempNickName = getResources().
                            getString(R.string.chat_group_txt_notifyeveryone);
                    // The sentinel user name "TAG_ALL_USER" marks this entry; filterMembers relies
                    // on it to skip the entry.
                    atMembers.add(new GroupAtMemberBean("TAG_ALL_USER", tempNickName,
                            tempNickName, tempNickName, "", 3, "", 0));

                }
            }
        }
        // The source is chosen by the first matching id kind: admin channel, then chat room, then
        // game room, and otherwise an ordinary group. Every branch ends up returning atMembers.
        if (ChatIdUtil.isAdminChannelId(groupUserName)) {
            loadFallbackMembers();
        } else if (ChatIdUtil.isChatRoomId(groupUserName)) {
            if (loadUnionMembers()) {
                return atMembers;
            }
        } else if (ChatIdUtil.isGameRoomId(groupUserName)) {
            if (loadGameRoomMembers()) {
                return atMembers;
            }
        } else {
            if (loadContactMembers()) {
                return atMembers;
            }
        }
        return atMembers;
    }

    /**
     * Returns true and adds nothing when the group name is empty or the module gives no member
     * list. Otherwise it adds one bean per member, with the friend nickname left null when the
     * member has no contact record.
     */
    private boolean loadContactMembers() {
        // group member
        List<GroupMemberInfo> groupMembers = null;
        GroupModule groupModule = CoreModuleHolder.getInstance().getGroupModule();
        if (!TextUtils.isEmpty(groupUserName)) {
            long roomId = GroupModule.parseGroupId(groupUserName);
            groupMembers = groupModule.getGroupMembers(roomId);
        }
        if (groupMembers == null) {
            return true;
        } else {
            // 群成员等列表
            for (GroupMemberInfo member : groupMembers) {
                UserInfo userInfo = CoreModuleHolder.getInstance()
                        .getContactModule().getUserInfo(
                                member.getUserName());
                String friendNickName = null;
                if (userInfo != null) {
                    friendNickName = userInfo.getNickName();
                }
                GroupAtMemberBean bean = new GroupAtMemberBean(member.getUserName(),
                        ContactLookup.resolveDisplayName(member.getUserName(), ""),
                        friendNickName, null, member.getPcSmallImgUrl(), member.getSex(),
                        member.getQuanPin(), member.getFlag().intValue());
                atMembers.add(bean);
            }
        }
        return false;
    }

    private boolean loadGameRoomMembers() {
        // Game room beans take the nickname and display name from the member record, have an empty
        // quanPin, and carry the member's account id.
        long roomId = ChatIdUtil.parseRoomId(groupUserName);
        // 游戏房聊
        List<GameRoomMemberInfo> gameRoomMembers = CoreModuleHolder.getInstance()
                .getGameRoomModule().getMembersSorted(roomId);
        if (gameRoomMembers == null) {
            return true;
        } else {
            // 游戏房聊成员等列表
            for (GameRoomMemberInfo member : gameRoomMembers) {
                GroupAtMemberBean bean = new GroupAtMemberBean(member.getUserName(),
                        ContactLookup.resolveDisplayName(member.getUserName(), ""),
                        member.getTNickName(), member.getTDisplayName(),
                        GameRoomHelper.getMemberSmallAvatarUrl(member), member.getISex().intValue(),
                        "", member.getIFlag().longValue());
                bean.accountId = member.getTAccountId();
                atMembers.add(bean);
            }
        }
        return false;
    }

    /**
     * Built like the group case, but with the union's display name and avatar helper; returns true
     * only when the module gives no list.
     */
    private boolean loadUnionMembers() {
        long roomId = ChatIdUtil.parseRoomId(groupUserName);
        // 游戏帮会
        List<UnionMemberInfo> unionMembers = CoreModuleHolder.getInstance()
                .getUnionModule().getSortedMembers(roomId);
        if (unionMembers == null) {
            return true;
        } else {
            // 游戏帮会成员等列表
            for (UnionMemberInfo member : unionMembers) {
                UserInfo userInfo = CoreModuleHolder.getInstance()
                        .getContactModule().getUserInfo(
                                member.getUserName());
                String friendNickName = null;
                if (userInfo != null) {
                    friendNickName = userInfo.getNickName();
                }
                GroupAtMemberBean bean = new GroupAtMemberBean(member.getUserName(),
                        ContactLookup.resolveDisplayName(member.getUserName(), ""),
                        friendNickName, member.getTDisplayName(),
                        UnionUrlHelper.getMemberSmallHeadUrl(member),
                        member.getSex(),
                        member.getQuanPin(), member.getIFlag().longValue());
                atMembers.add(bean);
            }
        }
        return false;
    }

    /**
     * get admin or manager of union/gameroom for global notification
     */
    private void loadFallbackMembers() {
        // The admin channel id is mapped to its room user name and then to a room id. Union
        // managers are used when that union has members; the game room is checked only when the
        // union list is null or empty, and then only members whose title the game room module
        // permits are kept.
        String userName = ChatIdUtil.getRoomUserName(groupUserName);
        long roomId = ChatIdUtil.parseRoomId(userName);
        // 游戏帮会
        List<UnionMemberInfo> unionMembers = CoreModuleHolder.getInstance()
                .getUnionModule().getSortedMembers(roomId);
        if (unionMembers != null && unionMembers.size() > 0) {
            // 游戏帮会成员等列表
            for (UnionMemberInfo member : unionMembers) {
                if (CoreModuleHolder.getInstance().getUnionModule().isManagerFlag(member.getIFlag())) {
                    UserInfo userInfo = CoreModuleHolder.getInstance()
                            .getContactModule().getUserInfo(
                                    member.getUserName());
                    String friendNickName = null;
                    if (userInfo != null) {
                        friendNickName = userInfo.getNickName();
                    }
                    GroupAtMemberBean bean = new GroupAtMemberBean(member.getUserName(),
                            ContactLookup.resolveDisplayName(member.getUserName(), ""),
                            friendNickName, member.getTDisplayName(),
                            UnionUrlHelper.getMemberSmallHeadUrl(member),
                            member.getSex(),
                            member.getQuanPin(), member.getIFlag().longValue());
                    atMembers.add(bean);
                }
            }
        } else {
            // 游戏房聊
            List<GameRoomMemberInfo> gameRoomMembers = CoreModuleHolder.getInstance()
                    .getGameRoomModule().getMembersSorted(roomId);
            if (gameRoomMembers != null) {
                // 游戏房聊成员等列表
                for (GameRoomMemberInfo member : gameRoomMembers) {
                    if (CoreModuleHolder.getInstance().getGameRoomModule().isPermittedTitle(roomId,
                            member.getITitleType())) {
                        GroupAtMemberBean bean = new GroupAtMemberBean(member.getUserName(),
                                ContactLookup.resolveDisplayName(member.getUserName(), ""),
                                member.getTNickName(), member.getTDisplayName(),
                                GameRoomHelper.getMemberSmallAvatarUrl(member),
                                member.getISex().intValue(),
                                "", member.getIFlag().longValue());
                        bean.accountId = member.getTAccountId();
                        atMembers.add(bean);
                    }
                }
            }
        }
    }

    /**
     * collects the user names of the members whose flag is -1
     * @return the user names, or null if there are none
     */
    private static String[] collectUserNames(List<GroupAtMemberBean> dynamicMembers) {
        // Names are joined with commas and then split. For example, flagged members "a" and "b"
        // give "a,b," and then {"a","b"}, because split drops the trailing empty piece.
        if (dynamicMembers != null && dynamicMembers.size() > 0) {
            int size = dynamicMembers.size();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < size; i++) {
                GroupAtMemberBean bean = dynamicMembers.get(i);
                if (bean.flag == -1) {
                    sb.append(bean.userName).append(",");
                }
            }
            if (sb.length() > 0) {
                return sb.toString().split(",");
            }
        }
        return null;
    }

    /**
     * removes the first member matching each of the given user names
     */
    private static void removeUsers(String[] dynamicUserNames, List<GroupAtMemberBean> orgMembers) {
        // At most one member is removed per name. The break is needed because removal shifts the
        // later indexes.
        if (dynamicUserNames != null) {
            for (int j = 0; j < dynamicUserNames.length; j++) {
                for (int k = 0; k < orgMembers.size(); k++) {
                    if (dynamicUserNames[j].equals(orgMembers.get(k).userName)) {
                        orgMembers.remove(k);
                        break;
                    }
                }
            }
        }
    }

    public interface OnMemberClickListener{
        public void onMemberClicked(GroupAtMemberBean member);
        public void onListScrolled();
        public void onListLoaded();
        public void onListEmpty();
    }

    public void setOnItemClickMemberListener(OnMemberClickListener onutMemberClickListener){
        this.memberClickListener = onutMemberClickListener;
    }

    /**
     * Affects only whether the "everyone" entry can be added.
     */
    public void setFromChat(boolean fromChat) {
        this.fromChat = fromChat;
    }

    /**
     * Static accessor for the listener set through setOnItemClickMemberListener; it is null until
     * one is set.
     */
    public static OnMemberClickListener getMemberClickListener(AtSelectGroupMemberView owner) {
        return owner.memberClickListener;
    }
}
