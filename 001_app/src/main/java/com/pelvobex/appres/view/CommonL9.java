/*
 * A horizontal, vertically centred settings-style row that inflates its own layout holding a left
 * icon, a label, an optional tip, a right icon, a red dot and a switch. Every constructor calls
 * init, which must finish before any setter or bind method because they all use the view fields it
 * fills. init also wraps the icon and text views in skin helpers. Later tint and text colour
 * changes go through those helpers, not onto the views directly.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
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

public class CommonL9 extends LinearLayout {

    public ImageView leftIcon;
    public TextView text;
    public TextView tipText;
    public ImageView rightIcon;
    public ImageView redDot;
    public SwitchCompat rightSwitch;

    public SkinItem leftIconHelper;
    public SkinItem textHelper;
    public SkinItem tipHelper;
    public SkinItem rightIconHelper;

    public CommonL9(Context context) {
        super(context);
        init(null);
    }

    public CommonL9(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CommonL9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public CommonL9(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Inflating with this as the root attaches the children straight onto this row. That is why
     * the findViewById calls below can find them only after this line.
     */
    public final void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_l9, this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The start padding is 18dp converted to pixels, while top, end and bottom all use the
        // shared top/bottom margin dimension. Relative padding keeps the 18dp on the leading side
        // in right-to-left layouts.
        int paddingStart = ScreenUtil.dp2px(18.0F);
        int paddingTopBottom = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
        ViewCompat.setPaddingRelative(this, paddingStart, paddingTopBottom, paddingTopBottom, paddingTopBottom);

        ViewUtil.setPressedBackground(this);

        leftIcon = findViewById(IdRes.iv_left_icon);
        text = findViewById(IdRes.tv_text);
        tipText = findViewById(IdRes.tv_tip);
        rightIcon = findViewById(IdRes.iv_right_icon);
        redDot = findViewById(IdRes.iv_red);
        rightSwitch = findViewById(IdRes.cb_switch);

        // One skin context built from this view's Context is shared by all four helpers.
        SkinViewFactory postStatus = SkinUtils.asSkinContext(getContext());
        leftIconHelper = SkinUtils.skinView(leftIcon, postStatus);
        textHelper = SkinUtils.skinView(text, postStatus);
        tipHelper = SkinUtils.skinView(tipText, postStatus);
        rightIconHelper = SkinUtils.skinView(rightIcon, postStatus);
    }

    /**
     * The null checks here and in setRightSwitch and setTipText make these setters do nothing when
     * the inflated layout has no such view. The bind methods and setRightSwitchListener assume the
     * views exist.
     */
    public void setRedVisibility(int visibility) {
        if (redDot != null)
            redDot.setVisibility(visibility);
    }

    public void setRightSwitch(boolean checked) {
        if (rightSwitch != null) {
            rightSwitch.setChecked(checked);
        }
    }

    /**
     * Attaching a listener is what makes the switch visible. Once attached, setRightSwitch fires
     * it whenever the checked state actually changes, as CompoundButton does.
     */
    public void setRightSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        rightSwitch.setVisibility(VISIBLE);
        rightSwitch.setOnCheckedChangeListener(listener);
    }

    /**
     * A null or empty value hides the tip with GONE, so it takes no space. For example, "" hides
     * it and "3" shows "3".
     */
    public void setTipText(String tipValue) {
        if (tipText == null) {
            return;
        }
        if (!TextUtils.isEmpty(tipValue)) {
            tipText.setVisibility(VISIBLE);
            tipText.setText(tipValue);
        } else {
            tipText.setVisibility(GONE);
        }
    }

    /**
     * The size is read as raw pixels, not sp, so 24f stays 24 px on every screen. The colour is
     * routed through tipHelper so the skin system applies it.
     */
    public void setTipTextSize(float tipTextSize, int color) {
        if (tipText == null) {
            return;
        }
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
        SkinUtils.setTextColorSkin(tipHelper, color);
    }

    /**
     * A null tip means the tip view ends up hidden.
     */
    public void bindIconText(int drawableNormal, int iconColor, int stringRes) {
        bindIconTextTip(drawableNormal, iconColor, stringRes, null);
    }

    /**
     * iconColor becomes a skin-managed tint on the left icon. The tip follows the same
     * hide-on-empty rule as setTipText.
     */
    public void bindIconTextTip(int drawableNormal, int iconColor, int stringRes, String tip) {
        leftIcon.setImageResource(drawableNormal);
        SkinUtils.setTintSkin(leftIconHelper, iconColor);
        text.setText(stringRes);

        if (!TextUtils.isEmpty(tip)) {
            tipText.setVisibility(VISIBLE);
            tipText.setText(tip);
        } else {
            tipText.setVisibility(GONE);
        }
    }

    /**
     * This is the resource-id form of the tip, where 0 means no tip and hides the view. 0 is never
     * a valid Android resource id.
     */
    public void bindIconTextTipRes(int drawableNormal, int iconColor, int stringRes, int tip) {
        leftIcon.setImageResource(drawableNormal);
        SkinUtils.setTintSkin(leftIconHelper, iconColor);
        text.setText(stringRes);

        if (tip != 0) {
            tipText.setVisibility(VISIBLE);
            tipText.setText(tip);
        } else {
            tipText.setVisibility(GONE);
        }

    }
}
