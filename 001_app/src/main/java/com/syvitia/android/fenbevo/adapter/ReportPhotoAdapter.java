/*
 * Shows the photos held by the shared PhotoSelectManager singleton as square thumbnails. While
 * fewer than three are selected, one blank cell is added at the end. The constructor caps the
 * manager at three photos and works out the cell size from the screen width. getCount and getView
 * then read the manager on every call, so its current state drives the grid. Once a tall, large
 * image finishes loading, it is replaced by its thumbnail.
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

import com.syvitia.android.fenbevo.model.SelectPhotoBean;
import com.syvitia.android.fenbevo.ui.photo.PhotoSelectManager;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.android.pelvobex.R;
import com.syvitia.util.FileUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class ReportPhotoAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private PhotoSelectManager photoManager;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    private int imageSize;

    @Override
    public final Object getItem(int position) {
        return getPhoto(position);
    }

    public ReportPhotoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        photoManager = PhotoSelectManager.getInstance();
        // This writes to the singleton, so the limit of three stays on the shared manager after
        // this adapter sets it.
        photoManager.maxCount = 3;
        displayOptions = ImageOptions.getSmallPicNoCacheOptions();
        imageLoader = ImageLoader.getInstance();
        int margin = (int) context.getResources().getDimension(R.dimen.MiddleMargin);
        // Three cells share the screen width left after four margins. A 1080 px screen with a 30
        // px margin gives (1080 - 120) / 3 = 320 px per cell.
        imageSize = (ScreenUtil.getScreenWidth() - margin * 4) / 3;
    }

    @Override
    public final int getCount() {
        int count = PhotoSelectManager.getInstance().getCount();
        // Below three photos, one extra cell is added for the blank slot: two photos give three
        // cells, and three photos also give three.
        if (count < 3) {
            count++;
        } else {
            count = PhotoSelectManager.getInstance().getCount();
        }
        return count;
    }

    public final SelectPhotoBean getPhoto(int position) {
        return photoManager.getSelectedPhoto(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        // A new view is inflated on every call, and the passed-in view is not reused.
        view = inflater.inflate(R.layout.item_report_pic, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.dynamic_selected_photo_img);
        final SelectPhotoBean photo = getPhoto(position);

        imageView.getLayoutParams().width = imageSize - (int) context.getResources().getDimension(R.dimen.normal_size_dp_six);
        imageView.getLayoutParams().height = imageSize - (int) context.getResources().getDimension(R.dimen.normal_size_dp_six);
        //避免错乱显示
        imageView.setImageBitmap(null);
        // The last cell, when it has no photo or no image path, is the blank slot. It is made
        // invisible so that it still takes up its space in the grid.
        if (position == getCount() - 1 && (photo == null || TextUtils.isEmpty(photo.imagePath))) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            String path = "file://" + photo.imagePath;
            imageLoader.displayImage(path, imageView, displayOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String loadedUri, View view, Bitmap loadedImage) {
                    if (context != null && view != null) {
                        try {
                            long fileSize = FileUtils.getFileSize(photo.imagePath);
                            // A long image is one taller than three times its width and at least
                            // 180 * 1024 = 184320 bytes on disk. If it also has a thumbnail path,
                            // the thumbnail is shown in the same ImageView. Any Exception or
                            // OutOfMemoryError raised here is dropped, and the first image stays
                            // in place.
                            if (loadedImage.getHeight() > 3 * loadedImage.getWidth() && fileSize >= 180 * 1024 && !TextUtils.isEmpty(photo.thumbnailPath) && !loadedUri.equals(photo.thumbnailPath)) {
                                //如果是长图，加载缩略图
                                ImageLoader.getInstance().displayImage("file://" + photo.thumbnailPath, imageView, displayOptions);
                            }
                        } catch (OutOfMemoryError oomError) {
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
        return view;
    }

}
