/*
 * An EditText that renders emoji as image spans through EmojiParser. Text supplied in layout is
 * converted once at construction, sized to the current text size. After that, every text change
 * strips the zero-level drawable spans and re-applies emoji spans over the whole content at a
 * fixed size.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.util2.ScreenUtil;

/**
 * EditText that displays Emoji icons
 *
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The single-argument constructor skips this conversion, so only text from XML or a style
        // is converted here.
        this.replaceEmojis(attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.replaceEmojis(attrs);
    }

    private void replaceEmojis(AttributeSet attrs) {
        // The text size is in pixels and truncated to an int.
        int textSize = (int) getTextSize();
        CharSequence text = EmojiParser.toEmojiSpannable(getContext(), getText().toString(), textSize);
        this.setText(text);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Any exception is printed and swallowed, so a span or parsing failure does not interrupt
        // typing.
        try {
            int length = text.length();
            // Drawable spans whose drawable level is 0 are dropped, then applyEmojiWithSize rebuilds
            // spans over the whole text at 19dp.
            DynamicDrawableSpan[] spans = this.getText().getSpans(0, length, DynamicDrawableSpan.class);
            for (int i = 0; i < spans.length; i++) {
                DynamicDrawableSpan span = spans[i];
                Drawable drawable = span.getDrawable();
                if (drawable != null && drawable.getLevel() == 0) {
                    this.getText().removeSpan(span);
                }
            }
            EmojiParser.applyEmojiWithSize(this.getContext(), this.getText(), ScreenUtil.dpToPx(19.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
