/*
 * Shows the message menu when a MeldeLor bubble is long-pressed, unless its holder is in select
 * mode, and then tags the bubble view as long-pressed.
 */
package app.chat.bubble2;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class MeldeLorLongClickListener implements View.OnLongClickListener {

    public final MeldeLorHolder holder;

    public final ChatMsg message;

    public MeldeLorLongClickListener(MeldeLorHolder holder, ChatMsg message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        // In select mode no menu is shown, and returning false leaves the press unconsumed.
        if (!holder.isSelectModeOff()) {
            return false;
        }
        MeldeLorHolder.getPresenter(holder).showMenu(message);
        MeldeLorHolder.getBubbleView(holder).setTag(R.id.TAG_LONG_CLICK, true);
        return true;
    }
}
