/*
 * Stores the target name, inflater, skin view provider and PopupWindow for the game assistant
 * popup. Package-visible fields let its listeners in this package reach the window.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.view.LayoutInflater;
import android.widget.PopupWindow;

import com.syvitia.d.skin.listener.SkinViewProvider;

public final class GameAssistantPopup {
    LayoutInflater inflater;
    private SkinViewProvider callback;
    PopupWindow popupWindow;
    String targetName;

    public GameAssistantPopup(String targetName, LayoutInflater inflater, SkinViewProvider callback) {
        this.inflater = inflater;
        this.callback = callback;
        this.targetName = targetName;
    }


}
