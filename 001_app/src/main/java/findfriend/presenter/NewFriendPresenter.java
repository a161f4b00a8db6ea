/*
 * Turns friend and union request actions from the new-friend screen into calls on CoreProvider
 * modules. Network calls get a callback built with this presenter and getRouter(), and those
 * callbacks report back through listener. Batch approve and reject pass the same request list to
 * their callback so it can act on those requests afterwards. Loading runs in the background
 * through TaskRunner, and the follow-up step runs on the UI executor. onRequestResult reuses the
 * batch path of onContactsSynced for a single user.
 */
package findfriend.presenter;

import android.text.TextUtils;

import app.analytics2.IGGAgent;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.task.TaskRunner;
import bolts.Task;
import com.syvitia.android.fenbevo.model.NewFriendBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.UnionMemberRequest;
import findfriend.contract.NewFriendView;

import java.util.ArrayList;
import java.util.List;

public class NewFriendPresenter extends ActivityDelegateImpl implements NewFriendView {

    public NewFriendListener listener;

    public NewFriendPresenter(NewFriendListener listener) {
        this.listener = listener;
    }

    @Override
    public void showNewFriends(List<NewFriendBean> newfriends) {
        // Only invite-type requests are acted on. Beans with no union request are skipped, as in
        // showPendingList and showRecommendList.
        for (NewFriendBean bean : newfriends) {
            if (bean.unionMemberRequest != null && bean.unionMemberRequest.getIsInvite()) {
                inviteToUnion(bean.unionMemberRequest);
            }
        }
    }

    @Override
    public void showRequestFriends(List<RequestFriend> list) {
        CoreProvider.getInstance().getFriendRequestModule().updateRequests(list);
    }

    @Override
    public void showFriendsUpdate(List<NewFriendBean> list) {
        List<UnionMemberRequest> requests = new ArrayList<>();
        for (NewFriendBean bean : list) {
            // Adds one entry per bean in list order, null requests included, whereas
            // showPendingList skips them.
            requests.add(bean.unionMemberRequest);
        }
        CoreProvider.getInstance().getUnionRequestModule()
                .deleteRequests(requests);
    }

    @Override
    public void onFriendAccepted(NewFriendBean newFriendBean) {
        CoreProvider.getInstance().getFriendRequestModule().deleteRequest(newFriendBean.requestFriend);
    }

    @Override
    public void onFriendRejected(NewFriendBean newFriendBean) {
        // Needs a non-null unionMemberRequest; the local record is deleted by union id and user
        // name only.
        CoreProvider.getInstance().getUnionRequestModule().deleteRequest(newFriendBean.unionMemberRequest.getUnionId(), newFriendBean.unionMemberRequest.getPcUserName());
    }

    public final void inviteToUnion(UnionMemberRequest request) {
        // Sends the union id, user name and member verify ticket; InviteMemberCallback2 receives
        // the result.
        CoreProvider.getInstance().getUnionModule()
                .acceptInvite(request.getUnionId(), request.getPcUserName(), request.getPcVerifyMemberTicket(), new InviteMemberCallback2(this, getRouter()));
    }

    public final void acceptUnionInvite(UnionMemberRequest request) {
        // Takes the same arguments as inviteToUnion but calls approveJoinRequest, and its callback
        // also keeps the request itself.
        CoreProvider.getInstance().getUnionModule()
                .approveJoinRequest(request.getUnionId(), request.getPcUserName(), request.getPcVerifyMemberTicket(), new RejectMemberCallback(this, getRouter(), request));
    }

    @Override
    public void onUnionRequestSent(UnionMemberRequest request) {
        // isInvite picks the path: invites go to inviteToUnion and other requests to
        // acceptUnionInvite. Each path logs its own analytics event after the call is sent.
        if (request.getIsInvite()) {
            inviteToUnion(request);
            IGGAgent.getInstance().onEvent("01010013");
        } else {
            acceptUnionInvite(request);
            IGGAgent.getInstance().onEvent("01010011");
        }
    }

    @Override
    public void onUnionRequestFailed(UnionMemberRequest request) {
        // Rejection sends no verify ticket, only the union id and user name; the callback keeps
        // the request.
        CoreProvider.getInstance().getUnionModule().rejectJoinRequest(request.getUnionId(), request.getPcUserName(), new AcceptMemberCallback(this , getRouter() , request));
    }

    @Override
    public void showLoading() {
        // The loader runs off the UI thread. continueWith with UI_EXECUTOR makes ResultThen run on
        // the UI thread, so it can update views.
        TaskRunner.runAsync(new FriendRequestLoader(this)).continueWith(new ResultThen(this)
                , TaskRunner.UI_EXECUTOR);
    }

    @Override
    public void hideLoading() {
        // Follows the same pattern as showLoading, using the union request loader and its own
        // UI-thread follow-up.
        TaskRunner.runAsync(new UnionRequestLoader(this))
                .continueWith(new FriendRequestResultThen(this)
                        , TaskRunner.UI_EXECUTOR);
    }

    @Override
    public void onContactsSynced(String[] usernames, String[] nicknames, int[] opcodes) {
        // The three arrays are read as parallel, one user per index. VerifyUserCallback receives
        // the single batch result.
        CoreProvider.getInstance().getFriendRequestModule().verifyUsers(usernames, nicknames, opcodes, new VerifyUserCallback(this, getRouter()));
    }

    @Override
    public void onRequestResult(String username, String nickname, int opcode) {
        // Wraps one request into one-element arrays so it goes through the batch verify path.
        onContactsSynced(new String[]{username}, new String[]{nickname}, new int[]{opcode});
    }

    @Override
    public void showPendingList(List<NewFriendBean> items) {
        List<UnionMemberRequest> requests = new ArrayList<>();
        for (NewFriendBean bean : items) {
            UnionMemberRequest request = bean.unionMemberRequest;
            if (request != null) {
                requests.add(request);
            }
        }
        // Null requests are dropped first. The same list goes to UnionInviteCallback, which
        // deletes those local requests on code 0 or -12, so it must match what was sent.
        CoreProvider.getInstance().getUnionModule().rejectRequests(requests, new UnionInviteCallback(this, getRouter(), requests));
    }

    @Override
    public void showRecommendList(List<NewFriendBean> items) {
        List<UnionMemberRequest> requests = new ArrayList<>();
        for (NewFriendBean bean : items) {
            UnionMemberRequest request = bean.unionMemberRequest;
            if (request != null) {
                requests.add(request);
            }

        }
        // Mirrors showPendingList but calls approveRequests; AddMembersCallback receives the same
        // filtered list.
        CoreProvider.getInstance().getUnionModule().approveRequests(requests, new AddMembersCallback(this , getRouter(), requests));
    }

    public final boolean isInviteStillPending(UnionMemberRequest request) {
        // Only opcode 1 can be pending; any other opcode returns false without asking the union
        // module.
        if (request.getOpcode() != 1) {
            return false;
        }
        return CoreProvider.getInstance().getUnionModule()
                .isRequestPending(request.getUnionId(), request.getPcUserName());
    }

    // checks the union members first, then the group members
    public final boolean isUserInUnion(Long id) {
        String user = CoreProvider.getInstance().getAccountModule().getUserName();
        // Membership is checked for the current account's user name. The group module is asked
        // only when the union module says no.
        boolean res = CoreProvider.getInstance().getUnionModule()
                .isMember(id, user);
        if (!res) {
            res = CoreProvider.getInstance().getGroupModule()
                    .isMember(id, user);
        }
        return res;
    }

    /**
     * Inner holder for grouped, flat and pending bean lists plus names; every field starts null
     * until whoever builds it fills it.
     */
    class NewFriendData {
        public List<List<NewFriendBean>> friendBeanGroups;
        public ArrayList<NewFriendBean> friendBeans;
        public ArrayList<NewFriendBean> pendingBeans;
        public List<String> names;

        public NewFriendData() {
        }
    }

    public final String getRequestMessage(RequestFriend requestFriend) {
        String message;
        String content = requestFriend.getContent();
        String relationship = requestFriend.getRelationship();
        // The message is chosen in this order: non-blank content, then non-blank relationship,
        // then the default string with the nickname. Blankness is checked after trim, but the
        // untrimmed text is returned. Example: content "  " and relationship "classmate" give
        // "classmate".
        if (content == null || TextUtils.isEmpty(content.trim())) {
            if (relationship != null && !TextUtils.isEmpty(relationship.trim())) {
                message = relationship;
            } else {
                message = getContext().getString(R.string.new_friend_msg_add_friend_request, requestFriend.getNickName());
            }
        } else {
            message = content;
        }
        return message;
    }

}
