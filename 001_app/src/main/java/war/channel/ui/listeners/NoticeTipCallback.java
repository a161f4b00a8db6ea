/*
 * ChatSender completion handler that shows a short toast from a fixed string resource once the
 * send is reported done.
 */
package war.channel.ui.listeners;

import app.parse.util.ToastUtil;
import app.chat.mention.ChatSender;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;
import com.syvitia.android.pelvobex.R;

public class NoticeTipCallback implements ChatSender.SendCallback {
    public final WarVoiceActivity activity;

    public NoticeTipCallback(WarVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        ToastUtil.showResShort(R.string.groupchat_warchannel_txt_noticesendtips);
    }
}
