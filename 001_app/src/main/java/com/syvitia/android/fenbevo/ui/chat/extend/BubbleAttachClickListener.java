/*
 * Click listener that, on every click of the view it is attached to, calls onBubbleAttached on the
 * actionListener of the ChatBottomFragment passed in; the listener is read at click time, not at
 * construction.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.view.View;

/**
 * Forwards clicks to the fragment's bubble callback.
 */
public final class BubbleAttachClickListener implements View.OnClickListener {

    private final ChatBottomFragment fragment;
    
    public BubbleAttachClickListener(ChatBottomFragment f) {
        fragment = f;
    }

	@Override
	public final void onClick(View v) {
		fragment.actionListener.onBubbleAttached();
	}
}
