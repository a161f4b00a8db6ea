/*
 * Long-click handler for a text view that returns true for every long press, reporting it as
 * consumed so no default long-click action follows.
 */
package app.ui.widget;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;

public class ClickPreventLongClickListener implements View.OnLongClickListener {
    public final ClickPreventableTextView textView;

    public ClickPreventLongClickListener(ClickPreventableTextView textView) {
        this.textView = textView;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
