/*
 * Callback for the link input dialog: a confirmed link, or closing.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

public final class InputDialogs {
    public interface InputListener{
        void onInput (String link);
        void onClose();
    }
    
}
