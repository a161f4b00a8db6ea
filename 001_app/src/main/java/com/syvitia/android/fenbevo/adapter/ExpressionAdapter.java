/*
 * Supplies expression images from a list of image URL strings to an AdapterView. Each row reuses
 * or inflates item_expr, tags its ImageView with the URL and has the shared Universal Image Loader
 * load it with the default options.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 表情adapter
 */

public final class ExpressionAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> mList;

	public ExpressionAdapter(Context context, ArrayList<String> list) {
		this.context = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		// The list is held by reference, so each call sees the list's current size.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_expr, null);
		}

		ImageView img = (ImageView) convertView.findViewById(R.id.iv_expr);
		String imgUrl =mList.get(position);
		img.setTag(imgUrl);
		ImageLoader.getInstance().displayImage(imgUrl, img, ImageOptions.getDefaultOptions());
		return convertView;
	}
}
