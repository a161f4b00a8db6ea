/*
 * Only the content text view is looked up, so createContentView must run before bindMessage sets
 * its text. The base class never reads the image and layout fields left unset here.
 */
package com.syvitia.android.fenbevo.ui.chat.meldelor;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * Gift bag bubble with fixed new-level text. Tapping, checking and dialogs all come from
 * MeldeLorBaseHolder.
 */
public class NewLevelMeldeLorHolder extends MeldeLorBaseHolder {
    @Override
    public final View createContentView(boolean isMyMsg) {
        contentText = ((TextView) rootView.findViewById(R.id.tv_content));
        return rootView;
    }

    @Override
    public final void bindContent(final ChatMsg msg, boolean isMyMsg, boolean isForward) {
    }

    @Override
    public final void bindMessage(final ChatMsg msg, final boolean isMySend) {
        contentText.setText(R.string.group_pointsgiftbag_txt_newlevelbag);

        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);

        // The base binding runs last and installs its click and long-click listeners after the
        // text and padding are set.
        super.bindMessage(msg, isMySend);
    }
}
