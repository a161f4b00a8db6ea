/*
 * Runs searches and member changes for group member screens and reports back through the
 * GroupSearchListener held in view. Each search reads from the core modules or from a list passed
 * in, filters it by keyword, wraps the matches in SearchBean entries with the first of each kind
 * flagged, and hands the whole list to onSearchResult. Invites and flag updates go to the union
 * module with callbacks that end by calling onSearchDone, so the listener learns when to refresh.
 * clearRecent registers module callbacks through addRequest.
 */
package findfriend.presenter;

import android.content.Context;

import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import album.media.GroupMemberFilter;
import album.media.UserSearchHelper;
import album.media.VideoMembers;
import app.chat.msgxml.MsgXmlCodec;
import app.contact.helper.ContactHelper;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import findfriend.contract.GroupMemberSearchView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberSearchPresenter extends ActivityDelegateImpl implements GroupMemberSearchView {

    public GroupInviteListener inviteListener;
    /**
     * May be null; every report to it, here and in the callbacks, checks for null first.
     */
    public GroupSearchListener view;

    public GroupMemberSearchPresenter(GroupSearchListener view) {
        this.view = view;
    }

    /**
     * 供邀请回调获取 Context
     */
    public static Context getInviteContext(GroupMemberSearchPresenter presenter) {
        // The invite callbacks are not part of this presenter and use this to reach its
        // application context; getUpdateContext returns the same context.
        return presenter.getAppContext();
    }

    /**
     * 供再次邀请回调获取 Context
     */
    public static Context getUpdateContext(GroupMemberSearchPresenter presenter) {
        return presenter.getAppContext();
    }

    /**
     * 注册各模块的回调
     */
    @Override
    public void clearRecent() {
        // Registers one callback each with the contact, union and group modules.
        addRequest(CoreProvider.getInstance().getContactModule(), new ReloadCallback(this));
        addRequest(CoreProvider.getInstance().getUnionModule(), new MemberListCallback(this));
        addRequest(CoreProvider.getInstance().getGroupModule(), new CreateGroupCallback(this));
    }

    public ArrayList<UserInfo> getAllUsers() {
        return CoreProvider.getInstance().getContactModule().getFriendList();
    }

    public List<UnionMemberInfo> getGroupMembers(long groupId) {
        return CoreProvider.getInstance().getUnionModule()
                .getUnionMemberList(groupId);
    }

    /**
     * 搜索所有的联系人
     */
    public void searchAllContacts(String streamKeyword) {

        List<UnionInfo> unionInfos = CoreProvider.getInstance().getUnionModule().searchUnions(streamKeyword);

        List<GameRoomInfo> gameRoomInfos = CoreProvider.getInstance().getGameRoomModule().searchGameRooms(streamKeyword);

        // User matches come only from the contact module's friend list, while unions and game
        // rooms are searched by keyword in their own modules.
        List<UserInfo> contacts = UserSearchHelper.filterUsersByKeyword(CoreProvider.getInstance().getContactModule().getFriendList(), streamKeyword);

        List<SearchBean> listBeans = new ArrayList<>();


        // Results are ordered game rooms first, then unions, then contacts, and the first entry of
        // each kind gets setFirstIndex(true).
        for (int i = 0, len = gameRoomInfos.size(); i < len; i++) {
            GameRoomInfo info = gameRoomInfos.get(i);
            SearchBean resultBean = new SearchBean(info);
            resultBean.setFirstIndex(i == 0);
            listBeans.add(resultBean);
        }

        for (int i = 0, len = unionInfos.size(); i < len; i++) {
            UnionInfo info = unionInfos.get(i);
            SearchBean resultBean = new SearchBean(info);
            resultBean.setFirstIndex(i == 0);
            listBeans.add(resultBean);
        }


        // A flag marks the first contact instead of i == 0 because service names are skipped. If
        // the first match is a service name, the second match is flagged, so the contact section
        // still gets a first entry.
        boolean firstContact = true;
        for (int i = 0, len = contacts.size(); i < len; i++) {
            UserInfo info = contacts.get(i);
            if (ContactHelper.isServiceName(info.getUserName())) {
                continue;
            }
            SearchBean resultBean = new SearchBean(info);
            resultBean.setFirstIndex(firstContact);
            firstContact = false;
            listBeans.add(resultBean);
        }

        // An empty list is still delivered when nothing matches.
        if (view != null)
            view.onSearchResult(listBeans);
    }

    /**
     * 搜索群联系人
     */
    public void searchGroupMembers(String streamKeyword, List<GroupMemberInfo> groupMembers) {

        // Works only on the members supplied by the caller; nothing is loaded here.
        List<GroupMemberInfo> ret = GroupMemberFilter.filterGroupMembersByKeyword(groupMembers, streamKeyword);

        List<SearchBean> listBeans = new ArrayList<>();


        for (int i = 0, len = ret.size(); i < len; i++) {
            GroupMemberInfo info = ret.get(i);
            SearchBean resultBean = new SearchBean(info);
            resultBean.setFirstIndex(i == 0);
            listBeans.add(resultBean);
        }

        if (view != null)
            view.onSearchResult(listBeans);
    }


    /**
     * 搜索视频成员
     */
    public void searchVideoMembers(String streamKeyword, List<VideoMemberBean> videoMemberBeans) {

        // Filters the caller's members through VideoMembers.filterMembersByNick, then flags the
        // first result in the same way as the other searches.
        List<VideoMemberBean> ret = VideoMembers.filterMembersByNick(videoMemberBeans, streamKeyword);

        List<SearchBean> listBeans = new ArrayList<>();


        for (int i = 0, len = ret.size(); i < len; i++) {
            VideoMemberBean info = ret.get(i);
            SearchBean resultBean = new SearchBean(info);
            resultBean.setFirstIndex(i == 0);
            listBeans.add(resultBean);
        }

        if (view != null)
            view.onSearchResult(listBeans);
    }

    /**
     * 邀请联系人入群
     */
    public void inviteMembers(long groupRoomId, ArrayList<String> inviteNames, boolean isNew) {
        // The names are copied into a new list before being handed to the module, so later changes
        // the caller makes to inviteNames do not reach the request.
        ArrayList<String> list = new ArrayList<>(inviteNames);
        // isNew picks both the invite content and the callback. A new group sends a fixed string
        // resource with InviteMemberCallback, and an existing one sends chat room XML with
        // InviteMemberRetryCallback.
        if (isNew) {
            CoreProvider.getInstance().getUnionModule()
                    .inviteUnionMembers(groupRoomId,
                            CoreProvider.getInstance().getAccountInfo().getUserName(),
                            getAppContext().getString(R.string.group_profile_member_btn_addmember),
                            list,
                            new InviteMemberCallback(this, getRouter()));
        } else {
            // The group's stored info supplies its name and small head image URL for the XML; the
            // remaining arguments are fixed values.
            UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(groupRoomId);

            String userXml = MsgXmlCodec.buildChatRoomXmlFull(
                    groupRoomId,
                    unionInfo.getPcChatRoomName(),
                    "",
                    unionInfo.getPcSmallHeadImgUrl(),
                    0L,
                    true,
                    0L, "");
            CoreProvider.getInstance().getUnionModule()
                    .inviteUnionMembers(groupRoomId,
                            CoreProvider.getInstance().getAccountInfo().getUserName(),
                            userXml,
                            list,
                            new InviteMemberRetryCallback(this, getRouter()));

        }
    }


    public void updateMemberFlags(long groupRoomId, ArrayList<SearchBean> updateAddList, ArrayList<SearchBean> updateRemoveList) {
        // A null list on either side sends nothing; empty lists still send a request, which may
        // hold no entries.
        if (updateAddList == null || updateRemoveList == null) {
            return;
        }
        ArrayList<UnionMemberReq> memberReqs = new ArrayList<>();

        for (SearchBean bean : updateAddList) {
            // Entries without member detail info are skipped in both loops.
            if (bean.unionMemberDetailInfo == null) {
                continue;
            }
            UnionMemberReq req = new UnionMemberReq();
            // Each request carries the member's current iFlag. Entries from updateAddList go out
            // with isClearFlag false and entries from updateRemoveList with true, all in a single
            // request.
            req.iFlag = bean.unionMemberDetailInfo.getIFlag();
            req.userName = bean.unionMemberDetailInfo.getUserName();
            req.isClearFlag = false;
            memberReqs.add(req);
        }

        for (SearchBean bean : updateRemoveList) {
            if (bean.unionMemberDetailInfo == null) {
                continue;
            }
            UnionMemberReq req = new UnionMemberReq();
            req.iFlag = bean.unionMemberDetailInfo.getIFlag();
            req.userName = bean.unionMemberDetailInfo.getUserName();
            req.isClearFlag = true;
            memberReqs.add(req);
        }
        // The outcome comes back to SetMemberFlagCallback, which only tells the listener to
        // refresh.
        CoreProvider.getInstance().getUnionModule().updateUnionMemberFlags(groupRoomId, memberReqs, new SetMemberFlagCallback(this, getRouter()));
    }
}
