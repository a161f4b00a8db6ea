/*
 * Interprets a photo-post reply: on success it asks the poster's listener to accept the first
 * returned photo, rewriting the result code when the listener refuses or the post type is unknown,
 * then lets the base callback deliver the reply.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.ChatRoomPhotoPostResponse;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class PhotoPostCallback extends AbstractResultCallback<ChatRoomPhotoPostResponse, String> {

    public final ChatRoomPhotoPoster poster;

    public PhotoPostCallback(ChatRoomPhotoPoster poster, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.poster = poster;
    }

    @Override
    public void onResponse(int iRet, String pcErrMsg, int iSendDataLen, ChatRoomPhotoPostResponse result) {
        // Replies that fail, lack photos or have no listener pass through unchanged. Type 1 asks
        // canJoin and type 2 canLeave with the first photo's thumbnail and buffer URLs; a false
        // answer turns iRet into -777, any other type into -1.
        if (iRet == 0 && result != null && result.ptPhotos != null && result.ptPhotos.length > 0 && ChatRoomPhotoPoster.getListener(poster) != null) {
            if (result.iPostType == 1L) {
                if (!ChatRoomPhotoPoster.getListener(poster).canJoin(result.iChatRoomId, result.ptPhotos[0].tThumbUrls.pcUrl, result.ptPhotos[0].tBufferUrl.pcUrl)) {
                    iRet = -777;
                }
            } else if (result.iPostType == 2L) {
                if (!ChatRoomPhotoPoster.getListener(poster).canLeave(result.iChatRoomId, result.ptPhotos[0].tThumbUrls.pcUrl, result.ptPhotos[0].tBufferUrl.pcUrl)) {
                    iRet = -777;
                }
            } else {
                // 未知的上传类型
                iRet = -1;
            }
        }
        super.onResponse(iRet, pcErrMsg, iSendDataLen, result);
    }

    @Override
    public String transform(int iRet, String errMsg, int iSendDataLen, ChatRoomPhotoPostResponse result) {
        // The result value is the error message text.
        return errMsg;
    }
}
