/*
 * Lists the files under a folder on a background task, keeps those that still exist in reversed
 * listing order, then shows them full-screen in a ViewPager opened at the requested index. The
 * delete, share and edit buttons all act on selectedPosition, and page selection keeps that field
 * in step with the pager. Deleting removes the file and its list entry and rebinds the adapter.
 * Backing out, or deleting the last image, returns RESULT_OK with a flag saying whether anything
 * was deleted. Each page loads its file through Universal Image Loader, retries with downsampling
 * options after an out-of-memory failure, and swaps in an animated GifDrawable when the file opens
 * as a GIF.
 */
package com.syvitia.android.fenbevo.ui.photo;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.DialogInterface;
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

import bolts.Task;

import com.syvitia.android.fenbevo.model.ImgLoad;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordShareActivity;
import com.syvitia.android.fenbevo.ui.widget.LoadingRotateView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.widget.CircularProgressBar;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.eventbus.model.PhotoEditEvent;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

/**
 * The activity is its own page-change and click listener, so the pager callbacks, the button
 * handlers and the inner adapter all share the fields below.
 */
public class FolderSelectPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    final String TAG = FolderSelectPreviewActivity.class.getSimpleName();

    private static final String EXTRS_TITLE="extrs_title";
    private static final String EXTRS_FILEPATH="extrs_filepath";

    /**
     * Set once any file is deleted and never reset; finishWithResult sends it back as
     * extra_is_delete.
     */
    public boolean deleted = false;

    /**
     * Index into imageList of the page on screen. It can be out of range before loading ends,
     * after a missing file is skipped or after a delete, so every reader checks it against
     * imageList.size().
     */
    int selectedPosition;
    /**
     * Filled on the background thread and read on the UI thread only after onPostResult; the
     * adapter's page count and every button action read it.
     */
    List<MediaItem> imageList=new ArrayList<>();
    HackyViewPager viewPager;
    LoadingRotateView loadingView;
    private View deleteView;
    private View shareView;
    private View editView;

    private String title;
    /**
     * Folder whose files are listed; kept in saved state so a recreated activity lists the same
     * folder again.
     */
    String filePath;
    /**
     * Null until the background listing finishes; the delete handler reuses this same instance
     * when it rebinds the pager.
     */
    ImagePagerAdapter pagerAdapter;

    /**
     * The result comes back under bigImageReqCode.
     */
    public static void start(Activity activity, int bigImageReqCode, String filePath,String title,int selectPosition) {
        // The position key is a literal repeated in onCreate and onSaveInstanceState, so renaming
        // it means changing all three places.
        Intent intent = new Intent(activity, FolderSelectPreviewActivity.class);
        intent.putExtra(EXTRS_FILEPATH,filePath);
        intent.putExtra(EXTRS_TITLE, title);
        intent.putExtra("extra_select_position",selectPosition);
        activity.startActivityForResult(intent,bigImageReqCode);
    }

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_photopreview);

        // Saved state wins over the intent, so a recreated activity reopens at the page the user
        // was on rather than the one first requested.
        if (savedInstanceState != null) {
            selectedPosition=savedInstanceState.getInt("extra_select_position");
            title=savedInstanceState.getString(EXTRS_TITLE);
            filePath=savedInstanceState.getString(EXTRS_FILEPATH);
        } else {
            selectedPosition=getIntent().getIntExtra("extra_select_position",0);
            title=getIntent().getStringExtra(EXTRS_TITLE);
            filePath=getIntent().getStringExtra(EXTRS_FILEPATH);
        }

        viewPager=(HackyViewPager) findViewById(R.id.hackyViewPager);

        loadingView=(LoadingRotateView) findViewById(R.id.loading_view);
        deleteView=findViewById(R.id.del_view);
        shareView=findViewById(R.id.share_view);
        editView=findViewById(R.id.edit_view);

        titleBar.setTitleBarResId(R.color.select_photo_bottom_bg);

        titleBar.setBackClickListener(this);
        deleteView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        editView.setOnClickListener(this);
        setTitle(title);
        // The spinner stays visible until onPostResult hides it.
        loadingView.show();


        // doInBackground fills imageList and the adapter is set only in onPostResult. Until then
        // the pager has no pages.
        Task.callInBackground(new ResultTask() {
            @Override
            public Object doInBackground(Object param) {
                // The listing is reversed, e.g. [a, b, c] becomes [c, b, a], and the index given
                // to start counts in this reversed order.
                List<String> paths= FileStorage.listFilePaths(new File(filePath));
                if(paths.size()>0) {
                    Collections.reverse(paths);
                }
                final int length = paths.size();
                for (int i = 0; i < length; i++) {
                    String path=paths.get(i);
                    // A path that no longer exists is skipped, which shifts later indexes down by
                    // one, so the requested position may then point past the end; showSelectedItem
                    // keeps the pager's own page in that case.
                    if(FileUtils.existsByPath(path)) {
                        MediaItem item=new MediaItem();
                        item.path = path;
                        imageList.add(item);
                    }
                }
                return imageList;
            }

            @Override
            protected void onPostResult(Object result) {
                // The destroyed flag stops the result from touching views when the activity went
                // away while the folder was being listed.
                if(!destroyed) {
                    loadingView.hide();
                    pagerAdapter = new ImagePagerAdapter();
                    viewPager.setAdapter(pagerAdapter);
                    // From here on, onPageSelected copies each swipe into selectedPosition.
                    viewPager.setOnPageChangeListener(FolderSelectPreviewActivity.this);
                    showSelectedItem();
                }
            }
        });
    }

    /**
     * An out-of-range index is ignored, the pager stays where it is and selectedPosition follows
     * it, e.g. position 5 with 3 images.
     */
    final void showSelectedItem() {
        if(selectedPosition<imageList.size()) {
            viewPager.setCurrentItem(selectedPosition);
        } else {
            selectedPosition=viewPager.getCurrentItem();
        }
    }

    @Override
    public void onClick(final View v) {

        // The title-bar back button returns the result and the deleted flag.
        if(v.getId()== R.id.rl_title_bar_back) {
            finishWithResult();
        }

        // The other buttons need a valid current image; with an empty list or an out-of-range
        // index they do nothing.
        if(selectedPosition<0 || selectedPosition>=imageList.size()) {
            return;
        }

        switch (v.getId())
        {
            case R.id.del_view:
                // Only the dialog's positive button deletes anything; cancel just closes the
                // dialog.
                DialogUtils.createNoticeResDialog(this, R.string.friend_profile_msg_sure, R.string.btn_yes, R.string.btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                deleted = true;
                                // The file is deleted before its list entry is removed, while the
                                // index still points at it.
                                FileUtils.deleteFileOrDirByPath(imageList.get(selectedPosition).path);
                                try {
                                    imageList.remove(selectedPosition);
                                    if (imageList.size() > 0) {
                                        // Removing the last entry leaves selectedPosition one past
                                        // the end, so it is clamped: with 3 images and position 2
                                        // deleted, 2 remain and the position becomes 1. Any other
                                        // position keeps its index, which now shows the following
                                        // image.
                                        if (selectedPosition < 0) {
                                            selectedPosition = 0;
                                        } else if (selectedPosition >= imageList.size()) {
                                            selectedPosition = imageList.size() - 1;
                                        }
                                        // The views are cleared and the adapter set again so the
                                        // pager rebuilds its pages from the shorter list, because
                                        // this adapter does not override getItemPosition and
                                        // notifyDataSetChanged alone would keep the old pages.
                                        viewPager.removeAllViews();
                                        viewPager.setAdapter(pagerAdapter);
                                        pagerAdapter.notifyDataSetChanged();
                                        showSelectedItem();
                                    } else {
                                        // Deleting the only remaining image closes the screen with
                                        // the deleted flag set.
                                        finishWithResult();
                                    }
                                } catch (Exception e) {
                                    LogUtils.error(TAG, e.getMessage());
                                }
                            }
                        }, null).show();
                break;
            case R.id.share_view:
                // Hands the current file's path to the share screen, and this activity stays open
                // underneath it.
                ScreenRecordShareActivity.launch(this,3,imageList.get(selectedPosition).path,null,0);
                break;
            case  R.id.edit_view:
                // Records an analytics event before the edit request is posted.
                IGGAgent.getInstance().onEvent("01010208");
                MediaItem image=imageList.get(selectedPosition);
                PhotoEditEvent photoEditEvent = new PhotoEditEvent();
                photoEditEvent.action = 1000;
                photoEditEvent.urlPic = image.path;
                // Any EventBus subscriber to PhotoEditEvent receives action 1000 with the file
                // path; this screen then finishes without setting a result.
                EventBus.getDefault().post(photoEditEvent);
                finish();

                break;
        }
    }

    /**
     * 关闭
     */
    final void finishWithResult() {
        // Always reports RESULT_OK; the caller learns whether the folder changed from the
        // extra_is_delete boolean.
        Intent intent=new Intent();
        intent.putExtra("extra_is_delete",deleted);
        setResult(RESULT_OK,intent);

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so holding the key does not repeat it. Because the
        // base handling is skipped, the result is always set before the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithResult();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys mirror the intent extras, so onCreate reads both sources the same way.
        outState.putInt("extra_select_position",selectedPosition);
        outState.putString(EXTRS_TITLE,title);
        outState.putString(EXTRS_FILEPATH,filePath);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // After this assignment the index is in range, so showSelectedItem only sets the pager to
        // the page it already shows.
        selectedPosition=position;
        showSelectedItem();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Builds every page fresh in instantiateItem and caches no views; the only state kept across
     * pages is the set of URIs that once ran out of memory.
     */
    final class ImagePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater = getLayoutInflater();
        /**
         * Maps a file URI that failed with OUT_OF_MEMORY to the failure type's name; only whether
         * an entry exists matters. The map lasts as long as the adapter, which survives deletes.
         */
        private Map<String, String> downsampledUrls = new HashMap<>();

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page is keyed by its root view, which is the object instantiateItem returns.
            return view.equals(object);
        }

        @Override
        public int getCount() {
            // Reads the live list, so every change to imageList must be followed by a rebind or
            // notify before the pager asks again.
            return imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = inflater.inflate(R.layout.item_photo_browse, container, false);
            assert itemView != null;

            PhotoView imageView = (PhotoView) itemView.findViewById(R.id.iv_photo);
            final CircularProgressBar progressBar = (CircularProgressBar) itemView.findViewById(R.id.loading_progress);

            ViewUtil.setHardwareLayer(imageView, false);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            String location = "file://"+imageList.get(position).path;
            // The tag carries the page's index and progress bar, so each listener below can reach
            // both from the view alone.
            imageView.setTag(new ImgLoad(position, progressBar));

            // Images that ran out of memory before are reloaded with the downsampling options
            DisplayImageOptions options = !TextUtils.isEmpty(downsampledUrls.get(location)) ? ImageOptions.createDynamicPhotoOptions() : ImageOptions.createOptionsWithScale(false, ImageScaleType.NONE);
            ImageLoader.getInstance().displayImage(location, imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (!destroyed) {
                        if (view != null) {
                            ImgLoad tag = (ImgLoad) view.getTag();
                            tag.showProgress(true);
                        }
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if (!destroyed) {
                        if (view != null) {
                            PhotoView imageView = (PhotoView) view;
                            final ImgLoad tag = (ImgLoad) view.getTag();
                            tag.showProgress(false);
                            // On OUT_OF_MEMORY the URI is recorded and the image is loaded once
                            // more with downsampling options. A second failure only clears the
                            // item's compressed flag and does not retry again.
                            if (failReason.getType() == FailReason.FailType.OUT_OF_MEMORY) {
                                downsampledUrls.put(imageUri, failReason.getType().toString());
                                ImageLoader.getInstance().displayImage(imageUri, imageView, ImageOptions.createDynamicPhotoOptions(), new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        if (!destroyed) {
                                            ImgLoad tag = (ImgLoad) view.getTag();
                                            int position = tag.getPosition();
                                            // The index is checked against the current list,
                                            // because a delete may have shortened the list while
                                            // the load was running.
                                            MediaItem item = position >= 0 && position < imageList.size() ? imageList.get(position) : null;
                                            if (item != null) {
                                                item.compressed = false;
                                            }
                                        }
                                    }
                                });
                            } else {
                                // Failures other than running out of memory are not retried; the
                                // item is only marked as not compressed.
                                int position = tag.getPosition();
                                MediaItem item = position >= 0 && position < imageList.size() ? imageList.get(position) : null;
                                if (item != null) {
                                    item.compressed = false;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (!destroyed) {
                        if (view != null) {
                            PhotoView imageView = (PhotoView) view;
                            ImgLoad tag = (ImgLoad) view.getTag();
                            int position = tag.getPosition();
                            MediaItem item = position >= 0 && position < imageList.size() ? imageList.get(position) : null;
                            if (item != null) {
                                // compressed becomes true only after a successful load and is set
                                // back to false by the failure paths.
                                item.compressed = true;
                            }
                            tag.showProgress(false);
                            try {
                                File file=new File(imageUri.replace("file://",""));
                                // Every successful load also tries to open the file as a GIF.
                                // GifDrawable throws on non-GIF data, so for still images the
                                // catch below is the normal path.
                                GifDrawable gifFromAssets = new GifDrawable(file);
                                // Restarts the animation from its first frame before it replaces
                                // the bitmap in the view.
                                gifFromAssets.reset();
                                gifFromAssets.start();
                                imageView.setImageDrawable(gifFromAssets);
                            } catch (Exception e) {
                                // Not a GIF: keep the loaded bitmap
                                if(ImgToolKit.isTooTall(loadedImage.getWidth(),loadedImage.getHeight())) {
                                    // An image that ImgToolKit judges too tall is cropped to fill
                                    // the view, replacing the FIT_CENTER set when the page was
                                    // built.
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                }
                            }
                        }
                    }
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    if (view != null) {
                        PhotoView imageView = (PhotoView) view;
                        if (destroyed) {
                            // A progress tick after destruction cancels this view's load instead
                            // of updating the UI.
                            ImageLoader.getInstance().cancelDisplayTask(imageView);
                        } else {
                            ImgLoad tag = (ImgLoad) imageView.getTag();
                            // Progress is a rounded percentage, e.g. 3 of 8 gives round(37.5) =
                            // 38.
                            tag.setProgress(Math.round(100.0f * current / total));
                        }
                    }
                }
            });

            container.addView(itemView, 0);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem added for this page.
            container.removeView((View)object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * The adapter saves and restores no state, so after recreation the pages come only from
         * listing the folder again.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * Static accessors that hand these views to code outside the activity; both stay null until
     * onCreate has looked them up.
     */
    public static LoadingRotateView getLoadingView(FolderSelectPreviewActivity owner) {
        return owner.loadingView;
    }

    public static HackyViewPager getViewPager(FolderSelectPreviewActivity owner) {
        return owner.viewPager;
    }
}
