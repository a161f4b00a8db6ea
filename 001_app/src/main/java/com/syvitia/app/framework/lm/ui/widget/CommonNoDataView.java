/*
 * A vertical container that inflates an icon, a message and a progress spinner, then switches
 * between an empty state (icon and text) and a loading state (spinner and text). Both show methods
 * make the whole view visible and hide the other state's widget.
 */
package com.syvitia.app.framework.lm.ui.widget;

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
 * 无数据显示的公共控件
 * 
 */
public class CommonNoDataView extends LinearLayout {
	private ImageView iconView;
	private TextView textView;
	private ProgressBar progressBar;
	public CommonNoDataView(Context context) {
		super(context);
		this.initViews();
	}

	public CommonNoDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}

	private void initViews() {
		this.setOrientation(VERTICAL);
		// attachToRoot is true, so the returned root is this layout and the children are looked up
		// inside it.
		View root = LayoutInflater.from(this.getContext())
				.inflate(R.layout.layout_common_no_data, this, true);
		this.iconView = (ImageView) root.findViewById(R.id.iv_no_data);
		this.textView = (TextView) root.findViewById(R.id.tv_no_data);
		this.progressBar = (ProgressBar) root.findViewById(R.id.pro_loading);
	}

	public final void showIconWithText(int resId, String text) {
		Drawable drawable = null;
		// A resId of 0 leaves the current icon unchanged.
		if (resId != 0) {
			drawable = this.getResources().getDrawable(resId);
		}
		this.showDrawable(drawable, text);
	}

	public void setText(int resId) {
		this.textView.setText(resId);
	}

	public final void showDrawable(Drawable drawable, String text) {
		this.setVisibility(VISIBLE);
		this.iconView.setVisibility(VISIBLE);
		this.progressBar.setVisibility(GONE);
		// A null drawable or empty text keeps the previous content, while showLoading always
		// overwrites the text.
		if (drawable != null) {
			this.iconView.setImageDrawable(drawable);
		}
		if (!TextUtils.isEmpty(text)) {
			this.textView.setText(text);
		}
	}

	public final void showLoading(String text) {
		this.setVisibility(VISIBLE);
		this.iconView.setVisibility(GONE);
		this.progressBar.setVisibility(VISIBLE);
		this.textView.setText(text);
	}

	/**
	 * Affects only the icon, not the container or the spinner.
	 */
	public void setViewVisibility(int visibility){
		this.iconView.setVisibility(visibility);
	}
}
