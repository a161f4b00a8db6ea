/*
 * Shows a group level gift bag bubble whose tap opens an in-app browser page instead of running
 * the gift bag check. The view is rootView itself with no lookups, and bindContent does nothing.
 * bindMessage runs the base binding first, then attaches the click listener and padding.
 */
package com.syvitia.android.fenbevo.ui.chat.meldelor;

import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.system.MingleConfig;

public class GroupLevelMeldeLorHolder extends MessageItemBase {
    @Override
    public final View createContentView(boolean isMyMsg) {
        return rootView;
    }

    @Override
    public final void bindContent(final ChatMsg msg, boolean isMyMsg, boolean isForward) {
    }

    @Override
    public final void bindMessage(final ChatMsg msg, final boolean isMySend) {
        super.bindMessage(msg, isMySend);
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page opens only when onSelectClick returns true, and its URL carries the
                // language from MingleConfig.getLanguageOrDefault().
                if (onSelectClick(msg)) {
                    BrowserWebActivity.start(mActivity,
                            mActivity.getString(R.string.group_grouplevel_txt_levelgiftpag),
                            "http://app.chatapp.example/integral_group.php?lang=" + MingleConfig.getLanguageOrDefault() , true, false );
                }
            }
        });

        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
    }
}
