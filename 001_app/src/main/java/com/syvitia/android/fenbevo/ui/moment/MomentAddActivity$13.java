/*
 * After an emoji is inserted, marks the keyboard as visible and pads the bottom of the content
 * editor so the text stays above the emoji pager.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.support.v4.view.ViewCompat;
import android.text.SpannableString;

import com.syvitia.android.fenbevo.ui.chat.emoji.SystemEmojiFragment;

class MomentAddActivity$13 implements SystemEmojiFragment.OnEmojiInsertListener {
    final MomentAddActivity activity;

    MomentAddActivity$13(MomentAddActivity a) {
        this.activity = a;
    }

    @Override
    public void onEmojiInserted(SpannableString emoji) {
        this.activity.mKeyboardVisible = true;
        int bottomSpace = this.activity.mEmojiFragment.getPagerHeight();
        if (this.activity.mUrlView.hasHtml()) {
            bottomSpace += this.activity.mUrlView.getHeight();
        }
        // The bottom padding is the pager height, plus the URL preview height when the preview
        // holds HTML; for example 600 + 200 = 800 px. Start, top and end padding are reset to 0.
        ViewCompat.setPaddingRelative(this.activity.mContentEdit, 0, 0, 0, bottomSpace);
    }
}
