/*
 * Works on the holder's source text view: it measures the collapsed lines, rewrites the text with
 * mentions, adds the type label, applies the text skin and then attaches the holder's action
 * listener. Each step reads the view's current text, so the order matters.
 */
package app.moment.feed.holder2;

import android.content.Context;
import android.text.SpannableString;

import com.syvitia.im.core.dao.model.Moment;

import album.media.MomentTextUtils;
import app.skin.SkinUtils;

/**
 * Lays out the moment's text content and appends the type label once the text view is ready.
 */
public class SpannableTextRunnable implements Runnable {
    public final MomentViewHolder holder;
    public final Moment moment;
    public final int position;

    public SpannableTextRunnable(MomentViewHolder holder, Moment moment, int position) {
        this.holder = holder;
        this.moment = moment;
        this.position = position;
    }

    @Override
    public void run() {
        Context context = holder.getSourceContent().getContext();
        SpannableString typeLabel = MomentTextUtils.createMoreTextSpan(moment, context);
        // Called with the user name, 2, 1000 and the moment's view flag as an int, before the
        // mention rewrite.
        MomentTextUtils.getCollapsedLineCount(context, holder.getSourceContent(), moment.getUserName(), 2, 1000, moment.getICanViewFlag().intValue());
        CharSequence sourceText = MomentTextUtils.applyMomentMentions(context, holder.getSourceContent().getText(), moment, position);
        holder.getSourceContent().setText(sourceText);
        // The label is appended within two lines when the laid-out text has two or more lines, or
        // for moment types 13 and 101 whatever their length. Otherwise no label is added.
        // getLineCount reads the view's current layout.
        if (holder.getSourceContent().getLineCount() >= 2) {
            MomentTextUtils.appendSuffixToLines(holder.getSourceContent(), typeLabel, 2);
        } else if (moment.getType() == 13 ||
                moment.getType() == 101) {
            MomentTextUtils.appendSuffixToLines(holder.getSourceContent(), typeLabel, 2);
        }

        SkinUtils.applyTextSkin(holder.getSourceContent());
        // The listener is attached last, after the text and skin changes.
        holder.attachListener(holder.getActionListener());
    }
}
