/*
 * Lays out clickable text tips as a vertical stack of horizontal rows, moving a tip to a new row
 * when it would pass the line width. setTips rebuilds every row from scratch and keeps the created
 * TextViews by index. Each view carries its index as a tag, which onClick uses to notify the
 * listener and move the selected styling. The selected index is kept across setTips calls and is
 * highlighted again when it still fits the new array.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.android.pelvobex.R;

public class SearchTipsFlowView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private String[] tips;
    private OnItemClickListener itemClickListener;
    private boolean filled;
    private int selectedIndex = 0;
    private TextView[] itemViews;

    public SearchTipsFlowView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public SearchTipsFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public final void setTips(String[] tips, boolean enableSameWidth, OnItemClickListener listener) {
        removeAllViews();
        filled = false;
        itemClickListener = listener;
        // The line width is the screen width less 18 dp, not this view's own width.
        int width = getScreenWidth() - ScreenUtil.dpToPx(18f);
        this.tips = tips;
        itemViews = new TextView[tips.length];

        LinearLayout row = null;
        LinearLayout.LayoutParams rowParams = null;
        boolean newLine = true;
        int lineWidth = 0;

        // An empty array adds no rows, because newLine stays true to the end.
        for (int i = 0, total = tips.length; i < total; ++i) {
            // newLine is true at the start and again after each row has been added to this view.
            if (newLine) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                rowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                rowParams.topMargin = ScreenUtil.dpToPx(14f);
            }

            View view = LayoutInflater.from(context).inflate(
                    R.layout.layout_flow_text, null);
            TextView text = (TextView) view.findViewById(R.id.text);
            text.setText(tips[i]);
            itemViews[i] = text;
            text.setTag(i);
            text.setOnClickListener(this);

            LinearLayout.LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ScreenUtil.dpToPx(28f));
            RtlHelper.setLeftMargin(layoutParams, ScreenUtil.dpToPx(4f));
            int labelWidth = ScreenUtil.dpToPx(4f);
            // The text is measured with no size limit to get its natural width, which is added to
            // the 4 dp margin that also counts toward the line.
            text.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            labelWidth += text.getMeasuredWidth();

            // Example: with a 300 px line, 250 px already used and an 80 px label, 330 exceeds
            // 300. The row closes and the same tip is tried again on a new row.
            if (lineWidth + labelWidth > width) {
                if (0 == lineWidth) {
                    // A single item wider than the line gets a row of its own.
                    row.addView(view, layoutParams);
                    newLine = true;
                    lineWidth = 0;

                    addView(row, rowParams);

                } else {
                    // Close the current row and place this item again on a new one.
                    addView(row, rowParams);
                    newLine = true;
                    lineWidth = 0;

                    // Stepping i back makes the loop's increment return to this same tip.
                    i -= 1;
                }

            } else {
                lineWidth += labelWidth;
                row.addView(view, layoutParams);
                newLine = false;
            }
        }
        // Guards against a selection left over from a longer earlier list.
        if (selectedIndex < itemViews.length) {
            itemViews[selectedIndex].setBackgroundResource(R.drawable.bg_round_corners_flow_view_selected);
            itemViews[selectedIndex].setTextColor(getResources().getColor(R.color.white));
        }
        // The last row is still open unless it was already added above.
        if (!newLine) {
            addView(row, rowParams);
        }
    }

    private int getScreenWidth() {
        return ScreenUtil.getScreenWidth();
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // setTips set each tag to the tip's index.
        int position = (Integer) v.getTag();
        // Without a listener, a click changes neither the selection nor the styling.
        if (null != itemClickListener) {
            itemClickListener.onClick(position);
            if (selectedIndex < itemViews.length) {
                // The previous item goes back to the unselected background and the title text
                // colour.
                itemViews[selectedIndex].setBackgroundResource(R.drawable.bg_round_corners_flow_view);
                itemViews[selectedIndex].setTextColor(getResources().getColor(R.color.title_text_color));
            }
            itemViews[position].setBackgroundResource(R.drawable.bg_round_corners_flow_view_selected);
            itemViews[position].setTextColor(getResources().getColor(R.color.white));
            selectedIndex = position;
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
