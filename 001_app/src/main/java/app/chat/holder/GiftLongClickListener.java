package app.chat.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

public class GiftLongClickListener implements View.OnLongClickListener {
    public final GiftHolder holder;
    public final ChatMsg message;

    public GiftLongClickListener(GiftHolder giftHolder, ChatMsg message) {
        holder = giftHolder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        // The menu appears only when select mode is off. False is always returned, so the long
        // press is not consumed.
        if (holder.isSelectModeOff()) {
            GiftHolder.getCallback(holder).showMenu(message);
        }
        return false;
    }
}
