/*
 * Handles a two-row choice when forwarding to a chat. The first row forwards the original text
 * unchanged. Any other row logs an event and forwards the admin channel address derived from that
 * text.
 */
package app.chat.forward;

import app.analytics2.IGGAgent;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;

import app.chat.room.ChatRoomUtils;

public class ForwardItemClickListener2 implements AdapterView.OnItemClickListener {
    public final ForwardActivity activity;
    public final String originalText;
    public final String chatName;

    public ForwardItemClickListener2(ForwardActivity activity, String originalText, String chatName) {
        this.activity = activity;
        this.originalText = originalText;
        this.chatName = chatName;
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        // Only position 0 sends the text as is, and positions 1 and up all take the address path.
        if (position == 0) {
            ForwardActivity.forwardToTarget(activity, originalText, chatName);
        } else {
            IGGAgent.getInstance().onEvent("01090102");
            String channelAdmins = ChatRoomUtils.getAdminChannelAddress(originalText);
            ForwardActivity.forwardToTarget(activity, channelAdmins, chatName);
        }
    }
}
