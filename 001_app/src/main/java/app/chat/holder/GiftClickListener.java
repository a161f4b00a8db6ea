package app.chat.holder;

import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;

public class GiftClickListener implements View.OnClickListener {
    public final GiftHolder holder;
    public final String[] giftParts;

    public GiftClickListener(GiftHolder giftHolder, String[] strings) {
        holder = giftHolder;
        giftParts = strings;
    }

    @Override
    public void onClick(View v) {
        // Index 3 is the gift id. GiftHolder attaches this listener only after checking that the
        // array has at least four entries.
        NorbeRiaDetailActivity.startWithGiftId(GiftHolder.getActivity(holder), giftParts[3]);
    }
}
