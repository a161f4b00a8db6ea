/*
 * Shows a full-screen, swipeable preview for picking photos, fed either from the shared
 * MediaPicker selection (list mode) or from one album that the AlbumPresenter loads (album mode).
 * onCreate reads the launch options from saved state or the intent. Both paths end by building
 * ImagePagerAdapter over imageList and calling showCurrentImage and updateCompleteButton. The
 * MediaPicker singleton is the shared state: the select badge adds or removes paths there, and the
 * title-bar count mirrors its size. Results go back to the caller through setResult, with extras
 * saying whether the user finished, changed the selection, or edited a photo.
 */
package com.syvitia.android.fenbevo.ui.photo;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.model.ImgLoad;
import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.fenbevo.ui.photo.presenter.AlbumPresenter;
import com.syvitia.android.fenbevo.ui.photo.presenter.AlbumPresenterImpl;
import com.syvitia.android.fenbevo.ui.widget.LoadingRotateView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.CircularProgressBar;
import com.syvitia.app.framework.util.AnimationHelper;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

/**
 * Acts as the pager's page listener to keep currentPosition in step with swipes, and as the click
 * listener for the back button, select badge, edit button and complete button.
 */
public class SelectPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private final String TAG = SelectPreviewActivity.class.getSimpleName();

    /**
     * Index into imageList of the page on screen; it is saved across recreation and restored in
     * onCreate.
     */
    private int currentPosition;
    /**
     * Index into albumList picked by the launcher; if it is out of range, currentAlbum stays null
     * and the activity finishes with an error toast.
     */
    int albumIndex;
    private String albumName;

    HackyViewPager viewPager;

    ImagePagerAdapter pagerAdapter;

    /**
     * Filled only by the presenter callback in album mode.
     */
    List<SelectAlbumBean> albumList = new ArrayList<>();

    LoadingRotateView loadingView;
    /**
     * In list mode this is a fresh copy of the picker's items; in album mode it is the album's own
     * list, so removing missing files here also shrinks currentAlbum.imageList.
     */
    List<MediaItem> imageList;
    SelectAlbumBean currentAlbum;


    /**
     * Used for URLs that have already failed with out-of-memory; see the choice in
     * instantiateItem.
     */
    private DisplayImageOptions displayOptions;

    /**
     * First-attempt options, built with ImageScaleType.NONE so the image is not scaled.
     */
    private DisplayImageOptions fallbackDisplayOptions;

    private LinearLayout selLayout;

    /**
     * Set once the user toggles a selection or returns from the editor; it decides whether back
     * sends RESULT_OK.
     */
    private boolean isSelected = false;

    private ImageView selImg;


    private LinearLayout editLayout;

    private boolean canSelectMulti; // 是否可多选

    /**
     * Set only after an edit comes back; it adds result_need_refresh to the back result.
     */
    private boolean needRefresh = false;

    private TextView photoCountText;
    private TextView completeText;
    private View completeView;

    private ImageView editNewIcon;

    /**
     * Opens list mode, which previews the picker's current items; no position is passed, so it
     * starts at page 0.
     */
    public static void launchList(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectPreviewActivity.class);
        intent.putExtra("extra_select_list", true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchListFromFragment(Fragment activity, int requestCode) {
        Intent intent = new Intent(activity.getActivity(), SelectPreviewActivity.class);
        intent.putExtra("extra_select_list", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens album mode at the given album index and page. The extra keys, including
     * "extrs_canselectmulti", must match those read in onCreate and written in onSaveInstanceState
     * exactly.
     */
    public static void launchAlbum(Activity activity, int requestCode, String name, int albumIndex, int position, boolean canSelectMulti) {
        Intent intent = new Intent(activity, SelectPreviewActivity.class);
        intent.putExtra("extra_select_album", albumIndex);
        intent.putExtra("extra_select_position", position);
        intent.putExtra("extra_album_name", name);
        intent.putExtra("extra_select_list", false);
        intent.putExtra("extrs_canselectmulti", canSelectMulti);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Does not pass canSelectMulti, so onCreate reads its default of false.
     */
    public static void launchAlbumFromFragment(Fragment activity, int requestCode, String name, int albumIndex, int position) {
        Intent intent = new Intent(activity.getActivity(), SelectPreviewActivity.class);
        intent.putExtra("extra_select_album", albumIndex);
        intent.putExtra("extra_select_position", position);
        intent.putExtra("extra_album_name", name);
        intent.putExtra("extra_select_list", false);

        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selphoto_preview);
        mContext = this;
        // Saved state wins over the intent, so a recreated activity returns to the page it last
        // showed.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("extra_select_position");
            albumIndex = savedInstanceState.getInt("extra_select_album");
            albumName = savedInstanceState.getString("extra_album_name");
            fromList = savedInstanceState.getBoolean("extra_select_list");
            canSelectMulti = savedInstanceState.getBoolean("extrs_canselectmulti");
        } else {
            currentPosition = getIntent().getIntExtra("extra_select_position", 0);
            albumIndex = getIntent().getIntExtra("extra_select_album", 0);
            albumName = getIntent().getStringExtra("extra_album_name");
            fromList = getIntent().getBooleanExtra("extra_select_list", false);
            canSelectMulti = getIntent().getBooleanExtra("extrs_canselectmulti", false);
        }

        displayOptions = ImageOptions.getDefaultOptions();
        fallbackDisplayOptions = ImageOptions.createOptions(false, ImageScaleType.NONE);

        viewPager = (HackyViewPager) findViewById(R.id.hackyViewPager);
        selLayout = (LinearLayout) findViewById(R.id.sel_layout);
        editLayout = (LinearLayout) findViewById(R.id.edit_layout);
        selImg = (ImageView) findViewById(R.id.sel_img);
        loadingView = (LoadingRotateView) findViewById(R.id.loading_view);
        editNewIcon = (ImageView) findViewById(R.id.iv_edit_new);
        // Back taps arrive in onClick and are handled by the rl_title_bar_back branch.
        titleBar.setBackClickListener(this);
        titleBar.setTitleBarResId(R.color.select_photo_bottom_bg);

        selLayout.setOnClickListener(this);
        // The select badge stays hidden until a page loads successfully; showCurrentImage only
        // shows it for items whose compressed flag is true.
        selLayout.setVisibility(View.INVISIBLE);

        editLayout.setOnClickListener(this);

        // The action view holds the selection count and the complete button; complete starts
        // disabled until updateCompleteButton runs.
        View actionLayout = LayoutInflater.from(this).inflate(R.layout.layout_photo_ok, null);
        photoCountText = (TextView) actionLayout.findViewById(R.id.photo_count_txt);
        completeText = (TextView) actionLayout.findViewById(R.id.photo_complete_text);
        completeView = actionLayout.findViewById(R.id.photo_complete_view);
        setTitleRightView(actionLayout);
        completeView.setOnClickListener(this);
        completeView.setEnabled(false);
        photoCountText.setVisibility(View.GONE);

        updateEditVisibility();
        setTitle(albumName);
        // Album mode loads asynchronously, and the work continues in the createPresenter callback.
        // List mode reads the picker after a 100 ms post on the main handler, and destroyed2 stops
        // the runnable if the activity died meanwhile.
        if (!fromList) {
            loadingView.show();
            ((AlbumPresenter) getPresenter()).loadAlbums(AppUtil.getAppContext(this), false);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed2) {
                        loadingView.hide();
                        imageList = new ArrayList<MediaItem>();
                        imageList.addAll(MediaPicker.getInstance().items);
                        // An empty selection cannot be previewed, so the user gets an error toast
                        // and the activity closes.
                        if (imageList.size() > 0) {
                            pagerAdapter = new ImagePagerAdapter();
                            viewPager.setAdapter(pagerAdapter);
                            viewPager.addOnPageChangeListener(SelectPreviewActivity.this);
                            showCurrentImage();
                            updateCompleteButton();
                        } else {
                            ToastUtil.show(R.string.err_txt_arg);
                            finish();
                        }
                    }
                }
            }, 100);
        }
    }

    /**
     * Shows the "new" marker on the edit button while the presenter reports the feature key as
     * enabled. onClick passes the same numeric key to enableFeature, so the two literals must stay
     * equal.
     */
    private void updateEditVisibility() {
        AlbumPresenter presenter = (AlbumPresenter) getPresenter();
        if (presenter.isFeatureEnabled(13000300L)) {
            editNewIcon.setVisibility(View.VISIBLE);
        } else {
            editNewIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The callback ignores the albums when uninitialized is true. On a first load that leaves
     * albumList empty, currentAlbum null, and so leads to the error toast and finish.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new AlbumPresenterImpl(new AlbumPresenter.AlbumLoadCallback() {
            @Override
            public void onAlbumsLoaded(boolean uninitialized, List<SelectAlbumBean> albums) {
                if (!destroyed) {
                    loadingView.hide();
                    if (!uninitialized) {
                        albumList.addAll(albums);
                    }
                    if (!albumList.isEmpty() && albumIndex < albumList.size()) {
                        currentAlbum = albumList.get(albumIndex);
                    }
                    if (currentAlbum != null && currentAlbum.imageList != null && currentAlbum.imageList.size() > 0) {
                        imageList = currentAlbum.imageList;
                        // Missing or pathless files are collected first and removed after the
                        // loop, because removing inside an indexed loop would skip the element
                        // after each removal. Each one is also dropped from the picker so the
                        // count stays consistent. Example: 5 items with item 2 missing leaves 4
                        // pages. currentPosition is not changed, so a position now past the end
                        // makes showCurrentImage do nothing.
                        List<MediaItem> tempList = new ArrayList<MediaItem>();
                        int size = imageList.size();
                        for (int i = 0; i < size; i++) {
                            MediaItem item = imageList.get(i);
                            if (TextUtils.isEmpty(item.path) || !FileUtils.existsByPath(item.path)) {
                                tempList.add(item);
                                MediaPicker.getInstance().removeByPath(item.path);
                            }
                        }
                        if (imageList.size() > 0) {
                            imageList.removeAll(tempList);
                        }

                        pagerAdapter = new ImagePagerAdapter();
                        viewPager.setAdapter(pagerAdapter);
                        // This uses setOnPageChangeListener, which replaces any earlier listener,
                        // whereas list mode uses addOnPageChangeListener.
                        viewPager.setOnPageChangeListener(SelectPreviewActivity.this);
                        showCurrentImage();
                        updateCompleteButton();
                    } else {
                        ToastUtil.show(R.string.err_txt_arg);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Re-reads the selection state from the picker on every call, so the badge reflects changes
     * made elsewhere, then moves the pager and sets the title as "n/total". Example: position 0 of
     * 12 formats the pair (1, 12). An out-of-range position makes the whole call a no-op.
     */
    void showCurrentImage() {
        if (currentPosition < imageList.size()) {
            MediaItem item = imageList.get(currentPosition);
            item.isSelected = MediaPicker.getInstance().containsPath(item.path, null);
            if (item.isSelected) {
                selImg.setImageResource(R.drawable.ic_selected);
            } else {
                selImg.setImageResource(R.drawable.ic_selected_white_no);
            }

            viewPager.setCurrentItem(currentPosition);
            // compressed is set true by a successful load and false by a failed one, so only
            // images that decoded can be selected from here.
            if (item.compressed) {
                selLayout.setVisibility(View.VISIBLE);
            } else {
                selLayout.setVisibility(View.INVISIBLE);
            }

            setTitle(RtlHelper.formatIntPair(currentPosition + 1, imageList.size()));
        }
    }

    @Override
    public void onClick(View v) {
        // Back sends RESULT_OK only when the selection changed or an edit happened; otherwise the
        // result is left as it was.
        if (v.getId() == R.id.rl_title_bar_back) {
            if (isSelected) {
                if (needRefresh) {
                    Intent data = new Intent();
                    data.putExtra("result_need_refresh", true);
                    setResult(Activity.RESULT_OK, data);
                } else {
                    setResult(RESULT_OK);
                }
            }
            finish();
        }
        switch (v.getId()) {
            // Clears the "new" marker on first use, logs an analytics event and opens the editor
            // on the current file; the edited file comes back through onActivityResult.
            case R.id.edit_layout:
                if (currentPosition < imageList.size()) {
                    MediaItem item = imageList.get(currentPosition);
                    if (editNewIcon.getVisibility() == View.VISIBLE) {
                        ((AlbumPresenter) getPresenter()).enableFeature(13000300L);
                        updateEditVisibility();
                    }
                    IGGAgent.getInstance().onEvent("01010200");
                    PhotoEditActivity.start(this, item.path);
                }
                break;
            case R.id.sel_layout:
                MediaItem item = imageList.get(currentPosition);
                // Multi-select applies when the picker allows several items or the caller passed
                // canSelectMulti; otherwise a tap picks this one image and closes.
                if (MediaPicker.getInstance().allowsMultiple() || canSelectMulti) {
                    if (item.isSelected) {
                        selImg.setImageResource(R.drawable.ic_selected_white_no);
                        MediaPicker.getInstance().removeByPath(item.path);
                        item.isSelected = !item.isSelected;
                    } else {
                        if (!MediaPicker.getInstance().allowsMultiple() && !canSelectMulti) {
                            if (MediaPicker.getInstance().getCount() == 1) {
                                MediaPicker.getInstance().items.clear();
                            }
                        }
                        if (MediaPicker.getInstance().canAddMore()) {
                            // addImage can refuse, returning false; the early return then leaves
                            // the badge, isSelected and the count unchanged.
                            if (MediaPicker.getInstance().addImage(this, item.path, item.album)) {
                                selImg.setImageResource(R.drawable.ic_selected);
                                item.isSelected = !item.isSelected;
                            } else {
                                return;
                            }
                        } else {
                            // When the picker is already full, nothing is added and the toast
                            // shows the picker's maxCount.
                            String max = getString(R.string.dynamic_photo_select_max, String.valueOf(MediaPicker.getInstance().maxCount));
                            if (!MediaPicker.getInstance().allowsMultiple() && !canSelectMulti) {
                                max = getString(R.string.dynamic_photo_single_max, String.valueOf(MediaPicker.getInstance().maxCount));
                            }
                            ToastUtil.showText(max);
                        }
                    }
                    // Marks that the selection was touched, so back will report RESULT_OK.
                    isSelected = true;
                    updateCompleteButton();
                } else {
                    // Single mode: a successful add returns at once with result_is_complete, and a
                    // refused add keeps the preview open.
                    if (MediaPicker.getInstance().addImage(this, item.path, item.album)) {
                        selImg.setImageResource(R.drawable.ic_selected);
                        Intent data = new Intent();
                        data.putExtra("result_is_complete", true);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
                break;
            case R.id.photo_complete_view:
                // With nothing picked, the image on screen is added first, so tapping complete on
                // an empty selection picks the shown photo. This is why updateCompleteButton keeps
                // the button enabled at zero.
                if (MediaPicker.getInstance().getCount() == 0) {
                    item = imageList.get(currentPosition);
                    MediaPicker.getInstance().addImage(this, item.path, item.album);
                }
                Intent data = new Intent();
                data.putExtra("result_is_complete", true);
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * Only request code 1391 with an OK result and data is handled. The edited copy replaces the
     * original in the picker, in imageList and in the picker's tags map (original path to edited
     * path). The adapter is then rebuilt so the page reloads from the new file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1391 && resultCode == RESULT_OK && data != null) {
            String drawTmpPath = data.getStringExtra(PhotoEditActivity.editTmpFilePrefix);
            String srcPath = data.getStringExtra(PhotoEditActivity.editOrgFilePrefix);
            // The original is removed before the edited copy is added under the "drawboard" album,
            // so the picker holds one entry for that photo.
            MediaPicker.getInstance().removeByPath(srcPath);
            MediaPicker.getInstance().addImage(this, drawTmpPath, "drawboard");
            int cur;
            MediaItem item;
            int size = imageList.size();
            // cur ends at the matching index, for example 3 when the fourth page was edited. If
            // srcPath is not found, cur equals size and showCurrentImage's bounds check makes it a
            // no-op.
            for (cur = 0; cur < size; cur++) {
                item = imageList.get(cur);
                if (item.path.equals(srcPath)) {
                    item.path = drawTmpPath;
                    break;
                }
            }
            MediaPicker.getInstance().tags.put(srcPath, drawTmpPath);
            pagerAdapter = new ImagePagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            currentPosition = cur;
            if (imageList.size() > 0) {
                showCurrentImage();
                updateCompleteButton();
            }
            isSelected = true;
            needRefresh = true;
        }
    }


    /**
     * The hardware back key sends the same result as the title-bar back; only the first press
     * event (repeat count 0) is handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isSelected) {
                if (needRefresh) {
                    Intent data = new Intent();
                    data.putExtra("result_need_refresh", true);
                    setResult(Activity.RESULT_OK, data);
                } else {
                    setResult(RESULT_OK);
                }
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set at the start of onDestroy and checked by the delayed runnable and the image-loader
     * callbacks, which can fire after the activity is gone.
     */
    boolean destroyed2 = false;

    @Override
    public void onDestroy() {
        destroyed2 = true;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*
        判断当前imageList里面的照片是否有效，并从MediaPicker中移除
         */
        if (imageList != null) {
            List<MediaItem> remove = null;
            MediaItem item;
            int size = imageList.size();
            for (int i = 0; i < size; i++) {
                item = imageList.get(i);
                if (TextUtils.isEmpty(item.path) || !FileUtils.existsByPath(item.path)) {
                    if (remove == null) {
                        remove = new ArrayList<>();
                    }
                    remove.add(item);
                }
            }
            if (remove != null && remove.size() > 0) {
                for (int i = 0; i < remove.size(); i++) {
                    MediaPicker.getInstance().removeByPath(remove.get(i).path);
                }
                //如果MediaPicker中还有已选图片，则更新列表和界面，否则退出当前的这个预览Activity
                if (MediaPicker.getInstance().getCount() > 0) {
                    imageList.removeAll(remove);
                    // The page index moves back by the number of removed items, wherever they
                    // were. Example: position 4 with two missing files gives 2; removing more than
                    // the position clamps to 0.
                    currentPosition -= remove.size();
                    if (currentPosition < 0) {
                        currentPosition = 0;
                    }
                    // Clearing the pager's views and setting the same adapter again makes it build
                    // fresh pages from the shortened list.
                    viewPager.removeAllViews();
                    viewPager.setAdapter(pagerAdapter);
                    pagerAdapter.notifyDataSetChanged();
                    showCurrentImage();

                } else {
                    finish();
                }
            }

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swipes update currentPosition and refresh the badge and title through showCurrentImage.
     */
    @Override
    public final void onPageSelected(int position) {
        currentPosition = position;
        showCurrentImage();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds one page per imageList entry, inflating a new layout each time. getCount reads the
     * live list size, so any change to imageList must be followed by notifyDataSetChanged or a new
     * adapter.
     */
    final class ImagePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater = getLayoutInflater();

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_photo_browse, view, false);
            assert imageLayout != null;
            PhotoView imageBrowse = (PhotoView) imageLayout.findViewById(R.id.iv_photo);
            final CircularProgressBar loadingProgressBar = (CircularProgressBar) imageLayout.findViewById(R.id.loading_progress);
            ViewUtil.setHardwareLayer(imageBrowse, false);
            imageBrowse.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String imageUrl = "file://" + imageList.get(position).path;
            // ImgLoad holds this page's position and progress bar and is stored as the view tag,
            // because the loader callbacks receive only the view.
            final ImgLoad imgLoad = new ImgLoad(position, loadingProgressBar);

            imageBrowse.setTag(imgLoad);

            DisplayImageOptions mOptions;
            // URLs that already ran out of memory go straight to displayOptions. failedUrls lasts
            // for the life of the activity, so re-created pages skip the unscaled first try.
            if (!TextUtils.isEmpty(failedUrls.get(imageUrl))) {
                mOptions = displayOptions;
            } else {
                mOptions = fallbackDisplayOptions;
            }
            ImageLoader.getInstance().displayImage(
                    imageUrl,
                    imageBrowse, mOptions, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View v) {
                            if (!destroyed2) {
                                ((ImgLoad) v.getTag()).showProgress(true);
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View v, FailReason reason) {
                            if (!destroyed2) {
                                PhotoView imageView = (PhotoView) v;
                                final ImgLoad imgLoad = ((ImgLoad) v.getTag());
                                imgLoad.showProgress(false);
                                // After an out-of-memory failure the URL is remembered and the
                                // image is retried once with displayOptions. A second failure
                                // marks the item as not compressed and hides the badge if that
                                // page is on screen.
                                if (reason.getType() == FailReason.FailType.OUT_OF_MEMORY) {
                                    failedUrls.put(imageUri, reason.getType().toString());
                                    ImageLoader.getInstance().displayImage(imageUri, imageView, displayOptions, new SimpleImageLoadingListener() {
                                        @Override
                                        public void onLoadingFailed(String imageUri, View v, FailReason reason) {
                                            if (!destroyed2) {
                                                MediaItem item2 = null;
                                                int position2 = ((ImgLoad) v.getTag()).getPosition();
                                                if (position2 >= 0 && position2 < imageList.size()) {
                                                    item2 = imageList.get(position2);
                                                }
                                                if (item2 != null) {
                                                    item2.compressed = false;
                                                }
                                                if (currentPosition == position2) {
                                                    selLayout.setVisibility(View.INVISIBLE);
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    // Any other failure type gets no retry: the item is marked as
                                    // not compressed and the badge is hidden if this is the
                                    // current page.
                                    MediaItem item2 = null;
                                    int position2 = imgLoad.getPosition();
                                    if (position2 >= 0 && position2 < imageList.size()) {
                                        item2 = imageList.get(position2);
                                    }
                                    if (item2 != null) {
                                        item2.compressed = false;
                                    }
                                    if (currentPosition == imgLoad.getPosition()) {
                                        selLayout.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
                            if (!destroyed2) {
                                PhotoView imageView = (PhotoView) v;
                                final ImgLoad imgLoad = ((ImgLoad) v.getTag());
                                MediaItem item2 = null;
                                int position2 = imgLoad.getPosition();
                                if (position2 >= 0 && position2 < imageList.size()) {
                                    item2 = imageList.get(position2);
                                }
                                if (item2 != null) {
                                    // A successful decode marks the item, so showCurrentImage will
                                    // show the badge for it later; the badge is shown now if this
                                    // is the visible page.
                                    item2.compressed = true;
                                }
                                final GifDrawable gifFromPath;
                                imgLoad.showProgress(false);
                                if (currentPosition == imgLoad.getPosition()) {
                                    selLayout.setVisibility(View.VISIBLE);
                                }
                                // Tries to reopen the file as an animated GIF and play it in place
                                // of the bitmap. If the file cannot be read as a GIF the
                                // constructor throws, and the catch keeps the loader's bitmap,
                                // switching very tall images to CENTER_CROP.
                                try {

                                    File file = new File(imageUri.replace("file://", ""));
                                    gifFromPath = new GifDrawable(file);
                                    gifFromPath.reset();
                                    gifFromPath.start();
                                    imageView.setImageDrawable(gifFromPath);
                                } catch (Exception e) {
                                    if (ImgToolKit.isTooTall(bitmap.getWidth(), bitmap.getHeight())) {
                                        // 不是GIF时，过长的图片改用CENTER_CROP显示
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    }
                                }
                            }
                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                            // After destroy the display task for this view is cancelled; otherwise
                            // progress is shown as a percentage. Example: 512 of 2048 bytes rounds
                            // to 25.
                            PhotoView holder = ((PhotoView) view);
                            if (destroyed2) {
                                if (view != null) {
                                    ImageLoader.getInstance().cancelDisplayTask(((PhotoView) view));
                                }
                            } else {
                                ((ImgLoad) holder.getTag()).setProgress(Math.round(100.0f * current / total));
                            }
                        }
                    });
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity with the view
            // is the match.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No pager state is kept; the current page survives recreation through onSaveInstanceState
         * instead.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the launch options and current page are saved, under the same keys onCreate reads;
        // imageList is rebuilt from the picker or the presenter after recreation.
        outState.putInt("extra_select_position", currentPosition);
        outState.putInt("extra_select_album", albumIndex);
        outState.putString("extra_album_name", albumName);
        outState.putBoolean("extra_select_list", fromList);
        outState.putBoolean("extrs_canselectmulti", canSelectMulti);
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity.
     */
    private Handler mHandler = new Handler();
    /**
     * True when launched through launchList; it selects the picker as the data source instead of
     * the presenter.
     */
    private boolean fromList = false;

    /**
     * Maps an image URL to the name of the failure type; only whether the value is non-empty is
     * checked.
     */
    private Map<String, String> failedUrls = new HashMap<>();

    /**
     * Shows the picker's count with a press animation when it is above zero, for example "3", and
     * hides it at zero. Complete stays enabled either way, since the complete handler picks the
     * current image when nothing is selected.
     */
    void updateCompleteButton() {
        int c = MediaPicker.getInstance().getCount();
        if (c > 0) {
            photoCountText.setVisibility(View.VISIBLE);
            photoCountText.setText(String.valueOf(c));
            completeText.setEnabled(true);
            completeView.setEnabled(true);

            AnimationHelper.playPressAnimation(photoCountText);
        } else {
            photoCountText.setVisibility(View.GONE);
            completeText.setEnabled(true);
            completeView.setEnabled(true);
        }
    }

    /**
     * Returns the activity's live list itself, so changes made by the caller affect the pager's
     * data.
     */
    public static List<MediaItem> getImageList(SelectPreviewActivity owner) {
        return owner.imageList;
    }

    /**
     * Returns the activity's own loading view for outside code to show or hide.
     */
    public static LoadingRotateView getLoadingView(SelectPreviewActivity owner) {
        return owner.loadingView;
    }
}
