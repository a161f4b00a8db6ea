/*
 * An edit field that shows a clear icon in the end compound drawable slot while it is enabled,
 * holds text and, on focus changes, is focused. Tapping inside that icon's horizontal span clears
 * the text. The icon is taken from the XML end drawable, or else a 10 dp vector icon.
 * setClearIconVisible shows or hides it by swapping that slot; the overrides of
 * setCompoundDrawables and setCompoundDrawablesRelative record any non-null end drawable as the
 * icon to restore.
 */
package com.pelvobex.appres.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import core.app.res.ColorRes;
import core.res.app.DrawableRes;
import android.support.v4.widget.TextViewCompat;
import com.android.igg.rtl.RtlHelper;
import core.lib.theme.base.manager.ImageLoader2;
import com.syvitia.util2.ScreenUtil;

/**
 * 带清除文本按钮的EditText
 */
public class ClearEditText extends AppCompatEditText {
    public Drawable clearIcon;

    public ClearEditText(Context context) {
        super(context);
        initClearIcon(null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon(attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon(attrs);
    }

    public final void initClearIcon(AttributeSet attributeSet) {
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(this);
        if (drawables != null) {
            clearIcon = drawables[2];
        }

        // The fallback icon gets explicit bounds, because compound drawables are drawn at their
        // bounds and a loaded vector has none set.
        if (clearIcon == null) {
            clearIcon =
                    ImageLoader2.getInstance().getSvgDrawable(DrawableRes.svg_tprompt_close, ColorRes.c8);
            clearIcon.setBounds(0, 0, ScreenUtil.dpToPx(10.0F), ScreenUtil.dpToPx(10.0F));
        }

        // In the layout editor the icon stays visible; at runtime it starts hidden until text is
        // entered.
        if (isInEditMode()) return;
        setClearIconVisible(false);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            setClearIconVisible(isEnabled() && getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Runs on every text edit, so the icon appears with the first character and disappears
        // when the field is emptied.
        setClearIconVisible(text.length() > 0 && this.isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled && getText().length() > 0) {
            setClearIconVisible(true);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(this);
        if (drawables != null && this.isEnabled()) {
            Drawable clearDrawable = drawables[2]; // 右边的图标
            if (clearDrawable != null) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float touchable = event.getX();
                    // The hit area is the icon's intrinsic width measured from the inner end edge.
                    // For example, width 300, icon 30 and right padding 10 give a hit span from
                    // 260 to 290. In RTL the span starts at the left padding.
                    int x = clearDrawable.getIntrinsicWidth();
                    int left = 0;
                    if (RtlHelper.isRtlLayout()) {
                        left = getPaddingLeft();
                    } else {
                        left = getWidth() - x - getPaddingRight();
                    }
                    boolean touched = (touchable > left) && (touchable < (left + x));
                    if (touched) {
                        this.setText("");
                    }
                }
            }
        }
        // The event is always passed on, so a tap on the icon still moves focus and the cursor as
        // usual.
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable rClearIcon = visible ? clearIcon : null;
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(this);
        // Only the end slot changes; the start, top and bottom drawables are written back as they
        // were.
        TextViewCompat.setCompoundDrawablesRelative(
                this, drawables[0], drawables[1], rClearIcon, drawables[3]);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        // Null is ignored, so hiding the icon keeps the stored drawable for
        // setClearIconVisible(true) to restore.
        if (right != null) {
            clearIcon = right;
        }
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        super.setCompoundDrawablesRelative(start, top, end, bottom);
        if (end != null) {
            clearIcon = end;
        }
    }
}
