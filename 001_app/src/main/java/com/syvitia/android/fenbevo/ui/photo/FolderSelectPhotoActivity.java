/*
 * Shows the image files of one folder in a three-column grid and lets the user delete, share, edit
 * or preview them. The files are listed on a background task and filtered to those that still
 * exist. The selection lives in the shared MediaPicker singleton, which the adapter listener, the
 * tab buttons and sharing all read. Reloads follow an edit event or a saved edit result. onFinish
 * clears the picker and unregisters from EventBus, matching the registration in onCreate.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import bolts.Task;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.PhotoSelectAdapter;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordShareActivity;
import com.syvitia.android.fenbevo.ui.widget.LoadingView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.eventbus.model.PhotoEditEvent;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.widget.PressedImageButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FolderSelectPhotoActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = SelectPhotoActivity.class.getSimpleName();
	
	private  final int minCount = 1;
	private  int maxCount = 9;
	private LoadingView loadingView;
	private View emptyView;
	String filePath;
	String title;
	PressedImageButton editButton;
	private RecyclerView photoRecyclerView;
	PhotoSelectAdapter adapter;
	View tabInfoLayout;
	private int selectNumber;

	/**
	 * Only action 1000 with a non-empty picture path is handled: it opens the editor on that
	 * picture and reloads the grid. Other actions are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PhotoEditEvent event) {
		switch (event.action) {
			case 1000:
				if (!TextUtils.isEmpty(event.urlPic)) {
					PhotoEditActivity.start(this, event.urlPic);
					loadPhotos();
				}
				break;
		}
	}

	@Override
	protected final void onFinish() {
		// Clearing the shared picker keeps this screen's selection from leaking into the next
		// screen that uses MediaPicker.
		MediaPicker.getInstance().reset();
		EventBus.getDefault().unregister(this);
		super.onFinish();
	}

	@Override
	protected final boolean isSkinEnabled() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// Saved state takes precedence over the intent extras. selectNumber defaults to 1 when the
		// caller gave none.
		if (savedInstanceState != null) {
			filePath = savedInstanceState.getString("extrs_filepath");
			title = savedInstanceState.getString("extrs_title");
			selectNumber = savedInstanceState.getInt("extrs_selectnumber");
		} else {
			filePath = getIntent().getStringExtra("extrs_filepath");
			title = getIntent().getStringExtra("extrs_title");
			selectNumber = getIntent().getIntExtra("extrs_selectnumber", 1);
		}

		setContentView(R.layout.activity_folder_selectphoto);
		// The selection limit is set on the shared picker before the adapter that selects into it
		// is created.
		MediaPicker.getInstance().maxCount = selectNumber;
		photoRecyclerView = (RecyclerView) findViewById(R.id.photo_rv);
		loadingView = (LoadingView) findViewById(R.id.photo_loading_view);
		editButton = (PressedImageButton) findViewById(R.id.img_record_edit);
		emptyView = findViewById(R.id.empty_view);
		loadingView.setVisibility(View.GONE);
		loadingView.setText(R.string.msg_operating);
		setBackFinish();
		setTitle(title);
		setTitleRightImage(R.drawable.ic_screenrecord_share);
		setTitleRightImageVisibility(View.INVISIBLE);
		setTitleRightImageBtnClickListener(this);
		tabInfoLayout = findViewById(R.id.layout_group_tab_info);
		tabInfoLayout.setVisibility(View.GONE);
		final int spanCount = 3;
		// Each thumbnail gets the width of one of the three grid columns.
		final int thumbWidth = ViewUtil.getColumnWidth(photoRecyclerView, spanCount);
		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, spanCount);
		photoRecyclerView.setLayoutManager(layoutManager);
		adapter = new PhotoSelectAdapter(this, thumbWidth, spanCount);
		photoRecyclerView.setAdapter(adapter);
		adapter.photoListener = new PhotoSelectAdapter.OnPhotoSelectListener() {
			@Override
			public void onSelectionChanged(int position) {
				MediaPicker manager = MediaPicker.getInstance();
				// Each selection change refreshes the bottom tab. Edit is clickable only with
				// exactly one item, so two selected items show the greyed edit icon.
				if (manager.getCount() > 0) {
					tabInfoLayout.setVisibility(View.VISIBLE);
					findViewById(R.id.img_record_delete).setOnClickListener(FolderSelectPhotoActivity.this);
					findViewById(R.id.img_record_share).setOnClickListener(FolderSelectPhotoActivity.this);
					editButton.setOnClickListener(FolderSelectPhotoActivity.this);
					if (manager.getCount() == 1) {
						editButton.setClickable(true);
						editButton.setImageResource(R.drawable.ic_screenrecord_edit);
					} else {
						editButton.setClickable(false);
						editButton.setImageResource(R.drawable.ic_screenrecord_edit_focused);
					}
				} else {
					tabInfoLayout.setVisibility(View.GONE);
				}

				// In single-selection mode, choosing an item shares it straight away instead of
				// waiting for the share button.
				if (!manager.allowsMultiple()) {
					sharePhotos();
				}
			}

			@Override
			public void onItemClick(int position) {
				if(adapter.getItemCount() == 0){
					return;
				}
				// The preview opens with request code 1, which onActivityResult answers by
				// dropping entries whose files were removed.
				if(position >= 0 && position < adapter.getItemCount()){
					FolderSelectPreviewActivity.start(FolderSelectPhotoActivity.this, 1, filePath, title, position);
					return;

				}
			}
		};
		loadPhotos();
		// When the caller passed a picture URL, the editor opens on it while the grid is still
		// loading.
		String url = getIntent().getStringExtra("extrs_url");
		if (!TextUtils.isEmpty(url)) {
			PhotoEditActivity.start(this, url);
		}
	}

	private void loadPhotos() {
		// The loading view stays up until onPostResult. That method returns early if the activity
		// was destroyed, so no views are touched after teardown.
		loadingView.setVisibility(View.VISIBLE);
		Task.callInBackground(new ResultTask() {
			@Override
			protected final Object doInBackground(Object param) {
				List<MediaItem> items = new ArrayList<MediaItem>();
				List<String> paths = FileStorage.listFilePaths(new File(filePath));
				if (paths.size() > 0) {
					// The listing order is reversed before filtering, so [a, b, c] is shown as c,
					// b, a.
					Collections.reverse(paths);
				}
				for (int i = 0, size = paths.size(); i < size; i++) {
					String path = paths.get(i);
					if (FileUtils.existsByPath(path)) {
						MediaItem item = new MediaItem();
						item.path = path;
						items.add(item);
					}
				}
				return items;
			}

			@Override
			protected final void onPostResult(Object result) {
				List<MediaItem> items = (List<MediaItem>) result;
				if (destroyed) {
					return;
				}
				loadingView.setVisibility(View.GONE);
				adapter.setItems(items, false, title);
				if (adapter.getItemCount() == 0) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
					// The picker can still hold a selection after a reload, for example after an
					// edit event, so the tab is restored to match it.
					if (MediaPicker.getInstance().getCount() > 0) {
						tabInfoLayout.setVisibility(View.VISIBLE);
						findViewById(R.id.img_record_delete).setOnClickListener(FolderSelectPhotoActivity.this);
						findViewById(R.id.img_record_share).setOnClickListener(FolderSelectPhotoActivity.this);
						editButton.setOnClickListener(FolderSelectPhotoActivity.this);
					} else {
						tabInfoLayout.setVisibility(View.GONE);
					}
				}
			}
		});
	}
	
	final void sharePhotos() {
		// Selected paths are copied in picker order into the array passed to the share screen.
		int count = MediaPicker.getInstance().getCount();
		String[] imagePaths = new String[count];
		for (int i = 0; i < count; ++i) {
			imagePaths[i] = MediaPicker.getInstance().getItem(i).path;
		}
		
		ScreenRecordShareActivity.launch(this, 3, null, imagePaths, 0L);
	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, so a cancelled editor or preview leaves the
		// grid unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The preview may have deleted files, so missing entries are pruned and the empty view
			// is shown when none remain.
			case 1:
				if(adapter != null ){
					adapter.removeMissingFiles();
					if(adapter.getItemCount() == 0){
						emptyView.setVisibility(View.VISIBLE);
					}
				}
				break;
			// The editor returns a temporary file path under the editTmpFilePrefix key. It is
			// copied into the record image directory under a timestamp name of the form
			// yyyy_MM_dd_hh_mm_ss.jpg, and the temporary file is then deleted. The picker is reset
			// before reloading so the old selection does not refer to the refreshed list.
			case 1391:
				if (data != null) {
					String tmpPath = data.getStringExtra(PhotoEditActivity.editTmpFilePrefix);
					
					String fileName = DateFormats.createFormat("yyyy_MM_dd_hh_mm_ss").format(System.currentTimeMillis());
					
					String path = FileStorage.getRecordImageDir() + File.separator + fileName + ".jpg";
					
					LogUtils.debug("onActivityResult", "onActivityResult：" + tmpPath + "  " + path);
					FileUtils.copyFileByPath(tmpPath, path);
					//删除临时文件
					FileUtils.deleteFileOrDirByPath(tmpPath);
					
					MediaPicker.getInstance().reset();
					loadPhotos();
				}
				break;
			}
			
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_record_delete:
				 
				// After confirmation, every selected file is deleted by path and the adapter drops
				// the entries whose files are gone. The progress dialog appears only when
				// something is selected, and the waiting dialog is dismissed on both success and
				// exception.
				DialogUtils.createNoticeResDialog(FolderSelectPhotoActivity.this, R.string.friend_profile_msg_sure, R.string.btn_yes, R.string.btn_cancel,
				new DialogInterface.OnClickListener() {
					
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							dialogInterface.dismiss();
							int count = MediaPicker.getInstance().getCount();
							if (count > 0) {
								showProgress2(getString(R.string.chat_set_msg_clearing), true, false);
							}
							try {
								for (int i = 0; i < count; i++) {
									FileUtils.deleteFileOrDirByPath(MediaPicker.getInstance().getItem(i).path);
								}
								showWaitingDialog(false);
								adapter.removeMissingFiles();
								
								
								
							} catch (Exception e) {
								showWaitingDialog(false);
								e.printStackTrace();
							}

						}
					}, null).show();
				break;
			case R.id.img_record_share:
				sharePhotos();
				break;
			case R.id.img_record_edit:
				// This repeats the one-item rule behind the edit button's clickable state, so a
				// click with several items selected does nothing.
				if (MediaPicker.getInstance().getCount() == 1) {
					PhotoEditActivity.start(this, MediaPicker.getInstance().getItem(0).path);
					IggAgent.getInstance().onEvent("01010208");
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle saveInstanceState) {
		super.onSaveInstanceState(saveInstanceState);
		// These keys match the intent extras, so onCreate reads restored and fresh values the same
		// way.
		saveInstanceState.putString("extrs_title", title);
		saveInstanceState.putInt("extrs_selectnumber", selectNumber);
		saveInstanceState.putString("extrs_filepath", filePath);
	}
	
	/**
	 * The caller's request code is passed to startActivityForResult, so its own onActivityResult
	 * can tell this screen's result apart.
	 */
	public static void start(Activity context, int requestCode, String filepath, String title, int selectNumber) {
		Intent intent = new Intent(context, FolderSelectPhotoActivity.class);
		intent.putExtra("extrs_filepath", filepath);
		intent.putExtra("extrs_title", title);
		intent.putExtra("extrs_selectnumber", selectNumber);
		context.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * This works like start but also passes a picture URL, which onCreate opens in the editor as
	 * soon as the screen appears.
	 */
	public static void startWithUrl(Activity context, int requestCode, String filepath, String title, int selectNumber, String url) {
		Intent intent = new Intent(context, FolderSelectPhotoActivity.class);
		intent.putExtra("extrs_filepath", filepath);
		intent.putExtra("extrs_title", title);
		intent.putExtra("extrs_selectnumber", selectNumber);
		intent.putExtra("extrs_url", url);
		context.startActivityForResult(intent, requestCode);
	}

    /**
     * These static accessors expose an instance's adapter, edit button and empty view to code
     * outside the activity.
     */
    public static PhotoSelectAdapter getAdapter(FolderSelectPhotoActivity owner) {
        return owner.adapter;
    }

    public static PressedImageButton getEditButton(FolderSelectPhotoActivity owner) {
        return owner.editButton;
    }

    public static View getEmptyView(FolderSelectPhotoActivity owner) {
        return owner.emptyView;
    }
}
