/*
 * A row of dot views, one per page, with the selected dot drawn from a different background.
 * setCount, or setupDots with custom backgrounds, inflates the dots and selects the first.
 * setIndicator then resets every dot to the plain background and highlights the one at the given
 * position.
 */
package com.syvitia.android.fenbevo.ui.widget.cycleviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.LogUtils;

public class CycleViewThreePagerIndicator extends LinearLayout {

    private TextView[] dots;
    /**
     * Backgrounds for plain and selected dots; setupDots replaces both before the dots are built.
     */
    private int dotRes = R.drawable.bg_rounded_gray_indicator;
    private int selectedDotRes = R.drawable.bg_rounded_gray_indicator_light;

    public CycleViewThreePagerIndicator(Context context) {
        super(context);
    }

    public CycleViewThreePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        // A count of zero gives an empty row, and the following setIndicator(0) selects nothing; a
        // negative count throws when the array is created.
        dots = new TextView[count];
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < dots.length; i++) {
            // The layout is inflated with this row as parent for layout params but not attached,
            // and its root must be a TextView for the cast.
            View view = inflater.inflate(R.layout.cycleviewpager_indicator, this, false);
            dots[i] = (TextView) view;
            addView(view);
        }
        setIndicator(0);
    }

    /**
     * Before setCount has run, this only logs. A position at or beyond the dot count leaves every
     * dot unselected.
     */
    public void setIndicator(int position) {
        if (dots == null) {
            LogUtils.e("CycleViewThreePagerIndicator", "not inited");
        } else {
            for (int i = 0; i < dots.length; i++) {
                dots[i].setBackgroundResource(dotRes);
            }
            if (dots.length > position) {
                dots[position].setBackgroundResource(selectedDotRes);
            }
        }
    }

    /**
     * As setCount, with the dots drawn from the given backgrounds instead of the grey ones.
     */
    public void setupDots(int count, int dotRes, int selectedDotRes) {
        this.dotRes = dotRes;
        this.selectedDotRes = selectedDotRes;
        setCount(count);
    }
}
