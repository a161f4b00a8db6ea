/*
 * Builds a profile row by inflating layout_profile_item into itself and setting its title, content
 * text, optional image and separator line from XML attributes read by index. Callers then change
 * the content text, arrow image and line handling through the setters. getContent reports null
 * when the last setContent call got empty text. Only a constructor taking an AttributeSet is
 * provided.
 */
package com.syvitia.android.fenbevo.ui.profile.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.StyleableIds;
import com.syvitia.android.pelvobex.R;

public class ProfileItemView extends RelativeLayout {
    public ImageView rightImage;
    private TextView titleText;
    public TextView contentText;
    private int maxLines = 1;
    private int lineLimit = Integer.MAX_VALUE;
    private boolean isEmpty;

    public ProfileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_profile_item, this);
        Resources resources = getResources();
        setMinimumHeight(resources.getDimensionPixelSize(R.dimen.list_item_height_C));

        contentText = (TextView) findViewById(R.id.item_text);
        titleText = (TextView) findViewById(R.id.item_title);
        rightImage = (ImageView) findViewById(R.id.item_img);
        View liner = findViewById(R.id.top_liner);

        // Indices used: 0 title, 1 content, 2 image resource, 3 title color (defaulting to
        // tip_text_A_color), 4 separator position; the array is recycled after the last read.
        TypedArray tal = context.obtainStyledAttributes(attrs, StyleableIds.Attrs.attrSet33);
        contentText.setText(tal.getString(1));
        titleText.setTextColor(tal.getColor(3, getResources().getColor(R.color.tip_text_A_color)));
        titleText.setText(tal.getString(0));

        // Position defaults to 1: 0 shows the line where the layout puts it, 1 pins it to the
        // bottom, 2 hides it, and other values leave it as inflated.
        int position = tal.getInt(4, 1);
        LayoutParams lineLp = (LayoutParams) liner.getLayoutParams();
        switch (position) {
            case 0:
                liner.setVisibility(View.VISIBLE);
                break;
            case 1:
                lineLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                liner.setVisibility(View.VISIBLE);
                break;
            case 2:
                liner.setVisibility(View.GONE);
                break;
        }
        int imgRes = tal.getResourceId(2, 0);
        // A zero id means no image attribute, leaving the image view as inflated.
        if(imgRes != 0) {
            rightImage.setImageResource(imgRes);
            rightImage.setVisibility(View.VISIBLE);
        }
        tal.recycle();
    }

    public final TextView setContent(CharSequence text) {
        // Empty or null text is stored as null so getContent can return null for it.
        isEmpty = TextUtils.isEmpty(text);
        contentText.setText(isEmpty ? null : text);
        return contentText;
    }

    public String getContent() {
        // isEmpty starts false, so before any setContent this returns the text supplied by the
        // attribute.
        return isEmpty ? null : contentText.getText().toString();
    }

    /** Shows or hides the arrow image at the row's end. */
    public final void setArrowVisible(boolean visible) {
        rightImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightImage(int resId) {
        // Puts the drawable at the end of the content text itself, separate from rightImage.
        contentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public final void setMultiLine(boolean multiline) {
        // false restores single-line with a maximum of 1; ellipsizing is turned off in both cases.
        lineLimit = multiline ? Integer.MAX_VALUE : 1;
        contentText.setEllipsize(null);
        contentText.setSingleLine(!multiline);
        contentText.setMaxLines(lineLimit);
    }

    public void setMaxLines(int lineCount) {
        maxLines = lineCount;
        lineLimit = lineCount;
        contentText.setLines(0);
        // Leaves single-line mode so the text can wrap up to lineCount lines.
        contentText.setSingleLine(false);
        contentText.setMaxLines(lineCount);
    }
}
