/*
 * Shows the photos of one device album in a three-column grid and lets the user pick images,
 * keeping the picks in the shared MediaPicker singleton that the preview screen, the edit screen
 * and the caller also read. A caller starts it through one of the static launchers, which pack the
 * options into intent extras. onCreate reads those extras back, wires the views and adapter, and
 * asks the presenter to load albums; the load callback picks the album to show and fills the grid.
 * Picks refresh the bottom bar, and the preview, edit, camera and album-list screens report back
 * through onActivityResult. Every exit goes through finishWithResult, which returns RESULT_OK with
 * flags saying whether the user finished picking or only changed the picks.
 */
package com.syvitia.android.fenbevo.ui.photo;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.fenbevo.adapter.PhotoSelectAdapter;
import com.syvitia.android.fenbevo.adapter.PopMenuAdapter;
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
import com.syvitia.app.framework.util.AnimationHelper;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Launch options are kept in package-visible fields so the anonymous callbacks and listeners below
 * can read and change them directly.
 */
public class SelectPhotoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SelectPhotoActivity.class.getSimpleName();
    View backView;
    TextView titleText;
    private TextView previewText;
    private TextView countText;
    private TextView completeText;
    private View completeView;
    RecyclerView photoRecyclerView;
    LoadingView loadingView;
    private View bottomLayout;
    private LinearLayout qualityLayout;
    TextView qualityText;
    private ImageView qualityImage;
    private TextView editText;
    private ImageView editNewIcon;

    PhotoSelectAdapter photoAdapter;
    /**
     * Built lazily the first time the first-edit tip has to be shown, then reused.
     */
    private PhotoEditTip editHelper;
    /**
     * Screen size is read once in onCreate and later handed to FileStorage.saveImageToGallery when
     * a camera capture is saved.
     */
    int screenWidth;
    int screenHeight;
    /**
     * When set, the load callback prefers the album with this name over the one at albumPosition;
     * it is also passed to the preview screen and stored as MediaPicker.lastKey on completion.
     */
    String albumName;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Runs when the presenter finishes loading: fills albumList, chooses currentAlbum, reveals
        // the back button, hides the spinner and fills the grid.
        return new AlbumPresenterImpl(new AlbumPresenter.AlbumLoadCallback() {
            @Override
            public final void onAlbumsLoaded(boolean loadFailed, List<SelectAlbumBean> albums) {
                // Results that arrive after the destroyed flag is set are dropped, because the
                // views they would update are gone.
                if (destroyed) {
                    return;
                }
                // On a failed or empty load, currentAlbum stays unset, so the title and grid are
                // left unchanged, and with openNew the empty grid leads on to the album list
                // further down.
                if (!loadFailed && !albums.isEmpty()) {
                    albumList.addAll(albums);
                    // The position from the intent can be stale; with 2 albums and albumPosition 5
                    // it falls back to album 0.
                    if (albumPosition >= albumList.size()) {
                        albumPosition = 0;
                    }
                    currentAlbum = albumList.get(albumPosition);

                    // 如果要显示的相册和当前相册不一致，如DCIM 中的相机
                    if (!TextUtils.isEmpty(albumName) && !currentAlbum.content.equals(albumName)) {
                        // 查找相机相册
                        SelectAlbumBean cameraAlbum = null;
                        SelectAlbumBean dcimAlbum = null;
                        int res = 0;
                        int dcim = 0;
                        // The scan stops at the first album with empty content. For "Camera", a
                        // case-insensitive "Camera" album wins at once, and the last "DCIM" album
                        // seen is kept as a fallback; any other name needs an exact match.
                        // Example: albums [Screenshots, DCIM, Camera] with albumName "Camera" pick
                        // index 2, and [Screenshots, DCIM] pick index 1. With no match, the album
                        // at albumPosition stays.
                        int c = albumList.size();
                        for (int i = 0; i < c; i++) {
                            SelectAlbumBean al = albumList.get(i);
                            if (TextUtils.isEmpty(al.content)) {
                                break;
                            }
                            if (albumName.equals("Camera")) {
                                if (al.content.equalsIgnoreCase("Camera")) {
                                    res = i;
                                    cameraAlbum = al;
                                    break;
                                } else if (al.content.equalsIgnoreCase("DCIM")) {
                                    dcimAlbum = al;
                                    dcim = i;
                                }
                            } else if (al.content.equals(albumName)) {
                                res = i;
                                cameraAlbum = al;
                                break;
                            }
                        }
                        if (cameraAlbum != null) {
                            currentAlbum = cameraAlbum;
                            albumPosition = res;
                        } else if (dcimAlbum != null) {
                            currentAlbum = dcimAlbum;
                            albumPosition = dcim;
                        }
                    }
                }
                // The back button stays INVISIBLE from onCreate until albums are loaded, so it
                // cannot be pressed before openNew navigation has something to work with.
                backView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);

                // Pushes the launch quality type into the shared picker and labels the quality
                // button to match. Only 0, 1 and 2 are handled; any other value leaves both the
                // picker and the label as they were.
                if (showQualityType) {
                    switch (qualityType) {
                        case 0:
                            MediaPicker.getInstance().setQualityType(qualityType);
                            qualityText.setText(R.string.chat_photo_btn_defaultimage);
                            break;
                        case 1:
                            MediaPicker.getInstance().setQualityType(qualityType);
                            qualityText.setText(R.string.chat_photo_btn_fullimage);
                            break;
                        case 2:
                            MediaPicker.getInstance().setQualityType(qualityType);
                            qualityText.setText(R.string.chat_photo_btn_comimage);
                            break;
                    }
                }

                if (currentAlbum != null) {
                    titleText.setText(currentAlbum.content);
                    photoAdapter.setItems(currentAlbum.imageList, false, currentAlbum.content);
                }
                // Scrolls only for a positive position that is inside the grid; position 0 is
                // already at the top.
                if (photoAdapter.getItemCount() > 0 && photoPosition > 0 && photoPosition < photoAdapter.getItemCount()) {
                    photoRecyclerView.scrollToPosition(photoPosition);
                }
                // A screen opened with openNew that finds no photos opens the full album list for
                // request code 3; an OK result from it finishes this screen through case 3 of
                // onActivityResult.
                if (photoAdapter.getItemCount() == 0 && openNew) {
                    SelectAlbumActivity.startAlbumFull(SelectPhotoActivity.this, 3, selectCache, showCamera, maxSelectNumber, null, 0, 0, false, showQualityType);
                    return;
                }
            }
        });
    }

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }

    List<SelectAlbumBean> albumList = new ArrayList<SelectAlbumBean>();
    SelectAlbumBean currentAlbum;
    boolean canSelectMulti;
    boolean showQualityType;
    boolean selectCache = false, showCamera = false, resultChanged = false, openNew = true;
    private boolean isAlbumFragment = false;
    int maxSelectNumber, photoPosition, albumPosition, qualityType = 0;
    private boolean precacheToMemory = false;

    /**
     * The only launcher that sets openNew to true, so Back opens the album list and finishing
     * clears AlbumManager; it is also the only launcher that passes a starting photo position.
     */
    public static void startWithOptions(Activity act, int requestcode, boolean selectCache, boolean showcamera, int selectCount, String albumName, int albumPosition,
                         int photoPosition, boolean isShowQualityType, int qualityType, boolean precacheToMemory) {

        Intent intent = new Intent(act, SelectPhotoActivity.class);
        intent.putExtra("extrs_is_selectcache", selectCache);
        intent.putExtra("extrs_is_show_camera", showcamera);
        intent.putExtra("extrs_max_SelecteNumber", selectCount);
        intent.putExtra("extrs_album_name", albumName);
        intent.putExtra("extrs_album_position", albumPosition);
        intent.putExtra("extrs_photo_position", photoPosition);
        intent.putExtra("extrs_is_open_new", true);
        intent.putExtra("extrs_isshow_qualitytype", isShowQualityType);
        intent.putExtra("extrs_qualitytype", qualityType);
        intent.putExtra("extrs_precache_to_memory", precacheToMemory);
        act.startActivityForResult(intent, requestcode);
    }

    /**
     * Starts for request code 3 with openNew false and the starting photo position fixed at 0, and
     * is the only launcher that passes the canselectmulti extra.
     */
    public static void startMultiSelect(Activity act, int requestCode, boolean selectCache, boolean showCamera, int maxCount, String albumName, int albumPosition,
                        int photoPosition, boolean isFullCutting, boolean isShowQualityType, int qualityType, boolean precacheToMemory, boolean canSelectMulti) {
        Intent intent = new Intent(act, SelectPhotoActivity.class);
        intent.putExtra("extrs_is_selectcache", selectCache);
        intent.putExtra("extrs_is_show_camera", showCamera);
        intent.putExtra("extrs_max_SelecteNumber", maxCount);
        intent.putExtra("extrs_album_name", albumName);
        intent.putExtra("extrs_album_position", albumPosition);
        intent.putExtra("extrs_photo_position", 0);
        intent.putExtra("extrs_is_open_new", false);
        intent.putExtra("extrs_isshow_qualitytype", isShowQualityType);
        intent.putExtra("extrs_qualitytype", qualityType);

        intent.putExtra("extrs_precache_to_memory", precacheToMemory);
        intent.putExtra("extrs_canselectmulti", canSelectMulti);
        act.startActivityForResult(intent, 3);
    }

    /**
     * 从多个Fragment启动相册选择图片
     */
    public static void startFromFragment(Fragment fragment, int requestCode, boolean selectCache, boolean showcamera, int selectCount, String albumName, int albumPosition, int photoPosition, boolean isShowQualityType, int qualityType) {
        // Starts through the fragment with request code 399, so the result goes to that fragment;
        // the precache and canselectmulti extras are not set, so onCreate reads them as false.
        Intent intent = new Intent(fragment.getActivity(), SelectPhotoActivity.class);
        intent.putExtra("extrs_is_selectcache", selectCache);
        intent.putExtra("extrs_is_show_camera", showcamera);
        intent.putExtra("extrs_max_SelecteNumber", selectCount);
        intent.putExtra("extrs_album_name", albumName);
        intent.putExtra("extrs_album_position", albumPosition);
        intent.putExtra("extrs_photo_position", 0);
        intent.putExtra("extrs_is_albumfragment", true);
        intent.putExtra("extrs_is_open_new", false);
        intent.putExtra("extrs_isshow_qualitytype", isShowQualityType);
        intent.putExtra("extrs_qualitytype", qualityType);
        fragment.startActivityForResult(intent, 399);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent there are no options to read, so the screen closes before it inflates
        // any layout.
        if (intent == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_selphoto);

        // Defaults for missing extras: openNew is true, the maximum pick count is 1, and both
        // positions are 0.
        openNew = intent.getBooleanExtra("extrs_is_open_new", true);
        selectCache = intent.getBooleanExtra("extrs_is_selectcache", false);
        showCamera = intent.getBooleanExtra("extrs_is_show_camera", false);
        isAlbumFragment = intent.getBooleanExtra("extrs_is_albumfragment", false);
        showQualityType = intent.getBooleanExtra("extrs_isshow_qualitytype", false);
        qualityType = intent.getIntExtra("extrs_qualitytype", 0);
        maxSelectNumber = intent.getIntExtra("extrs_max_SelecteNumber", 1);
        albumName = intent.getStringExtra("extrs_album_name");
        photoPosition = intent.getIntExtra("extrs_photo_position", 0);
        albumPosition = intent.getIntExtra("extrs_album_position", 0);
        precacheToMemory = intent.getBooleanExtra("extrs_precache_to_memory", false);
        canSelectMulti = intent.getBooleanExtra("extrs_canselectmulti", false);
        screenWidth = ScreenUtil.getScreenWidth();
        screenHeight = ScreenUtil.getScreenHeight();
        // Writes the maximum into the shared picker so its own selection logic keeps to the same
        // cap.
        MediaPicker.getInstance().maxCount = maxSelectNumber;

        // The GIF size check runs only when selectCache is true; otherwise the picker is told to
        // skip it.
        if (selectCache) {
            MediaPicker.getInstance().skipGifSizeCheck = false;
        } else {
            MediaPicker.getInstance().skipGifSizeCheck = true;
        }

        backView = findViewById(R.id.photo_back_view);
        previewText = (TextView) findViewById(R.id.photo_preview_txt);
        completeText = (TextView) findViewById(R.id.photo_complete_text);
        titleText = (TextView) findViewById(R.id.photo_title_txt);
        countText = (TextView) findViewById(R.id.photo_count_txt);
        photoRecyclerView = (RecyclerView) findViewById(R.id.photo_rv);
        loadingView = (LoadingView) findViewById(R.id.photo_loading_view);
        bottomLayout = findViewById(R.id.photo_bottom_layout);
        qualityLayout = (LinearLayout) findViewById(R.id.photo_quality_layout);
        qualityText = (TextView) findViewById(R.id.photo_quality_txt);
        qualityImage = (ImageView) findViewById(R.id.photo_quality_img);
        editText = (TextView) findViewById(R.id.photo_edit_txt);
        editNewIcon = (ImageView) findViewById(R.id.iv_edit_new);
        // Needs editNewIcon bound first, because it sets that icon's visibility from the
        // presenter's feature flag.
        updateEditButton();

        countText.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        loadingView.setText(R.string.msg_operating);
        // INVISIBLE rather than GONE keeps the back button's space in the title bar while loading.
        backView.setVisibility(View.INVISIBLE);
        backView.setOnClickListener(this);
        // The action buttons start disabled; refreshCompleteState enables them once the picker
        // holds at least one item.
        previewText.setEnabled(false);
        completeText.setEnabled(false);
        previewText.setOnClickListener(this);
        qualityLayout.setOnClickListener(this);
        editText.setOnClickListener(this);
        completeView = findViewById(R.id.photo_complete_view);
        completeView.setOnClickListener(this);

        // With at most one pick allowed, the right-hand layout is hidden but still keeps its
        // space.
        if(maxSelectNumber <= 1){
            findViewById(R.id.right_layout).setVisibility(View.INVISIBLE);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        photoRecyclerView.setLayoutManager(layoutManager);
        int spanCount = 3; // Define the span for each row
        // Each cell's size is the recycler's column width for 3 spans, so thumbnails fill one
        // third of the row.
        int selectSize = ViewUtil.getColumnWidth(photoRecyclerView, spanCount);
        photoAdapter = new PhotoSelectAdapter(this, selectSize, spanCount);
        photoAdapter.singleMode = canSelectMulti;
        // Passes the precache-to-memory launch option to the adapter.
        photoAdapter.saveOnSelect = precacheToMemory;
        photoRecyclerView.setAdapter(photoAdapter);
        // The quality control starts hidden; refreshCompleteState shows it when showQualityType is
        // set.
        qualityLayout.setVisibility(View.GONE);
        photoAdapter.photoListener = new PhotoSelectAdapter.OnPhotoSelectListener() {

            @Override
            public final void onSelectionChanged(int position) {
                // Marks the pick as changed so a later cancel still reports
                // result_is_change_select as true.
                resultChanged = true;

                // In single-select mode a pick finishes the selection at once.
                if (MediaPicker.getInstance().allowsMultiple() || canSelectMulti) {
                    photoPosition = position;
                    MediaPicker.getInstance().setQualityType(qualityType);
                    refreshCompleteState();
                } else {
                    finishWithResult(true);
                }
            }

            @Override
            public final void onItemClick(int position) {
                // Ignores taps when nothing is loaded or the index is outside the grid, then opens
                // the preview at that photo for request code 1.
                if (photoAdapter.getItemCount() == 0 || albumList == null || albumList.size() == 0 || position < 0 || position >= photoAdapter.getItemCount()) {
                    return;
                }
                SelectPreviewActivity.launchAlbum(SelectPhotoActivity.this, 1, albumName, albumPosition, position, canSelectMulti);
            }

        };

        // Sets the bar from picks already in the shared picker before the albums finish loading.
        refreshCompleteState();
        // The spinner stays visible until the load callback hides it.
        loadingView.setVisibility(View.VISIBLE);
        ((AlbumPresenter) getPresenter()).loadAlbums(AppUtil.getAlbumLoadParam(this), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In single-pick mode a tap finishes the screen at once, so the bottom bar with preview
        // and complete is hidden on each resume.
        if (!canSelectMulti && !MediaPicker.getInstance().allowsMultiple()) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Update the visibility of the photo edit button's "new" icon.
     */
    private void updateEditButton() {
        // The presenter's feature check decides whether the edit button shows its "new" badge;
        // tapping edit enables the feature and runs this again, which hides the badge.
        if (((AlbumPresenter) getPresenter()).isFeatureEnabled(13000300L)) {
            editNewIcon.setVisibility(View.VISIBLE);
        } else {
            editNewIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Refresh the selected images count and set the complete button enabled or not.
     */
    final void refreshCompleteState() {
        // Works from the shared picker's count. With 1 pick, preview, complete, quality and edit
        // are all enabled; with 3, edit is disabled because it works on a single image; with 0,
        // everything is disabled and the count badge is hidden.
        int count = MediaPicker.getInstance().getCount();
        if (count > 0) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(count));
            previewText.setEnabled(true);
            completeText.setEnabled(true);
            completeView.setEnabled(true);
            qualityLayout.setEnabled(true);
            qualityText.setEnabled(true);
            qualityImage.setEnabled(true);
            AnimationHelper.playPressAnimation(countText);
            if (count == 1) {
                editText.setEnabled(true);
                // PhotoEditTip.consumeFirstEdit decides whether the edit tip popup is shown; the
                // helper is created only once.
                if (PhotoEditTip.consumeFirstEdit()) {
                    if (editHelper == null) {
                        editHelper = new PhotoEditTip();
                    }
                    editHelper.showEditPopup(editText);
                }
            } else {
                editText.setEnabled(false);
            }
        } else {
            countText.setVisibility(View.GONE);
            previewText.setEnabled(false);
            completeText.setEnabled(false);
            completeView.setEnabled(false);
            qualityLayout.setEnabled(false);
            qualityText.setEnabled(false);
            qualityImage.setEnabled(false);
            editText.setEnabled(false);
        }
        // This only ever shows the quality layout; it is never hidden again here once it is
        // visible.
        if (showQualityType) {
            qualityLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set from the preview result and forwarded on every finish, so the caller learns that picked
     * files changed path.
     */
    private boolean needRefresh = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, leaving the picks and the grid as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Just to update selected state and check files.
                    if (data != null) {
                        // The user finished from the preview screen, so this screen finishes as
                        // complete too.
                        if (data.getBooleanExtra("result_is_complete", false)) {
                            finishWithResult(true);
                            break;
                        }

                        needRefresh = data.getBooleanExtra("result_need_refresh", false);

                        if (needRefresh) {
                            // select file changed path.
                            HashMap<String, String> tagsMap = MediaPicker.getInstance().tags;
                            for (int i = 0; i < currentAlbum.imageList.size(); i++) {
                                MediaItem item = currentAlbum.imageList.get(i);
                                String tmpTags = tagsMap.get(item.path);
                                if (tmpTags != null) {
                                    MediaItem tmpItem = AlbumManager.getInstance().findAlbumByPath(SelectPhotoActivity.this, tmpTags);
                                    item.path = tmpItem.path;
                                    item.displayName = tmpItem.displayName;
                                    item.title = tmpItem.title;
                                }
                            }

                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                    resultChanged = true;
                    // After every OK preview result, entries whose files no longer exist are
                    // dropped and the bar is recomputed.
                    photoAdapter.removeMissingFiles();
                    refreshCompleteState();
                    break;
                case 3:
                    // The album list opened with request code 3 returned OK, which ends picking
                    // here as well.
                    finishWithResult(true);
                    break;
                case 100:
                    // The capture path is static and is cleared before it is used, so a single
                    // capture is handled at most once.
                    final String pendingCapturePath = MediaPicker.pendingCapturePath;
                    MediaPicker.pendingCapturePath = null;
                    if (!TextUtils.isEmpty(pendingCapturePath) && new File(pendingCapturePath).exists()) {
                        showWaitingDialog(true);

                        // The save runs through Task.callInBackground while a waiting dialog is
                        // shown.
                        Task.callInBackground(new ResultTask(pendingCapturePath) {

                            @Override
                            protected final Object doInBackground(Object param) {
                                String originalPath = (String) param;
                                String saveToPath = FileStorage.saveImageToGallery(SelectPhotoActivity.this, originalPath, screenWidth, screenHeight);
                                // If the gallery copy exists under a different path, the capture
                                // file is deleted and the copy is added under the "Camera" key;
                                // otherwise the capture file itself is added with quality 1.
                                if (saveToPath != null && new File(saveToPath).exists() && !saveToPath.equals(originalPath)) {
                                    FileUtils.deleteFileOrDirByPath(originalPath);

                                    MediaPicker.getInstance().addImageInternal(SelectPhotoActivity.this, saveToPath, "Camera", true, 0, false);// insert into album list.
                                } else {
                                    MediaPicker.getInstance().addImageWithQuality(SelectPhotoActivity.this, originalPath, "/PelvoBex".replace("/", ""), true, 1);
                                }
                                return false;
                            }

                            @Override
                            protected final void onPostResult(Object result) {
                                // After the capture has been added, the screen finishes as
                                // complete.
                                finishWithResult(true);
                                showWaitingDialog(false);
                            }
                        });
                    }
                    break;
                case 1391:
                    if (data != null) {
                        // Result of the edit screen: the original file is replaced in the picker
                        // by the edited file, and the grid item with the original path takes the
                        // edited file's path, display name and title.
                        String tmpPath = data.getStringExtra(PhotoEditActivity.editTmpFilePrefix);
                        String orgPath = data.getStringExtra(PhotoEditActivity.editOrgFilePrefix);

                        // replace with edit image file.
                        MediaPicker.getInstance().removeByPath(orgPath);
                        MediaPicker.getInstance().addImage(this, tmpPath, "drawboard");

                        // select file changed path.
                        String tmpTags = tmpPath;
                        for (int i = 0; i < currentAlbum.imageList.size(); i++) {
                            MediaItem item = currentAlbum.imageList.get(i);
                            if (item.path.equals(orgPath)) {
                                MediaItem tmpItem = AlbumManager.getInstance().findAlbumByPath(SelectPhotoActivity.this, tmpTags);
                                item.path = tmpItem.path;
                                item.displayName = tmpItem.displayName;
                                item.title = tmpItem.title;
                            }
                        }

                        photoAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_back_view:
                // From an openNew launch, Back opens the full album list for request code 3;
                // otherwise it finishes without completing.
                if (openNew) {
                    SelectAlbumActivity.startAlbumFullWithQuality(this, 3, selectCache, showCamera, maxSelectNumber, null, 0, 0, false, showQualityType, qualityType);
                } else {
                    finishWithResult(false);
                }
                break;
            case R.id.photo_preview_txt:
                // The preview needs loaded albums; it then opens on the current picks for request
                // code 1.
                if (photoAdapter.getItemCount() == 0 || albumList == null || albumList.size() == 0)
                    return;
                SelectPreviewActivity.launchList(this, 1);
                IGGAgent.getInstance().onEvent("03017000");
                break;
            case R.id.photo_edit_txt: {
                IGGAgent.getInstance().onEvent("01010207");
                // The first tap on a badged edit button enables the feature, which hides the
                // badge.
                if (editNewIcon.getVisibility() == View.VISIBLE) {
                    ((AlbumPresenter) getPresenter()).enableFeature(13000300L);
                    updateEditButton();
                }

                // Edit is enabled only when exactly one item is picked, so item 0 is that item.
                MediaItem mitem = MediaPicker.getInstance().getItem(0);
                String originalPath = mitem.path;
                PhotoEditActivity.start(this, originalPath);
            }
            break;
            case R.id.photo_quality_layout: {
                // Adds up the file sizes of all picks for the full-size row; two 1.5 MB files show
                // about 3 MB in gray after the label, and a total of 0 adds no suffix.
                int c = MediaPicker.getInstance().getCount();
                long totalFileSize = 0;
                for (int i = 0; i < c; i++) {
                    MediaItem item = MediaPicker.getInstance().getItem(i);
                    totalFileSize += FileUtils.getFileSizeByPath(item.path);
                }
                SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.chat_photo_btn_fullimage));
                if (totalFileSize > 0) {
                    String fileSizeString = " (" + FileStorage.formatFileSize(totalFileSize) + ")";
                    sb.append(SpanUtils.grayText(fileSizeString, 0xff808080));
                }
                CharSequence[] items = new CharSequence[]{sb, getString(R.string.chat_photo_txt_defaultimage), getString(R.string.chat_photo_txt_comimage)};
                // The menu rows are full, default, then the third option; the tick goes on row 0
                // for type 1, on row 2 for type 2, and on row 1 for any other type.
                final int[] icons = qualityType == 1 ? new int[]{R.drawable.ic_selected, 0, 0} :
                                        qualityType == 2 ? new int[]{0, 0, R.drawable.ic_selected} : new int[]{0, R.drawable.ic_selected, 0};
                PopMenuAdapter adapter = new PopMenuAdapter(getApplicationContext(), items, null, Color.parseColor("#000000"));
                adapter.rightIcons = icons;
                PopMenu.showBottomList(qualityText, 2, adapter, 0, ScreenUtil.dpToPx(-10.0F), ScreenUtil.dpToPx(70.0F), new AdapterView.OnItemClickListener() {

                    @Override
                    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Maps menu rows to quality types (row 0 to 1, row 1 to 0, row 2 to 2),
                        // then updates the picker and the button label.
                        switch (position) {
                            case 0: {
                                qualityType = 1;
                                MediaPicker.getInstance().setQualityType(qualityType);
                                qualityText.setText(R.string.chat_photo_btn_fullimage);
                                return;
                            }
                            case 1: {
                                qualityType = 0;
                                MediaPicker.getInstance().setQualityType(qualityType);
                                qualityText.setText(R.string.chat_photo_btn_defaultimage);
                                return;
                            }
                            case 2: {
                                qualityType = 2;
                                MediaPicker.getInstance().setQualityType(qualityType);
                                qualityText.setText(R.string.chat_photo_btn_comimage);
                                return;
                            }
                        }
                    }
                });
            }
            break;
            case R.id.photo_complete_view: {
                MediaPicker picker = MediaPicker.getInstance();
                // Stores the album name, album index and last tapped photo in the picker so a
                // later open can return to the same place.
                picker.lastKey = albumName;
                picker.lastIndex = albumPosition;
                picker.lastOffset = photoPosition;
                finishWithResult(true);
                if (MediaPicker.getInstance().position == 1) {
                    IGGAgent.getInstance().onEvent("03021000");
                }
            }
            break;
        }
    }

    /**
     * On completion only result_is_complete is set. Otherwise result_is_change_select is true if
     * any pick was made during this session or the adapter still holds a selection, and
     * Result_IS_cancel is false.
     */
    final void finishWithResult(boolean complete) {
        Intent it = new Intent();

        if (complete) {
            it.putExtra("result_is_complete", complete);
        } else {
            if (photoAdapter.hasSelection()) {
                resultChanged = true;
            }
            it.putExtra("result_is_change_select", resultChanged);
            it.putExtra("Result_IS_cancel", false);
        }

        // Album data is cleared only for openNew launches.
        if (openNew) {
            AlbumManager.clear();
        }
        if (showQualityType) {
            it.putExtra("result_qualitytype", qualityType);
        }

        it.putExtra("result_need_refresh", needRefresh);

        setResult(RESULT_OK, it);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first Back press of a hold: an openNew launch also drops the picker's
        // items, then the screen finishes as not complete and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (openNew) {
                MediaPicker.getInstance().items = null;
            }
            finishWithResult(false);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
