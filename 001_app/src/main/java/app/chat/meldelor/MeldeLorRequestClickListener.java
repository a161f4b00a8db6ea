/*
 * Handles the receive button that bindReceive wires into the type-0 dialog, passing the message's
 * chat friend, content and md5 to the launched screen.
 */
package app.chat.meldelor;

import android.app.Dialog;
import android.view.View;

import com.syvitia.android.fenbevo.ui.union.UnionPointsMeldeLorActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.analytics2.IGGAgent;

/**
 * Receive button. Logs an event, launches the gift-bag screen with 2L (share and openMeldeLor pass
 * 1L), then closes the dialog.
 */
public class MeldeLorRequestClickListener implements View.OnClickListener {
    public final MeldeLorViewHolder holder;
    public final ChatMsg msg;
    public final Dialog dialog;

    public MeldeLorRequestClickListener(MeldeLorViewHolder holder, ChatMsg msg, Dialog dialog) {
        this.holder = holder;
        this.msg = msg;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        IGGAgent.getInstance().onEvent("04020507");
        UnionPointsMeldeLorActivity.launch(
                MeldeLorViewHolder.getActivityForRequest(holder),
                msg.getChatFriend(),
                msg.getContent(),
                2L,
                msg.getMd5()
        );
        // Closing the dialog also fires DismissListener, which stops any countdown tick.
        dialog.dismiss();
    }
}
