/*
 * Finishes the collapsed source text once contentView has been laid out; it is posted from
 * MomentSourceHolder.bindContent. It reapplies mention spans to the text already set. It appends a
 * more-text suffix when the view shows at least two lines, and always for type 13 and type 101
 * moments. It then reapplies the text skin and the row's theme binder, so the final text is styled
 * the same way as during binding.
 */
package app.moment.feed.holder;

import android.content.Context;
import android.text.SpannableString;

import com.syvitia.im.core.dao.model.Moment;

import album.media.MomentTextUtils;
import app.skin.SkinUtils;

public class SourceTextUpdater implements Runnable {
    public final Moment moment;
    public final int textSize;
    public final MomentSourceHolder holder;

    public SourceTextUpdater(MomentSourceHolder holder, Moment moment, int textSize) {
        this.holder = holder;
        this.moment = moment;
        this.textSize = textSize;
    }

    @Override
    public void run() {
        Context context = MomentSourceHolder.getContentView(this.holder).getContext();
        SpannableString tag = MomentTextUtils.createMoreTextSpan(this.moment, context);
        MomentTextUtils.getCollapsedLineCount(context, MomentSourceHolder.getContentView(this.holder), this.moment.getUserName(), 2, 1000, this.moment.getICanViewFlag().intValue());
        MomentSourceHolder.getContentView(this.holder).setText(MomentTextUtils.applyMomentMentions(context, MomentSourceHolder.getContentView(this.holder).getText(), this.moment, this.textSize));
        // getLineCount needs a finished layout, which is why this runs as a posted task; both
        // branches pass 2 as the line argument.
        if (MomentSourceHolder.getContentView(this.holder).getLineCount() >= 2) {
            MomentTextUtils.appendSuffixToLines(MomentSourceHolder.getContentView(this.holder), tag, 2);
        } else if (this.moment.getType().intValue() == 13 || this.moment.getType().intValue() == 101) {
            MomentTextUtils.appendSuffixToLines(MomentSourceHolder.getContentView(this.holder), tag, 2);
        }
        SkinUtils.applyTextSkin(MomentSourceHolder.getContentView(this.holder));
        this.holder.setTextHandler(this.holder.row.themeListener);
    }
}
