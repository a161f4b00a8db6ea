/*
 * Listener for the meeting intro alarm dialog. Only the confirm button acts: it reports an event
 * id and resets the chat input panel through the fragment's listener. The neutral and negative
 * buttons do nothing.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import com.syvitia.agent.IggAgent;

import app.union.member.AlarmDialog;

final class MediaFragment$5 implements AlarmDialog.AlarmDialogListener {
    final MediaFragment fragment;

    MediaFragment$5(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOkClick() {
        IggAgent.getInstance().onEvent("04020302");
        fragment.chatBottomListener.onInputReset();
    }

    @Override
    public final void onNaturalClick() {
    }

    @Override
    public final void onNegativeClick() {
    }
}
