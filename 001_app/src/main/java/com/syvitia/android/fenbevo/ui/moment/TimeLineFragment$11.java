/*
 * Opens a topic page on click, using the topic id, name and two extra values captured when the
 * listener is built.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;

final class TimeLineFragment$11 implements View.OnClickListener {
    final TimeLineFragment fragment;
    final String topicId;
    final String topicName;
    final String firstExtra;
    final String secondExtra;

    TimeLineFragment$11(TimeLineFragment timeLineFragment, String topicId, String topicName, String firstExtra, String secondExtra) {
        this.fragment = timeLineFragment;
        this.topicId = topicId;
        this.topicName = topicName;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
    }

    @Override
    public final void onClick(View view) {
        // The name is wrapped in hash marks, so a topic named "news" is passed as "#news#".
        TimeLineFragment.openTopic(this.fragment, this.topicId, "#" + this.topicName + "#", this.firstExtra, this.secondExtra);
    }
}
