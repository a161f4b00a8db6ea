/*
 * Shows the signed-in user's downloaded stickers in a pull-to-refresh list that loads more pages
 * as it scrolls, and keeps rows up to date from download events. createPresenter wires up a
 * StickerListPresenter whose callback fills the adapter and records the next offset. refreshData
 * and the load-more handler both go through loadStickers, which asks the sticker module for a page
 * and passes the reply to that presenter. hasLoaded and nextOffset are shared by these paths:
 * refreshData skips the fetch while hasLoaded is set and the list has rows, so a pull-to-refresh
 * or activity result clears it first. Download events arrive through EventBus only between
 * onResume and onPause.
 */
package com.syvitia.android.fenbevo.ui.mivarex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvitia.android.fenbevo.adapter.MivaRexAdapter;
import com.syvitia.android.fenbevo.ui.mivarex.download.StickerDownloadTask;
import com.syvitia.android.fenbevo.ui.mivarex.presenter.impl.StickerListPresenter;
import com.syvitia.android.fenbevo.ui.mivarex.presenter.impl.StickerListPresenter$1;
import com.syvitia.android.fenbevo.ui.mivarex.presenter.impl.TaskProgressPresenter;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.service.download.utils.DownloadRequest;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;
import com.syvitia.util2.LogUtils;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadedStickersActivity extends BaseActivity {
	private Activity activity;
	private ListView stickerListView;
	MivaRexAdapter stickerAdapter;
	private PtrClassicFrameLayout pullRefreshLayout;
	private PtrListManager pullRefreshHelper;
	/**
	 * Added as an extra presenter in createPresenter; each of its callbacks hides the waiting
	 * dialog and logs.
	 */
	private TaskProgressPresenter stickerInfoLoader;
	/**
	 * Offset for the next page, taken from the last successful load; while it is 0, load-more uses
	 * the adapter's row count instead.
	 */
	long nextOffset = 0;
	/**
	 * Set when a page arrives; while true and the adapter has rows, refreshData only closes the
	 * load-more footer.
	 */
	boolean hasLoaded = false;
	
	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, DownloadedStickersActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected final ActivityPresenter createPresenter() {
		// Created and added with addPresenter before the list presenter is returned; the returned
		// StickerListPresenter is the one getPresenter hands back in loadStickers.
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
				LogUtils.errorLink("sticker info error");
			}
		});
		addPresenter(stickerInfoLoader);
		return new StickerListPresenter(new StickerListPresenter.StickerListCallback() {

			@Override
			public void onLoadSuccess() {
			}

			@Override
			public void onLoadError(int errCode, String errMsg) {
			}

			@Override
			public void onStickersLoaded(List<StickerDetailInfo> list, long totalCount, long nextOffset) {
				LogUtils.errorLink("=======refresh======");
				hasLoaded = true;
				stickerAdapter.setData(list);
				// totalCount below one page of 20 closes load-more, otherwise it stays open; e.g.
				// totalCount 12 passes false and 35 passes true.
				if (totalCount < 20) {
					setLoadingState(false);
				} else {
					setLoadingState(true);
				}
				// Qualified to reach the field, because the parameter of the same name hides it.
				DownloadedStickersActivity.this.nextOffset = nextOffset;
				LogUtils.debug("DownloadStickersActivity", "onGetMyEmoticons ok");
			}

			@Override
			public void onStickersError(int errCode, List<StickerDetailInfo> list) {
				ErrorMessages.tryShowErrorToast(errCode);
				// Shows whatever list the error callback hands back, then closes load-more.
				stickerAdapter.setData(list);
				setLoadingState(false);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_downloaded_stickers);

		activity = this;
		stickerListView = (ListView) findViewById(R.id.lv_my_stickers);
		stickerAdapter = new MivaRexAdapter(this, 1, true);
		stickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				StickerInfo sticker = (StickerInfo) parent.getItemAtPosition(position);
				StickerDetailActivity.start(activity, sticker.getStickId().longValue());
			}
		});
		pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
		pullRefreshHelper = new PtrListManager(pullRefreshLayout);
		pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
	        @Override
	        public void onRefreshBegin(PtrFrameLayout frame) {
				// When checkLogin(false) fails, the pull is ended by closing load-more and no
				// request is sent.
				if (!checkLogin(false)) {
					setLoadingState(false);
					return;
				}
				// Cleared so refreshData skips its early branch and requests the first page again.
				hasLoaded = false;
				refreshData();
	        }
	    }, new LoadMoreHandler() {
	        @Override
	        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				if (!checkLogin(false)) {
					setLoadingState(false);
					return;
				}
				// With no offset recorded yet, the current row count becomes the offset; e.g. 20
				// rows shown gives offset 20.
				if(DownloadedStickersActivity.this.nextOffset == 0){
					DownloadedStickersActivity.this.nextOffset = DownloadedStickersActivity.this.stickerAdapter.getCount();
				}
	            loadStickers((int)DownloadedStickersActivity.this.nextOffset, 20);
	        }
	    }, stickerAdapter);
		stickerListView.setAdapter(stickerAdapter);
		setTitle(R.string.sticker_txt_downloaded);
		setBackFinish();
		// hasLoaded is still false here, so this requests the first page.
		refreshData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        // Registration follows the visible lifetime, so events posted while paused are not
        // delivered to this screen.
        EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
        EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected final void onFinish() {
		super.onFinish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DownloadRequest download) {
		// Only events from StickerDownloadTask are handled, and download.type selects the action.
		if(StickerDownloadTask.class.equals(download.taskClass)) {
			switch(download.type) {	
			case 0:
				// update the sticker progress
				String url = download.url;
				if (!TextUtils.isEmpty(url)) {
					int index = stickerAdapter.indexOfUrl(url);
					if (index != -1) {
						// The ListView holds only visible rows, so the adapter index is shifted to
						// a child index; e.g. index 7 with first visible position 5 and no headers
						// is child 2, and off-screen rows give null and are skipped.
						int firstVisiblePosition = stickerListView.getFirstVisiblePosition()-stickerListView.getHeaderViewsCount();
						View view = stickerListView.getChildAt(index - firstVisiblePosition);
						if (view!=null) {
					    	try {
					    		Object tag =  view.getTag();
					    		MivaRexAdapter.StickerViewHolder holder = (MivaRexAdapter.StickerViewHolder)tag;
					    		if (holder!=null) {
									// fileSize is cast to int and passed to the row holder as its
									// progress value.
									holder.setProgress((int)download.fileSize);
					    		}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				break;
				
			case 1:
				url = download.url;
				if (!TextUtils.isEmpty(url)) {
					int index = stickerAdapter.indexOfUrl(url);
					if (index == -1) {
						// not in the list yet, add it
						final StickerDetailInfo sticker = StickerListPresenter.getStickerByUrl(url);
						// A finished download that is not yet listed is looked up by URL and
						// appended, unless the adapter already contains an equal sticker.
						if (sticker!=null && !stickerAdapter.stickers.contains(sticker)) {
							stickerAdapter.addSticker(sticker);
						}
						
					} else {
						// update the state
						StickerDetailInfo sticker = stickerAdapter.getSticker(index);
						// A listed sticker gets state 5 and is moved to the end unless it is
						// already last; the redraw runs either way.
						sticker.setState(5);
						
						// move the item to the end of the list
						if (index < stickerAdapter.stickers.size() - 1) {
							StickerDetailInfo item = stickerAdapter.removeStickerAt(index);
							stickerAdapter.addSticker(item);
						}
							
						stickerAdapter.notifyDataSetChanged();
					}
				}
				break;

				case 4:
					// Type 4 only redraws the rows.
					stickerAdapter.notifyDataSetChanged();
					break;
					
				case 9:
					url = download.url;
					if (!TextUtils.isEmpty(url)) {
						int index = stickerAdapter.indexOfUrl(url);
						if (index != -1) {
							// Type 9 replaces the listed row with the presenter's sticker for that
							// URL, set to state 2, at the same index.
							StickerDetailInfo item = StickerListPresenter.getStickerByUrl(url);
							item.setState(2);
							stickerAdapter.removeStickerAt(index);
							stickerAdapter.insertSticker(index, item);
						}
					}
					break;

				default:
					break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reload the stickers after a successful result for request 210.
		if (resultCode == RESULT_OK && requestCode == 210) {
			hasLoaded = false;
			refreshData();
		}
	}
	
	/**
	 * Closes the load-more footer and passes whether more pages exist; does nothing until onCreate
	 * has created the helper.
	 */
	final void setLoadingState(boolean hasMoreData) {
		if (pullRefreshHelper != null){
			pullRefreshHelper.finishLoadMore(hasMoreData);
		}
	}

	public final void refreshData() {
		// With data loaded and rows shown, nothing is fetched; otherwise the pull-to-refresh
		// header is completed if rows are showing, and the first page is requested.
		if (hasLoaded && (stickerAdapter==null || stickerAdapter.getCount()>0) ) {
			setLoadingState(false);
		} else {
			if (stickerAdapter.getCount()>0) {
				pullRefreshLayout.refreshComplete();
			}
			loadStickers(0, 20);
		}
	}
	
	final void loadStickers(int currentCount, int count) {
		if (checkLogin(true)) {
			// getPresenter returns the StickerListPresenter built in createPresenter, and
			// StickerListPresenter$1 carries the module's reply to it.
			StickerListPresenter presenter = (StickerListPresenter) getPresenter();
			// the request always asks for a page of 20
			CoreModuleHolder.getInstance().getStickerModule().getMyDecalsList(currentCount, 20, new StickerListPresenter$1(presenter, presenter.getApiRecycler()));
		} else {
			// Without a login no request is made, and the waiting dialog is hidden.
			showWaitingDialog(false);
		}
	}

}
