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
        // In select mode no menu is shown. Both paths return false, so the long click is never
        // consumed here.
        if (!holder.isSelectModeOff()) {
            return false;
        }
        SystemSpreadHolder.getPresenter(holder).showMenu(message);
        return false;
    }
}
