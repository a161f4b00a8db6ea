/*
 * Runs a photo album picker: a vertical list of albums whose header is a four-column grid of the
 * first album's newest items, plus a title-bar confirm button with a count and a bottom bar for
 * preview, edit and quality. The presenter's load callback fills albumList, builds the capped
 * header list imageList and hands both to the adapters. The current selection lives in the
 * MediaPicker singleton, which updateSelectionState reads to enable controls and to prune albums
 * that have no images. Album and preview screens are opened with request codes 399 and 199, and
 * their results come back through onActivityResult. The host learns outcomes through
 * SelectListener, and closeAlbum is the only place that calls onConfirm and onClose.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.PhotoSelectAdapter;
import com.syvitia.android.fenbevo.adapter.PopMenuAdapter;
import com.syvitia.android.fenbevo.adapter.SelectAlbumAdapter;
import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.fenbevo.ui.common.PopMenu;
import com.syvitia.android.fenbevo.ui.photo.presenter.AlbumPresenter;
import com.syvitia.android.fenbevo.ui.photo.presenter.AlbumPresenterImpl;
import com.syvitia.android.fenbevo.ui.widget.LoadingView;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.AnimationHelper;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册界面
 */
public class SelectAblumFragment extends BaseFragment implements View.OnClickListener {

	private LinearLayout titleBarRightLayout;
	/**
	 * The confirm view, its label and the count text are created only when maxSelectCount is above
	 * 1, so they may stay null; updateSelectionState null-checks each of them.
	 */
	private View completeView;
	private TextView completeText;
	private TextView photoCountText;

	public WrapRecyclerView recyclerView;
	LoadingView loadingView;
	SelectAlbumAdapter albumAdapter;
	public PhotoSelectAdapter photoAdapter;
	public RecyclerView albumHeadRecycler;

    private TextView editText;
    private TextView previewText;
    private LinearLayout qualityLayout;
    TextView qualityText;
    private ImageView qualityImage;
    private ImageView editNewImage;

	/**
	 * When true, the header grid gives its first cell to a camera entry, so at most 7 photos
	 * follow it instead of 8.
	 */
	boolean showCamera = true;
	Handler mHandler = new Handler();
	/**
	 * Filled by the load callback and cleared before every reload so addAll does not duplicate
	 * albums; updateSelectionState also removes albums whose first image path is empty.
	 */
	List<SelectAlbumBean> albumList = new ArrayList<>();
	/**
	 * Null until a load returns a first album with a non-null image list; refreshImageList
	 * rebuilds it in place.
	 */
	List<MediaItem> imageList;
	/**
	 * Written back into MediaPicker when the picker is cancelled; when it is non-empty, its first
	 * item's qualityType overrides the field in updateQualityText.
	 */
	public List<MediaItem> selectedImages;
	/*默认为2*/
	public int selectMode = 2;
	
	boolean showQuality;
	/**
	 * Passed to the album screen, updated from its result, and pushed into MediaPicker whenever
	 * the quality label changes.
	 */
	int qualityType = 0;
	public View titleBarLayout;
	public SelectListener listener;
    private TextView titleText;
    private View rootView;
	private PhotoEditTip photoHelper;
	private View bottomLayout;
    /**
     * Set in onCreate, before onCreateView reads it to decide whether to build the confirm button.
     */
    int maxSelectCount;

	@Override
	protected ActivityPresenter createPresenter() {
        // Called when the presenter finishes loading. A failed or empty load adds nothing, which
        // leaves the later checks to decide whether the screen closes.
        return new AlbumPresenterImpl(new AlbumPresenter.AlbumLoadCallback() {
            @Override
            public void onAlbumsLoaded(boolean failed, List<SelectAlbumBean> albums) {
            	// When failed is true, albums is never read, so a failed load may pass a null
            	// list.
            	if (!failed && !albums.isEmpty()) {
					albumList.addAll(albums);
					// Only a load with at least one album gets here. The first one feeds the
					// header grid, and its content key is kept for previews and adapter setup.
					List<MediaItem> list = albumList.get(0).imageList;
					firstAlbumContent = albumList.get(0).content;
					if (list != null) {
						// Example: with the camera entry and 20 photos, the header holds the
						// camera plus 7 photos, which fills two rows of the 4-column grid; without
						// the camera it holds 8 photos. With 3 photos it holds the camera plus 3.
						imageList = new ArrayList<>();
						int itemCount = list.size();
						if (showCamera) {
							// Camera entry as first item
							MediaItem mediaItem = new MediaItem();
							mediaItem.displayName = "Camera";
							mediaItem.path = "drawable://2130838621";
							mediaItem.isSelected = false;
							itemCount = itemCount > 7 ? 7 : itemCount;
							imageList.add(mediaItem);
						} else {
							itemCount = itemCount > 8 ? 8 : itemCount;
						}

						for (int i = 0; i < itemCount; i++) {
							imageList.add(list.get(i));
						}
					}
				}
				loadingView.setVisibility(View.GONE);

				// With no albums at all, the screen waits 600 ms and then calls closeAlbum(true),
				// which calls onConfirm before onClose.
				if (albumList == null || albumList.size() == 0) {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							closeAlbum(true);
						}
					}, 600);
				} else if (albumAdapter != null) {
					if (imageList != null && imageList.size() > 0) {
						albumHeadRecycler.setVisibility(View.VISIBLE);
						photoAdapter.setItems(imageList, showCamera, firstAlbumContent);
					} else {
						albumHeadRecycler.setVisibility(View.GONE);
					}
					albumAdapter.setAlbums(albumList);
				}

				updateQualityText();
            }
        });
	}

	/**
	 * MediaPicker is a singleton, so the 9-item limit and the GIF check flag set here apply to
	 * every screen that reads it later.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        maxSelectCount = 9;
		MediaPicker.getInstance().maxCount = maxSelectCount;
        MediaPicker.getInstance().skipGifSizeCheck = false;
	}

    @Override
    public void onResume() {
        // Runs after onCreateView, so bottomLayout is already bound; in single-pick mode the
        // preview, edit and quality bar is hidden.
        super.onResume();
        if (!MediaPicker.getInstance().allowsMultiple()) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    //region --Misc--
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sel_album, null);

		if (getArguments() != null) {
			// Quality options stay hidden unless the arguments carry this flag as true.
			showQuality = getArguments().getBoolean("extrs_isshow_qualitytype", false);
		}

		final FragmentActivity activity = getSafeActivity();
        titleBarRightLayout = (LinearLayout) rootView.findViewById(R.id.title_bar_right_layout);
        titleText = (TextView) rootView.findViewById(R.id.title_bar_title);
		recyclerView = (WrapRecyclerView) rootView.findViewById(R.id.album_rv);
		loadingView = (LoadingView) rootView.findViewById(R.id.album_loading_view);
        editText = (TextView) rootView.findViewById(R.id.photo_edit_txt);
        previewText = (TextView) rootView.findViewById(R.id.photo_preview_txt);
        qualityLayout = (LinearLayout) rootView.findViewById(R.id.photo_quality_layout);
        qualityText = (TextView) rootView.findViewById(R.id.photo_quality_txt);
        qualityImage = (ImageView) rootView.findViewById(R.id.photo_quality_img);
        bottomLayout = rootView.findViewById(R.id.photo_bottom_layout);
        editNewImage = (ImageView) rootView.findViewById(R.id.iv_edit_new);
        titleBarLayout = rootView.findViewById(R.id.layout_title_bar);

		// The grid sits in a header view of the outer album list so both scroll together; nested
		// scrolling is off so the outer list handles the scroll.
		View headerView = LayoutInflater.from(activity).inflate(R.layout.layout_album_head, null);
		albumHeadRecycler = (RecyclerView) headerView.findViewById(R.id.album_head_rv);
        updateEditButton();

		albumHeadRecycler.setNestedScrollingEnabled(false);
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
		albumHeadRecycler.setLayoutManager(layoutManager);
		// One 4-column cell width is shared by both adapters, so album thumbnails and header cells
		// line up.
		final int itemWidth = ViewUtil.getColumnWidth(albumHeadRecycler, 4);

		recyclerView.addHeaderView(headerView);
		View footView = LayoutInflater.from(getSafeActivity()).inflate(R.layout.layout_photo_footer, null);
		recyclerView.addFooterView(footView);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(mLayoutManager);

		albumAdapter = new SelectAlbumAdapter(activity, itemWidth);
		photoAdapter = new PhotoSelectAdapter(activity, itemWidth, 4);
		albumHeadRecycler.setAdapter(photoAdapter);
		recyclerView.setAdapter(albumAdapter);
        
        titleText.setText(R.string.album);
        rootView.findViewById(R.id.rl_title_bar_back).setOnClickListener(this);

		// Preview and edit start disabled; updateSelectionState enables them once something is
		// picked.
		previewText.setEnabled(false);
        editText.setEnabled(false);

        previewText.setOnClickListener(this);
        qualityLayout.setOnClickListener(this);
        editText.setOnClickListener(this);
		// Hidden here; updateSelectionState shows it when showQuality is set.
		qualityLayout.setVisibility(View.GONE);

		// Opening an album starts the photo screen with request 399, using the list index as the
		// album id and passing the camera flag, limit and quality settings.
		albumAdapter.itemClickListener2 = new SelectAlbumAdapter.OnAlbumClickListener(){
			@Override
			public void onAlbumClick(int index) {
				int albumId;
				SelectAlbumBean bean = albumAdapter.getAlbum(index);
				if (bean != null) {
					albumId = index;
					SelectPhotoActivity.startFromFragment(SelectAblumFragment.this, 399, true, showCamera,
                            maxSelectCount, bean.content, albumId,
							0, showQuality, qualityType);
				}
			}
		};

		// Each toggle refreshes the controls. Outside mode 1, it also reports the toggled item's
		// path to the host, once the position is checked against the adapter's bounds.
		photoAdapter.photoListener = new PhotoSelectAdapter.OnPhotoSelectListener() {
			@Override
			public void onSelectionChanged(int position) {
				updateSelectionState();
				if (listener != null && position >= 0 && position < photoAdapter.getItemCount() )  {
					MediaItem item = photoAdapter.getItem(position);
					if (item != null && !TextUtils.isEmpty(item.path)
                            && selectMode != 1 ) {
						listener.onPhotoSelected(item.path);
					}
				}
			}

			@Override
			public void onItemClick(int position) {
				// Taking albumList.get(0) needs at least one loaded album, so the tap does nothing
				// before the first load.
				if (photoAdapter.getItemCount() == 0 || albumList == null || albumList.size() == 0) {
					return;
				}

				String albumContent = albumList.get(0).content;
				// Opens the preview of the first album at the tapped header position, with request
				// 199.
				SelectPreviewActivity.launchAlbumFromFragment(SelectAblumFragment.this, 199,
						albumContent, 0, position);
			}
		};

		albumHeadRecycler.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);

        // The confirm button is built only when more than one item can be picked, which always
        // holds with the limit of 9 set in onCreate.
        if (maxSelectCount > 1) {
            View rightButton = LayoutInflater.from(getActivity()).inflate(R.layout.layout_photo_ok, titleBarRightLayout, false);
            photoCountText = (TextView) rightButton.findViewById(R.id.photo_count_txt);
            completeText = (TextView) rightButton.findViewById(R.id.photo_complete_text);
            completeView = rightButton.findViewById(R.id.photo_complete_view);
            titleBarRightLayout.addView(rightButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            completeView.setOnClickListener(this);
            completeView.setEnabled(false);
            photoCountText.setVisibility(View.GONE);
		}
        // Runs before any album is loaded, so its pruning loop finds an empty adapter and only the
        // button states change.
        updateSelectionState();

        loadingView.setVisibility(View.VISIBLE);
        // Cleared before loading because the callback appends to this list rather than replacing
        // it.
        albumList.clear();
        ((AlbumPresenter) getPresenter()).loadAlbums(getSafeActivity(), true);

        return rootView;
	}
    //endregion

	//region --Feature--

    private void updateEditButton() {
        // The badge's visibility follows the presenter's feature flag; the edit click calls
        // enableFeature and then reads the flag again here.
        if (((AlbumPresenter) getPresenter()).isFeatureEnabled(13000300L)) {
            editNewImage.setVisibility(View.VISIBLE);
        } else {
            editNewImage.setVisibility(View.GONE);
        }
    }
	//endregion

	//region --提供外部接口--

	/**
	 * 根据qualityType刷新质量文字：0 默认图，1 原图，2 压缩图
	 */
	void updateQualityText () {
		// Does nothing unless showQuality is set. Known types 0, 1 and 2 update both the label and
		// MediaPicker; any other value leaves both unchanged.
		if (showQuality) {
			if (selectedImages != null && selectedImages.size() > 0) {
				qualityType = selectedImages.get(0).qualityType;
			}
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
				default:
					break;
			}
		}
	}

    String firstAlbumContent;

	/**
	 * Reads the picked count from MediaPicker. Example: 3 items in mode 1 show "3" and enable
	 * confirm, preview and quality, but disable edit; 1 item in mode 1 also enables edit and shows
	 * the edit tip while consumeFirstEdit returns true.
	 */
	public void updateSelectionState() {
		int itemCount = MediaPicker.getInstance().getCount();
		if (itemCount > 0) {
			if (photoCountText != null) {
				photoCountText.setVisibility(View.VISIBLE );
				photoCountText.setText(String.valueOf(itemCount));
			}

			if (completeView != null){
				completeView.setEnabled(true);
			}
			if (completeText != null) {
				completeText.setEnabled(true);
			}
            previewText.setEnabled(true);
			qualityLayout.setEnabled(true);
			qualityText.setEnabled(true);
			qualityImage.setEnabled(true);

			AnimationHelper.playPressAnimation(photoCountText);

			if(itemCount == 1 && selectMode == 1) {
                editText.setEnabled(true);

                if (PhotoEditTip.consumeFirstEdit()) {
					if (photoHelper == null) {
						photoHelper = new PhotoEditTip();
					}
					photoHelper.showEditPopup(editText);
				}
            } else {
                editText.setEnabled(false);
			}
		} else {
			if (photoCountText != null) {
				photoCountText.setVisibility(View.GONE);
			}
			if (completeText != null) {
				completeText.setEnabled(false);
			}
			if (completeView != null){
				completeView.setEnabled(false);
			}
            editText.setEnabled(false);
            previewText.setEnabled(false);
			qualityLayout.setEnabled(false);
			qualityText.setEnabled(false);
			qualityImage.setEnabled(false);
		}

		if (showQuality) {
			qualityLayout.setVisibility(View.VISIBLE );
		}
		// 相册已删除 刷新列表
		List<SelectAlbumBean> deleteList = new ArrayList<>();
		// Each album whose first image path is empty is removed from both the adapter's items and
		// albumList, and then the list is redrawn.
		int count = albumAdapter.getItemCount();
		if (albumList != null && count > 0) {
			for (int i = 0; i < count; i++) {
				SelectAlbumBean bean = albumAdapter.getAlbum(i);
				if (TextUtils.isEmpty(bean.getFirstImagePath())) {
					deleteList.add(bean);
				}
			}
		}
		if (deleteList.size() > 0) {
			if (deleteList.size() != 0) {
				albumAdapter.getItems().removeAll(deleteList);
			}
			albumList.removeAll(deleteList);
		}
		albumAdapter.notifyDataSetChanged();
	}

	// 提供给外面使用
	public void closeAlbum(boolean isComplete){
		if (!isComplete) {
			MediaPicker.getInstance().items = selectedImages;
			photoAdapter.refreshSelectionState();
		}

		if(listener != null) {
			titleBarLayout.setVisibility(View.GONE);
			selectMode = 2;

			if(isComplete) {
				listener.onConfirm();
			}
			listener.onClose();
		}
	}
	//endregion

	//region --interface View.OnClickListener--
	@Override
	public void onClick(View v) {
		// Back cancels the picker; the switch below then matches none of its cases for these ids.
		if (v.getId() == R.id.rl_title_bar_back || v.getId() == R.id.title_bar_right_txt_btn) {
			closeAlbum(false);
		}
		switch (v.getId()) {
			case R.id.photo_preview_txt:
				// Preview needs header items and a loaded album; it opens the picked-items preview
				// with request 199.
				if (photoAdapter.getItemCount() == 0 || albumList == null || albumList.size() == 0) {
					return;
				}
				SelectPreviewActivity.launchListFromFragment(SelectAblumFragment.this, 199);
                IggAgent.getInstance().onEvent("03017000");
				break;
			case R.id.photo_edit_txt:
				IggAgent.getInstance().onEvent("01010207");
                // The edit button is enabled only when exactly one item is picked in mode 1, so
                // getItem(0) is the item being edited.
                if (editNewImage.getVisibility() == View.VISIBLE) {
                    ((AlbumPresenter) getPresenter()).enableFeature(13000300L);
                    updateEditButton();
                }
                PhotoEditActivity.start(getActivity(),
                        MediaPicker.getInstance().getItem(0).path);
                break;
			case R.id.photo_quality_layout:
				// Sums the file sizes of all picked items so the full-image option can show the
				// total; the gray size suffix is added only when the total is above zero.
				int selectImagesSize = MediaPicker.getInstance().getCount();
				long size = 0;
				for (int i = 0; i < selectImagesSize; i++) {
					MediaItem mediaItem = MediaPicker.getInstance().getItem(i);
					long imgSize = FileUtils.getFileSizeByPath(mediaItem.path);
					size += imgSize;
				}

				SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.chat_photo_btn_fullimage));
				if (size>0){
					builder.append(SpanUtils.grayText( " (" + FileStorage.formatFileSize(size) + ")", 0xff808080));
				}

				// The menu order is full, default, compressed, which differs from the type
				// numbers: position 0 sets type 1, position 1 sets type 0 and position 2 sets type
				// 2. The check icon follows the same mapping, so type 1 marks index 0 and type 0
				// marks index 1.
				CharSequence[] item = new CharSequence[] { builder, getString(R.string.chat_photo_txt_defaultimage),getString(R.string.chat_photo_txt_comimage)};
				int[] rightIcons = qualityType == 1 ? new int[]{ R.drawable.ic_selected, 0, 0}:
						qualityType == 2 ? new int[]{ 0, 0, R.drawable.ic_selected}:new int[]{ 0, R.drawable.ic_selected, 0};
				PopMenuAdapter menuAdapter = new PopMenuAdapter(getActivity(), item, null, Color.parseColor("#000000"));
				menuAdapter.rightIcons = rightIcons;
				PopMenu.showBottomList(qualityText, 2, menuAdapter, 0, ScreenUtil.dpToPx(-10.0F), ScreenUtil.dpToPx(70.0F), new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						MediaPicker mediaPicker = MediaPicker.getInstance();
						switch (position) {
							case 0:
								qualityType = 1;
								mediaPicker.setQualityType(qualityType);
								qualityText.setText(R.string.chat_photo_btn_fullimage);
								break;
							case 1:
								qualityType = 0;
								mediaPicker.setQualityType(qualityType);
								qualityText.setText(R.string.chat_photo_btn_defaultimage);
								break;
							case 2:
								qualityType = 2;
								mediaPicker.setQualityType(qualityType);
								qualityText.setText(R.string.chat_photo_btn_comimage);
								break;
							default:
								break;
						}
					}
				});
				break;

			// Confirms and closes; the analytics event is sent only when the picker's position is
			// 1.
			case R.id.photo_complete_view:
					closeAlbum(true);
					if (MediaPicker.getInstance().position == 1){
						IggAgent.getInstance().onEvent("03021000");
					}
				break;
			default:
				break;
		}
	}
	//endregion

	public interface SelectListener {
		void onPhotoSelected(String filePath);
		void onConfirm();
		void onClose();
	}

	public void hideTitleBar() {
		titleBarLayout.setVisibility(View.GONE);
		albumHeadRecycler.setEnabled(false);
	}

	// 刷新页面列表
	public void refreshImageList() {
		photoAdapter.removeMissingFiles();
		updateSelectionState();

		int itemCount = showCamera ? 7 : 8;
		if (imageList == null || photoAdapter.getItemCount() >= 8 ||
				albumList == null || albumList.size() <= 0) {
			return;
		}
		// Any item with an empty path or a missing file is removed from the first album's own
		// list, so the album data itself shrinks too.
		List<MediaItem> dataList = albumList.get(0).imageList;
		List<MediaItem> deleteList = new ArrayList<>();
		int size = dataList.size();
		for (int i = 0; i < size; i++) {
			MediaItem bean = dataList.get(i);
			if (TextUtils.isEmpty(bean.path) || !FileUtils.existsByPath(bean.path)) {
				deleteList.add(bean);
			}
		}
		if (deleteList.size() > 0) {
			dataList.removeAll(deleteList);
		}

		// Example: with the camera entry and 5 remaining files, the cap drops from 7 to 5 and the
		// header becomes the camera plus 5 photos.
		itemCount = itemCount > dataList.size() ? dataList.size() : itemCount;
		imageList.clear();
		if (showCamera) {
			MediaItem mediaItem = new MediaItem();
			mediaItem.displayName = "Camera";
			mediaItem.path = "drawable://2130838621";
			mediaItem.isSelected = false;
			itemCount = itemCount > 7 ? 7 : itemCount;
			imageList.add(mediaItem);
		}

		for (int i = 0; i < itemCount; i++) {
			imageList.add(dataList.get(i));
		}
		if (imageList.size() > 0) {
			photoAdapter.setItems(imageList, showCamera, firstAlbumContent);
		}
	}

	public int getSelectedCount() {
		// Counts the header adapter's items, not MediaPicker's count of picked items.
		return photoAdapter != null ? photoAdapter.getItemCount() : 0;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// If the album screen reports completion, this closes with confirm and does not break,
			// so the refresh and quality sync below still run. A cancel result closes without
			// confirm and stops.
			case 399: {
				if (data != null) {
					boolean isComplete = data.getBooleanExtra("result_is_complete", false);
					if (isComplete) {
						closeAlbum(true);
					} else if (data.getBooleanExtra("Result_IS_cancel", false)) {
						closeAlbum(false);
						break;
					}
					if (data.getBooleanExtra("result_need_refresh",false)) {
						albumList.clear();
						((AlbumPresenter) getPresenter()).loadAlbums(getActivity(), true);
					}
					if (showQuality) {
						// The current qualityType is kept when the result has no quality extra.
						qualityType = data.getIntExtra("result_qualitytype",
								qualityType);
						updateQualityText();
					}
				}
			}
			break;
			// Completion closes and stops. Otherwise the albums may be reloaded, and the grid and
			// controls are refreshed even when no result data came back.
			case 199: {
				if (data != null) {
					boolean isComplete = data.getBooleanExtra("result_is_complete",false);

					if (isComplete) {
						closeAlbum(true);
						break;
					}

					boolean needRefresh = data.getBooleanExtra("result_need_refresh",false);
					if (needRefresh) {
						albumList.clear();
						((AlbumPresenter) getPresenter()).loadAlbums(getSafeActivity(), true);
					}
				}
				photoAdapter.removeMissingFiles();
				updateSelectionState();
			}

			break;
			//编辑对应页面
			case 1391: {
				if (data != null) {
					String str = data.getStringExtra(PhotoEditActivity.editTmpFilePrefix);
					MediaPicker.getInstance().reset();
					MediaPicker.getInstance().addImage(getActivity(), str, "drawboard");

					albumList.clear();
					((AlbumPresenter) getPresenter()).loadAlbums(getActivity(), true);
				}
			}
			break;
			default:
				break;
		}
	}

}
