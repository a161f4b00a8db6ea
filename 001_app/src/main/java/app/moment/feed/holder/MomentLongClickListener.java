/*
 * Long-click handler that passes the position, the moment and the content view's current text to
 * onMomentTextChanged, and returns that call's result as the consumed flag. With no listener the
 * long click is not consumed.
 */
package app.moment.feed.holder;

import android.view.View;

public class MomentLongClickListener implements View.OnLongClickListener {

    private final MomentPostHolder holder;

    public MomentLongClickListener(MomentPostHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.actionListener != null) {
            return holder.actionListener.onMomentTextChanged(holder.position, holder.moment, holder.getContentTextView().getText().toString());
        }
        return false;
    }
}
