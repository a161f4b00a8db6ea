/*
 * Shows the question home list: a header with search, ask, answer and elite shortcuts plus one
 * elite entry, above a pull-to-refresh list of questions. The activity is the view side of
 * AskListPresenter. It calls loadEliteDetail, loadMoreEliteDetail, refreshEliteDetail and
 * setLoadMoreEnabled on the presenter, and the presenter answers through the EliteDetailCallback
 * methods. Those callbacks fill the adapter, the elite block and the empty footer. A refresh also
 * starts when the settings screen returns, and on the next resume after any AskEvent is posted on
 * the EventBus.
 */
package com.syvitia.android.fenbevo.ui.ask;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.text.TextUtilsCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.google.gson.Gson;
import com.syvitia.android.fenbevo.adapter.AskHomePageAdapter;
import com.syvitia.android.fenbevo.ui.ask.contract.EliteDetailView;
import com.syvitia.android.fenbevo.ui.ask.presenter.AskListPresenter;
import com.syvitia.android.fenbevo.ui.widget.FaceTextView;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskContent;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.AskEliteEntity;
import com.syvitia.im.core.eventbus.model.AskEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskHomePageActivity extends BaseActivity implements
		View.OnClickListener, EliteDetailView.EliteDetailCallback {
	private PtrClassicFrameLayout pullRefreshLayout;
	private PtrListManager pullRefreshHandler;
	private ListView listView;
	private TextView searchText;
	private View askQuestionView;
	private View answerView;
	private RelativeLayout eliteLayout;
	private FaceTextView eliteTitleText;
	private FaceTextView eliteCommentText;
	private ImageView eliteImage;
	private View eliteLine;
	private View noDataView;
	private TextView noDataText;
	/**
	 * Holds the last entry passed to showElite, which is the only place that writes it.
	 */
	private AskEliteEntity eliteEntity;

	AskHomePageAdapter adapter;
	/**
	 * Any AskEvent sets this and the next onResume clears it. Events posted while another screen
	 * is on top therefore cause a single refresh when the user comes back, not one per event.
	 */
	private boolean needRefresh = false;

	@Override
	protected final ActivityPresenter createPresenter() {
		return new AskListPresenter(this);
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, AskHomePageActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_ask_home_page);

		setTitle(R.string.faqcommunity_txt_title);

		titleBar.setTitleRightEnable(true);
		titleBar.setTitleRightImage(R.drawable.skin_ic_titlebar_more);
		titleBar.setTitleRightImageBtnClickListener(this);
		titleBar.setBackClickFinish(this);

		listView = (ListView) findViewById(R.id.lv_qa_list);

		View headView = LayoutInflater.from(this).inflate(
				R.layout.layout_ask_home_page_head, listView, false);
		// Added with isSelectable false, so the ListView does not treat the header as a selectable
		// row.
		listView.addHeaderView(headView, null, false);

		// tv_ask_question 文本前面drawable需要适配 mirror
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Any Throwable from the drawable call is caught and only logged, so a failure here
			// never stops the screen from being built.
			try {
				Drawable[] drawables = RtlHelper
						.getRelativeDrawables((TextView) headView
								.findViewById(R.id.tv_ask_question));
				if (drawables != null && drawables[1] != null) {
					// drawable区分语言
					drawables[1].setLayoutDirection(TextUtilsCompat
							.getLayoutDirectionFromLocale(Locale.getDefault()));
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		searchText = (TextView) headView.findViewById(R.id.tv_search);
		askQuestionView = headView.findViewById(R.id.ll_ask_question);
		answerView = headView.findViewById(R.id.ll_answer);
		eliteLayout = (RelativeLayout) headView.findViewById(R.id.rl_elite);
		eliteTitleText = (FaceTextView) headView
				.findViewById(R.id.tv_elite_title);
		eliteCommentText = (FaceTextView) headView
				.findViewById(R.id.tv_elite_comment);
		eliteImage = (ImageView) headView.findViewById(R.id.iv_elite_img);
		eliteLine = headView.findViewById(R.id.v_elite_line);
		// The elite block and its divider stay hidden until showElite receives an entity.
		eliteLayout.setVisibility(View.GONE);
		eliteLine.setVisibility(View.GONE);

		// Inflated once and reused. onEliteDetailChanged adds it as a footer only for an empty
		// result, and removes it on every call.
		noDataView = View.inflate(this, R.layout.layout_ask_home_page_no_data,
				null);
		noDataText = (TextView) noDataView.findViewById(R.id.tv_no_data);

		findViewById(R.id.ll_elite_ask).setOnClickListener(this);
		searchText.setOnClickListener(this);
		askQuestionView.setOnClickListener(this);
		answerView.setOnClickListener(this);
		adapter = new AskHomePageAdapter(this);
		adapter.setItemClickListener(new AskHomePageAdapter.OnItemClickListener() {
			@Override
			public final void onClick(View view, int position) {
				AskInfo askInfo = adapter.getItem(position);
				if (askInfo != null) {
					// The answer button opens the question editor with the argument 2 and this
					// question's id. Any other view in the row opens the question detail.
					switch (view.getId()) {
						case R.id.tv_answer_button:
							IGGAgent.getInstance().onEvent("04020610");
							AskQuestionActivity.launchFromContext(AskHomePageActivity.this, 2, askInfo.llId, 0);
							break;
						default:
							IGGAgent.getInstance().onEvent("04020603");
							AskDetailActivity.start(AskHomePageActivity.this, askInfo.llId);
							break;
					}
				}
			}
		});
		pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
		pullRefreshHandler = new PtrListManager(pullRefreshLayout);
		// Pulling down clears the presenter's load-more flag and then asks the presenter for data.
		// The load-more handler only sets that flag again.
		pullRefreshHandler
				.setupWithData(new PtrDefaultHandler() {
					@Override
					public void onRefreshBegin(final PtrFrameLayout frame) {
						((EliteDetailView) getPresenter()).setLoadMoreEnabled(false);
						((EliteDetailView) getPresenter()).loadMoreEliteDetail();
					}
				}, new LoadMoreHandler() {
					@Override
					public void onLoadMore(LoadMoreContainer loadMoreContainer) {
						((EliteDetailView) getPresenter()).setLoadMoreEnabled(true);
					}
				}, adapter);
		pullRefreshHandler.setLoadMoreEnabled(true);

		listView.setAdapter(adapter);
		((EliteDetailView) getPresenter()).loadEliteDetail();
		pullRefreshLayout.autoRefresh();

		// Registered after every view exists, and unregistered in onDestroy, so events stop once
		// the activity is gone.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			needRefresh = false;
			pullRefreshLayout.autoRefresh();
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with no key repeat finishes the activity. Returning false for every key, including
		// that one, reports the event as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_search:
				IGGAgent.getInstance().onEvent("04020602");
				AskSearchActivity.start(this);
				break;
			case R.id.ll_ask_question:
				IGGAgent.getInstance().onEvent("04020607");
				AskQuestionActivity.launchFromContext(this, 1, null, 0);
				break;
			case R.id.ll_answer:
				IGGAgent.getInstance().onEvent("04020620");
				AskAnswerActivity.start(this);
				break;
			case R.id.ll_elite_ask:
				IGGAgent.getInstance().onEvent("04020617");
				AskEliteActivity.start(this);
				break;
		}

		// The title bar button is checked outside the switch. Its request code 100 makes
		// onActivityResult refresh the list when settings close.
		if (R.id.title_bar_right_btn == view.getId()) {
			AskHomePageSettingActivity.start(this, 100);
		}
	}

	@Override
	public final void onEliteDetailChanged(List<AskInfo> listAskInfo, AskEliteEntity askEliteEntity) {
		// Removing the footer first keeps at most one copy attached. ListView's removeFooterView
		// simply returns false when the view is not attached.
		listView.removeFooterView(noDataView);
		// An empty or null list clears the rows, shows the no-data footer and a waiting dialog,
		// and asks the presenter to refresh. onEliteDetailLoaded or onEliteDetailFailed closes
		// that dialog.
		if (listAskInfo == null || listAskInfo.size() == 0) {
			pullRefreshLayout.getLoadMoreContainer().loadMoreFinish(true, false, null);
			listView.addFooterView(noDataView);
			adapter.clearItems();
			showWaitingDialog(true);
			((EliteDetailView) getPresenter()).refreshEliteDetail();
		} else {
			adapter.replaceData(listAskInfo);
		}

		// A null entity, as the pull-down path passes, leaves the elite block as it was.
		if (askEliteEntity != null) {
			showElite(askEliteEntity);
		}
	}

	private void showElite(AskEliteEntity askEliteEntity) {
		if (askEliteEntity != null) {
			this.eliteEntity = askEliteEntity;
			eliteLayout.setVisibility(View.VISIBLE);
			eliteLine.setVisibility(View.VISIBLE);

			// Both fields hold JSON text that Gson parses. A null field skips its part, so the
			// previous title, image or comment stays on screen.
			String mainObject = askEliteEntity.getTContent();
			if (mainObject != null) {
				AskContent content = new Gson().fromJson(mainObject, AskContent.class);
				if (content != null) {
					eliteTitleText.setEmojiText(content.pcTitle);
					// Only the small URL of the first image is shown. With no images the view is
					// hidden, so no stale picture remains.
					if (content.ptImgList != null && content.ptImgList.length > 0) {
						eliteImage.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(content.ptImgList[0].pcSmallImgUrl, eliteImage,
								ImageOptions.getDefaultOptions(),
								new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener());
					} else {
						eliteImage.setVisibility(View.GONE);
					}
				}
			}

			String commentMainObject = askEliteEntity.getTComment();
			if (commentMainObject != null) {
				AskCommentInfo commentInfo = new Gson().fromJson(commentMainObject, AskCommentInfo.class);
				if (commentInfo != null) {
					eliteCommentText.setEmojiText(commentInfo.tContent.pcContent);
				}
			}
		}
	}

	@Override
	public final void onEliteDetailLoaded(int errCode, List<AskInfo> list, boolean more, boolean hasMore) {
		// Closes the waiting dialog that an empty result opened, whichever load path this is.
		showWaitingDialog(false);
		if (pullRefreshHandler != null) {
			pullRefreshHandler.finishLoadMore(hasMore);
		}

		// Merge path. The condition lets errCode 0 with an empty list through, but only a
		// non-empty list changes anything. Each new item replaces the existing row with the same
		// llId, searched from the end, or is appended if none matches. Example: rows [A, B] and
		// incoming [B2, C], where B2 shares B's llId, give [A, B2, C]. Rows with a null llId never
		// match.
		if (more) { // 上拉加载
			if ((errCode == 0 && list != null) || (list != null && list.size() != 0)) {
				if (list != null && list.size() != 0) {
					ArrayList<AskInfo> listAdapter = adapter.getItems();
					for (AskInfo data : list) {
						boolean findSame = false;
						for (int i = listAdapter.size() - 1; i >= 0; i--) {
							AskInfo existing = listAdapter.get(i);
							if ((existing.llId != null && existing.llId.equals(data.llId))) {
								listAdapter.set(i, data);
								findSame = true;
								break;
							}
						}
						if (!findSame) {
							listAdapter.add(data);
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
		} else {    // 下拉刷新
			// Pull-down path. Only a successful result replaces the rows, through
			// onEliteDetailChanged with no elite entity. A failed refresh keeps the current rows.
			if (errCode == 0) {
				onEliteDetailChanged(list, null);
			}
		}

		// Runs after the list update, so a load-more result that has an error code but still
		// carries items is both merged and reported.
		if (errCode != 0 && pullRefreshHandler != null) {
			pullRefreshHandler.onLoadFailed(errCode);
		}
	}

	@Override
	public final void onEliteDetailFailed(int errCode) {
		showWaitingDialog(false);
		// Only the footer text changes here. Whether the footer is attached is decided in
		// onEliteDetailChanged.
		if (((EliteDetailView) getPresenter()).hasMore()) {
			noDataText.setText(R.string.faqcommunity_txt_nodata);
		} else {
			noDataText.setText(R.string.faqcommunity_txt_nofollow);
		}
	}

	@Override
	public final void onEliteDetailAdded(AskEliteEntity askEliteInfo) {
		showElite(askEliteInfo);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both request codes refresh, and 100 is the code used to open the settings screen. Any
		// other code is ignored.
		if (requestCode == 101) {
			pullRefreshLayout.autoRefresh();
		} else if (requestCode == 100) { // 更新设置
			pullRefreshLayout.autoRefresh();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AskEvent askEvent) {
		needRefresh = true;
	}
}
