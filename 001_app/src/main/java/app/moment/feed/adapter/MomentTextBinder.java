/*
 * Finishes a moment's text after layout. It reads the Moment tagged on the TextView, adds mention
 * spans, and appends a read-more span when the text overflows contentMaxLine or was ellipsized. It
 * then caches the flags and the final text in the adapter, reapplies the skin and tells the holder
 * to apply its text action. Because it reads getLineCount(), it expects the TextView to be laid
 * out already, for example by being posted to it.
 */
package app.moment.feed.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import com.syvitia.im.core.dao.model.Moment;

import album.media.MomentTextUtils;
import app.imageshow.glide.ViewTags;
import app.moment.feed.holder2.MomentPostViewHolder;
import app.skin.SkinUtils;

/**
 * Calculate max line and append expand-text
 */
public class MomentTextBinder implements Runnable {

    private final int fontSize;
    private final TextView textView;
    private final MomentListAdapter adapter;
    private final MomentPostViewHolder callback;

    public MomentTextBinder(MomentListAdapter outerInstance, TextView textView,
                            int fontSize, MomentPostViewHolder callback) {
        this.adapter = outerInstance;
        this.textView = textView;
        this.fontSize = fontSize;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The moment comes from the view's tag when the task runs, not when it is created, so it
        // binds whatever the view carries at that moment. No tag means there is nothing to do.
        final Moment moment = (Moment) ViewTags.getDefaultTag(textView);
        if (moment == null) {
            return;
        }

        final Context context = textView.getContext();
        final SpannableString label = MomentTextUtils.createMoreTextSpan(moment, context);

        // The result packs three values into one int, which are decoded further down.
        final int ellipsizeResult = MomentTextUtils.getCollapsedLineCount(context, textView,
                moment.getUserName(), moment.contentMaxLine,
                1000,
                moment.getICanViewFlag().intValue());

        // Type 102 keeps its text as-is, without mention spans.
        if (moment.getType().intValue() != 102) {
            //Apply mention spans to the current text
            final CharSequence sourceTxt = textView.getText();

            final CharSequence decorCharSeq = MomentTextUtils.applyMomentMentions(
                 adapter.mContext, sourceTxt, moment, fontSize);

            textView.setText(decorCharSeq);
        }

        // Example: a result of 13 (binary 1101) gives bit 0 = 1, so the text is ellipsized; bit 1
        // = 0, so it is not ellipsized at the end; and 13 >> 2 = 3 is the cut-line number.
        boolean isEllipsize = (ellipsizeResult & 1) == 1; // lowest bit
        boolean isEllipsizeAtEnd = (ellipsizeResult & 2) == 2; // second lowest bit
        int number = ellipsizeResult >> 2;

        /**
         * Append expand-text if we have more content
         */
        if (textView.getLineCount() > moment.contentMaxLine || isEllipsize) {
            MomentTextUtils.appendSuffixToLines(textView, label, moment.contentMaxLine);
            // Cache keys join the moment id, type and view flag, so one moment shown under another
            // type or flag gets separate entries.
            adapter.cache.putValue("read_more", "true",
                    moment.getMomentId() + moment.getType() + moment.getICanViewFlag());
            // The cut-line number is stored only when the ellipsis falls at the end.
            if(isEllipsizeAtEnd) {
                adapter.cache.putValue("cut_line", String.valueOf(number),
                        moment.getMomentId() + moment.getType() + moment.getICanViewFlag());
            }
        } else {
            // append more text
            if (moment.getType().intValue() == 13
                    || moment.getType().intValue() == 101) {
                MomentTextUtils.appendSuffixToLines(textView, label, moment.contentMaxLine);
            }
        }

        // The text is cached after every span change, so the cache matches what is displayed.
        adapter.cache.putText(textView.getText(),
                moment.getMomentId() + moment.getType() + moment.getICanViewFlag());

        SkinUtils.applyTextSkin(textView);

        //Handle view callback event
        callback.applyTextAction(adapter.colorTint);
    }
}
