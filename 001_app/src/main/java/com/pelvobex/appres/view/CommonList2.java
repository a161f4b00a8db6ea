/*
 * A horizontal row with an avatar image, a main text and a tip text, all filled from resource ids
 * rather than strings. It sets no gravity, so children keep the LinearLayout default of top
 * alignment instead of being centred vertically. bindIconTextTip is the only fill method, and it
 * collapses each text view whose id is 0.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import com.syvitia.app.framework.util.ViewUtil;

public class CommonList2 extends LinearLayout {

    public ImageView avatarView;
    public TextView text;
    public TextView tipText;

    public CommonList2(Context context) {
        super(context);
        init();
    }

    public CommonList2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonList2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonList2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_list2, this);

        setOrientation(HORIZONTAL);

        int padding = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
        int paddingTopBottom = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
        ViewCompat.setPaddingRelative(this, padding, paddingTopBottom, padding, paddingTopBottom);

        ViewUtil.setPressedBackground(this);

        avatarView = findViewById(IdRes.iv_avatar);
        text = findViewById(IdRes.tv_text);
        tipText = findViewById(IdRes.tv_tip);
    }

    /**
     * The avatar must be a real drawable id, while textId and tipId each hide their own view when
     * they are 0. For example, passing a title id with tipId 0 shows the title and collapses the
     * tip.
     */
    public void bindIconTextTip(int avatar, int textId, int tipId) {
        avatarView.setImageResource(avatar);

        if (textId != 0) {
            text.setVisibility(VISIBLE);
            text.setText(textId);
        } else {
            text.setVisibility(GONE);
        }

        if (tipId != 0) {
            tipText.setVisibility(VISIBLE);
            tipText.setText(tipId);
        } else {
            tipText.setVisibility(GONE);
        }
    }
}
