/*
 * Text watcher for the overlay input field that hides the given hint view whenever the text is
 * about to change.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**浮层输入框监听*/
public final class InputTextWatcher implements TextWatcher {
    final View hintView;

    public InputTextWatcher (View hintView){
        this.hintView = hintView;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        // Runs before every edit, so the error hint disappears as soon as the user types.
        hintView.setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
