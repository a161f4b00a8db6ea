/*
 * Shows the photos held by the MediaPicker singleton as square thumbnails, each with a delete
 * button. The adapter keeps no list of its own, so count, items and removal all go through
 * MediaPicker. Tapping a delete button removes that item and resets the picker once it is empty.
 * It then refreshes the grid and notifies deleteListener.
 */
package com.syvitia.android.fenbevo.moment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class SelectedPhotoAdapter extends BaseAdapter {

	private Context mContext;

	public OnPhotoDeleteListener deleteListener;
	
	private int itemSize;
	
	private boolean selectMode = false;
	
	public interface OnPhotoDeleteListener{
		void onPhotoRemoved(int position);
	}

	public SelectedPhotoAdapter(Context context) {
		mContext = context;

		int margin = (int)mContext.getResources().getDimension(R.dimen.normal_size_dp_fourtenn);
		// The screen width minus four margins, split over three columns. Example: width 1080 and
		// margin 42 give (1080-168)/3=304 pixels.
		itemSize = (ScreenUtil.getScreenWidth() - margin * 4) / 3 ;	
	}

	@Override
	public int getCount() {
		return MediaPicker.getInstance().getCount();
	}
	
    public static MediaItem getPhotoItem(int position) {
        return MediaPicker.getInstance().getItem(position);
    }

	@Override
	public Object getItem(int position) {
		return MediaPicker.getInstance().getItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored. Because no parent is
		// passed, the root view's XML layout params are not applied.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_moment_selected_photo, null);
		
		View selectedBgLayout = convertView.findViewById(R.id.dynamic_selected_bg_layout);
		ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.dynamic_selected_photo_img);
		ImageView ivDelete = (ImageView) convertView.findViewById(R.id.dynamic_selected_del_img);

        final MediaItem item = MediaPicker.getInstance().getItem(position);

		ViewGroup.LayoutParams lp = ivPhoto.getLayoutParams();
		lp.width = itemSize;
		lp.height = itemSize;

		ivDelete.setVisibility(View.VISIBLE);
		selectedBgLayout.setBackgroundResource(R.color.moment_album_border);

		String uri = "file://" + item.path;
		ImageLoader.getInstance().displayImage(uri, ivPhoto, ImageOptions.getDisplayOptions());

		ivDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position is captured when the row is bound, so it is checked against the
				// current count before removing. deleteListener is notified with that position
				// whether or not a removal happened.
				if (position >= 0 && position < getCount()) {
					MediaPicker.getInstance().remove(position);
					if(getCount() == 0) {
						MediaPicker.getInstance().reset();
					}
					notifyDataSetChanged();
				}
				if(deleteListener != null){
					deleteListener.onPhotoRemoved(position);
				}
			}
		});


		return convertView;
	}

}
