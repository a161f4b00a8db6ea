/*
 * Shows up to three photos picked through the shared MediaPicker singleton, plus an empty add slot
 * while fewer than three are picked. getCount is derived from the picker's count. getView inflates
 * a fresh view each time, sizes the image from the screen width and loads the file through
 * Universal Image Loader. After a load, a very tall and large image is shown again from the item's
 * title path.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class PhotoPickerAdapter extends BaseAdapter {

    private MediaPicker mediaPicker;

    private Context context;
    private LayoutInflater inflater;
    private int itemSize;
    private int itemPadding;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;

    public PhotoPickerAdapter(Context context) {
        super();
        this.context = context;

        inflater = LayoutInflater.from(context);

        mediaPicker = MediaPicker.getInstance();
        // Building this adapter sets maxCount on the shared picker instance, so it affects every
        // other user of MediaPicker.getInstance().
        mediaPicker.maxCount = 3;
        displayImageOptions = ImageOptions.getDefaultOptions();

        imageLoader = ImageLoader.getInstance();

        int paddingDefault = (int) context.getResources().getDimension(R.dimen.MiddleMargin);
        // Three cells share the width left after four margins. For example, a 1080px screen with a
        // 30px margin gives (1080-120)/3 = 320px per cell, and the image is then 320px minus
        // itemPadding.
        itemSize = (ScreenUtil.getScreenWidth() - (paddingDefault * 4)) / 3;
        itemPadding = (int) context.getResources().getDimension(R.dimen.normal_size_dp_six);
    }

    @Override
    public int getCount() {
        // Count examples: 0 picked gives 1, which is just the add slot; 2 picked gives 3; 3 picked
        // gives 3 with no add slot.
        if (MediaPicker.getInstance().getCount() < 3) {
            return MediaPicker.getInstance().getCount() + 1;
        } else {
            return MediaPicker.getInstance().getCount();
        }
    }

    @Override
    public Object getItem(int position) {
        return getPhoto(position);
    }

    public final MediaItem getPhoto(int index) {
        return mediaPicker.getItem(index);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row.
        View photoView = inflater.inflate(R.layout.item_feedback_pic, null);
        final ImageView photoImage = (ImageView) photoView.findViewById(R.id.dynamic_selected_photo_img);
        final MediaItem photo = getPhoto(position);

        photoImage.getLayoutParams().width = itemSize - itemPadding;
        photoImage.getLayoutParams().height = itemSize - itemPadding;
        photoImage.setImageBitmap(null);
        // The add slot is the last position whose item is null or has an empty path. It is made
        // INVISIBLE, not GONE, so it keeps its cell space.
        if (position == getCount() - 1 && (photo == null || TextUtils.isEmpty(photo.path))) {
            //添加
            photoImage.setVisibility(View.INVISIBLE);
        } else {
            photoImage.setVisibility(View.VISIBLE);
            String url = "file://" + photo.path;
            imageLoader.displayImage(url,
                    photoImage, displayImageOptions, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(final String imageUri, View view, final Bitmap loadedImage) {
                            if (context != null && view != null) {
                                try {
                                    // 超长且较大的图改为加载 title 路径的图
                                    long filesize = FileUtils.getFileSizeByPath(photo.path);
                                    // For example, a 1000x4000 bitmap from a 200KB file passes
                                    // both tests, because 4000 > 3000 and 204800 ≥ 184320 bytes
                                    // (180*1024). That image is then displayed from the title path
                                    // instead.
                                    if (loadedImage.getHeight() > loadedImage.getWidth() * 3 && filesize >= 180 * 1024) {
                                        // The reload is skipped when the title is empty or equals
                                        // the URI that was just loaded.
                                        if (!TextUtils.isEmpty(photo.title) && !imageUri.equals(photo.title)) {
                                            ImageLoader.getInstance().displayImage("file://" + photo.title, photoImage, displayImageOptions);
                                        }
                                    }
                                } catch (OutOfMemoryError e) {
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
        }
        return photoView;
    }
}
