/*
 * Holds the context, inflater, skin view provider, media item click listener and PopupWindow for
 * the chat extend popup. The window field is package-visible, so the dismiss listener in this
 * package can reach it.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import com.syvitia.android.fenbevo.adapter2.MediaPagerAdapter.OnMediaItemClickListener;
import com.syvitia.d.skin.listener.SkinViewProvider;

public final class ChatExtendPopup {
    private Context context;
    LayoutInflater inflater;
    SkinViewProvider callback;
    PopupWindow popupWindow;
    OnMediaItemClickListener presenter;

    public ChatExtendPopup(Context context, LayoutInflater inflater, SkinViewProvider callback) {
        this.context = context;
        this.inflater = inflater;
        this.callback = callback;
    }

    public final void dismissPopup()
    {
        // The null check lets dismissPopup be called before any window has been assigned.
        if (popupWindow != null)
        {
            popupWindow.dismiss();
        }
    }
}
