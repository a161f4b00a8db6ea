/*
 * A TextView that shows an optional gender icon next to an age number, and hides itself when
 * neither is available. Text style and icon padding are applied once inflation from XML finishes.
 * setSexAge then chooses the icon, text, padding and background from its two arguments.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ViewUtil;

public class SexAgeView extends TextView {

    private int iconSize;
    private int drawablePadding;

    public SexAgeView(Context context) {
        super(context);
    }

    public SexAgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SexAgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These settings and the saved padding are applied only when the view is inflated from
        // XML. A view built in code keeps drawablePadding at 0.
        setCompoundDrawablePadding(ScreenUtil.dpToPx(5f));
        setTextColor(getResources().getColor(R.color.tip_text_A_color));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.content_text_size));

        // Padding
        drawablePadding = getCompoundDrawablePadding();
    }

    public final void setSexAge(int nAge, int nSex) {
        int iResId = 0;
        // Sex code 2 picks the female icon, 1 picks the male icon, and any other value picks none.
        if (nSex == 2) {
            iResId = R.drawable.ic_female;
        } else if (nSex == 1) {
            iResId = R.drawable.ic_male;
        }
        Drawable drawable = null;
        if (iResId != 0) {
            // The icon size is taken from the text ascent once and cached, so later changes to the
            // text size do not resize it.
            if (iconSize == 0) {
                iconSize = ViewUtil.getTextAscent(getTextSize());
            }
            drawable = ViewUtil.scaleDrawable(iconSize, getResources().getDrawable(iResId));
        }
        // Ages outside 0 to 115 are treated as unknown.
        if (nAge < 0 || nAge > 115) {
            nAge = -1;
        }
        if (nAge == -1 && drawable == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            RtlHelper.setCompoundDrawablesCompat(this, drawable, null, null, null);
            if (nAge == -1) {
                setText(null);
                // An icon shown without an age gets no padding and no background.
                setCompoundDrawablePadding(0);
                setBackgroundResource(0);
            } else {
                setText(String.valueOf(nAge));
                setCompoundDrawablePadding(drawablePadding);
                setBackgroundResource(R.drawable.bg_profile_age_shape);
            }
        }
    }
}
