/*
 * Uploads a list of chat-room photos in one request and turns the server reply into listener
 * notifications before completing the caller's callback. The reply's post type decides whether the
 * listener hears of an addition or a removal. A listener veto or an unknown type rewrites the
 * result code that is passed on.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ChatRoomPhotoItem;
import com.syvitia.android.im.core.request.ChatRoomPhotoPostRequest;
import com.syvitia.android.im.core.response.ChatRoomPhotoPostResponse;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.union.UnionCallback;

import java.util.ArrayList;

public final class ChatRoomPhotoPoster {
    /**
     * May be null; then replies skip the listener step and pass the server code through unchanged.
     */
    UnionCallback listener;

    public ChatRoomPhotoPoster(final UnionCallback listener) {
        this.listener = listener;
    }

    public final void postPhotos(final long chatRoomId, final long postType, final ArrayList<ChatRoomPhotoItem> list, final ResultCallback<String> battleCallback) {
        final ChatRoomPhotoPostRequest chatRoomPhotoPostRequest = new ChatRoomPhotoPostRequest();
        chatRoomPhotoPostRequest.iChatRoomId = chatRoomId;
        chatRoomPhotoPostRequest.iPostType = postType;
        // The count and the array length both come from the list size, so an empty list sends zero
        // photos.
        chatRoomPhotoPostRequest.iPhotoCount = list.size();
        chatRoomPhotoPostRequest.ptPhotos = new ChatRoomPhotoItem[(int) chatRoomPhotoPostRequest.iPhotoCount];
        for (int i = 0; i < chatRoomPhotoPostRequest.iPhotoCount; ++i) {
            chatRoomPhotoPostRequest.ptPhotos[i] = new ChatRoomPhotoItem();
            chatRoomPhotoPostRequest.ptPhotos[i] = list.get(i);
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_ChatRoomPhotoPost, chatRoomPhotoPostRequest, new TransferCallback(battleCallback) {

            @Override
            public final void onResponse(int code, String msg, int responseCmdId, Object data) {
                final ChatRoomPhotoPostResponse chatRoomPhotoPostResponse = (ChatRoomPhotoPostResponse) data;
                // Listener dispatch needs success, a non-empty photo array and a listener;
                // otherwise the original code is forwarded as is.
                if (code == 0 && chatRoomPhotoPostResponse != null && chatRoomPhotoPostResponse.ptPhotos != null && chatRoomPhotoPostResponse.ptPhotos.length > 0 && ChatRoomPhotoPoster.this.listener != null) {
                    // Post type 1 reports an addition and type 2 a removal, each with the first
                    // photo's thumbnail and buffer URLs; a false return from the listener turns
                    // success into -777.
                    if (chatRoomPhotoPostResponse.iPostType == 1L) {
                        if (!ChatRoomPhotoPoster.this.listener.onMemberAdded(chatRoomPhotoPostResponse.iChatRoomId, chatRoomPhotoPostResponse.ptPhotos[0].tThumbUrls.pcUrl, chatRoomPhotoPostResponse.ptPhotos[0].tBufferUrl.pcUrl)) {
                            code = -777;
                        }
                    } else if (chatRoomPhotoPostResponse.iPostType == 2L) {
                        if (!ChatRoomPhotoPoster.this.listener.onMemberRemoved(chatRoomPhotoPostResponse.iChatRoomId, chatRoomPhotoPostResponse.ptPhotos[0].tThumbUrls.pcUrl, chatRoomPhotoPostResponse.ptPhotos[0].tBufferUrl.pcUrl)) {
                            code = -777;
                        }
                    } else {
                        // Any post type other than 1 or 2 turns a successful reply into -1.
                        code = -1;
                    }
                }
                super.onResponse(code, msg, responseCmdId, chatRoomPhotoPostResponse);
            }

            @Override
            protected final Object transfer(final int code, final String msg, final int responseCmdId, final Object data) {
                return msg;
            }
            
        });
    }
}
