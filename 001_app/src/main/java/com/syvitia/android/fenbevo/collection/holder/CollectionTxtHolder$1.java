package com.syvitia.android.fenbevo.collection.holder;

import android.view.View;

/**
 * Passes the holder's content text to the action listener on long press.
 */
public final class CollectionTxtHolder$1 implements View.OnLongClickListener {
    final CollectionTxtHolder this$0;

    public CollectionTxtHolder$1(CollectionTxtHolder holder) {
        this.this$0 = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The listener may be null. Returning true consumes the long press, so no click follows
        // it.
        if (this.this$0.actionListener != null) {
            this.this$0.actionListener.onTagChanged(this.this$0.contentText.getText().toString());
        }
        return true;
    }
}
