/*
 * A horizontal strip of special items with a title, a top divider line and a "more" link that
 * opens the full list screen. The constructor inflates the layout, wires a horizontally scrolling
 * RecyclerView to a SpecialChoiceAdapter, and hides the whole view until setData receives a
 * non-empty list. The setters only restyle the inflated children, so they rely on init having run
 * in the constructor first.
 */
package com.syvitia.android.fenbevo.ui.special;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.special.SpecialChoiceAdapter;
import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.pelvobex.R;

import java.util.List;

public class SpecialChoiceLayout extends LinearLayout {

    private View topLineView;
    /** 标题 */
    private TextView titleTxt;
    /** 更多的文本 */
    TextView moreTxt;
    /** 专题底色 */
    private LinearLayout specialBgLayout;
    private SpecialChoiceAdapter adapter;

    public SpecialChoiceLayout(Context context) {
        super(context);
        init();
    }

    public SpecialChoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflated with a null parent, so the root's own layout attributes are not applied; the
        // addView call below supplies match-parent width and wrap-content height instead.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_special_choice, null);
        topLineView = rootView.findViewById(R.id.top_line_view);
        titleTxt = (TextView) rootView.findViewById(R.id.title_txt);
        moreTxt = (TextView) rootView.findViewById(R.id.more_txt);
        specialBgLayout = (LinearLayout) rootView.findViewById(R.id.special_bg_ll);
        RecyclerView dataRv = (RecyclerView) rootView.findViewById(R.id.data_rv);
        adapter = new SpecialChoiceAdapter(getContext());
        // Nested scrolling is turned off so this horizontal list does not pass scroll events on to
        // an enclosing scrolling parent.
        dataRv.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dataRv.setLayoutManager(layoutManager);
        dataRv.setAdapter(adapter);
        //更多
        moreTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialListActivity.launch(getContext());
            }
        });
        addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts hidden; only setData with a non-empty list makes the strip visible.
        setVisibility(View.GONE);
    }

    public void setBackground(int resId) {
        specialBgLayout.setBackgroundResource(resId);
    }

    public void setLineViewColor(int resId) {
        topLineView.setBackgroundResource(resId);
    }

    public void setLineViewMargin(int margin) {
        // The cast is to LinearLayout.LayoutParams, so the top line must sit directly in a
        // LinearLayout of the inflated layout or this throws ClassCastException; the changed
        // margins show at the next layout pass.
        LayoutParams layoutParams = (LayoutParams) topLineView.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
    }

    public final void setTitle(String title) {
        titleTxt.setText(title);
    }

    public void setTitleTextColor(int resId) {
        // resId is a color resource id resolved through ContextCompat, not a raw ARGB value.
        titleTxt.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public final void setData(List<SpecialInfoObject> dataList) {
        // Null or empty input hides the strip and clears the adapter so no stale items remain; any
        // other list replaces the adapter's items and shows the strip.
        if (dataList == null || dataList.isEmpty()) {
            setVisibility(View.GONE);
            adapter.clear();
        } else {
            setVisibility(View.VISIBLE);
            adapter.setItems(dataList);
        }
    }
}
