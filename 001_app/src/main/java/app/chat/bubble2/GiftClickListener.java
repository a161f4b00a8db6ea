/*
 * Opens the gift list screen when a text bubble is tapped. TextMessageHolder creates one listener
 * per bind for the current message. A tap is dropped if that bind set parseFailed. Otherwise the
 * message's account id decides whether the screen opens, and the analytics event is logged either
 * way.
 */
package app.chat.bubble2;

import app.analytics2.IGGAgent;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.room.ConvertUtil;

public class GiftClickListener implements View.OnClickListener {

    public final TextMessageHolder holder;
    public final ChatMsg message;

    public GiftClickListener(TextMessageHolder holder, ChatMsg message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (TextMessageHolder.isParseFailed(holder)) {
            return;
        }
        // An empty id or the literal "0" means no screen opens. Any other id goes through
        // ConvertUtil.toLong and is passed with the message's MD5 field, with the two middle
        // arguments null.
        if(!TextUtils.isEmpty(message.getAccountId()) && !message.getAccountId().equals("0")) {
            NorbeRiaGameGiftListActivity.start(
                    TextMessageHolder.getActivity(holder),
                    ConvertUtil.toLong(message.getAccountId()),
                    null,
                    null,
                    message.getMd5());
        }
        IGGAgent.getInstance().onEvent("03301001");
    }
}
