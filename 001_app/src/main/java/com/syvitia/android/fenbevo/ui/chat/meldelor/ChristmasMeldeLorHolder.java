/*
 * Binds a points gift bag bubble whose look depends on a count parsed from msg.getMd5().
 * createContentView stores the text, image and layout views in the base class fields, so it has to
 * run before bindMessage uses them. bindMessage picks the background and the image's visibility,
 * sets fixed text and padding, then lets MeldeLorBaseHolder attach the click and long-click
 * behaviour.
 */
package com.syvitia.android.fenbevo.ui.chat.meldelor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.util.ValueUtils;

public class ChristmasMeldeLorHolder extends MeldeLorBaseHolder {
    @Override
    public final View createContentView(boolean isMyMsg) {
        contentText = ((TextView) rootView.findViewById(R.id.tv_content));
        giftCountImage = ((ImageView) rootView.findViewById(R.id.img_gift_christmas_num));
        parentLayout = ((LinearLayout) rootView.findViewById(R.id.parent_view));
        return rootView;
    }

    @Override
    public final void bindContent(final ChatMsg msg, boolean isMyMsg, boolean isForward) {
    }

    @Override
    public final void bindMessage(final ChatMsg msg, final boolean isMySend) {
        // Each branch sets both the background and the image visibility, so a rebound view keeps
        // nothing from an earlier message; for example "3" gives count 3, the Christmas background
        // and a visible image, while "0" or a null value gives the plain bubble.
        if (msg.getMd5() != null) {
            int count = ValueUtils.parseInt(msg.getMd5());
            if (count > 0) {
                giftCountImage.setVisibility(View.VISIBLE);
                parentLayout.setBackgroundResource(R.drawable.chat_bubbles_meldelor_christmas_selector);
            } else {
                parentLayout.setBackgroundResource(R.drawable.chat_bubbles_meldelor_selector);
                giftCountImage.setVisibility(View.GONE);
            }
        } else {
            parentLayout.setBackgroundResource(R.drawable.chat_bubbles_meldelor_selector);
            giftCountImage.setVisibility(View.GONE);
        }

        contentText.setText(R.string.group_pointsgiftbag_txt_newbag);
        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(msg, isMySend);
    }
}
