/*
 * An EditText that draws emoji as images. The constructors that take attributes convert the
 * initial text at the view's current text size. After that, every text change strips drawable
 * spans whose drawable level is 0 and reapplies emoji at a fixed 19dp size.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import app.ui.util.EmojiUtils;
import com.syvitia.util2.ScreenUtil;

public class EmojiconEditText extends EditText {

    /**
     * This constructor skips the initial conversion, so emoji appear only after the first text
     * change.
     */
    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyEmojis(attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyEmojis(attrs);
    }

    private void applyEmojis(AttributeSet attr) {
        // The attr parameter is unused. Calling setText also fires onTextChanged, so the text
        // passes through the 19dp pass as well.
        setText(EmojiUtils.applyEmojiToText(getContext(), getText().toString(), (int) getTextSize()));
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        try {
            int length = text.length();
            // Spans are collected over the length of the new text within the editable that
            // getText() returns.
            DynamicDrawableSpan[] toRemove = getText().getSpans(0, length, DynamicDrawableSpan.class); // get all spans
            for (DynamicDrawableSpan span: toRemove) {
                Drawable drawable = span.getDrawable();
                // Spans with no drawable, or with a drawable at a non-zero level, are kept.
                if (drawable != null && drawable.getLevel() == 0) { // Remove if level is 0
                    getText().removeSpan(span);
                }
            }

            EmojiUtils.applyEmojiWithSize(getContext(), getText(), ScreenUtil.dpToPx(19F));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
