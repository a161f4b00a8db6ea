/*
 * Receives the result of the channel close started by ExitConfirmListener. It clears the
 * fragment's loading state first, whatever the outcome.
 */
package app.chat.extend.listeners;

import com.syvitia.android.fenbevo.ui.chat.extend.MediaFragment;
import com.syvitia.android.im.core.response.CloseWarVoipChannelResp;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import war.channel.ui.listeners.WarVoiceIntents;

public class ExitResultCallback extends CacheHolder<CloseWarVoipChannelResp> {
    public final ExitConfirmListener listener;

    public ExitResultCallback(ExitConfirmListener listener, RefTracker callback) {
        super(callback);
        this.listener = listener;
    }

    @Override
    public void onEvent2(int errCode, CloseWarVoipChannelResp resp) {
        listener.fragment.setLoading(false);

        // On success with notifyGroup set, it joins the channel addressed by the user's own name
        // plus '#' for the current chat; without notifyGroup, the bottom callback is told the
        // action was confirmed. A nonzero code only shows the matching error text.
        if (errCode == 0) {
            if (listener.notifyGroup) {
                String myChannel = CoreProvider.getInstance().getAccountModule().getUserName();
                WarVoiceIntents.joinWarChannelByUsers(MediaFragment.getParentActivity(listener.fragment), myChannel + "#", MediaFragment.getChatId(listener.fragment));
            } else {
                MediaFragment.getBottomCallback(listener.fragment).onConfirmed();
            }
        } else {
            ToastUtil.showShort(ErrorMessages.get(errCode));
        }
    }
}
