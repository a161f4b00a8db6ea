/*
 * Deferred text binding for a MomentSourceHolder's content view. It builds a "more" suffix span,
 * applies mention handling to the text the view already holds, and writes the result back. It then
 * appends the suffix where needed, applies text skin, and finally hands off to renderText with the
 * holder's listener.
 */
package app.moment.feed.holder2;

import android.content.Context;
import android.text.SpannableString;

import com.syvitia.im.core.dao.model.Moment;

import album.media.MomentTextUtils;
import app.skin.SkinUtils;

public class MomentTextBindTask implements Runnable {
    public final MomentSourceHolder holder;
    public final Moment moment;
    public final int position;

    public MomentTextBindTask(MomentSourceHolder holder, Moment moment, int position) {
        this.holder = holder;
        this.moment = moment;
        this.position = position;
    }

    @Override
    public void run() {
        // Every step reads the same content view through the holder's static accessor, and its
        // context drives span building.
        Context context = MomentSourceHolder.getSourceContent(holder).getContext();

        SpannableString label = MomentTextUtils.createMoreTextSpan(moment, context);

        // The return value is not used here.
        MomentTextUtils.getCollapsedLineCount(context, MomentSourceHolder.getSourceContent(holder), moment.getUserName(), 2, 1000, moment.getICanViewFlag());

        // 显示文本
        CharSequence text = MomentTextUtils.applyMomentMentions(context, MomentSourceHolder.getSourceContent(holder).getText(), moment, position);
        // After the text is set, its line count decides the suffix. Two or more lines always get
        // it, and shorter text gets it only for moment types 13 and 101. For example, a one-line
        // type 13 moment gets the suffix, and a one-line type 1 moment does not.
        MomentSourceHolder.getSourceContent(holder).setText(text);

        // 处理后缀 label
        if (MomentSourceHolder.getSourceContent(holder).getLineCount() >= 2) {
            MomentTextUtils.appendSuffixToLines(MomentSourceHolder.getSourceContent(holder), label, 2);
        } else {
            if (moment.getType() == 13 || moment.getType() == 101) {
                MomentTextUtils.appendSuffixToLines(MomentSourceHolder.getSourceContent(holder), label, 2);
            }
        }

        // Skin and renderText run last, once the text and suffix are final.
        SkinUtils.applyTextSkin(MomentSourceHolder.getSourceContent(holder));
        holder.renderText(MomentSourceHolder.getListener(holder));
    }
}
