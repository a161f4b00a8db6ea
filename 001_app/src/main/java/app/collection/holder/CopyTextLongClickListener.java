/*
 * Long-press handler that passes the current text of a TextHolder's content view to
 * actionListener.onIdRemoved when a listener is set, and always consumes the event.
 */
package app.collection.holder;

import android.view.View;

public class CopyTextLongClickListener implements View.OnLongClickListener {

    public final TextHolder holder;

    public CopyTextLongClickListener(TextHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.actionListener != null) {
            holder.actionListener.onIdRemoved(TextHolder.getContentView(holder).getText().toString());
        }
        return true;
    }

}
