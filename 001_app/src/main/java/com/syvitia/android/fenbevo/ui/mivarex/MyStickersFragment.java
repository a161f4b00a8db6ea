/*
 * Shows the user's top stickers, filtered and with stickers in state 2 left out, in a plain list
 * whose footer opens DownloadedStickersActivity, plus an edit mode with a drag-sortable list. Both
 * lists share one adapter. setEditMode(true) backs up the shown stickers, loads a freshly filtered
 * list and swaps which view is visible. setEditMode(false) writes each sticker's position as its
 * sort value in the background, then swaps the views back. Loading and saving fetch and filter on
 * a background task and apply the result on the UI thread through setStickerData, while adapter
 * action callbacks start task-progress requests whose replies open StickerMissionActivity.
 */
package com.syvitia.android.fenbevo.ui.mivarex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.adapter.MivaRexAdapter;
import com.syvitia.android.fenbevo.ui.mivarex.presenter.impl.StickerListPresenter;
import com.syvitia.android.fenbevo.ui.mivarex.presenter.impl.TaskProgressPresenter;
import com.syvitia.android.fenbevo.ui.widget.draglistview.DragController;
import com.syvitia.android.fenbevo.ui.widget.draglistview.DragSortListView;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MyStickersFragment extends BaseFragment implements MivaRexAdapter.OnStickerActionListener{
	public static final String TAG = MyStickersFragment.class.getSimpleName();
	
	ListView stickerListView;
	DragSortListView importedListView;
	/**
	 * While true, reload only clears hasLoaded and starts no load.
	 */
	boolean isEditMode;

	private MivaRexAdapter stickerAdapter;
	/**
	 * Called by onDownloadStart right after the row is removed, so the host sets it before any
	 * download starts from a row.
	 */
	OnStickersChangedListener listener;
	
	/**
	 * Copy of the adapter's list taken when edit mode starts; shown again if saving the sort order
	 * fails.
	 */
	List<StickerDetailInfo> backupStickers = new ArrayList<>();
	public int initialCount = 0;
	private TaskProgressPresenter stickerInfoLoader;
	@Override
	protected final ActivityPresenter createPresenter() {
		// Its progress callback opens StickerMissionActivity, for a result when nActiveType is 2
		// and with a plain start otherwise.
		stickerInfoLoader = new TaskProgressPresenter(new TaskProgressPresenter.TaskProgressCallback() {
			@Override
			public void onTaskComplete(long unionId, SKBuiltinString_t[] files) {
				showWaitingDialog(false);
				LogUtils.errorLink("sticker info error");
			}

			@Override
			public void onTaskError(int errCode, String errMsg) {
				showWaitingDialog(false);
				ErrorMessages.tryShowErrorToast(errCode);
				LogUtils.errorLink("sticker info error");
			}
			
			@Override
			public void onTaskProgress(int nActiveType, String strTaskTitle, String strTaskUrl, long expireTime) {
				showWaitingDialog(false);
				if(nActiveType == 2) {
					StickerMissionActivity.startForResult(getActivity(), nActiveType, strTaskTitle, strTaskUrl, expireTime);
				} else {
					StickerMissionActivity.start(getActivity(), nActiveType, strTaskTitle, strTaskUrl);
				}
			}
		});
		addPresenter(stickerInfoLoader);
		// The list presenter gets no callback here; this fragment loads through the static
		// StickerListPresenter helpers.
		return new StickerListPresenter(null);
	}
	
	public static interface OnStickersChangedListener {
		void onStickersChanged();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View view = inflater.inflate(R.layout.fragment_my_stickers, null);
		isEditMode = false;
		
		stickerListView = (ListView)view.findViewById(R.id.lv_my_stickers);
		importedListView = (DragSortListView)view.findViewById(R.id.lv_imported_stickers);
		
		stickerAdapter = new MivaRexAdapter(getActivity(), 1, true);
		stickerAdapter.actionListener = this;

		// The drag-sort list and the plain list use the same adapter, so the order set in edit
		// mode is what the plain list shows afterwards.
		importedListView.setAdapter(stickerAdapter);

		View footView = View.inflate(getActivity(), R.layout.layout_mysticker_foot, null);
		footView.findViewById(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DownloadedStickersActivity.start(getActivity());
			}
		});
		// The footer is added before setAdapter and is not selectable; its container click opens
		// the downloaded-stickers screen.
		stickerListView.addFooterView(footView, null, false);
		
		stickerListView.setAdapter(stickerAdapter);
		
		importedListView.setDropListener(dragListener);
		// The controller starts drags from the view with id drag_handle and serves as both
		// float-view manager and touch listener of the drag list.
		DragController dragController = new DragController(importedListView);
		dragController.dragHandleId = R.id.drag_handle;
		dragController.dragMode = 0;
		importedListView.setFloatViewManager(dragController);
		importedListView.setOnTouchListener(dragController);
		importedListView.setDragEnabled(true);

		stickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				StickerInfo sticker = (StickerInfo) parent.getItemAtPosition(position);
				StickerDetailActivity.start(getActivity(), sticker.getStickId().longValue());
			}
		});
		
		stickerAdapter.downloadListener = new MivaRexAdapter.OnStickerDownloadListener() {
			@Override
			public void onDownloadStart(StickerDetailInfo sticker) {
				// Starting a download removes the row at once and tells the host the stickers
				// changed.
				stickerAdapter.removeSticker(sticker);
				listener.onStickersChanged();
			}
		};

		loadStickersAsync();
		return view;
	}

	private DragSortListView.DropListener dragListener =
			new DragSortListView.DropListener() {
				@Override
				public void drop(int from, int to) {
					// The item is removed first and then inserted at index to in the shortened
					// list; a drop onto its own place changes nothing.
					if (from != to) {
						StickerDetailInfo item = stickerAdapter.getSticker(from);
						stickerAdapter.removeSticker(item);
						stickerAdapter.insertSticker(to, item);
						stickerAdapter.notifyDataSetChanged();
					}
				}
			};

	public final void setEditMode(boolean editMode) {
		isEditMode = editMode;
		// The adapter's sortMode follows edit mode.
		stickerAdapter.sortMode = editMode;

		if (editMode) {
			// The copy is taken before the adapter is cleared, so a failed save can restore it.
			backupStickers.clear();
			backupStickers.addAll(stickerAdapter.stickers);

			// Edit mode shows a freshly fetched and filtered list rather than the current rows,
			// again leaving out state 2.
			List<StickerDetailInfo> filteredStickers = StickerListPresenter.filterStickers(StickerListPresenter.getTopStickers());

			List<StickerDetailInfo> list = new ArrayList<>();
			for (StickerDetailInfo info : filteredStickers) {
				if (info.getState().intValue() == 2) {
					continue;
				}
				list.add(info);
			}

			stickerAdapter.clear();
			stickerAdapter.setData(list);

			importedListView.setVisibility(View.VISIBLE);
			stickerListView.setVisibility(View.GONE);

		} else {
			// The view swap back to the plain list happens only after the background save
			// finishes.
			saveSortOrder(stickerAdapter.stickers);
		}
	}
	
	@Override
	public final void onSourceThree(StickerDetailInfo sticker, String tag) {
		// The waiting dialog opens only when requestTaskProgress accepts the request, and the
		// loader's callbacks close it; the three source callbacks differ only in the type passed,
		// 1 here, 0 for onSourceTwo and 2 for onSourceOne.
		if(stickerInfoLoader.requestTaskProgress((BaseActivity)getActivity(), sticker, 1, tag)){
			showWaitingDialog(true);
		}
	}

	@Override
	public final void onSourceTwo(StickerDetailInfo sticker, String tag) {
		if(stickerInfoLoader.requestTaskProgress((BaseActivity)getActivity(), sticker, 0, tag)) {
			showWaitingDialog(true);
		}
	}

	@Override
	public final void onSourceOne(StickerDetailInfo sticker, String tag) {
		if(stickerInfoLoader.requestTaskProgress((BaseActivity)getActivity(), sticker, 2, tag)) {
			showWaitingDialog(true);
		}
	}

	/** Shows the given stickers in the list (a copy; the given list is not kept). */
	public final void showStickers(List<StickerDetailInfo> stickers) {
		stickerAdapter.setData(stickers);
	}

	private boolean hasLoaded = false;
	
	public final void reload() {
		hasLoaded = false;
		// In edit mode only hasLoaded is cleared and no load starts.
		if (!isEditMode) {
			loadStickersAsync();
		} 
	}

    /**
     * Filtering runs on a background task, and the result is applied through the Task.UI_THREAD_EXECUTOR
     * executor.
     */
    public final void loadStickersAsync() {
        Task.callInBackground(new Callable<List<StickerDetailInfo>>() {
            @Override
            public List<StickerDetailInfo> call() throws Exception {
				return StickerListPresenter.filterStickers(StickerListPresenter.getTopStickers());
            }
        }).continueWith(new Continuation<List<StickerDetailInfo>, Void>() {
            @Override
            public Void then(Task<List<StickerDetailInfo>> task) throws Exception {

				// On failure the error is only logged and the current rows stay as they are.
				if (task.isFaulted()) {
					LogUtils.errorLink("load stickers error: " + task.getError());
					return null;
				}
				List<StickerDetailInfo> newList = task.getResult();
				setStickerData(newList);
				LogUtils.debugLink("====init complete");
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

	private void saveSortOrder(List<StickerDetailInfo> stickers) {
		// update the 'sort' of all stickers to their list position
		final List<StickerDetailInfo> list = new ArrayList<>();
		// Each sticker's sort becomes its list index, e.g. the third row gets 2; the same objects
		// are collected for the update.
		for (int j=0; j< stickers.size(); j++) {
			StickerDetailInfo record = stickers.get(j);
			record.setSort(j);
			list.add(record);
		}

        Task.callInBackground(new Callable() {
            @Override
            public Object call() throws Exception {
                // The top stickers are read again after the update in the same background task,
                // and that result is what the list shows next.
                CoreModuleHolder.getInstance().getStickerModule().updateStickerSort(list);

				return StickerListPresenter.filterStickers(StickerListPresenter.getTopStickers());
            }
        }).continueWith(new Continuation() {
            @Override
            public Void then(Task task) throws Exception {

				List<StickerDetailInfo> newList;
				// A failed save shows the copy taken on entering edit mode; either way the plain
				// list is made visible again.
				if (task.isFaulted()) {
					LogUtils.errorLink("save sticker sort error: " + task.getError());
					newList = backupStickers;
				} else {
					newList = (List<StickerDetailInfo>)task.getResult();
				}
				setStickerData(newList);

				importedListView.setVisibility(View.GONE);
				stickerListView.setVisibility(View.VISIBLE);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
	}

	/**
	 * Buffer reused on every call and handed to the adapter.
	 */
	private ArrayList<StickerDetailInfo> stickerList = new ArrayList<>();
	final void setStickerData(List<StickerDetailInfo> list) {
		// Rebuilt from the given list, skipping stickers whose state is 2.
		stickerList.clear();
		for (StickerDetailInfo sticker : list) {
			if (sticker.getState().intValue() == 2) {
				continue;
			}
			stickerList.add(sticker);
		}
		stickerAdapter.setData(stickerList);
	}
}
