/*
 * Turns a prepared moment share bean into game-moment message XML, after logging tracking events,
 * and opens the forward screen with that XML.
 */
package app.moment.ui;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

import app.analytics2.IGGAgent;
import app.chat.msgxml.MsgXmlCodec;
import app.moment.share.MomentShareInfo;

public class ForwardMomentListener implements SnsDetailActivity.ShareBeanCallback {

    public final SnsDetailCallbacks callbacks;

    public ForwardMomentListener(SnsDetailCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onShareBeanReady(MomentShareInfo shareInfo) {
        // Share type 13 logs one extra event. Every share logs the second event.
        if (shareInfo.shareType == 13) {
            IGGAgent.getInstance().onEvent("03020107");
        }
        SnsDetailActivity.reportEvent("03010046");

        // The shared moment and its parent info both go through the same activity conversion
        // before encoding. The XML then goes to ForwardActivity with request code 1001.
        String sb = MsgXmlCodec.buildGameMomentXml(SnsDetailActivity.callToShareBean(callbacks.detailActivity, shareInfo),
                SnsDetailActivity.callToShareBean(callbacks.detailActivity, shareInfo.parentInfo));
        // 37 is the chat type of a shared moment, as on the share screen.
        ForwardActivity.startShareTitle(callbacks.detailActivity, "", "", 37, sb, 1001);
    }
}
