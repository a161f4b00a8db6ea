/*
 * Keeps the shareType of one share request, logs the reply code, and forwards the code, the
 * short-URL response and that shareType to the owning ChatRoomShareImpl's listener.
 */
package app.moment.share.chatroom.impl;

import com.syvitia.android.im.core.response.GetBigRoomShareShortUrlResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;

public class ShortUrlResponseHandler extends CacheHolder<GetBigRoomShareShortUrlResp> {

    private final ChatRoomShareImpl impl;
    private final int shareType;

    public ShortUrlResponseHandler(ChatRoomShareImpl impl, RefTracker route, int shareType) {
        super(route);
        this.impl = impl;
        this.shareType = shareType;
    }

    @Override
    public void onEvent2(int errCode, GetBigRoomShareShortUrlResp gameWebsiteObject) {
        LogUtils.debug("ChatRoomSharePresenter", "getShareUrl:" + errCode);
        // The listener is read at delivery, so setting it to null before then drops the reply.
        if(impl.listener != null){
            impl.listener.onShortUrlResult(errCode, gameWebsiteObject, shareType);
        }
    }


}
