/*
 * Presenter for a request screen that handles two kinds of pending requests: friend requests
 * stored in the friend request DAO, and union member requests (join requests and invitations) held
 * by the union request module. Its two loaders run in bolts background tasks that fill a
 * RequestData and pass it to a continuation on Task.UI_THREAD_EXECUTOR. Accept, reject and invite
 * actions call the union or friend request modules and then delete or update the stored request
 * and notify the view, depending on the result code. Loading also deletes stored requests as a
 * side effect: friend requests from users who are already friends, and member requests the current
 * user cannot manage or that are already settled.
 */
package com.syvitia.android.fenbevo.ui.contacts.list.presenter;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.model.NewFriendBean;
import com.syvitia.android.fenbevo.ui.contacts.list.ContactRequestView;
import com.syvitia.android.im.core.model.VerifyUserResult;
import com.syvitia.android.im.core.response.InviteChatRoomMemberResponse;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.RequestFriendDao;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.UnionMemberRequest;
import com.syvitia.im.core.module.contact.FriendRequestModule;
import com.syvitia.im.core.module.union.UnionModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class VerifyRequestPresenter extends PresenterDelegate implements ContactRequestView {
    /**
     * Set once in the constructor; every callback returns early or skips the view when it is null.
     */
    ContactRequestView.ContactRequestCallback view;

    public VerifyRequestPresenter(ContactRequestView.ContactRequestCallback contactRequestCallback) {
        this.view = contactRequestCallback;
    }

    /**
     * Sends an invite request with 2L, the union id, the requester's name and verify ticket, an
     * empty string and null, then updates the local request from the result.
     */
    private void inviteChatRoomMember(UnionMemberRequest unionMemberRequest) {
        CoreModuleHolder.getInstance().getUnionModule().inviteMembersRequest(2L, unionMemberRequest.getUnionId().longValue(), unionMemberRequest.getPcUserName(), unionMemberRequest.getPcVerifyMemberTicket(), "", null, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int resultCode, Object response) {
                InviteChatRoomMemberResponse inviteChatRoomMemberResponse = (InviteChatRoomMemberResponse) response;
                // The early return also skips the local deletions below, so with no view attached
                // a successful invite leaves its stored request in place.
                if (VerifyRequestPresenter.this.view == null) {
                    return;
                }
                if (resultCode == 0) {
                    // On success the stored request is deleted using the chat room id and user
                    // name carried in the response, and the load is ended.
                    CoreModuleHolder.getInstance().getUnionRequestModule().deleteRequest(inviteChatRoomMemberResponse.iChatRoomId, inviteChatRoomMemberResponse.pcUserName);
                    VerifyRequestPresenter.this.view.onLoadEnd();
                    return;
                }
                // -49 also deletes the request and ends the load, but it does not return, so the
                // view then gets onRequestError as well.
                if (resultCode == -49) {
                    CoreModuleHolder.getInstance().getUnionRequestModule().deleteRequest(inviteChatRoomMemberResponse.iChatRoomId, inviteChatRoomMemberResponse.pcUserName);
                    VerifyRequestPresenter.this.view.onLoadEnd();
                }
                VerifyRequestPresenter.this.view.onRequestError(resultCode, null);
            }
        });
    }

    @Override
    public final void onFriendRequestSent(String userName, String ticket, int scene) {
        // A single sent request is wrapped into one-element arrays so it follows the same verify
        // path as a batch.
        updateUnionMembers(new String[]{userName}, new String[]{ticket}, new int[]{scene});
    }

    @Override
    public final void onAcceptFriend(NewFriendBean newFriendBean) {
        // Accepting only deletes the stored friend request locally; no server call is made here.
        CoreModuleHolder.getInstance().getFriendRequestModule().deleteRequest(newFriendBean.requestFriend);
    }

    @Override
    public final void onRejectFriend(NewFriendBean newFriendBean) {
        // Rejecting deletes the union member request by union id and user name, so the bean must
        // carry a unionMemberRequest.
        CoreModuleHolder.getInstance().getUnionRequestModule().deleteRequest(newFriendBean.unionMemberRequest.getUnionId(), newFriendBean.unionMemberRequest.getPcUserName());
    }

    @Override
    public final void updateUnionMembers(String[] userNames, String[] tickets, int[] scenes) {
        CoreModuleHolder.getInstance().getFriendRequestModule().verifyUsers(userNames, tickets, scenes, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int resultCode, Object response) {
                VerifyUserResult[] verifyUserResultArr = (VerifyUserResult[]) response;
                if (VerifyRequestPresenter.this.view == null) {
                    return;
                }
                if (resultCode == 0) {
                    VerifyRequestPresenter.this.view.onUserNamesLoaded(FriendRequestModule.toUserNames(verifyUserResultArr));
                } else {
                    VerifyRequestPresenter.this.view.onRequestError(resultCode, null);
                    // For -11 the error is reported first, then showLoading reloads the stored
                    // friend requests.
                    if (resultCode == -11) {
                        VerifyRequestPresenter.this.showLoading();
                    }
                }
            }
        });
    }

    /**
     * Loads stored friend requests inside a bolts Task and hands the result to a continuation run
     * on Task.UI_THREAD_EXECUTOR. The view is updated only if it is still attached.
     */
    @Override
    public final void showLoading() {
        // Runs the DAO query and filtering off the UI thread; the resulting RequestData fills only
        // newFriends.
        Task.callInBackground(new Callable() {
            @Override
            public final Object call() throws Exception {
                // Ordered by CreateTime descending, so the newest requests come first.
                List<RequestFriend> list = CoreModuleHolder.getInstance().getFriendRequestModule().getRequestFriendDao().queryBuilder().orderDesc(RequestFriendDao.Properties.CreateTime).build().list();
                RequestData requestData = new RequestData();
                requestData.newFriends = new ArrayList();
                // A null query result leaves newFriends as an empty list rather than null.
                if (list != null) {
                    for (RequestFriend requestFriend : list) {
                        // Requests with opcode 3 are skipped but stay in storage; getOpcode must
                        // be non-null because it is unboxed.
                        if (requestFriend.getOpcode().intValue() != 3) {
                            if (CoreModuleHolder.getInstance().getContactModule().isFriend(requestFriend.getUserName())) {
                                // Requests from users who are already friends are deleted from
                                // storage during loading instead of being shown.
                                CoreModuleHolder.getInstance().getFriendRequestModule().deleteRequest(requestFriend);
                            } else {
                                NewFriendBean newFriendBean = new NewFriendBean();
                                newFriendBean.requestFriend = requestFriend;
                                newFriendBean.headUrl = requestFriend.getPcSmallImgUrl();
                                newFriendBean.nickName = requestFriend.getNickName();
                                newFriendBean.userName = requestFriend.getUserName();
                                newFriendBean.opercode = requestFriend.getOpcode();
                                // Falls back to the relationship, then to a default request text
                                String content = requestFriend.getContent();
                                String relationship = requestFriend.getRelationship();
                                // Whitespace-only text counts as missing: content "  " with
                                // relationship "classmate" yields "classmate", and with no
                                // relationship either the default text is formatted with the
                                // requester's nickname.
                                if (content == null || TextUtils.isEmpty(content.trim())) {
                                    if (relationship == null || TextUtils.isEmpty(relationship.trim())) {
                                        content = VerifyRequestPresenter.this.getAppContext().getString(R.string.new_friend_msg_add_friend_request, requestFriend.getNickName());
                                    } else {
                                        content = relationship;
                                    }
                                }
                                newFriendBean.signatureTxt = content;
                                newFriendBean.sex = requestFriend.getSex();
                                newFriendBean.insertTime = requestFriend.getCreateTime();
                                requestData.newFriends.add(newFriendBean);
                            }
                        }
                    }
                }
                return requestData;
            }
        }).continueWith(new Continuation() {
            @Override
            public final Object then(Task task) throws Exception {
                // The view can be detached by the time the background work ends, so it is checked
                // on the UI thread before use.
                if (VerifyRequestPresenter.this.view == null) {
                    return null;
                }
                VerifyRequestPresenter.this.view.onNewFriendsLoaded(((RequestData) task.getResult()).newFriends);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void showNewFriends(List<NewFriendBean> list) {
        List requests = new ArrayList();
        for (NewFriendBean newFriendBean : list) {
            requests.add(newFriendBean.unionMemberRequest);
        }
        CoreModuleHolder.getInstance().getUnionRequestModule().deleteRequests(requests);
    }

    @Override
    public final void addUnionMember(final UnionMemberRequest unionMemberRequest) {
        if (unionMemberRequest.getIsInvite()) {
            inviteChatRoomMember(unionMemberRequest);
            IggAgent.getInstance().onEvent("01010013");
        } else {
            CoreModuleHolder.getInstance().getUnionModule();
            // verifyMemberRequest is called statically on UnionModule.
            UnionModule.verifyMemberRequest(2L, unionMemberRequest.getUnionId().longValue(), unionMemberRequest.getPcUserName(), unionMemberRequest.getPcVerifyMemberTicket(), "", new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int resultCode, Object response) {
                    VerifyChatRoomMemberResponse verifyChatRoomMemberResponse = (VerifyChatRoomMemberResponse) response;
                    if (VerifyRequestPresenter.this.view == null) {
                        return;
                    }
                    // On success the stored request's opcode becomes 2, with the logged-in user's
                    // name and nickname recorded; with an empty user name nothing is updated and
                    // onLoadStart is not called.
                    if (resultCode == 0) {
                        String userName = CoreModuleHolder.getInstance().getLoginUser().getUserName();
                        String nickName = CoreModuleHolder.getInstance().getLoginUser().getNickName();
                        if (!TextUtils.isEmpty(userName)) {
                            CoreModuleHolder.getInstance().getUnionRequestModule().updateRequestOpcode(verifyChatRoomMemberResponse.iChatRoomId, verifyChatRoomMemberResponse.pcUserName, 2, userName, nickName);
                            VerifyRequestPresenter.this.view.onLoadStart();
                        }
                        return;
                    } else if (resultCode == -12) {
                        CoreModuleHolder.getInstance().getUnionRequestModule().deleteRequest(verifyChatRoomMemberResponse.iChatRoomId, verifyChatRoomMemberResponse.pcUserName);
                    } else if (resultCode == -11) {
                        CoreModuleHolder.getInstance().getUnionRequestModule().deleteRequest(verifyChatRoomMemberResponse.iChatRoomId, verifyChatRoomMemberResponse.pcUserName);
                        VerifyRequestPresenter.this.view.onRequestError(resultCode, VerifyRequestPresenter.this.getAppContext().getString(R.string.chat_voicemany_msg_nonetips, new Object[]{unionMemberRequest.getNickName()}));
                        return;
                    }
                    VerifyRequestPresenter.this.view.onRequestError(resultCode, null);
                }
            });
            // The event is logged right after sending, before any result arrives.
            IggAgent.getInstance().onEvent("01010011");
        }
    }

    @Override
    public final void removeUnionMember(final UnionMemberRequest unionMemberRequest) {
        CoreModuleHolder.getInstance().getUnionModule();
        UnionModule.verifyMemberRequest(3L, unionMemberRequest.getUnionId().longValue(), unionMemberRequest.getPcUserName(), "", "", new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int resultCode, Object response) {
                VerifyChatRoomMemberResponse verifyChatRoomMemberResponse = (VerifyChatRoomMemberResponse) response;
                if (VerifyRequestPresenter.this.view == null) {
                    return;
                }
                if (resultCode == 0) {
                    String userName = CoreModuleHolder.getInstance().getLoginUser().getUserName();
                    String nickName = CoreModuleHolder.getInstance().getLoginUser().getNickName();
                    if (!TextUtils.isEmpty(userName)) {
                        CoreModuleHolder.getInstance().getUnionRequestModule().updateRequestOpcode(verifyChatRoomMemberResponse.iChatRoomId, verifyChatRoomMemberResponse.pcUserName, 3, userName, nickName);
                        VerifyRequestPresenter.this.view.onLoadStart();
                    }
                } else if (resultCode == -12) {
                    CoreModuleHolder.getInstance().getUnionRequestModule().deleteRequest(verifyChatRoomMemberResponse.iChatRoomId, verifyChatRoomMemberResponse.pcUserName);
                    VerifyRequestPresenter.this.view.onRequestError(resultCode, null);
                } else if (resultCode == -11) {
                    CoreModuleHolder.getInstance().getUnionRequestModule().deleteRequest(verifyChatRoomMemberResponse.iChatRoomId, verifyChatRoomMemberResponse.pcUserName);
                    VerifyRequestPresenter.this.view.onRequestError(resultCode, VerifyRequestPresenter.this.getAppContext().getString(R.string.chat_voicemany_msg_nonetips, new Object[]{unionMemberRequest.getNickName()}));
                } else {
                    VerifyRequestPresenter.this.view.onRequestError(resultCode, null);
                }
            }
        });
    }

    @Override
    public final void hideLoading() {
        Task.callInBackground(new Callable() {
            @Override
            public final Object call() throws Exception {
                // The loader fills invites, unionMemberGroups and chatRoomNames; newFriends stays
                // null.
                List<UnionMemberRequest> requests = CoreModuleHolder.getInstance().getUnionRequestModule().listRequestsByCreateTime();
                RequestData requestData = new RequestData();
                requestData.invites = new ArrayList();
                requestData.unionMemberGroups = new ArrayList();
                requestData.chatRoomNames = new ArrayList();
                HashMap hashMap = new HashMap();
                if (requests != null) {
                    for (UnionMemberRequest unionMemberRequest : requests) {
                        NewFriendBean newFriendBean = new NewFriendBean();
                        newFriendBean.unionMemberRequest = unionMemberRequest;
                        newFriendBean.signatureTxt = unionMemberRequest.getPcVerifyContent();
                        // Invitations use formatted text built from the inviter's nickname and the
                        // chat room nickname in place of the verify content, and are kept whatever
                        // their opcode.
                        if (unionMemberRequest.getIsInvite()) {
                            Object[] objArr = new Object[2];
                            objArr[0] = unionMemberRequest.getNickName();
                            objArr[1] = unionMemberRequest.getChatroomNickName();
                            newFriendBean.signatureTxt = VerifyRequestPresenter.this.getAppContext().getString(R.string.message_txt_invitejoinguild, objArr);
                            newFriendBean.isInvite = true;
                            requestData.invites.add(newFriendBean);
                        } else {
                            // The user can manage a request if either the union module or the chat
                            // room module reports them as owner of that union.
                            Long unionId = unionMemberRequest.getUnionId();
                            String userName = CoreModuleHolder.getInstance().getLoginUser().getUserName();
                            boolean canManage = CoreModuleHolder.getInstance().getUnionModule().isUnionOwner(unionId.longValue(), userName);
                            if (!canManage) {
                                canManage = CoreModuleHolder.getInstance().getChatRoomModule().isUnionOwner(unionId, userName);
                            }
                            // Requests the current user can no longer handle are dropped
                            if (canManage && (unionMemberRequest.getOpcode().intValue() != 1
                                    || !CoreModuleHolder.getInstance().getUnionModule().isInUnion(unionMemberRequest.getUnionId().longValue(), unionMemberRequest.getPcUserName()))) {
                                // Groups are keyed by union id in order of first appearance. For
                                // requests from unions 7, 9, 7 the groups are [[first, third],
                                // [second]] and chatRoomNames holds the names for 7 and 9, so
                                // index i of chatRoomNames names group i.
                                List list = (List) hashMap.get(unionMemberRequest.getUnionId());
                                if (list == null) {
                                    list = new ArrayList();
                                    hashMap.put(unionMemberRequest.getUnionId(), list);
                                    requestData.unionMemberGroups.add(list);
                                    requestData.chatRoomNames.add(unionMemberRequest.getChatroomNickName());
                                }
                                list.add(newFriendBean);
                            } else {
                                // Requests dropped here are also deleted from storage, so they do
                                // not reappear on the next load.
                                CoreModuleHolder.getInstance().getUnionRequestModule().deleteRequest(unionMemberRequest.getUnionId(), unionMemberRequest.getPcUserName());
                            }
                        }
                    }
                }
                return requestData;
            }
        }).continueWith(new Continuation() {
            @Override
            public final Object then(Task task) throws Exception {
                // Both a null task and a detached view skip the update.
                if (!(task == null || VerifyRequestPresenter.this.view == null)) {
                    VerifyRequestPresenter.this.view.onFriendGroupsLoaded(((RequestData) task.getResult()).invites, ((RequestData) task.getResult()).unionMemberGroups, ((RequestData) task.getResult()).chatRoomNames);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void showFriendRequests(List<RequestFriend> list) {
        // Deletes the given friend requests from the DAO in one transaction.
        CoreModuleHolder.getInstance().getFriendRequestModule().getRequestFriendDao().deleteInTx(list);
    }

    @Override
    public final void showRecommendFriends(List<NewFriendBean> list) {
        List requests = new ArrayList();
        for (NewFriendBean newFriendBean : list) {
            if (newFriendBean.unionMemberRequest != null) {
                requests.add(newFriendBean.unionMemberRequest);
            }
        }
        // A final reference lets the anonymous callback delete the same list it sent.
        final List<UnionMemberRequest> refusedRequests = requests;
        CoreModuleHolder.getInstance().getUnionModule().refuseMemberRequests(requests, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int resultCode, Object response) {
                // Both 0 and -12 remove the requests locally; the view is told the result code in
                // every case.
                if (resultCode == 0 || resultCode == -12) {
                    CoreModuleHolder.getInstance().getUnionRequestModule().deleteRequests(refusedRequests);
                }
                if (VerifyRequestPresenter.this.view != null) {
                    VerifyRequestPresenter.this.view.onRequestRejected(resultCode);
                }
            }
        });
    }

    @Override
    public final void showGroupFriends(List<NewFriendBean> list) {
        List requests = new ArrayList();
        for (NewFriendBean newFriendBean : list) {
            if (newFriendBean.unionMemberRequest != null) {
                requests.add(newFriendBean.unionMemberRequest);
            }
        }
        final List<UnionMemberRequest> acceptedRequests = requests;
        CoreModuleHolder.getInstance().getUnionModule().agreeMemberRequests(requests, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int resultCode, Object response) {
                if (resultCode == 0 || resultCode == -12) {
                    CoreModuleHolder.getInstance().getUnionRequestModule().deleteRequests(acceptedRequests);
                }
                if (VerifyRequestPresenter.this.view != null) {
                    VerifyRequestPresenter.this.view.onRequestAccepted(resultCode);
                }
            }
        });
    }

    @Override
    public final void showBlockedFriends(List<NewFriendBean> list) {
        for (NewFriendBean newFriendBean : list) {
            if (newFriendBean.unionMemberRequest != null && newFriendBean.unionMemberRequest.getIsInvite()) {
                inviteChatRoomMember(newFriendBean.unionMemberRequest);
            }
        }
    }

    // Results handed from the background loaders to the view
    final class RequestData {
        /**
         * Filled only by showLoading's loader; the other three fields are filled only by
         * hideLoading's loader.
         */
        ArrayList<NewFriendBean> newFriends;
        /**
         * Parallel to chatRoomNames: group i holds the join requests for the union whose chat room
         * name is at index i.
         */
        List<List<NewFriendBean>> unionMemberGroups;
        List<String> chatRoomNames;
        ArrayList<NewFriendBean> invites;
    }
}
