/*
 * Rewrites a SourceMomentHolder's content text when run. It applies mention spans for the moment
 * and then may append a "more" span, reaching the text view through the holder's static
 * getContentText accessor.
 */
package app.collection.moment;

import android.content.Context;
import android.text.SpannableString;

import com.syvitia.im.core.dao.model.Moment;

import album.media.MomentTextUtils;

public class SpannableTextTask implements Runnable {
    public final SourceMomentHolder holder;
    public final Moment moment;
    public final int position;

    public SpannableTextTask(SourceMomentHolder momentHolder, Moment moment, int i) {
        this.holder = momentHolder;
        this.moment = moment;
        this.position = i;
    }

    @Override
    public void run() {
        Context context = SourceMomentHolder.getContentText(this.holder).getContext();
        MomentTextUtils.getCollapsedLineCount(context, SourceMomentHolder.getContentText(this.holder), this.moment.getUserName(), 2, 1000, this.moment.getICanViewFlag().intValue());
        CharSequence text = MomentTextUtils.applyMomentMentions(context, SourceMomentHolder.getContentText(this.holder).getText(), this.moment, this.position);
        SourceMomentHolder.getContentText(this.holder).setText(text);
        SpannableString createMomentTypeLabel = MomentTextUtils.createMoreTextSpan(this.moment, context);
        // getLineCount is 0 until the TextView has been laid out, so appending the suffix at two
        // or more lines depends on when run is called. Types 13 and 101 get the suffix at any line
        // count.
        if (SourceMomentHolder.getContentText(this.holder).getLineCount() >= 2) {
            MomentTextUtils.appendSuffixToLines(SourceMomentHolder.getContentText(this.holder), createMomentTypeLabel, 2);
        } else if (this.moment.getType().intValue() == 13 || this.moment.getType().intValue() == 101) {
            MomentTextUtils.appendSuffixToLines(SourceMomentHolder.getContentText(this.holder), createMomentTypeLabel, 2);
        }
    }
}
