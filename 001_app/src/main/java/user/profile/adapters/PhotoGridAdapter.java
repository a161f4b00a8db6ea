package user.profile.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.imageshow.glide.ListenerHolder;
import app.imageshow.glide.RequestOptionsFactory;
import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;
import app.skin3.SkinManager;
import app.util.DisplayUtils;
import com.bumptech.glide.request.RequestOptions;

public class PhotoGridAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public MediaPicker photoManager;
	public RequestOptions requestManager;
	public ImageShow imageLoader;
	public int imgWidth;
	public int padding;

	public PhotoGridAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		photoManager = MediaPicker.getInstance();
		requestManager = RequestOptionsFactory.withNoCache(SkinManager.getPlaceholder(context));
		imageLoader = ImageShow.getInstance();
		int magain = (int) context.getResources().getDimension(R.dimen.MiddleMargin);
		// Fits three columns with four margins across the screen. On a 1080px screen with a 30px
		// margin, (1080 - 120) / 3 = 320px per column.
		imgWidth = (DisplayUtils.getScreenWidth() - magain * 4) / 3;
		padding = (int) context.getResources().getDimension(R.dimen.normal_size_dp_six);
	}

	@Override
	public int getCount() {
		MediaPicker imageItems = MediaPicker.getInstance();
		int count = imageItems.getCount();
		// With no items, one empty cell is still shown
		if (count < 1) {
			return count + 1;
		}
		return imageItems.getCount();
	}

	@Override
	public MediaItem getItem(int position) {
		return photoManager.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.item_profile_card_pic, null);
		View v_show_ic = convertView.findViewById(R.id.dynamic_selected_bg_layout);
		GlideImageView imageView = convertView.findViewById(R.id.dynamic_selected_photo_img);

		MediaItem item = getItem(position);
		// Cells are square at imgWidth minus padding, for example 320 - 18 = 302px when padding is
		// 18px.
		v_show_ic.getLayoutParams().width = imgWidth - padding;
		v_show_ic.getLayoutParams().height = imgWidth - padding;
		imageView.getLayoutParams().width = imgWidth - padding;
		imageView.getLayoutParams().height = imgWidth - padding;

		// Clears any earlier bitmap so the cell stays blank until the new load completes.
		imageView.setImageBitmap(null);

		if (position == getCount() - 1 && (item == null || TextUtils.isEmpty(item.path))) {
			imageView.setVisibility(View.INVISIBLE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			if (item.path.startsWith("http://") || item.path.startsWith("https://")) {
				imageLoader.displayImage(context, item.path, imageView, requestManager);
			} else {
				String url = "file://" + item.path;
				ListenerHolder<Bitmap> listener = new ProfileImageListener(this, convertView, item, imageView);
				imageLoader.displayBitmapWithOptions(context, url, imageView, requestManager, listener.getListener());
			}
		}
		return convertView;
	}

}
