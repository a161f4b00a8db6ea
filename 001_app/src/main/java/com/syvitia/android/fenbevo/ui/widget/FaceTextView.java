/*
 * TextView whose setEmojiText shows a string after converting it with EmojiParser.parseEmoji,
 * using the view's own context.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syvitia.app.framework.util.EmojiParser;

public class FaceTextView extends TextView {

    public FaceTextView(Context context) {
        super(context);
    }

    public FaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiText(String text) {
        setText(EmojiParser.parseEmoji(getContext(), text));
    }

}
