/*
 * Full-screen pager for browsing the photos held by the shared MediaPicker, with an optional
 * delete button in the title bar. updateTitle keeps the pager position, the "n/total" title and
 * the picker list in step. Deleting removes the item from the picker itself and rebuilds the
 * pages. On exit the activity returns RESULT_OK whenever something was deleted. Each page loads
 * its file through the image loader, switches to an animated drawable when the file opens as a
 * GIF, and retries once with default options after an out-of-memory failure.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.model.ImgLoad;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.CircularProgressBar;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

public class SelectedPhotoOperatorActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = SelectedPhotoOperatorActivity.class.getSimpleName();

    /**
     * Index into photoList of the page shown; it is saved across recreation and clamped after a
     * deletion.
     */
    private int currentIndex;

    /**
     * Singleton from MediaPicker.getInstance(); removals made here act on that shared instance
     * directly.
     */
    private MediaPicker photoList;

    private HackyViewPager photoPager;
    private PhotoPagerAdapter pagerAdapter;

    // 避免加载错误时无限循环
    private Map<String, String> failedUrls = new HashMap<String, String>();
    /**
     * Set on every delete press, even if the removal then throws; it decides whether leaving
     * returns RESULT_OK.
     */
    private boolean deleted = false;
    private boolean hideDelete = false;

    /**
     * index selects the first page shown and hideDelete hides the delete button; after any
     * deletion the caller gets RESULT_OK for requestCode.
     */
    public static void launch(Activity activity, int index, int requestCode, boolean hideDelete) {
        Intent intent = new Intent();
        intent.putExtra("extra_photo_index", index);
        intent.putExtra("extra_is_hide_del", hideDelete);
        intent.setClass(activity, SelectedPhotoOperatorActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_operater);
        // A fresh start reads the launch extras; a recreated instance reads the same keys written
        // by onSaveInstanceState.
        if (savedInstanceState == null) {
            currentIndex = getIntent().getIntExtra("extra_photo_index", 0);
            hideDelete = getIntent().getBooleanExtra("extra_is_hide_del", false);
        } else {//强杀进程
            currentIndex = savedInstanceState.getInt("extra_photo_index", 0);
            hideDelete = savedInstanceState.getBoolean("extra_is_hide_del");
        }

        photoPager = (HackyViewPager) findViewById(R.id.moment_photo_pager);
		pagerAdapter = new PhotoPagerAdapter();
		photoList = MediaPicker.getInstance();

        setBackClickListener(this);
        setTitleRightImage(R.drawable.ic_msg_center_delete);
        setTitleRightImageBtnClickListener(this);

		photoPager.setAdapter(pagerAdapter);
		photoPager.addOnPageChangeListener(this);
        if (hideDelete) {
            titleBar.hideRightImage();
        }
        updateTitle();
	}

    private void updateTitle() {
        // Acts only on an index within the list, e.g. index 2 of 5 gives "3/5"; an empty list
        // leaves the title and pager unchanged. When called from onPageSelected, the pager is
        // already on that item.
        if (currentIndex >= 0 && currentIndex < photoList.getCount()) {
            setTitle(String.format("%s/%s", currentIndex + 1, photoList.getCount()));
            photoPager.setCurrentItem(currentIndex);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        currentIndex = position;
        updateTitle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("extra_photo_index", currentIndex);
        outState.putBoolean("extra_is_hide_del", hideDelete);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_title_bar_back) {
            if (deleted) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
        } else if (R.id.title_bar_right_btn == v.getId()) {
            // Marked before the try so a removal that fails still counts as a change for the
            // result.
            deleted = true;
            try {
                photoList.remove(currentIndex);
                // After removing the last of 5 items at index 4, the count is 4 and the index is
                // clamped to 3; the negative check catches an index that started out of range.
                if (photoList.getCount() > 0) {
                    if (currentIndex < 0) {
                        currentIndex = 0;
                    } else if (currentIndex >= photoList.getCount()) {
                        currentIndex = photoList.getCount() - 1;
                    }

                    // By default PagerAdapter.getItemPosition reports POSITION_UNCHANGED, so
                    // notifyDataSetChanged alone would keep stale pages; clearing the views and
                    // setting the adapter again rebuilds every page from the shortened list.
                    photoPager.removeAllViews();
                    photoPager.setAdapter(pagerAdapter);
                    pagerAdapter.notifyDataSetChanged();
                    updateTitle();
                } else {
                    // Nothing left to show, so the screen closes with RESULT_OK.
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            } catch (Exception e) {
                LogUtils.error(TAG, e.getMessage());
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first press, not to auto-repeat while the key is
        // held. super is not called, so no key gets the default Activity handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (deleted) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
        }
        return false;
    }

    private final class PhotoPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater = getLayoutInflater();

        PhotoPagerAdapter() {
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            return photoList.getCount();
        }

        @TargetApi(11)
        @Override
        public final Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching; it is added to the container at index 0 once loading is
            // set up.
            View imageLayout = inflater.inflate(R.layout.item_photo_browse, view, false);
            assert imageLayout != null;
            final PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.iv_photo);
            final CircularProgressBar progressBar = (CircularProgressBar) imageLayout.findViewById(R.id.loading_progress);

            ViewUtil.setHardwareLayer(photoView, false);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A position out of range still gets an empty page, so the pager always has a view to
            // hold.
            if (position >= 0 && position < getCount()) {
                final String imageUri = "file://" + photoList.getItem(position).path;
                // The tag carries the position and the progress bar, so the loader callbacks can
                // reach this page's bar through the view they receive.
                photoView.setTag(new ImgLoad(position, progressBar));
                // A URI recorded after an out-of-memory failure loads with default options from
                // then on, instead of with ImageScaleType.NONE.
                boolean exitfailed = !TextUtils.isEmpty(failedUrls.get(imageUri));
                DisplayImageOptions options = exitfailed ? ImageOptions.getDefaultOptions() : ImageOptions.createOptions(false, ImageScaleType.NONE);
                ImageLoader.getInstance().displayImage(imageUri, photoView, options, new SimpleImageLoadingListener() {
                    @Override
                    public final void onLoadingStarted(String imageUri, View view) {
                        if (!destroyed) {
                            ((ImgLoad) view.getTag()).showProgress(true);
                        }
                    }

                    @Override
                    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        if (!destroyed) {
                            final PhotoView photoView = (PhotoView) view;
                            ((ImgLoad) view.getTag()).showProgress(false);
                            // Only out-of-memory failures are retried: the URI is recorded, its
                            // memory-cache entry removed and one reload made with default options.
                            // Other failures just hide the progress bar.
                            if (failReason.getType() == FailReason.FailType.OUT_OF_MEMORY) {
                                failedUrls.put(imageUri, failReason.getType().toString());
                                MemoryCacheUtils.removeFromCache(imageUri, ImageLoader.getInstance().getMemoryCache());
                                ImageLoader.getInstance().displayImage(imageUri, photoView, ImageOptions.getDefaultOptions());
                            }
                        }
                    }

                    @Override
                    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (!destroyed && loadedImage != null) {
                            final PhotoView photoView = (PhotoView) view;
                            ((ImgLoad) photoView.getTag()).showProgress(false);
                            try {
                                // Every loaded file is tried as a GIF. For a file that is not a
                                // GIF, GifDrawable throws an IOException, and the bitmap the
                                // loader already set stays in place.
                                File file = new File(imageUri.replace("file://", ""));
                                GifDrawable gifFromFile = new GifDrawable(file);
                                gifFromFile.reset();
                                gifFromFile.start();
                                photoView.setImageDrawable(gifFromFile);
                            } catch (IOException e) {
                                // For a static image that ImgToolKit.isTooTall flags, CENTER_CROP
                                // replaces FIT_CENTER.
                                if (ImgToolKit.isTooTall(loadedImage.getWidth(), loadedImage.getHeight())) {
                                    photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                }
                            }
                        }
                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
                        final PhotoView photoView = (PhotoView) view;
                        // Once destroyed is set, further progress cancels this view's load instead
                        // of updating the bar. Otherwise the percentage is rounded, e.g. 512 of
                        // 2048 gives 25.
                        if (destroyed) {
                            if (photoView != null) {
                                ImageLoader.getInstance().cancelDisplayTask(photoView);
                            }
                        } else {
                            ((ImgLoad) photoView.getTag()).setProgress(Math.round(100.0f * current / total));
                        }
                    }
                });
            }

            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Matches by the page view returned from instantiateItem.
            return view.equals(object);
        }

        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No adapter state is saved or restored; the current index survives recreation through the
         * activity's own onSaveInstanceState instead.
         */
        @Override
        public final Parcelable saveState() {
            return null;
        }
    }
}
