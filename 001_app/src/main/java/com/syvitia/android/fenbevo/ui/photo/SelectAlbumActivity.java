/*
 * Shows a photo-album picker: a grid of the newest photos of the first album sits as a header
 * above a vertical list of albums, with preview, edit, quality and complete controls. Static
 * launchers pack options into intent extras, or open SelectPhotoActivity directly when an album
 * content is given. onCreate reads the extras back, requests storage read permission and asks the
 * presenter to load albums, and the load callback fills both adapters. The selection itself lives
 * in the shared MediaPicker singleton, which the adapters, the child screens and this activity
 * read and write. Results from those screens, the editor and the camera come back through
 * onActivityResult, and finishWithResult decides whether the MediaPicker selection is kept,
 * restored or reset before the activity closes.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.PhotoSelectAdapter;
import com.syvitia.android.fenbevo.adapter.PopMenuAdapter;
import com.syvitia.android.fenbevo.adapter.SelectAlbumAdapter;
import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.fenbevo.ui.common.PopMenu;
import com.syvitia.android.fenbevo.ui.photo.presenter.AlbumPresenter;
import com.syvitia.android.fenbevo.ui.photo.presenter.AlbumPresenterImpl;
import com.syvitia.android.fenbevo.ui.widget.LoadingView;
import com.syvitia.android.fenbevo.utils.AlbumManager;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.AnimationHelper;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, so the title back button, the bottom bar buttons and the
 * complete button all arrive in onClick.
 */
public class SelectAlbumActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = SelectAlbumActivity.class.getSimpleName();

    /**
     * Column count shared by the header grid's GridLayoutManager, the column width computed from
     * it and PhotoSelectAdapter; changing it affects all three.
     */
    private final int columnCount = 4;
    /**
     * Screen size in pixels, read once in onCreate and passed to FileStorage.saveImageToGallery
     * when a camera shot is saved.
     */
    int screenWidth, screenHeight;
    private WrapRecyclerView albumRecyclerView;
    private RecyclerView headRecyclerView;
    SelectAlbumAdapter albumAdapter;
    PhotoSelectAdapter photoAdapter;
    private LinearLayout qualityLayout;
    private ImageView qualityImage;
    TextView qualityText;
    private TextView editTextView;
    private View bottomLayout;
    private TextView previewText;
    private TextView countText;
    private TextView completeText;
    private View completeView;
    private ImageView editNewImage;
    /**
     * 单选多选标记
     */
    boolean canSelectMulti;
    int maxSelectNumber;
    /**
     * Albums delivered by the presenter. Index 0 supplies the header grid's photos and the content
     * passed to previews. It is cleared before a forced reload and set to null in onDestroy.
     */
    List<SelectAlbumBean> albums = new ArrayList<>();
    LoadingView loadingView;

    /**
     * Content of the first album, handed to PhotoSelectAdapter.setItems together with the header
     * items.
     */
    String albumContent;

    /**
     * Items shown in the header grid: an optional camera tile followed by at most eight photos, or
     * seven when the camera tile is present. Null until the first album load finishes, which
     * onResume's delayed refresh checks.
     */
    List<MediaItem> selectedItems;
    /**
     * Copy of the MediaPicker items taken in onCreate; finishWithResult(false) puts it back when
     * the screen was opened with selectFromCache, so a cancel undoes changes made here.
     */
    private List<MediaItem> cachedSelection = new ArrayList<>();

    /**
     * Main-thread handler for the delayed header refresh posted in onResume.
     */
    private Handler mHandler = new Handler();

    boolean showCamera = false;

    /**
     * When true, the selection present on entry is restored on cancel and the GIF size check is
     * not skipped.
     */
    boolean selectFromCache = false;
    private boolean isFresh = true;

    private PhotoEditTip editGuide;

    boolean showQualityType;
    int qualityType = 0;
    boolean precacheToMemory;

    /**
     * Request code the activity was started with; when non-zero it becomes the header adapter's
     * displayMode after each load.
     */
    int requestCode = 0;

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // Presenter callback that builds the header grid and the album list from each load result.
        return new AlbumPresenterImpl(new AlbumPresenter.AlbumLoadCallback() {
            @Override
            public void onAlbumsLoaded(boolean fromCache, List<SelectAlbumBean> list) {
                // Skips all view work once destroyed is set, since onDestroy nulls albums.
                if (!destroyed) {
                    // A cached result is not appended, so albums keeps what it already holds; a
                    // fresh result is appended, which is why the reload paths clear albums before
                    // calling loadAlbums.
                    if (!fromCache) {
                        albums.addAll(list);
                    }
                    List<MediaItem> imageList;
                    // An empty album list gives an empty header and leaves albumContent unchanged.
                    if(albums.size()>0) {
                        imageList = albums.get(0).imageList;
                        albumContent = albums.get(0).content;
                    }else{
                        imageList = new ArrayList<>();
                    }

                    selectedItems = new ArrayList<>();
                    int count = imageList.size();
                    // The camera tile takes one of the eight header cells: with 20 photos and the
                    // camera on, the header holds the tile plus 7 photos; with the camera off it
                    // holds 8 photos; with 3 photos it holds all 3.
                    if(showCamera){
                        MediaItem item = new MediaItem();
                        item.displayName = "Camera";
                        item.path = "drawable://2130838621";
                        item.isSelected = false;
                        if (count > 7) count = 7;
                        selectedItems.add(item);
                    }else{
                        if (count > 8) count = 8;
                    }
                    for (int i = 0; i < count; i++) {
                        selectedItems.add(imageList.get(i));
                    }
                    loadingView.setVisibility(View.GONE);
                    // With no albums, one toast is shown when write-storage permission is granted
                    // and a different one when it is not.
                    if (albums == null || albums.size() == 0) {
                        PackageManager pm = getPackageManager();
                        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                                pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()));
                        if (permission) {
                            ToastUtil.showToast(R.string.dynamic_photos_norecord);
                        } else {
                            ToastUtil.showToast(R.string.accessphotoes_txt_popup);
                        }
                    } else {
                        if (null != albumAdapter) {
                            albumAdapter.setAlbums(albums);
                        }
                    }
                    // setItems is only called for a non-empty list, so an empty load leaves the
                    // previous header items in the adapter.
                    if (null != selectedItems && selectedItems.size() > 0) {
                        photoAdapter.setItems(selectedItems, showCamera, albumContent);
                    }
                    // Zero is the default extra, so displayMode is only overridden when a real
                    // request code was passed.
                    if (requestCode != 0) {
                        photoAdapter.displayMode = requestCode;
                    }
                    // Re-applies the quality label and the MediaPicker quality type after every
                    // load.
                    applyQualityType();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Extras written by launchAlbumOrPhotos and startAlbumForResult; a missing extra falls
        // back to the default given here, for example maxSelectNumber 1 and isFresh true.
        selectFromCache = intent.getBooleanExtra("extrs_is_selectcache", false);
        maxSelectNumber = intent.getIntExtra("extrs_max_SelecteNumber", 1);
        showCamera = intent.getBooleanExtra("extrs_is_show_camera", false);
        showQualityType = intent.getBooleanExtra("extrs_isshow_qualitytype", false);
        qualityType = intent.getIntExtra("extrs_qualitytype", 0);
        isFresh = intent.getBooleanExtra("extrs_is_fresh", true);
        precacheToMemory = intent.getBooleanExtra("extrs_precache_to_memory", false);
        canSelectMulti = intent.getBooleanExtra("extrs_canselectmulti", false);
        requestCode = intent.getIntExtra("requestCode", 0);
        setContentView(R.layout.activity_sel_album);

        screenWidth = ScreenUtil.getScreenWidth();
        screenHeight = ScreenUtil.getScreenHeight();

        // The selection limit and the GIF check flag are stored on the shared MediaPicker
        // singleton, not on this activity; the GIF size check is skipped only when not selecting
        // from cache.
        MediaPicker.getInstance().maxCount = maxSelectNumber;
        if (selectFromCache) {
            MediaPicker.getInstance().skipGifSizeCheck = false;
        } else {
            MediaPicker.getInstance().skipGifSizeCheck = true;
        }

        // Snapshot of the selection on entry, used by finishWithResult to restore it on cancel.
        List<MediaItem> items = MediaPicker.getInstance().items;
        if(items!=null)cachedSelection.addAll(items);

        albumRecyclerView = findViewById(R.id.album_rv);
        loadingView = findViewById(R.id.album_loading_view);
        previewText = findViewById(R.id.photo_preview_txt);
        editTextView = findViewById(R.id.photo_edit_txt);
        qualityLayout = findViewById(R.id.photo_quality_layout);
        qualityText = findViewById(R.id.photo_quality_txt);
        qualityImage = findViewById(R.id.photo_quality_img);
        bottomLayout = findViewById(R.id.photo_bottom_layout);
        editNewImage = findViewById(R.id.iv_edit_new);
        // Needs editNewImage, so it runs after the view lookups above.
        updateEditVisibility();

        // 设置图片列表
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_album_head, null);
        // The photo grid lives in a header view of the album list so both scroll as one list;
        // nested scrolling is turned off so the inner grid does not scroll on its own.
        headRecyclerView = headView.findViewById(R.id.album_head_rv);
        headRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(this, columnCount);
        headRecyclerView.setLayoutManager(manager);
        // Width of one grid column; the album adapter gets it plus one dp as its item size, the
        // photo adapter gets it directly.
        int itemWidth = ViewUtil.getColumnWidth(headRecyclerView, columnCount);
        albumRecyclerView.addHeaderView(headView);
        albumRecyclerView.addFooterView(LayoutInflater.from(this).inflate(R.layout.layout_photo_footer, null));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        albumRecyclerView.setLayoutManager(linearLayoutManager);
        albumAdapter = new SelectAlbumAdapter(this, ScreenUtil.dpToPx(1.0F) + itemWidth);
        photoAdapter = new PhotoSelectAdapter(this, itemWidth, columnCount);

        photoAdapter.singleMode = canSelectMulti;
        photoAdapter.saveOnSelect = precacheToMemory;

        headRecyclerView.setAdapter(photoAdapter);
        albumRecyclerView.setAdapter(albumAdapter);
        // Tapping an album opens SelectPhotoActivity with request code 3, the album's content and
        // its position; the answer arrives in onActivityResult case 3. A null album from the
        // adapter is ignored.
        albumAdapter.itemClickListener2 = new SelectAlbumAdapter.OnAlbumClickListener() {
            @Override
            public void onAlbumClick(int position) {
                SelectAlbumBean album = albumAdapter.getAlbum(position);
                if (album == null) return;
                SelectPhotoActivity.startMultiSelect(SelectAlbumActivity.this, 3, selectFromCache, showCamera, maxSelectNumber, album.content, position,
                        0, false, showQualityType, qualityType, precacheToMemory, canSelectMulti);
            }
        };

        // setting titles
        setBackClickListener(this);
        setTitle(R.string.album);
        // Preview and edit start disabled; refreshSelectionState enables them once MediaPicker
        // holds items.
        previewText.setEnabled(false);
        editTextView.setEnabled(false);
        previewText.setOnClickListener(this);
        editTextView.setOnClickListener(this);
        qualityLayout.setOnClickListener(this);
        photoAdapter.photoListener = new PhotoSelectAdapter.OnPhotoSelectListener() {
            @Override
            public void onSelectionChanged(int count) {
                // In multi-select mode a change only updates the count and buttons; in
                // single-select mode the first pick closes the screen as a completed selection.
                if (MediaPicker.getInstance().allowsMultiple() || canSelectMulti) {
                    MediaPicker.getInstance().setQualityType(qualityType);
                    refreshSelectionState();
                } else {
                    finishWithResult(true);
                }
            }

            @Override
            public void onItemClick(int position) {
                // Opening the preview needs header items and a first album, because the first
                // album's content is passed to SelectPreviewActivity, whose answer comes back with
                // request code 1.
                if (photoAdapter.getItemCount() == 0) {
                    return;
                }

                if (null == albums || albums.size() == 0) {
                    return;
                }

                String content = albums.get(0).content;
                SelectPreviewActivity.launchAlbum(
                        SelectAlbumActivity.this, 1, content, 0, position, canSelectMulti);
            }
        };

        // Both start hidden; refreshSelectionState shows the quality layout when showQualityType
        // is set, and the permission callback shows the loading view while albums load.
        qualityLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        // 多选显示完成
        if (maxSelectNumber > 1 || canSelectMulti) {
            View completeBtn = LayoutInflater.from(this).inflate(R.layout.layout_photo_ok, null);
            countText = completeBtn.findViewById(R.id.photo_count_txt);
            completeText = (TextView) completeBtn.findViewById(R.id.photo_complete_text);
            completeView = completeBtn.findViewById(R.id.photo_complete_view);
            setTitleRightView(completeBtn);
            completeView.setOnClickListener(this);
            completeView.setEnabled(false);
            countText.setVisibility(View.GONE);
        }

        // Selection state of preview buttons
        refreshSelectionState();

        // Loading Pictures
        PermissionManager.getInstance().request(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        Log.i(TAG, "onGranted: Read Storage");
                        // Albums load only after read permission is granted, and isFresh is passed
                        // to the presenter as given.
                        loadingView.setVisibility(View.VISIBLE);
                        ((AlbumPresenter) getPresenter()).loadAlbums(
                                AppUtil.getAppContext(SelectAlbumActivity.this), isFresh);
                    }

                    @Override
                    public void onPermissionDenied(String deniedPermission) {
                        // On denial nothing is loaded and a dialog about album access is shown;
                        // the screen stays open and empty.
                        Log.i(TAG, "onDenied: Write Storage: " + deniedPermission);
                        DialogUtils.createResMessageDialog(SelectAlbumActivity.this, R.string.chat_txt_accessright_album,
                                R.string.btn_ok, null).show();
                    }
                });
    }

    /**
     * Passes a selection count of 1 and no content, so launchAlbumOrPhotos resets MediaPicker and
     * opens this album screen with the quality menu off.
     */
    public static void startAlbumDefault(Activity context, int requestCode, int maxSelectNumber, boolean showCamera) {
        startAlbumFull(context, requestCode, false, showCamera, 1, null, 0, 0,
                true, false);
    }

    /**
     * Forwards maxSelectNumber and precacheToMemory with the camera tile and the quality menu on
     * and quality type 0; a maxSelectNumber of 1 resets MediaPicker first.
     */
    public static void startAlbumWithOptions(Activity context, int requestCode, int maxSelectNumber, boolean isFresh, boolean showQualityType, boolean precacheToMemory) {
        launchAlbumOrPhotos(context, requestCode, false, true, maxSelectNumber, null, 0, 0,
                true, true, 0, precacheToMemory);
    }

    /**
     * Resets MediaPicker and writes fixed extras: one item, camera shown, fresh load, quality menu
     * shown with type 0, precache and multi-select on, and 99 both as the requestCode extra and as
     * the request code passed to startActivityForResult.
     */
    public static void startAlbumForResult(Activity context, int requestCode, int maxSelectNumber, boolean showCamera, boolean isFresh, boolean showQualityType, boolean precacheToMemory) {
        if (context != null) {
            MediaPicker.getInstance().reset();
            Intent intent = new Intent(context, SelectAlbumActivity.class);
            intent.putExtra("extrs_is_selectcache", false);
            intent.putExtra("extrs_max_SelecteNumber", 1);
            intent.putExtra("extrs_is_show_camera", true);
            intent.putExtra("extrs_is_fresh", true);
            intent.putExtra("extrs_isshow_qualitytype", true);
            intent.putExtra("extrs_qualitytype", 0);
            intent.putExtra("extrs_precache_to_memory", true);
            intent.putExtra("extrs_canselectmulti", true);
            intent.putExtra("requestCode", 99);
            context.startActivityForResult(intent, 99);
        }
    }

    /**
     * Camera is on and the count is 1, so MediaPicker is reset; a non-empty content opens
     * SelectPhotoActivity for that album, while null or empty content opens this album list.
     */
    public static void startAlbumForContent(Activity context, int requestCode, int maxSelectNumber, boolean showCamera, String content) {
        startAlbumFull(context, requestCode, false, true, 1, content, 0, 0,
                true, false);
    }

    /**
     * Same as startAlbumFullWithQuality with quality type 0.
     */
    public static void startAlbumFull(Activity context, int requestCode, boolean selectFromCache, boolean showCamera,
                                      int maxSelectNumber, String content, int displayMode, int limitedImageMaxWH,
                                      boolean isFresh, boolean showQualityType) {
        startAlbumFullWithQuality(context, requestCode, selectFromCache, showCamera, maxSelectNumber, content, displayMode, limitedImageMaxWH,
                isFresh, showQualityType, 0);
    }

    /**
     * Same as launchAlbumOrPhotos with precacheToMemory off.
     */
    public static void startAlbumFullWithQuality(Activity context, int requestCode, boolean selectFromCache, boolean showCamera,
                                                 int maxSelectNumber, String content, int displayMode, int limitedImageMaxWH,
                                                 boolean isFresh, boolean showQualityType, int qualityType) {
        launchAlbumOrPhotos(context, requestCode, selectFromCache, showCamera, maxSelectNumber, content, displayMode, limitedImageMaxWH,
                isFresh, showQualityType, qualityType, false);
    }

    /**
     * Shared launcher for most entry points. A single-pick request clears the previous MediaPicker
     * selection, while a multi-pick request keeps it, so earlier picks carry over. The
     * extrs_canselectmulti extra is not written here, so onCreate reads false for it.
     */
    private static void launchAlbumOrPhotos(Activity context, int requestCode, boolean selectFromCache, boolean showCamera,
                                            int maxSelectNumber, String content, int displayMode, int limitedImageMaxWH,
                                            boolean isFresh, boolean showQualityType, int qualityType, boolean precacheToMemory) {
        if (context != null) {
            if (maxSelectNumber == 1) {
                MediaPicker.getInstance().reset();
            }
            // A non-empty content opens SelectPhotoActivity for that album with the same request
            // code, so its result goes straight to the caller and this activity is never created.
            if(!TextUtils.isEmpty(content)){
                SelectPhotoActivity.startWithOptions(context, requestCode, selectFromCache, showCamera, maxSelectNumber, content, displayMode, limitedImageMaxWH,
                        showQualityType, qualityType, precacheToMemory);
            }else {
                Intent intent = new Intent(context, SelectAlbumActivity.class);
                intent.putExtra("extrs_is_selectcache", selectFromCache);
                intent.putExtra("extrs_max_SelecteNumber", maxSelectNumber);
                intent.putExtra("extrs_is_show_camera", showCamera);
                intent.putExtra("extrs_is_fresh", isFresh);
                intent.putExtra("extrs_isshow_qualitytype", showQualityType);
                intent.putExtra("extrs_qualitytype", qualityType);
                intent.putExtra("extrs_precache_to_memory", precacheToMemory);
                intent.putExtra("requestCode", requestCode);
                context.startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the preview, edit and quality bar when neither the activity flag nor MediaPicker
        // allows multiple items.
        if (!canSelectMulti && !MediaPicker.getInstance().allowsMultiple()) {
            bottomLayout.setVisibility(View.GONE);
        }

        // Check the album cover, remove the wrong
        List<SelectAlbumBean> abnormal = new ArrayList<>();
        int count = albumAdapter.getItemCount();
        // albums is null-checked because onDestroy nulls it; the loop indexes the adapter, so it
        // relies on the adapter and albums holding the same entries.
        if (albums != null && count > 0) {
            for (int i = 0; i < count; ++i) {
                SelectAlbumBean album = albumAdapter.getAlbum(i);
                if (TextUtils.isEmpty(album.getFirstImagePath())) {
                    abnormal.add(album);
                }

                // After re-entry into the album, refresh the number of photos
                if (album.imageList != null) {
                    album.count = album.imageList.size();
                }
            }
        }
        if (abnormal.size() > 0) {
            // Removing from albums and then setting it on the adapter again keeps the two in step.
            albums.removeAll(abnormal);
            albumAdapter.setAlbums(albums);
        }

        // After re-entry into album, check whether the currently selected pictures exist, do not exist the delete.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay can outlast the activity, so destroyed is checked before touching
                // views or albums.
                if (!destroyed) {
                    photoAdapter.removeMissingFiles();
                    refreshSelectionState();

                    // 判断所有图片，重新显示最近相册的前若干张
                    int showImageCounts = 8;
                    if (showCamera) {
                        showImageCounts = 7;
                    }
                    // selectedItems is null until the first load, so no rebuild happens before
                    // albums arrive.
                    if (null != selectedItems) {
                        if (photoAdapter.getItemCount() < 8) {
                            if (albums != null && albums.size() > 0) {
                                List<MediaItem> imageList = albums.get(0).imageList;
                                List<MediaItem> abnormal = new ArrayList<>();
                                int count = imageList.size();
                                for (int i = 0; i < count; ++i) {
                                    MediaItem item = imageList.get(i);
                                    // Photos whose path is empty or whose file is missing are
                                    // removed from the first album's own image list, not just from
                                    // the header.
                                    if (TextUtils.isEmpty(item.path) || !FileUtils.existsByPath(item.path)) {
                                        abnormal.add(item);
                                    }
                                }
                                if (abnormal.size() > 0) {
                                    imageList.removeAll(abnormal);
                                }
                                // Caps the count at what remains: with the camera on and 5
                                // surviving photos, showImageCounts goes from 7 to 5, giving the
                                // tile plus 5 photos.
                                if (showImageCounts > imageList.size()) showImageCounts = imageList.size();

                                selectedItems.clear();
                                if (showCamera) {
                                    MediaItem item = new MediaItem();
                                    item.displayName = "Camera";
                                    item.path = "drawable://2130838621";
                                    item.isSelected = false;
                                    if (showImageCounts > 7) showImageCounts = 7;
                                    selectedItems.add(item);
                                }
                                for (int i = 0; i < showImageCounts; i++) {
                                    selectedItems.add(imageList.get(i));
                                }

                                // With no items the old header list stays in the adapter.
                                if (selectedItems.size() > 0) {
                                    photoAdapter.setItems(selectedItems, showCamera, albumContent);

                                }
                            }
                        }
                    }
                }
            }
        }, 400);
    }

    private void updateEditVisibility() {
        // Shows the marker while the presenter reports the flag as enabled and hides it otherwise.
        if(((AlbumPresenter) getPresenter()).isFeatureEnabled(13000300L)){
            editNewImage.setVisibility(View.VISIBLE);
        }else{
            editNewImage.setVisibility(View.GONE);
        }
    }

    /**
     * Pushes qualityType to MediaPicker and sets the matching label, but only when the quality
     * menu is shown; 0, 1 and 2 each have a label, and any other value changes nothing.
     */
    final void applyQualityType() {
        if (showQualityType) {
            switch (qualityType) {
                case 1:
                    MediaPicker.getInstance().setQualityType(qualityType);
                    qualityText.setText(R.string.chat_photo_btn_fullimage);
                    break;
                case 0:
                    MediaPicker.getInstance().setQualityType(qualityType);
                    qualityText.setText(R.string.chat_photo_btn_defaultimage);
                    break;
                case 2:
                    MediaPicker.getInstance().setQualityType(qualityType);
                    qualityText.setText(R.string.chat_photo_btn_comimage);
                    break;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    // User Operation
    ///////////////////////////////////////////////////////////////////////////////////////////

    final void finishWithResult(boolean completed) {
        // Closes the screen with RESULT_OK in every case, and completed decides what happens to
        // the selection. From cache, a cancel restores the entry snapshot and a completion returns
        // an empty intent; otherwise a cancel resets MediaPicker and both paths clear capture
        // state. No picks are put in the intent; they stay in MediaPicker.
        if (selectFromCache) {
            if (!completed) {
                MediaPicker.getInstance().items = cachedSelection;
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_OK, new Intent());
            }
        } else {
            if (!completed) {
                MediaPicker.getInstance().reset();
            }
            MediaPicker.getInstance().clearCaptureState();
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Reads the count from MediaPicker and enables or disables every selection-dependent control
     * to match, so call it after anything changes MediaPicker.
     */
    final void refreshSelectionState() {
        int count = MediaPicker.getInstance().getCount();
        if (count > 0) {
            if (null != countText) {
                countText.setVisibility(View.VISIBLE);
                countText.setText(String.valueOf(count));
                AnimationHelper.playPressAnimation(countText);
            }
            if (null != completeText) {
                completeText.setEnabled(true);
            }
            if (null != completeView) {
                completeView.setEnabled(true);
            }
            previewText.setEnabled(true);
            // 只有选择1张的时候可以编辑 Only one choice can be edited
            if (count == 1) {
                // Edit works on MediaPicker item 0, so it is enabled only for exactly one pick.
                // The tip is shown only when PhotoEditTip.consumeFirstEdit returns true, and the
                // tip object is created once and reused.
                editTextView.setEnabled(true);
                if (PhotoEditTip.consumeFirstEdit()) {
                    if (editGuide == null) {
                        editGuide = new PhotoEditTip();
                    }
                    editGuide.showEditPopup(editTextView);
                }
            } else {
                editTextView.setEnabled(false);
            }
            qualityLayout.setEnabled(true);
            qualityText.setEnabled(true);
            qualityImage.setEnabled(true);
        } else {
            if (null != countText) {
                countText.setVisibility(View.GONE);
            }
            if (null != completeText) {
                completeText.setEnabled(false);
            }
            if (null != completeView) {
                completeView.setEnabled(false);
            }
            previewText.setEnabled(false);
            editTextView.setEnabled(false);
            qualityLayout.setEnabled(false);
            qualityText.setEnabled(false);
            qualityImage.setEnabled(false);
        }
        // The quality layout is made visible here but never hidden here; it starts GONE in
        // onCreate.
        if (showQualityType) {
            qualityLayout.setVisibility(View.VISIBLE);
        }

        // Update Album Selection Status
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The title back button cancels: capture state is cleared and finishWithResult(false)
        // restores or resets the selection. The switch below has no case for this id, so nothing
        // else runs.
        if (v.getId() == R.id.rl_title_bar_back) {
            MediaPicker.getInstance().clearCaptureState();
            finishWithResult(false);

        }

        switch (v.getId()) {
            case R.id.photo_preview_txt:
                if (photoAdapter.getItemCount() == 0) {
                    return;
                }

                if (null == albums || albums.size() == 0) {
                    return;
                }

                // Previews the current selection; the answer comes back with request code 1.
                SelectPreviewActivity.launchList(
                        SelectAlbumActivity.this, 1);
                IggAgent.getInstance().onEvent("03017000");
                break;
            case R.id.photo_edit_txt:
                IggAgent.getInstance().onEvent("01010207");
                // Tapping edit while the marker is visible reports the feature to the presenter
                // and refreshes the marker.
                if(editNewImage.getVisibility()==View.VISIBLE){
                    ((AlbumPresenter) getPresenter()).enableFeature(13000300L);
                    updateEditVisibility();
                }
                // Edits the first MediaPicker item; the button is enabled only when exactly one
                // item is selected.
                PhotoEditActivity.start(this, MediaPicker.getInstance().getItem(0).path);
                break;
            case R.id.photo_quality_layout:
                // Sums the file sizes of all selected items to label the full-image choice: three
                // files of 2 MB each give a byteLen of about 6 MB, formatted by
                // FileStorage.formatFileSize and appended in grey. A zero total adds no suffix.
                int size = MediaPicker.getInstance().getCount();
                long byteLen = 0;
                for (int i = 0; i < size; i++) {
                    byteLen += FileUtils.getFileSizeByPath(MediaPicker.getInstance().getItem(i).path);
                }
                SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.chat_photo_btn_fullimage));
                if (byteLen > 0) {
                    sb.append(SpanUtils.grayText(" (" + FileStorage.formatFileSize(byteLen) + ")", 0xFF808080));
                }
                // Menu rows are full, default and compressed, while the qualityType values for
                // them are 1, 0 and 2; the icons and the click handler map between the two orders.
                CharSequence[] choices = new CharSequence[]{
                        sb,
                        getString(R.string.chat_photo_txt_defaultimage),
                        getString(R.string.chat_photo_txt_comimage)};
                // The check icon marks the row of the current type: type 1 marks row 0, type 2
                // marks row 2, and any other value marks row 1.
                int[] icons;
                if (qualityType == 1) {
                    icons = new int[]{R.drawable.ic_selected, 0, 0};
                } else if (qualityType == 2) {
                    icons = new int[]{0, 0, R.drawable.ic_selected};
                } else {
                    icons = new int[]{0, R.drawable.ic_selected, 0};
                }
                PopMenuAdapter popMenuAdapter = new PopMenuAdapter(this.getApplicationContext(), choices, null, 0xFF000000);
                popMenuAdapter.rightIcons = icons;
                PopMenu.showBottomList(qualityText, 2, popMenuAdapter, 0, ScreenUtil.dpToPx(-10.0F), ScreenUtil.dpToPx(70.0F), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Maps the row position to qualityType: 0 becomes 1, 1 becomes 0 and 2
                        // stays 2. MediaPicker and the label are updated right away.
                        switch (position) {
                            case 1:
                                qualityType = 0;
                                MediaPicker.getInstance().setQualityType(qualityType);
                                qualityText.setText(R.string.chat_photo_btn_defaultimage);
                                break;
                            case 2:
                                qualityType = 2;
                                MediaPicker.getInstance().setQualityType(qualityType);
                                qualityText.setText(R.string.chat_photo_btn_comimage);
                                break;
                            case 0:
                                qualityType = 1;
                                MediaPicker.getInstance().setQualityType(qualityType);
                                qualityText.setText(R.string.chat_photo_btn_fullimage);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case R.id.photo_complete_view:
                // Completion keeps the selection and closes the screen; the event is sent only
                // when MediaPicker.position is 1.
                MediaPicker.getInstance().clearCaptureState();
                finishWithResult(true);
                if (MediaPicker.getInstance().position == 1) {
                    IggAgent.getInstance().onEvent("03021000");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; any other result leaves the screen as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Edited-image result: the selection is replaced by that single image under the
                // drawboard label, and albums are cleared and reloaded with isFresh true so the
                // list is rebuilt.
                case 1391:
                    if (data != null) {
                        String path = data.getStringExtra(PhotoEditActivity.editTmpFilePrefix);

                        //回调来时，需要将original数据源情空，然后加上编辑后的图片，直接处理成最终发送
                        // After the callback, the original data source needs to be cleared, and then the edited picture is added to be processed directly as the final delivery
                        MediaPicker.getInstance().reset();
                        MediaPicker.getInstance().addImage(this, path, "drawboard");
                        //更新全部数据源
                        albums.clear();
                        ((AlbumPresenter) getPresenter()).loadAlbums(
                                AppUtil.getAppContext(SelectAlbumActivity.this), true);
                    }
                    break;

                case 100: {
                    // Camera result: the path is read from MediaPicker.pendingCapturePath and
                    // cleared at once, so a repeated result cannot reuse it. An empty path or a
                    // missing file is ignored.
                    String capturePath = MediaPicker.pendingCapturePath;
                    MediaPicker.pendingCapturePath = null;
                    if (!TextUtils.isEmpty(capturePath) && new File(capturePath).exists()) {
                        showWaitingDialog(true);
                        // Saving the shot runs off the main thread behind a waiting dialog;
                        // onPostResult hides the dialog and closes with RESULT_OK.
                        Task.callInBackground(new ResultTask(capturePath) {
                            @Override
                            public Object doInBackground(Object object) {
                                String capturePath = (String) object;
                                // Process and save to the system album
                                MediaPicker mediaPicker = MediaPicker.getInstance();
                                String savePath = FileStorage.saveImageToGallery(SelectAlbumActivity.this, capturePath, screenWidth, screenHeight);
                                // If the gallery copy exists at a different path, the capture file
                                // is deleted and the copy is added under the Camera label;
                                // otherwise the capture path itself is added under another label.
                                // Both use the current qualityType.
                                if (null != savePath && new File(savePath).exists() && !savePath.equals(capturePath)) {
                                    // Delete the old inside shot
                                    FileUtils.deleteFileOrDirByPath(capturePath);
                                    mediaPicker.addImageWithQuality(SelectAlbumActivity.this, savePath, "Camera", true, qualityType);
                                } else {
                                    mediaPicker.addImageWithQuality(SelectAlbumActivity.this, capturePath, "/PelvoBex".replace("/", ""), true, qualityType);
                                }

                                mediaPicker.clearCaptureState();
                                return false;
                            }

                            @Override
                            public void onPostResult(Object object) {
                                showWaitingDialog(false);
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                        });
                    }
                    break;
                }

                // Answer from SelectPhotoActivity. A completed result finishes as completed, and a
                // cancel flag finishes as cancelled and returns. The albums may then be reloaded,
                // and the quality type sent back by that screen is adopted when the quality menu
                // is shown.
                case 3:
                    if (data != null) {
                        boolean isComplete = data.getBooleanExtra("result_is_complete", false);
                        if (isComplete) {
                            finishWithResult(true);
                        } else {
                            boolean isCancel = data.getBooleanExtra("Result_IS_cancel", false);
                            if (isCancel) {
                                finishWithResult(false);
                                return;
                            }
                        }

                        boolean needRefresh = data.getBooleanExtra("result_need_refresh", false);
                        if(needRefresh){
                            albums.clear();
                            ((AlbumPresenter) getPresenter()).loadAlbums(
                                    AppUtil.getAppContext(SelectAlbumActivity.this), true);
                        }

                        if ( showQualityType) {
                            qualityType = data.getIntExtra("result_qualitytype", qualityType);
                            applyQualityType();
                        }
                    }
                    break;

                // Answer from the preview screens. Completion finishes; otherwise the list may be
                // reloaded. With or without data, missing files are dropped and the buttons are
                // refreshed to match MediaPicker.
                case 1:
                    if(data != null){
                        boolean isComplete = data.getBooleanExtra("result_is_complete", false);
                        if(isComplete){
                            finishWithResult(true);
                            break;
                        }
                        boolean needRefresh = data.getBooleanExtra("result_need_refresh", false);
                        if(needRefresh){
                            albums.clear();
                            ((AlbumPresenter) getPresenter()).loadAlbums(
                                    AppUtil.getAppContext(SelectAlbumActivity.this), true);
                        }
                    }
                    photoAdapter.removeMissingFiles();
                    refreshSelectionState();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The AlbumManager cache is cleared and albums is nulled; the load callback and the
        // delayed task check destroyed before using albums.
        AlbumManager.clear();
        if (null != albums) {
            albums.clear();
            albums = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press cancels like the title back button; repeated key events go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            MediaPicker.getInstance().clearCaptureState();
            finishWithResult(false);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static accessor for the album adapter of the given instance.
     */
    public static SelectAlbumAdapter getAlbumAdapter(SelectAlbumActivity owner) {
        return owner.albumAdapter;
    }
}
