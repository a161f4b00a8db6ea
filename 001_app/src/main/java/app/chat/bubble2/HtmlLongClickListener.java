/*
 * Shows the message menu when an HTML bubble is long-pressed, unless its holder is in select mode.
 */
package app.chat.bubble2;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class HtmlLongClickListener implements View.OnLongClickListener {

    public final HtmlMessageHolder holder;

    public final ChatMsg message;

    public HtmlLongClickListener(HtmlMessageHolder contactHolder, ChatMsg message) {
        this.holder = contactHolder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        // In select mode no menu is shown, and returning false leaves the long press unconsumed.
        if (!holder.isSelectModeOff()) {
            return false;
        }
        HtmlMessageHolder.getPresenter(holder).showMenu(message);
        // After the menu is requested, the bubble view is marked as long-pressed under the
        // TAG_LONG_CLICK key.
        HtmlMessageHolder.getBubbleView(holder).setTag(R.id.TAG_LONG_CLICK, true);
        return true;
    }
}
