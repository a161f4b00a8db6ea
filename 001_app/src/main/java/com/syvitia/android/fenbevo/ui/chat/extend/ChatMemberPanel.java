/*
 * Holds the state and click handling for a chat's member list panel, for either a union chat room
 * or a game room. resolveMemberType sets mType from talkerId, and both the count button and the
 * result callback branch on it, so talkerId must be set first. The two load methods build
 * SearchBean lists from module data, optionally filtered, and as a side effect rewrite totalCount,
 * onlineCount and memberNames for the header text. Tapping an item opens a member detail screen
 * when the chat id belongs to a known game room or union, and a plain profile otherwise.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.ChatConstants;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.UnionMemberInfoDao;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 群成员列表
 */
public final class ChatMemberPanel implements View.OnClickListener {

    public Context mContext;
    public long chatId;
    public String talkerId;
    public int mType;

    /**
     * When true, the load methods keep only members that pass a permission check: permitted titles
     * in game rooms, the owner in unions.
     */
    public boolean permissionFilter;
    /**
     * Both counts describe the last loaded list after filtering, not the whole membership, and are
     * reset on every load.
     */
    public int totalCount;
    public int onlineCount;
    /**
     * Non-empty user names of the kept members, replaced by a new list on each load rather than
     * cleared.
     */
    public List<String> memberNames = new ArrayList<>();

    public View headerView;
    public View footerView;
    public View emptyView;
    public TextView memberCountView;
    public WrapRecyclerView recyclerView;
    private final int maxPanelHeight = 216;
    /**
     * Supplies the SearchBean rows that item click positions index into.
     */
    public ChatConstants memberAdapter;
    public ApiRecycler mApiRecycler;
    public MemberActionListener actionListener;

    public BaseListAdapter.OnItemClickListener itemClickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public boolean onItemLongClick(int postion) {
            return false;
        }

        @Override
        public void onItemClick(View view, int position) {
            IggAgent.getInstance().onEvent("04020202");
            // Each row carries either game room or union member info; a row with neither does
            // nothing on tap.
            SearchBean bean = memberAdapter.getItems().get(position);
            if (bean.gameRoomMemberInfo != null) {
                if (isGameRoomChat(chatId)) {
                    // The account id string is parsed as a long, so a non-numeric id throws
                    // NumberFormatException here.
                    GameRoomMemberDetailActivity.launchWithAccountId(mContext, Long.parseLong(bean.gameRoomMemberInfo.getTAccountId()),
                            bean.gameRoomMemberInfo.getIRoomId());
                } else {
                    ProfileRouter.openProfile(mContext, bean.gameRoomMemberInfo.getUserName(), 125, "");
                }
            } else if (bean.unionMemberDetailInfo != null) {
                if (isUnionChat(chatId)) {
                    UnionMemberDetailActivity.start(mContext, bean.unionMemberDetailInfo.getUserName(), bean.unionMemberDetailInfo.getUnionId());
                } else {
                    ProfileRouter.openProfile(mContext, bean.unionMemberDetailInfo.getUserName(), 125, "");
                }

            }
        }
    };

    public ChatMemberPanel(ApiRecycler apiRecycler) {
        this.mApiRecycler = apiRecycler;
    }
    /**
     * Chat room ids map to 0, which the callback loads as union members, and game room ids map to
     * TYPE_GAMEROOM; any other id leaves mType at its previous value, 0 on a fresh panel.
     */
    public int resolveMemberType() {
        if (ChatIdUtil.isChatRoomId(talkerId)) {
            mType = 0;
        } else if(ChatIdUtil.isGameRoomId(talkerId)){
            mType = ChatConstants.TYPE_GAMEROOM;
        }
        return mType;
    }

    public interface MemberActionListener {
        void onUnionAction(long roomId);

        void onGameRoomAction(long gameRoomId);

        void onClose();
    }

    @Override
    public void onClick(View v) {
        // The count button forwards chatId to the union or game room action chosen by mType and
        // returns; with any other mType it falls through and does nothing. A tap on the root
        // closes the panel.
        switch (v.getId()) {
            case R.id.tv_count_btn:
                if (mType == 0) {
                    actionListener.onUnionAction(chatId);
                    return;
                }
                if (mType == ChatConstants.TYPE_GAMEROOM) {
                    actionListener.onGameRoomAction(chatId);
                    return;
                }
                break;
            case R.id.ll_main:
                actionListener.onClose();
                return;
            default:
                break;
        }


    }

    /**
     * Asks the game room module whether chatId is a game room it knows; the item click uses this
     * to choose between the detail screen and the profile.
     */
    public static boolean isGameRoomChat(long chatId) {
        ExtendedModuleAccessor commonted = CoreModuleHolder.getInstance();
        GameRoomModule gameModule = commonted.getGameRoomModule();
        return gameModule.hasGameRoom(chatId);
    }

    /**
     * Same check against the union module, used for union member rows.
     */
    public static boolean isUnionChat(long chatId) {
        ExtendedModuleAccessor commonted = CoreModuleHolder.getInstance();
        UnionModule unionModule = commonted.getUnionModule();
        return unionModule.hasUnion(chatId);
    }

    public List<SearchBean> loadGameRoomMembers(Long gameRoomId, boolean withPermission) {
        ExtendedModuleAccessor commonted = CoreModuleHolder.getInstance();
        GameRoomModule gameModule = commonted.getGameRoomModule();
        List<GameRoomMemberInfo> members = gameModule.getMembersSorted(gameRoomId);
        // Maps a title type to its permission value; titles missing from the map get permission 0
        // below.
        Map<Long, Long> titleList = gameModule.getTitlePermissions(gameRoomId);
        List<SearchBean> list = new ArrayList<>();
        totalCount = members.size();
        onlineCount = 0;
        memberNames = new ArrayList<>();
        for (GameRoomMemberInfo memberInfo : members) {
            // Filtered members are skipped before counting, so onlineCount and memberNames cover
            // only the kept ones.
            if (withPermission && !gameModule.isPermittedTitle(gameRoomId, memberInfo.getITitleType())) {
                continue;
            }
            if (memberInfo.getIsOnline() == ChatConstants.STATUS_ONLINE) {
                ++onlineCount;
            }

            if (!TextUtils.isEmpty(memberInfo.getUserName())) {
                memberNames.add(memberInfo.getUserName());
            }
            SearchBean bean = new SearchBean(memberInfo);
            Long permission = titleList.get(memberInfo.getITitleType());
            if (permission == null) {
                bean.permission = 0L;
            } else {
                bean.permission = permission;
            }
            list.add(bean);
        }
        // Overwrites the earlier total with the kept count; for example 10 members with 3
        // permitted give totalCount 3.
        totalCount = list.size();
        return list;
    }

    public List<SearchBean> loadUnionMembers(Long unionId, boolean withPermission) {
        ExtendedModuleAccessor commonted = CoreModuleHolder.getInstance();
        UnionModule unionModule = commonted.getUnionModule();
        long id = unionId;
        UnionMemberInfoDao dao = unionModule.getMemberDao();
        WhereCondition condition = UnionMemberInfoDao.Properties.UnionId.eq(id);
        // members of the union, ordered by online state and online time
        List<UnionMemberInfo> members = dao.queryBuilder().where(condition).orderDesc(UnionMemberInfoDao.Properties.IsOnline)
                .orderAsc(UnionMemberInfoDao.Properties.OnLineTime).build().list();
        // Collections.sort is stable, so the comparator decides the final order and the query
        // order only settles its ties.
        Collections.sort(members, unionModule.new UnionMemberComparator());
        List<SearchBean> list = new ArrayList<>();
        totalCount = members.size();
        onlineCount = 0;
        memberNames = new ArrayList<>();
        for (UnionMemberInfo memberInfo : members) {
            // With the filter on, only members that isUnionOwner accepts are kept.
            if (withPermission && !(CoreModuleHolder.getInstance().getUnionModule().isUnionOwner(unionId, memberInfo.getUserName()))) {
                continue;
            }
            if (memberInfo.getIsOnline() == ChatConstants.STATUS_ONLINE) {
                ++onlineCount;
            }

            if (!TextUtils.isEmpty(memberInfo.getUserName())) {
                memberNames.add(memberInfo.getUserName());
            }
            SearchBean bean = new SearchBean(memberInfo);
            list.add(bean);
        }
        totalCount = list.size();
        return list;
    }

    /**
     * Views of the inflated panel layout that the chat screen animates: the member list box, the
     * dimmed background and the full-screen root whose tap closes the panel.
     */
    public View mainDataView;
    public View backgroundView;
    public View mainView;
}
