/*
 * Handles a tap on a text bubble once the selection check passes. One specific kind of message
 * then sets a per-account preference flag, logs an event and opens an app store page.
 */
package app.chat.bubble;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.analytics2.IGGAgent;
import app.contact.helper.ContactHelper;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.resources.strings.CoreProvider;
import app.ui.util.IntentUtils;

public class ScoreClickListener implements View.OnClickListener {
    public final TranslatableTextHolder holder;
    public final ChatMsg msg;

    public ScoreClickListener(TranslatableTextHolder holder, ChatMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        if (holder.handleSelectClick(msg)) {
            // Both conditions must hold, and the && short-circuits, so getLength() is unboxed only
            // for chats whose friend passes isOfflineName.
            if (ContactHelper.isOfflineName(msg.getChatFriend()) && 71003 == msg.getLength().intValue()) {
                PrefsConfig prefs = MingleConfig.getInstance();
                // The key ends with the user name, so each account on the device gets its own
                // flag; commitChanges() then persists it.
                prefs.putBoolean2("is_gp_score" + CoreProvider.getInstance().getAccountInfo().getUserName(), true);
                prefs.commitChanges();
                IGGAgent.getInstance().onEvent("40019002");
                // The channel name is compared ignoring case; any other channel falls back to
                // openMarket.
                if ("amaz".equalsIgnoreCase(MingleConfig.getInstance().getChannel())) {
                    IntentUtils.openAmazonStore(holder.mActivity);
                } else {
                    IntentUtils.openMarket(holder.mActivity);
                }
            }
        }
    }
}
