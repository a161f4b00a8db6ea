/*
 * Confirm-button handler that reports an event id through IggAgent, resets the chat input panel
 * through the fragment's listener and dismisses the dialog; MediaFragment uses it for a flagged
 * room with no running war channel.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.content.DialogInterface;

import com.syvitia.agent.IggAgent;

final class MediaFragment$4 implements DialogInterface.OnClickListener {
    final MediaFragment fragment;

    MediaFragment$4(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        IggAgent.getInstance().onEvent("04020305");
        fragment.chatBottomListener.onInputReset();
        dialog.dismiss();
    }
}
