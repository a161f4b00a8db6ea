/*
 * A tile view for one effect or filter item that shows an icon, an optional caption, a "new" badge
 * and a download state. The constructor inflates the item layout into this view and looks up the
 * child views once. The setters then only swap content or toggle visibility. setProgress derives
 * three download states from a single percentage.
 */
package com.syvitia.app.live.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.CircularProgressBar;
import com.syvitia.app.framework.util.ViewUtil;

/**
 * 用于特效和滤镜view
 */
public final class EffectItemView extends LinearLayout {
    public ImageView itemIcon;
    private TextView itemText;
    private View newBadge;
    private View progressBg;
    private CircularProgressBar progressBar;
    private View downloadIcon;

    public EffectItemView(Context context) {
        super(context);
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.effect_and_filter_item_view, this, true);

        itemIcon = view.findViewById(R.id.item_icon);
        newBadge = view.findViewById(R.id.item_new);
        itemText = view.findViewById(R.id.item_text);
        progressBg = view.findViewById(R.id.item_progress_bg);
        downloadIcon = view.findViewById(R.id.item_download);
        progressBar = view.findViewById(R.id.loading_progress);
        progressBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The caption starts hidden and appears only when setItemText receives a non-empty string.
        itemText.setVisibility(INVISIBLE);
    }

    /**
     * 显示默认模糊背景
     *
     */
    public void showDefaultBlur() {
        ViewUtil.setImageDrawable(itemIcon, getResources().getDrawable(R.drawable.ic_golive_blur_default));
    }

    /**
     * 显示选择到的模糊背景
     *
     */
    public void showSelectedBlur() {
        ViewUtil.setImageDrawable(itemIcon, getResources().getDrawable(R.drawable.ic_golive_blur_select));
    }

    /**
     * 设置Item图标
     */
    public void setItemIcon(int resId) {
        itemIcon.setImageDrawable(getResources().getDrawable(resId));
    }

    /**
     * 设置Item文字
     */
    public void setItemText(String text) {
        // Empty or null text uses INVISIBLE rather than GONE, so the caption keeps its layout
        // space.
        if (!TextUtils.isEmpty(text)) {
            itemText.setVisibility(View.VISIBLE);
        } else {
            itemText.setVisibility(View.INVISIBLE);
        }
        itemText.setText(text);
    }

    /**
     * 是否显示New标志
     */
    public void setItemNewShow(boolean isShow) {
        if (isShow) {
            newBadge.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the badge's space from the layout, unlike the caption's INVISIBLE.
            newBadge.setVisibility(View.GONE);
        }
    }

    /**
     * 设置进度
     *
     */
    public void setProgress(int progress) {
        // A value of 100 means finished, so the overlay, ring and download icon all hide. A value
        // of 0 means not started, so only the download icon shows. Any other value, such as 40,
        // shows the dim background and the ring set to 40 and hides the download icon.
        if (progress == 100) {
            progressBg.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            downloadIcon.setVisibility(GONE);
        } else if (progress == 0) {
            progressBg.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            downloadIcon.setVisibility(VISIBLE);
        } else {
            progressBg.setVisibility(VISIBLE);
            progressBar.setVisibility(VISIBLE);
            progressBar.setProgress(progress);
            progressBar.invalidate();
            downloadIcon.setVisibility(GONE);
        }
    }
}
