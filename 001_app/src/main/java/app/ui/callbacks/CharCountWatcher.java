/*
 * Text watcher that refreshes the city screen's character counter after every edit, drawing it
 * with the given colour span through RtlCompat.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import app.compat.RtlCompat;
import com.syvitia.android.fenbevo.ui.common.CitySelectActivity;

public class CharCountWatcher implements TextWatcher
{
    public final CitySelectActivity activity;

    public final ForegroundColorSpan colorSpan;

    public CharCountWatcher(final CitySelectActivity activity, final ForegroundColorSpan colorSpan)
    {
        this.activity = activity;
        this.colorSpan = colorSpan;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Counts the trimmed text, so leading and trailing spaces are not counted: "  Paris "
        // gives 5. That length goes to buildSpannable together with 30 and the span.
        int length = editable.toString().trim().length();
        CitySelectActivity.getCharCountView(activity).setText(RtlCompat.buildSpannable(length,
                30, colorSpan));
    }
}
