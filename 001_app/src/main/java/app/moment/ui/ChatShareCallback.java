/*
 * Shares the detail screen's moment into a chat room once its share info is ready, and does
 * nothing beyond that. Both the moment's own info and its parentInfo are turned into share beans
 * through the activity. They are encoded together as one game-moment XML string, and
 * ChatRoomRecentActivity is started with that text and 1002.
 */
package app.moment.ui;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomRecentActivity;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

import app.chat.msgxml.MsgXmlCodec;
import app.moment.share.MomentShareInfo;

// 分享到聊天室
public class ChatShareCallback implements SnsDetailActivity.ShareBeanCallback {
    public final SnsDetailCallbacks callbacks;

    public ChatShareCallback(SnsDetailCallbacks detailCallbacks) {
        this.callbacks = detailCallbacks;
    }

    @Override
    public void onShareBeanReady(MomentShareInfo shareCache) {
        // shareCache.parentInfo is passed to callToShareBean as it is, and the XML builder
        // receives the two converted results in this order: the moment first, then its parent.
        String shareText = MsgXmlCodec.buildGameMomentXml(
                SnsDetailActivity.callToShareBean(callbacks.detailActivity, shareCache),
                SnsDetailActivity.callToShareBean(callbacks.detailActivity, shareCache.parentInfo)
        );
        ChatRoomRecentActivity.startForShare(callbacks.detailActivity,
                1002, shareText);
    }
}
