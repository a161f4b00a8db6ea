/*
 * Receives the outcome of the member request sent by SendConfirmListener and clears the fragment's
 * loading state whatever the outcome. A nonzero code shows the matching error text. Success joins
 * the channel addressed by the user's own name plus '#' for the current chat, through the
 * fragment's activity.
 */
package app.chat.extend.listeners;

import com.syvitia.android.fenbevo.ui.chat.extend.MediaFragment;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import war.channel.ui.listeners.WarVoiceIntents;

public class SendResultCallback extends CacheHolder<Integer> {
    public final SendConfirmListener listener;

    public SendResultCallback(SendConfirmListener listener, RefTracker tracker) {
        super(tracker);
        this.listener = listener;
    }

    @Override
    public void onEvent2(int errCode, Integer instanceId) {
        listener.fragment.setLoading(false);
        
        if (errCode != 0) {
            ToastUtil.showShort(ErrorMessages.get(errCode));

        } else {
            String myChannel = CoreProvider.getInstance().getAccountModule().getUserName();
            WarVoiceIntents.joinWarChannelByUsers(MediaFragment.getLinkActivity(listener.fragment), myChannel + "#", MediaFragment.getChatId(listener.fragment));
        }
    }
}
