package app.chat.view.spread;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * 长按
 */
public class SpreadLongClickListener implements View.OnLongClickListener {

    public final SystemSpreadHolder holder;
    public final ChatMsg message;

    public SpreadLongClickListener(SystemSpreadHolder holder, ChatMsg message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        // In select mode no menu is shown and the long click is not consumed; otherwise it is
        // consumed once the menu is shown.
        if (!holder.isSelectModeOff()) {
            return false;
        }
        SystemSpreadHolder.getPresenter(holder).showMenu(message);
        return true;
    }
}
