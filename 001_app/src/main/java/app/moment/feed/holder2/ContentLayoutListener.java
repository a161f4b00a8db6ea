/*
 * Runs once after a moment's text view has been laid out, and appends a suffix span to its text
 * when the text overflows the moment's line limit, when the view is expanded, or for moment types
 * 13 and 101.
 */
package app.moment.feed.holder2;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.syvitia.im.core.dao.model.Moment;

import album.media.MomentTextUtils;

public class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    private final TextView textView;
    private final boolean isExpanded;
    private final Moment moment;
    private final SpannableString contentText;
    private final MomentItemPresenter presenter;

    public ContentLayoutListener(MomentItemPresenter presenter, TextView textView, final Moment moment, boolean isExpanded, final SpannableString contentText) {
        this.presenter = presenter;
        this.textView=textView;
        this.moment=moment;
        this.isExpanded=isExpanded;
        this.contentText=contentText;
    }

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout() {
        // We need to remove the listener, otherwise this will run many times

        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // getLineCount is only reliable after layout, which is why this check lives in a layout
        // callback; e.g. with contentMaxLine 2, a text laid out on 4 lines gets the suffix, while
        // a 2-line text of another type gets none.
        if (textView.getLineCount() > moment.contentMaxLine || isExpanded ) {
            MomentTextUtils.appendSuffixToLines(textView,contentText,moment.contentMaxLine);
        } else {
            if(moment.getType()==13||moment.getType()==101){
                MomentTextUtils.appendSuffixToLines(textView,contentText,moment.contentMaxLine);
            }
        }

    }
}
