/*
 * Unless the activity is destroyed, fills the content editor with a rendered line announcing the
 * group activity, adds a newline and moves the cursor to the end.
 */
package com.syvitia.android.fenbevo.ui.moment;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.android.fenbevo.utils.SpanUtils;

class MomentAddActivity$22 implements Runnable {
    final MomentAddActivity activity;

    MomentAddActivity$22(MomentAddActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        if (!this.activity.destroyed) {
            // The line is the formatted string with the begin time shown as MM-dd, the title and a
            // trailing space. It is rendered against the editor's measured width, so the editor
            // must already be measured.
            this.activity.mActivitiesText = SpanUtils.renderTextSpanDefault(this.activity, this.activity.getString(R.string.group_activity_txt_editposts, DateFormats.formatSecondsPattern(this.activity.mActivitiesBeginTime, "MM-dd"), this.activity.mActivitiesTitle) + " ", this.activity.mContentEdit.getMeasuredWidth());
            this.activity.mContentEdit.setText(this.activity.mActivitiesText);
            this.activity.mContentEdit.append("\n");
            this.activity.mContentEdit.setSelection(this.activity.mContentEdit.length());
        }
    }
}
