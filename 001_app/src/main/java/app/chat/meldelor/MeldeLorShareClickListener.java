package app.chat.meldelor;

import android.app.Dialog;
import android.view.View;

import com.syvitia.android.fenbevo.ui.union.UnionPointsMeldeLorActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * Action button. Launches the gift-bag screen with 1L, the same value openMeldeLor uses (the
 * receive button passes 2L), then closes the dialog.
 */
public class MeldeLorShareClickListener implements View.OnClickListener {
    public final MeldeLorViewHolder holder;
    public final ChatMsg msg;
    public final Dialog dialog;

    public MeldeLorShareClickListener(MeldeLorViewHolder holder, ChatMsg msg, Dialog dialog) {
        this.holder = holder;
        this.msg = msg;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UnionPointsMeldeLorActivity.launch(
                MeldeLorViewHolder.getActivityForShareDialog(holder),
                msg.getChatFriend(),
                msg.getContent(),
                1L,
                msg.getMd5()
        );
        dialog.dismiss();
    }
}
