/*
 * Replays a long-press on the translation text onto another view, then returns false so the
 * translation view reports the event as not consumed.
 */
package app.chat.bubble;

import android.view.View;

public class TranslationLongClickListener implements View.OnLongClickListener {
    public final TranslatableTextHolder holder;
    public final View view;

    public TranslationLongClickListener(TranslatableTextHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        view.performLongClick();
        return false;
    }
}
