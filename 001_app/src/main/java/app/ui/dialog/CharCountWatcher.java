/*
 * Keeps a TextView showing an input's current length against a fixed maximum. After each edit,
 * afterTextChanged reads the length and, when updateOnChange is set, updateCountText renders the
 * length and maxLength pair through RtlCompat, using the colour span built in the constructor.
 */
package app.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.compat.RtlCompat;

public final class CharCountWatcher implements TextWatcher {
    public final int color;
    public final boolean updateOnChange;
    public final TextView textView;
    public final int maxLength;

    /**
     * Built once from color and reused for every count update.
     */
    public ForegroundColorSpan colorSpan;

    public CharCountWatcher(int color, boolean updateOnChange, TextView textView, int maxLength) {
        this.color = color;
        this.updateOnChange = updateOnChange;
        this.textView = textView;
        this.maxLength = maxLength;

        colorSpan = new ForegroundColorSpan(this.color);
    }

    public void updateCountText(int length) {
        textView.setText(RtlCompat.buildIntPairSpannable(length, maxLength, colorSpan, null));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable counts as length 0, so callers can pass null to draw the starting count
        // before any text exists.
        final int length = (s == null ? 0 : s.length());
        if (updateOnChange) {
            updateCountText(length);
        }
    }
}
