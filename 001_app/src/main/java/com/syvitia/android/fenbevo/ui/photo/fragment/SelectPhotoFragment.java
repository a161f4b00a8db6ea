/*
 * Shows the current album's photos in a four-column grid for picking, with a bottom bar of
 * preview, quality and confirm buttons. The selection itself lives in the shared
 * PhotoSelectManager singleton, and options come from SelectPhotoBuilder's cached instance. The
 * fragment reads both and reports the outcome to a SelectPresenter given through setPresenter.
 * onViewCreated wires the views first, then refreshes the buttons, the quality text and the list,
 * so initViews must run before any method that touches the adapter or the text views. Results come
 * back under request code 1 from the preview screen and under code 100 for a captured photo path.
 */
package com.syvitia.android.fenbevo.ui.photo.fragment;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import misc.TaskChain;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.fenbevo.ui.photo.SelectPreviewActivity;
import com.syvitia.android.fenbevo.ui.photo.model.SelectPhotoBuilder;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseFragment;

import app.ui.recycler.HeaderWrapperAdapter;
import lib.core.app.module.adapter.PhotoAdapter;
import lib.core.app.module.ui.photo.SelectPresenter;
import lib.core.app.module.ui.photo.adapter.TextIconListAdapter;
import lib.core.app.module.ui.photo.callback.PhotoSelectListener;
import lib.core.app.module.ui.photo.callback.LoadPhotoTask;
import lib.core.app.module.ui.photo.callback.QualityDialogListener;
import lib.core.app.module.ui.widget.popup.PopupMenuHelper;
import lib.core.app.module.ui.widget.popup.adapter.PopupItemAdapter;
import lib.core.app.module.util.HtmlUrlHelper;
import lib.core.app.module.util.ImagePathResolver;
import lib.core.base.common.util.FormatUtils;
import lib.core.base.view.helper.StatusBarHelper;
import com.syvitia.util2.ScreenUtil;
import lib.core.utils.FileUtils;
import lib.media.picker.core.select.PhotoSelectManager;
import lib.media.picker.core.select.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择照片
 */
public class SelectPhotoFragment extends BaseFragment implements View.OnClickListener {

    /** 选择发送的图片 */
    public RecyclerView recyclerView;
    public RelativeLayout bottomLayout;
    public TextView previewTxt;
    public TextView qualityTxt;
    public TextView positiveTxt;
    /**
     * This is the inner view of the footer layout added below the grid. hideBottomLayout sets its
     * height to zero when the bottom bar is hidden.
     */
    public View footerView;

    public PhotoAdapter adapter;
    /**
     * Supplies the album and receives completion. While it is null, finishSelection does nothing
     * and refreshAlbumList returns early.
     */
    public SelectPresenter presenter3;

    /** 选择的图片是否发生变化 */
    public boolean selectionChanged = false;

    /**
     * Set from the preview result's result_need_refresh extra and passed unchanged to
     * onSelectComplete. It keeps its value until a later preview result overwrites it.
     */
    public boolean needRefresh = false;

    public int screenWidth;
    public int screenHeight;

    /**
     * Only an existing file starts work. A null, empty or missing path returns before the waiting
     * dialog is shown, so no dialog is left open. LoadPhotoTask gets this fragment and runs
     * through TaskChain.
     */
    public final void loadPhoto(String imagePath) {
        // 显示等待弹框
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            showWaiting(true);
            TaskChain.execute(new LoadPhotoTask(this, imagePath));
        }
    }

    /**
     * Assigns every view field and the adapter, so it must run before refreshButtons,
     * refreshAlbumList and the other view methods.
     */
    public final void initViews(View view){

        recyclerView = view.findViewById(R.id.photo_rv);
        bottomLayout = view.findViewById(R.id.photo_bottom_layout);
        previewTxt = view.findViewById(R.id.photo_preview_txt);
        qualityTxt = view.findViewById(R.id.photo_quality_txt);
        positiveTxt = view.findViewById(R.id.photo_positive_txt);

        previewTxt.setOnClickListener(this);
        qualityTxt.setOnClickListener(this);
        positiveTxt.setOnClickListener(this);

        setEmptyText(R.string.empty_emptytxt);
        getEmptyView().setEmptyViewTxtColor(Color.parseColor("#4dffffff"));

        // 选择一张图片时，隐藏发送按钮
        if (PhotoSelectManager.getInstance().getMaxCount() <= 1
                && !SelectPhotoBuilder.getCacheInstance().isCanSelectMulti) {
            // Both conditions must hold: a max count of 0 or 1, and multi-select off. INVISIBLE
            // keeps the button's space in the bar, unlike GONE.
            positiveTxt.setVisibility(View.INVISIBLE);
        }

        // init recycler view
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The item width is computed for 4 columns, matching the span count above, so changing one
        // requires changing the other.
        adapter = new PhotoAdapter(getContext(), StatusBarHelper.getItemWidth(recyclerView, 4), 4);
        adapter.setMultiSelect(SelectPhotoBuilder.getCacheInstance().isCanSelectMulti);// 设置多选选择模式
        adapter.setPreCacheToMemory(SelectPhotoBuilder.getCacheInstance().mPreCacheToMemory);// 更换图片选择的缓存策略
        // The RecyclerView gets the wrapper, not the PhotoAdapter, so the footer becomes one extra
        // row after the photos.
        HeaderWrapperAdapter headerWrapperAdapter = new HeaderWrapperAdapter(adapter);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_photo_footer, null);
        footerView = headerView.findViewById(R.id.view_foot);
        headerWrapperAdapter.addFooterView(headerView);
        recyclerView.setAdapter(headerWrapperAdapter);



        // 是否支持原图(都隐藏)
        qualityTxt.setVisibility(View.GONE);

        // list item 事件
        adapter.setListener(new PhotoSelectListener(this));
    }

    /**
     * 刷新界面
     */
    public final void refreshSelection() {
        // 显示更改
        adapter.notifySelectionChanged();
        // 更新按钮显示
        refreshButtons();
    }

    /**
     * 更新按钮显示
     */
    public final void refreshButtons() {
        // 选中数目
        int selectedCount = PhotoSelectManager.getInstance().getCount();
        updateConfirmButton(selectedCount);
        // With zero selected, preview and quality are disabled, and updateConfirmButton has
        // already reset the confirm label.
        if (selectedCount > 0) {
            previewTxt.setEnabled(true);
            qualityTxt.setEnabled(true);
        } else {
            previewTxt.setEnabled(false);
            qualityTxt.setEnabled(false);
        }
        // This only ever shows the quality button. Nothing here sets it back to GONE, so once the
        // builder flag shows it, it stays visible.
        if (SelectPhotoBuilder.getCacheInstance().isShowQualitytype) {
            qualityTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选中完成
     */
    public final void finishSelection() {
        // Does nothing without a presenter. selectionChanged only ever becomes true here: the
        // adapter's flag can add to it but never clears it.
        if (presenter3!=null){
            // 标记选择是否发生变化
            if (adapter.isSelectionChanged()) {
                selectionChanged = true;
            }
            presenter3.onSelectComplete(selectionChanged, needRefresh);
        }
    }

    /**
     * 更新图片的规格的文本
     */
    public final void updateQualityText() {
        // Runs only when the builder allows a quality choice. Types 0, 1 and 2 pick the
        // defaultimage, fullimage and comimage strings, and any other value leaves the text
        // unchanged.
        if (SelectPhotoBuilder.getCacheInstance().isShowQualitytype) {
            switch (PhotoSelectManager.getInstance().getQualityType()) {
            case 0:
                qualityTxt.setText(R.string.chat_photo_btn_defaultimage);
                break;
            case 1:
                qualityTxt.setText(R.string.chat_photo_btn_fullimage);
                break;
            case 2:
                qualityTxt.setText(R.string.chat_photo_btn_comimage);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Called from onResume only when multi-select is off. The bar is hidden only when
     * PhotoSelectManager says so, and the footer is zeroed so no blank space stays under the grid.
     */
    public final void hideBottomLayout() {
        // 是否显示底部布局
        if (!PhotoSelectManager.getInstance().isShowBottomLayout()) {
            bottomLayout.setVisibility(View.GONE);
            // 重新设置footerView的高度
            footerView.getLayoutParams().height = 0;
        }
    }

    /**
     * Returns early before initViews has run, after detach, or without a presenter. Otherwise the
     * list is rebuilt from scratch on each call from the presenter's selected album.
     */
    public void refreshAlbumList() {
        if (recyclerView==null
                || adapter==null
                || isDetached()){
            return;
        }

        if (presenter3==null){
            return;
        }
        SelectAlbumBean selectAlbum = presenter3.getSelectAlbum();
        if(selectAlbum != null) {
            List<PhotoItem> photoList = new ArrayList<>();

            // The camera tile is put first only when the builder shows the camera and the current
            // album name equals the all-images string. It is a never-selected PhotoItem named
            // Camera with a drawable path.
            if (SelectPhotoBuilder.getCacheInstance().isShowCamera
                    && getString(R.string.dynamic_all_images).equals(PhotoSelectManager.getInstance().currentAlbumName)){
                PhotoItem mPhotoItem = new PhotoItem();
                mPhotoItem.name = "Camera";
                mPhotoItem.path = "drawable://2131231460";
                mPhotoItem.isSelected = false;
                photoList.add(mPhotoItem);
            }
            if (selectAlbum.imageList != null) {
                photoList.addAll(selectAlbum.imageList);
            }
            adapter.setData(photoList, SelectPhotoBuilder.getCacheInstance().isShowCamera, selectAlbum.content);
        }
        // Restores the saved position only when it lies strictly between 0 and the item count.
        // With 10 items, a saved 5 scrolls, while a saved 0 or 12 is ignored.
        if (adapter.getItemCount() > 0
                && PhotoSelectManager.getInstance().scrollPosition > 0
                && PhotoSelectManager.getInstance().scrollPosition < adapter.getItemCount()) {
            recyclerView.scrollToPosition(PhotoSelectManager.getInstance().scrollPosition);
        }
        // The empty view follows the adapter's count, so it also shows if no album was ever
        // loaded.
        setEmptyVisible(adapter.getItemCount() == 0);
    }

    /**
     * Update confirm button with selected photo count.
     *
     * @param selectedCount selected photo count.
     */
    public final void updateConfirmButton(int selectedCount) {
        // With 3 selected, the label is the common_btn_ok text followed by (3). At 0 it shows the
        // plain label and the button is disabled.
        if (selectedCount > 0) {
            positiveTxt.setText(String.format("%s(%d)", getString(R.string.common_btn_ok), selectedCount));
        } else {
            positiveTxt.setText(R.string.common_btn_ok);
        }
        positiveTxt.setEnabled(selectedCount > 0);
    }

    /**
     * 显示图片规格选择弹框
     */
    public final void showQualityDialog() {
        // Adds up the file sizes of every selected item, skipping null entries, so the total can
        // be shown beside the full-image entry.
        long photoSizes = 0;
        int selectCount  = PhotoSelectManager.getInstance().getCount();
        for (int i = 0; i < selectCount; i++) {
            PhotoItem photoItem = PhotoSelectManager.getInstance().getItem(i);
            if (photoItem!=null){
                photoSizes += FileUtils.getFileSize(photoItem.path);
            }
        }
        SpannableStringBuilder sizeText = new SpannableStringBuilder(getString(R.string.chat_photo_btn_fullimage));
        // If the total is 0, the full-image entry shows its label with no size.
        if (photoSizes > 0) {
            sizeText.append(HtmlUrlHelper.colorText(" (" + FormatUtils.size(photoSizes) + ")", Color.WHITE));
        }
        // The entries are ordered full, default, comimage. The icon arrays below put the check
        // mark at index 0 for type 1, index 2 for type 2, and index 1 for anything else, including
        // type 0.
        CharSequence[] items = new CharSequence[]{sizeText, getString(R.string.chat_photo_txt_defaultimage), getString(R.string.chat_photo_txt_comimage)};
        int[] icons;
        if (PhotoSelectManager.getInstance().getQualityType() == 1) {
            icons = new int[]{R.drawable.ic_album_selected, 0, 0};
        } else if (PhotoSelectManager.getInstance().getQualityType() == 2) {
            icons = new int[]{0, 0, R.drawable.ic_album_selected};
        } else {
            icons = new int[]{0, R.drawable.ic_album_selected, 0};
        }
        // This local adapter shadows the photo adapter field for the rest of the method.
        PopupItemAdapter adapter = new TextIconListAdapter(getContext().getApplicationContext(), items, null, Color.parseColor("#ffffff"));
        adapter.setIcons(icons);
        // Anchored to the quality button with offsets converted from dp. QualityDialogListener
        // gets this fragment to handle the choice.
        PopupMenuHelper.show(qualityTxt, 2,
                R.drawable.dialog_select_photo_type_bg_shape,
                adapter,
                R.color.select_album_bg,
                ScreenUtil.dp2px(-10.0F), ScreenUtil.dp2px(70.0F),
                new QualityDialogListener(this),
                true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored, so cancelling the preview leaves the selection flags as
        // they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode){
        // Code 1 is the preview started from onClick. A complete flag ends the selection at once
        // and skips the refresh below.
        case 1:
            if (data != null) {
                boolean isComplete = data.getBooleanExtra("result_is_complete", false);
                if (isComplete) {
                    // 选中完成
                    finishSelection();
                    return;
                }
                needRefresh = data.getBooleanExtra("result_need_refresh", false);
                if (needRefresh) {
                    // pathMap is keyed by an item's current path and holds its original path. Each
                    // matching album item is re-resolved from that original path, and its path,
                    // name and meta are replaced in place.
                    HashMap<String, String> origPaths = PhotoSelectManager.getInstance().pathMap;
                    // Returning here also skips the selectionChanged and refreshSelection steps
                    // after the block.
                    if (this.isDetached())
                        return;

                    if (presenter3==null)
                        return;
                    SelectAlbumBean selectAlbumBean = presenter3.getSelectAlbum();

                    for (int i = 0; selectAlbumBean != null && selectAlbumBean.imageList != null
                            && i < selectAlbumBean.imageList.size(); i++) {
                        PhotoItem pi = selectAlbumBean.imageList.get(i);
                        if (pi == null)
                            continue;

                        String origPath = origPaths.get(pi.path);
                        if (origPath != null) {
                            // Without a context the item is skipped, and the loop still goes on
                            // through the remaining items.
                            if (getContext() == null)
                                continue;

                            PhotoItem resolvePhoto = ImagePathResolver.getInstance().getPhotoItem(getContext(), origPath);
                            if (resolvePhoto != null) {
                                pi.path = resolvePhoto.path;
                                pi.name = resolvePhoto.name;
                                pi.meta = resolvePhoto.meta;
                            }
                        }
                    }
                    // Notifies only the inner adapter of the changed items.
                    adapter.notifyDataSetChanged();
                }
            }
            // Also reached when data is null, so any OK preview result marks the selection as
            // changed.
            selectionChanged = true;
            refreshSelection();
            break;
        case 100:
            String imagePath = PhotoSelectManager.cameraPhotoPath;
            // The field is cleared before loading, so a later result cannot reload the same file.
            PhotoSelectManager.cameraPhotoPath = null;
            loadPhoto(imagePath);
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.photo_preview_txt:
            // Preview does not open when the grid is empty. Its result comes back as request code
            // 1.
            if (adapter.getItemCount() == 0) {
                return;
            }
            SelectPreviewActivity.start(this, 1);
            IGGAgent.getInstance().onEvent("03017000");
            break;
        case R.id.photo_quality_txt:
            showQualityDialog();
            break;
        case R.id.photo_positive_txt:
            finishSelection();
            // The event is logged only when the from type is 1, after finishSelection has already
            // reported to the presenter.
            if (PhotoSelectManager.getInstance().getFromType() == 1) {
                IGGAgent.getInstance().onEvent("03021000");
            }
            break;
        }
    }

    /**
     * If this is set after onViewCreated, the list stays empty until refreshAlbumList is called
     * again.
     */
    public void setPresenter(SelectPresenter presenter) {
        this.presenter3 = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_select_photo, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screenWidth = ScreenUtil.getScreenWidth();
        screenHeight = ScreenUtil.getScreenHeight();
        // Views and the adapter are created before the refresh calls that use them.
        initViews(view);
        refreshButtons();
        updateQualityText();
        refreshAlbumList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 最后执行
        if (!SelectPhotoBuilder.getCacheInstance().isCanSelectMulti){
            // Checked on every resume. This call can only hide the bar, never restore it.
            hideBottomLayout();
        }
    }
}
