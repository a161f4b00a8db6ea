/*
 * Builds and sends room-creation requests, either a top-level room with optional game details or a
 * child room under a parent id, and turns the server reply into local side effects and a callback.
 * Game details and the parent room key are stored by setters before the create call and read again
 * when the reply arrives, so changing them in between changes what the reply handler does. On
 * success both paths save a creation system message and may queue photo uploads. When
 * isReadyToUse(false) fails, nothing is sent and onNoNetwork is reported if a callback is set.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import com.syvitia.im.core.module.union.CreateChatRoomCallback;
import com.syvitia.im.core.module.union.CreateChildChatRoomCallback;
import app.analytics2.IGGAgent;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.photoupload.UnionPhotoAccessor;
import com.syvitia.android.fenbevo.ui.union.contract.CreateUnionView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ChatRoomPhotoItem;
import com.syvitia.android.im.core.model.MemberReq;
import com.syvitia.android.im.core.request.CreateChatRoomRequest;
import com.syvitia.android.im.core.request.CreateChildChatRoomRequest;
import com.syvitia.android.im.core.response.CreateChatRoomResponse;
import com.syvitia.android.im.core.response.CreateChildChatRoomResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.union.UnionModule;

import java.util.ArrayList;

public final class CreateUnionPresenter extends PresenterDelegate
        implements CreateUnionView {

    /**
     * May be null; replies then still save messages and queue photos, but nothing is reported.
     */
    CreateUnionCallback callback;
    /**
     * When non-null at reply time, a successful creation queues this key as the new room's kind-1
     * photo.
     */
    String parentRoomKey;
    /**
     * Sent in a top-level request only when a game id is set; when the game id is empty, a
     * successful creation queues it as a kind-4 photo instead.
     */
    String smallHeadUrl;
    private String bigHeadUrl;
    /**
     * Null or empty means no game, and both head image URLs are then left out of the request.
     */
    String gameId;
    private String gameName;

    public CreateUnionPresenter(CreateUnionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final String getParentRoomKey() {
        return this.parentRoomKey;
    }

    @Override
    public final void setParentRoomKey(String parentRoomKey) {
        this.parentRoomKey = parentRoomKey;
    }

    /**
     * Overwrites all four game fields together, so passing nulls clears an earlier choice, which
     * createChatRoom then treats as no game.
     */
    @Override
    public final void setGameInfo(String gameParentId, String gameName, String smallHeadImgUrl, String bigHeadImgUrl) {
        this.gameId = gameParentId;
        this.gameName = gameName;
        this.bigHeadUrl = bigHeadImgUrl;
        this.smallHeadUrl = smallHeadImgUrl;
    }

    /**
     * Handles the child-room reply; it captures the photo choice and URLs given to
     * createChildRoom, but reads parentRoomKey and callback from the presenter when the reply
     * arrives.
     */
    static final class CreateChildRoomCallback extends ResultCallback {
        final CreateUnionPresenter presenter;
        final boolean skipPhoto;
        final String bufferUrl;
        final String thumbUrl;

        CreateChildRoomCallback(CreateUnionPresenter presenter, ApiRecycler recycler, boolean skipPhoto, String bufferUrl, String thumbUrl) {
            super(recycler);
            this.presenter = presenter;
            this.skipPhoto = skipPhoto;
            this.bufferUrl = bufferUrl;
            this.thumbUrl = thumbUrl;
        }

        @Override
        public final void onResult(int errCode, Object data) {
            CreateChildChatRoomResponse response = (CreateChildChatRoomResponse) data;
            // Side effects need both code 0 and a response, while the callback report below runs
            // in every case.
            if (errCode == 0 && response != null) {
                CoreModuleHolder.getInstance().getChatMsgDbHelper().createAndSaveSystemMsg(ContactModule.buildChatRoomId(response.iChatRoomId),
                        presenter.getAppContext().getString(R.string.group_msg_create, response.tChatRoomName.pcBuff));
                if (presenter.parentRoomKey != null) {
                    UnionPhotoAccessor.enqueuePhoto(1, response.iChatRoomId, presenter.parentRoomKey);
                }
                // When skipPhoto is false, one item carrying both URLs is posted for the new room
                // and its reply is discarded through NoOpCallback.
                if (!skipPhoto) {
                    ArrayList<ChatRoomPhotoItem> list = new ArrayList<>();
                    ChatRoomPhotoItem item = new ChatRoomPhotoItem();
                    item.tBufferUrl.pcUrl = this.bufferUrl;
                    item.tThumbUrls.pcUrl = this.thumbUrl;
                    list.add(item);
                    CoreModuleHolder.getInstance().getUnionModule().callbackHolder.postPhotos(
                            response.iChatRoomId, 1L, list, new NoOpCallback(this, null));
                }
            }
            if (presenter.callback != null) {
                // A response with a name goes to onChildCreateResult even when the code is
                // non-zero, and a missing response or name goes to onCreateResult with room id 0.
                // For example, code 0 with room id 42 gives onChildCreateResult(0, 42), while a
                // failure with no response gives onCreateResult(code, 0).
                if (response != null && response.tChatRoomName != null) {
                    presenter.callback.onChildCreateResult(errCode, response.iChatRoomId);
                } else {
                    presenter.callback.onCreateResult(errCode, 0);
                }
            }
        }

        /**
         * Accepts the photo-post reply and does nothing with it.
         */
        static final class NoOpCallback extends ResultCallback {
            final CreateChildRoomCallback parent;

            NoOpCallback(CreateChildRoomCallback parent, ApiRecycler recycler) {
                super(recycler);
                this.parent = parent;
            }

            @Override
            public void onResult(int errCode, Object data) {
            }
        }
    }

    /**
     * Members must not be null, and the count sent equals members.size(), so three members give
     * iMemberCount 3 and a three-slot array. The fifth argument becomes the photo's thumbnail URL
     * and the sixth its buffer URL.
     */
    @Override
    public final void createChildRoom(String roomName, ArrayList<MemberReq> members, long parentRoomId, boolean skipPhoto, String thumbUrl, String bufferUrl) {
        CreateChildChatRoomRequest request = new CreateChildChatRoomRequest();
        request.iParentRoomId = parentRoomId;
        request.tChatRoomName.pcBuff = roomName;
        request.iMemberCount = members.size();
        request.ptMemberList = new MemberReq[(int) request.iMemberCount];
        // Each slot ends up holding the caller's own MemberReq taken from the list.
        for (int i = 0; i < request.iMemberCount; i++) {
            request.ptMemberList[i] = new MemberReq();
            request.ptMemberList[i] = members.get(i);
        }
        // When not ready, the built request is dropped and only onNoNetwork is reported.
        if (isReadyToUse(false)) {
            UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
            CreateChildRoomCallback childCallback = new CreateChildRoomCallback(this, getApiRecycler(), skipPhoto, bufferUrl, thumbUrl);
            // The module-level CreateChildChatRoomCallback is given the presenter's handler, which
            // is tied to getApiRecycler().
            ApiManager.getInstance().sendRequest(NetCmd.MM_CreateChildChatRoom, request, new CreateChildChatRoomCallback(unionModule, childCallback));
        } else if (this.callback != null) {
            this.callback.onNoNetwork();
        }
    }

    /**
     * Sends a top-level room with no introduction plus the stored game name and id, adding the
     * head image URLs only when the game id is non-empty.
     */
    @Override
    public final void createChatRoom(String roomName, String latitude, String longitude, ArrayList<MemberReq> members) {
        CreateChatRoomRequest request = new CreateChatRoomRequest();
        request.tChatRoomName.pcBuff = roomName;
        request.tIntroDuce.pcBuff = null;
        request.tGameName.pcBuff = this.gameName;
        request.tGameId.pcBuff = this.gameId;
        if (!TextUtils.isEmpty(this.gameId)) {
            request.tGameBigHeadImgUrl.pcBuff = this.bigHeadUrl;
            request.tGameSmallHeadImgUrl.pcBuff = this.smallHeadUrl;
        }
        request.iMemberCount = members.size();
        request.ptMemberList = new MemberReq[(int) request.iMemberCount];
        for (int i = 0; i < request.iMemberCount; i++) {
            request.ptMemberList[i] = new MemberReq();
            request.ptMemberList[i] = members.get(i);
        }
        if (!TextUtils.isEmpty(null)) {
            IGGAgent.getInstance().onEvent("05020201");
        }
        if (isReadyToUse(false)) {
            UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
            // Reads parentRoomKey, gameId and smallHeadUrl from the presenter when the reply
            // arrives, not when the request is sent.
            ResultCallback chatRoomCallback = new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int errCode, Object data) {
                    CreateChatRoomResponse response = (CreateChatRoomResponse) data;
                    if (errCode == 0 && response != null) {
                        CoreModuleHolder.getInstance().getChatMsgDbHelper().createAndSaveSystemMsg(ContactModule.buildChatRoomId(response.iChatRoomId),
                                getAppContext().getString(R.string.group_msg_create, response.tChatRoomName.pcBuff));
                        // A parent key logs an analytics event and is queued as the new room's
                        // kind-1 photo.
                        if (parentRoomKey != null) {
                            IGGAgent.getInstance().onEvent("05020101");
                            UnionPhotoAccessor.enqueuePhoto(1, response.iChatRoomId, parentRoomKey);
                        }
                        // With no game, the stored small head URL becomes the room's kind-4 photo;
                        // with a game, it was already sent in the request.
                        if (TextUtils.isEmpty(gameId)) {
                            UnionPhotoAccessor.enqueuePhoto(4, response.iChatRoomId, smallHeadUrl);
                        }
                    }
                    if (callback != null) {
                        // Unlike the child path, every outcome here goes to onCreateResult, with
                        // room id 0 when no named response came back.
                        if (response == null || response.tChatRoomName == null) {
                            callback.onCreateResult(errCode, 0);
                        } else {
                            callback.onCreateResult(errCode, response.iChatRoomId);
                        }
                    }
                }
            };
            ApiManager.getInstance().sendRequest(NetCmd.MM_CreateChatRoom, request, new CreateChatRoomCallback(unionModule, chatRoomCallback));
        } else if (this.callback != null) {
            this.callback.onNoNetwork();
        }
    }

    /**
     * Reads the name from the account info each time it is called.
     */
    @Override
    public final String getCurrentUserName() {
        return CoreModuleHolder.getInstance().getAccountInfo().getUserName();
    }
}
