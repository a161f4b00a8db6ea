/*
 * Forwards a long-press to another view by calling its performLongClick(), then returns true so
 * the pressed view's own long-click counts as consumed.
 */
package app.chat.bubble;

import android.view.View;

public class PerformLongClickListener implements View.OnLongClickListener {
    public final TranslatableTextHolder holder;
    public final View view;

    public PerformLongClickListener(TranslatableTextHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        view.performLongClick();
        return true;
    }
}
