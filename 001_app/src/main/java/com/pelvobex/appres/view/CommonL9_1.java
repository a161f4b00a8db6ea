/*
 * A reduced icon-and-label row with only a left icon, a label and a tip, built the same way as
 * CommonL9. Its constructors call init, which inflates the layout into this view, sets padding and
 * the pressed background, looks up the three children and wraps each one in a skin helper.
 * bindIconTextCount turns the tip into a count badge, and setTipShow toggles that badge without
 * touching its text.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SkinTheme;
import com.syvitia.util2.ScreenUtil;
import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import app.skin.SkinUtils;
import app.skin.callback.SkinViewFactory;
import newskin.attr.SkinItem;
import com.syvitia.app.framework.util.ViewUtil;

public class CommonL9_1 extends LinearLayout {

    public ImageView leftIcon;
    public TextView text;
    public TextView tipText;

    public SkinItem leftIconHelper;
    public SkinItem textHelper;
    public SkinItem tipHelper;

    public CommonL9_1(Context context) {
        super(context);
        init(null);
    }

    public CommonL9_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CommonL9_1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public CommonL9_1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_l9_1, this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // As in CommonL9, the leading side gets 18dp and the other three sides get the shared
        // top/bottom margin.
        int paddingStart = ScreenUtil.dp2px(18.0F);
        int paddingTopBottom = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
        ViewCompat.setPaddingRelative(this, paddingStart, paddingTopBottom, paddingTopBottom, paddingTopBottom);

        ViewUtil.setPressedBackground(this);

        leftIcon = findViewById(IdRes.iv_left_icon);
        text = findViewById(IdRes.tv_text);
        tipText = findViewById(IdRes.tv_tip);

        SkinViewFactory postStatus = SkinUtils.asSkinContext(getContext());
        leftIconHelper = SkinUtils.skinView(leftIcon, postStatus);
        textHelper = SkinUtils.skinView(text, postStatus);
        tipHelper = SkinUtils.skinView(tipText, postStatus);
    }


    /**
     * This changes visibility only, so showing the tip displays whatever text it last held.
     */
    public void setTipShow (boolean isShow) {
        if (isShow) {
            tipText.setVisibility(VISIBLE);
        } else {
            tipText.setVisibility(GONE);
        }
    }

    /**
     * Counts above 99 collapse to the fixed string "99+", counts from 1 to 99 show the number, and
     * 0 or any negative value hides the tip. For example, 150 shows "99+", 7 shows "7" and -2
     * hides it.
     */
    public void bindIconTextCount(int drawableNormal, int iconColor, int stringRes, int count) {
        leftIcon.setImageResource(drawableNormal);
        SkinUtils.setTintSkin(leftIconHelper, iconColor);
        text.setText(stringRes);

        if (count > 99) {
            tipText.setVisibility(VISIBLE);
            tipText.setText("99+");
        } else if (count > 0) {
            tipText.setVisibility(VISIBLE);
            tipText.setText(String.valueOf(count));
        } else {
            tipText.setVisibility(GONE);
        }
    }
}
