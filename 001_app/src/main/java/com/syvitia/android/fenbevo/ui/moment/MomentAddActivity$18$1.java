/*
 * Rebuilds the content editor's text after a topic tag is deleted. It strips tag markers from the
 * stored input, reapplies @-mention highlighting and topic spans, and puts the cursor back. The
 * text watcher posts it with a delay and passes how many characters the tag took up.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.text.SpannableStringBuilder;

import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.fenbevo.utils.SpanUtils;

class MomentAddActivity$18$1 implements Runnable {
    final MomentAddActivity$18 this$1;
    final /* synthetic */ int val$topicCharNum;

    MomentAddActivity$18$1(MomentAddActivity$18 momentAddActivity$18, int i) {
        this.this$1 = momentAddActivity$18;
        this.val$topicCharNum = i;
    }

    @Override
    public void run() {
        // The cursor target is the current selection minus the removed characters; for example 20
        // − 6 = 14.
        int d = this.this$1.activity.mContentEdit.getSelectionStart() - this.val$topicCharNum;
        try {
            int i;
            String data = this.this$1.activity.mInputText;
            // replaceFirstTopicTag runs once for each tracked tag id.
            for (i = 0; i < this.this$1.activity.mTagIds.size(); i++) {
                data = SpanUtils.replaceFirstTopicTag(data);
            }
            this.this$1.activity.mContentEdit.setText(data);
            // Mentions are highlighted on the plain text first, and topic spans are then layered
            // onto that styled result.
            SpannableStringBuilder style = ChatTextUtils.highlightAtMentionsText(this.this$1.activity.mContentEdit, this.this$1.activity.mAtMembers);
            this.this$1.activity.mContentEdit.setText(SpanUtils.applyTopicSpansToSequence(this.this$1.activity, style, this.this$1.activity.mTagNames, this.this$1.activity.mContentEdit, "⑥"));
            // A negative target falls back to the end of the text.
            if (d >= 0) {
                this.this$1.activity.mContentEdit.setSelection(d);
            } else {
                this.this$1.activity.mContentEdit.setSelection(this.this$1.activity.mContentEdit.length());
            }
        } catch (Exception e) {
        }
    }
}
