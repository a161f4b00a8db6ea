/*
 * On a long-press of the bubble outside selection mode, shows the message menu, tags the bubble
 * view with TAG_LONG_CLICK and consumes the event. In selection mode it returns false.
 */
package app.chat.meldelor;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class MeldeLorLongClickListener implements View.OnLongClickListener {
    public final MeldeLorViewHolder holder;
    public final ChatMsg msg;

    public MeldeLorLongClickListener(MeldeLorViewHolder holder, ChatMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.isSelectModeOff()) {
            MeldeLorViewHolder.getAdapter(holder).showMenu(msg);
            MeldeLorViewHolder.getBubbleView(holder).setTag(R.id.TAG_LONG_CLICK, true);
            return true;
        }
        return false;
    }
}
