/*
 * Deferred text pass for a post's content view. It adds mention spans and, when the text overflows
 * its line limit, a "more" suffix, then stores the resulting text in row.imageOptions. Values are
 * stored under a key built from the moment id, type and view flag. A stored read_more value marks
 * that key as already processed, so later runs for the same key return at once. The moment is read
 * from the text view's tag rather than from holder.moment.
 */
package app.moment.feed.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;

import app.imageshow.glide.ViewTags;
import app.skin.SkinUtils;
import album.media.MomentTextUtils;

public class MomentTextSpanRunnable implements Runnable {

    private final MomentPostHolder holder;
    private final int mentionMode;

    public MomentTextSpanRunnable(MomentPostHolder holder, int mentionMode) {
        this.holder = holder;
        this.mentionMode = mentionMode;
    }

    @Override
    public void run() {
        Moment moment = (Moment) ViewTags.getDefaultTag(holder.getContentTextView());
        if (moment == null) {
            return;
        }
        boolean isTopicReadMored = !TextUtils.isEmpty((String) holder.row.imageOptions.getValue("read_more", moment.getMomentId() + moment.getType() + moment.getICanViewFlag()));
        if (isTopicReadMored) {
            return;
        }

        Context context = holder.getContentTextView().getContext();
        SpannableString suffix = MomentTextUtils.createMoreTextSpan(moment, context);
        int ellipsisFlag = MomentTextUtils.getCollapsedLineCount(context, holder.getContentTextView(), moment.getUserName(), moment.contentMaxLine, 1000, moment.getICanViewFlag());

        // Moments of type 102 keep their text without mention spans.
        if (moment.getType() != 102) {
            CharSequence text = MomentTextUtils.applyMomentMentions(context, holder.getContentTextView().getText(), moment, mentionMode);
            holder.getContentTextView().setText(text);
        }

        // bit 0: ellipsized, bit 1: cut line, remaining bits: cut line count
        boolean ellipsized = (ellipsisFlag & 0x1) == 0x1;
        boolean cutLine = (ellipsisFlag & 0x2) == 0x2;
        int cutNum = ellipsisFlag >> 2;

        // Either reason triggers the suffix: the laid-out text exceeds contentMaxLine, or the
        // measurement already reported ellipsis. Only this branch records read_more.
        if (holder.getContentTextView().getLineCount() > moment.contentMaxLine || ellipsized) {
            MomentTextUtils.appendSuffixToLines(holder.getContentTextView(), suffix, moment.contentMaxLine);
            holder.row.imageOptions.putValue("read_more", "true", moment.getMomentId() + moment.getType() + moment.getICanViewFlag());
            if (cutLine) {
                holder.row.imageOptions.putValue("cut_line", String.valueOf(cutNum), moment.getMomentId() + moment.getType() + moment.getICanViewFlag());
            }
        } else {
            // Types 13 and 101 get the suffix even when the text fits, but without read_more, so
            // they are processed again on the next run.
            if (moment.getType() == 13
                || moment.getType() == 101) {
                MomentTextUtils.appendSuffixToLines(holder.getContentTextView(), suffix, moment.contentMaxLine);
            }
        }
        // The text is stored whether or not a suffix was added.
        holder.row.imageOptions.putText(holder.getContentTextView().getText(), moment.getMomentId() + moment.getType() + moment.getICanViewFlag());
        SkinUtils.applyTextSkin(holder.getContentTextView());

        holder.applyBubbleStyle(holder.row.themeListener);
    }
}
