package com.syvitia.android.fenbevo.ui.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup for the chat member panel. The dimming is the panel layout's own background view, which
 * covers the screen behind the list box (the popup is given MATCH_PARENT, -1, for both sizes), so
 * the window itself is a plain PopupWindow around that content.
 */
public class DimPopupWindow extends PopupWindow {

    public DimPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
