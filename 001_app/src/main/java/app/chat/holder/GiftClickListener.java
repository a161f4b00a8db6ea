/*
 * Handles a tap on a gift bubble. If the holder's handleSelectClick lets the tap through, it opens
 * the gift detail screen for the id in the fourth parsed content field.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

public class GiftClickListener implements View.OnClickListener {
    public final GiftHolder holder;
    public final String[] giftParts;
    public final ChatMsg message;

    public GiftClickListener(GiftHolder giftHolder, String[] strings, ChatMsg message) {
        holder = giftHolder;
        giftParts = strings;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // In selection mode the tap selects the message instead.
        if (!holder.handleSelectClick(message)) {
            return;
        }
        // GiftHolder.bindMessage only attaches this listener when the parsed array has at least
        // four entries, so index 3 exists here.
        NorbeRiaDetailActivity.startWithGiftId(GiftHolder.getActivity(holder), giftParts[3]);
    }
}
