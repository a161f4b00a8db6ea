/*
 * Loads the members of one union or game room, chosen by type and channelId, and pushes them to
 * WarMemberView. The last loaded list is cached in allMembers so filterMembers can search it
 * without reloading. onActivityReady subscribes to union, game room and group module events.
 * Removal of the current channel tells the view its list was deleted, and a member load for this
 * channel or any group change triggers refresh. setChannelId and setType must be called before
 * refresh so that the right source is queried.
 */
package com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.adapter.SearchMemberAdapter;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter.WarMemberPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.gameroom.GameRoomCallbackAdapter;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.ArrayList;
import java.util.List;

public final class WarMemberPresenterImpl extends PresenterDelegate implements WarMemberPresenter {

    /**
     * Id of the union or game room being shown; module events are compared against it when they
     * arrive.
     */
    long channelId;
    /**
     * 0 loads union members and SearchMemberAdapter.TYPE_GAMEROOM loads game room members; any
     * other value yields an empty list.
     */
    private int type;
    WarMemberView view;
    /**
     * The list last loaded by refresh and searched by filterMembers; it is null until the first
     * refresh.
     */
    private List<SearchBean> allMembers;

    public WarMemberPresenterImpl(WarMemberView view) {
        this.view = view;
        mUnbindJniOnPause = false;
    }

    /**
     * The listeners read channelId when an event arrives, so the id they match is whatever was
     * last set, not the value at registration.
     */
    @Override
    public void onActivityReady() {
        super.registerModule(CoreModuleHolder.getInstance().getUnionModule(), new UnionCallbackAdapter() {

            @Override
            public void onUnionsRemoved(ArrayList<Long> lsUnionId, List<Boolean> list) {
                if (view != null) {
                    // channelId is compared with each unboxed removed id; one match is enough to
                    // notify the view, hence the break.
                    for (Long id : lsUnionId) {
                        if (channelId == id) {
                            view.onMemberDeleted();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onMemberListLoaded(ArrayList<UnionMemberInfo> lsMemberInfo) {
                // Reloads only if the loaded batch contains a member of this channel, and at most
                // once per batch because of the return.
                for (UnionMemberInfo unionMemberInfo : lsMemberInfo) {
                    if (unionMemberInfo.getUnionId() == channelId) {
                        refresh();
                        return;
                    }
                }
            }
        }, 0);

        super.registerModule(CoreModuleHolder.getInstance().getGameRoomModule(), new GameRoomCallbackAdapter() {

            @Override
            public void onRoomsRemoved(ArrayList<Long> lsRoomId, List<Boolean> list) {
                if (view != null) {
                    for (Long id : lsRoomId) {
                        if (channelId == id) {
                            view.onMemberDeleted();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onRoomMembersLoaded(ArrayList<GameRoomMemberInfo> lsMemberInfo) {
                for (GameRoomMemberInfo gameRoomMemberInfo : lsMemberInfo) {
                    if (gameRoomMemberInfo.getIRoomId() == channelId) {
                        refresh();
                        return;
                    }
                }
            }
        }, 0);

        super.registerModule(CoreModuleHolder.getInstance().getGroupModule(), new GroupInfoCallbackAdapter() {

            // Group changes carry no id here, so every one reloads the list.
            @Override
            public void onGroupsChanged() {
                refresh();
            }
        }, 0);
    }

    @Override
    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void filterMembers(String searchTxt) {
        List<SearchBean> searchList = new ArrayList<>();
        // An empty query shows the cached list itself, which is null if refresh has not run yet.
        if (TextUtils.isEmpty(searchTxt)) {
            searchList = allMembers;
        } else {
            if (allMembers != null && allMembers.size() > 0) {
                for (int i = 0; i < allMembers.size(); i++) {
                    SearchBean searchBean = allMembers.get(i);
                    // Only the union member info is searched; a bean without it never matches a
                    // non-empty query.
                    UnionMemberInfo unionMemberInfo = searchBean.unionMemberDetailInfo;
                    if (unionMemberInfo != null) {
                        String displayName = unionMemberInfo.getTDisplayName();
                        String nickName = unionMemberInfo.getNickName();
                        // Case-insensitive substring match on display name or nickname; for
                        // example, the query "AN" matches the nickname "Dana".
                        if (!TextUtils.isEmpty(displayName) && displayName.toLowerCase().contains(searchTxt.toLowerCase())
                                || !TextUtils.isEmpty(nickName) && nickName.toLowerCase().contains(searchTxt.toLowerCase()) ) {
                            searchList.add(searchBean);
                        }
                    }
                }
            }
        }
        if (view != null) {
            view.showMembers(searchList);
        }
    }

    private List<SearchBean> loadUnionMembers() {
        // Each load replaces allMembers, so later filtering searches the fresh list.
        List<UnionMemberInfo> lsMemberInfo = CoreModuleHolder.getInstance().getUnionModule().getSortedMembers(channelId);
        List<SearchBean> memberList = new ArrayList<>();
        for (UnionMemberInfo unionMemberInfo : lsMemberInfo) {
            memberList.add(new SearchBean(unionMemberInfo));
        }
        allMembers = memberList;
        return memberList;
    }

    private List<SearchBean> loadGameRoomMembers() {
        List<GameRoomMemberInfo> lsMemberInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMembersSorted(channelId);
        List<SearchBean> memberList = new ArrayList<>();
        for (GameRoomMemberInfo gameRoomMemberInfo : lsMemberInfo) {
            memberList.add(new SearchBean(gameRoomMemberInfo));
        }
        allMembers = memberList;
        return memberList;
    }

    @Override
    public void refresh() {
        if (view == null) {
            return;
        }
        List<SearchBean> memberList = new ArrayList<>();
        // The source is chosen by type; any other type leaves the list empty, and the view still
        // receives it.
        if (type == 0) {
            memberList = loadUnionMembers();
        } else if (type == SearchMemberAdapter.TYPE_GAMEROOM) {
            memberList = loadGameRoomMembers();
        }
        view.showMembers(memberList);
    }
}
