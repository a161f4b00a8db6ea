/*
 * Same two-row choice as the chat-name variant, but the target is a UserInfo. Row 0 forwards the
 * original text, and any other row forwards the admin channel address derived from it and logs an
 * event.
 */
package app.chat.forward;

import app.analytics2.IGGAgent;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.im.core.dao.model.UserInfo;

import app.chat.room.ChatRoomUtils;

public class ForwardUserItemClickListener implements AdapterView.OnItemClickListener {
    public final ForwardActivity activity;
    public final UserInfo userInfo;
    public final String originalText;

    public ForwardUserItemClickListener(ForwardActivity activity, UserInfo userInfo, String originalText) {
        this.activity = activity;
        this.userInfo = userInfo;
        this.originalText = originalText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Here the address is derived before the event is logged, and either way the same user is
        // the target.
        if (position == 0) {
            ForwardActivity.forwardToUserInfo(activity, userInfo,  originalText);
        } else {
            String adminAddress = ChatRoomUtils.getAdminChannelAddress(originalText);
            IGGAgent.getInstance().onEvent("01090102");
            ForwardActivity.forwardToUserInfo(activity, userInfo, adminAddress);
        }
    }
}
