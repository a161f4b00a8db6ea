/*
 * Shows an empty-state panel: a vertical layout inflated with an icon, a message and a loading
 * spinner. showNoDataById resolves a drawable resource and passes it on to showNoData. showNoData
 * reveals the panel and icon and hides the spinner. It replaces the image and message only when
 * new ones are given, so earlier ones otherwise remain.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

/**
 * 通用的暂无数据视图
 */
public class CommonNoDataView extends LinearLayout {

    public TextView noDataText;
    public ImageView noDataIcon;
    public ProgressBar loadingBar;

    public CommonNoDataView(Context context) {
        super(context);
        init();
    }

    public CommonNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is true, so the inflated children are added to this layout and the returned
        // view is this panel itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_no_data, this, true);

        noDataIcon = (ImageView) view.findViewById(R.id.iv_no_data);
        noDataText = (TextView) view.findViewById(R.id.tv_no_data);
        loadingBar = (ProgressBar) view.findViewById(R.id.pro_loading);
    }

    /**
     * @see #showNoData(Drawable, String)
     */
    public final void showNoDataById(int resId, String tips) {
        Drawable cacheDrawable = null;
        // A resId of 0 passes a null drawable, which leaves the current icon in place.
        if (resId != 0) {
            cacheDrawable = getResources().getDrawable(resId);
        }
        showNoData(cacheDrawable, tips);
    }

    /**
     * 显示无数据视图
     *
     * @param cacheDrawable 提示图片
     * @param tips        提示文本
     */
    public final void showNoData(Drawable cacheDrawable, String tips) {
        setVisibility(VISIBLE);

        noDataIcon.setVisibility(VISIBLE);
        loadingBar.setVisibility(GONE);

        if (null != cacheDrawable) {
            noDataIcon.setImageDrawable(cacheDrawable);
        }
        // A null or empty tips string keeps whatever message was shown before.
        if (!TextUtils.isEmpty(tips)) {
            noDataText.setText(tips);
        }
    }
}
