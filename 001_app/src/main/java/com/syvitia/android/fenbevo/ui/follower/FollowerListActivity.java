/*
 * Shows one user's follow list (type 0) or fan list (type 1) inside a pull-to-refresh and
 * load-more frame, and lets the viewer open a profile or follow and unfollow from a row. The
 * activity asks FollowPresenter for pages and gets back, through onFollowersLoaded, the
 * presenter's whole accumulated list, the server total and a first-page flag. It swaps that list
 * into the adapter and puts the total in the title. Follow toggles go straight to the contact
 * module and return through onFollowStateChanged or onFollowError, which both close the waiting
 * dialog.
 */
package com.syvitia.android.fenbevo.ui.follower;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.FollowerAdapter;
import com.syvitia.android.fenbevo.ui.follower.presenter.FollowPresenter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.im.core.model.FollowContact;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 关注/粉丝 列表
 */
public class FollowerListActivity extends BaseActivity implements AdapterView.OnItemClickListener, FollowerAdapter.FollowerActionListener, FollowPresenter.FollowView {
	// 关注列表
	private ListView listView;
	private TextView headerView;
	private View emptyView;

	// view
	PtrClassicFrameLayout ptrFrame;
	PtrListManager pullRefreshHelper;
	FollowerAdapter adapter;

	// data
	private String mUserName;
	/**
	 * Shown in the title. It is set from the server total on every page and moved by one on a
	 * follow toggle, but only when followType is 0.
	 */
	private long followCount;
	private int followType;//0: 关注列表; 1: 粉丝列表

	@Override
	protected final ActivityPresenter createPresenter() {
		// The presenter keeps this activity as its FollowView, so page and follow results come
		// back to the callbacks below.
		return new FollowPresenter(this);
	}

	/**
	 * These extra keys must match the ones onCreate reads. A type of -1 closes the screen at once,
	 * and any type other than 0 or 1 opens it but never loads a page.
	 */
	public static void start(Context context, String userName, long count, int type) {
		context.startActivity(new Intent(context, FollowerListActivity.class)
				.putExtra("follow.username", userName)
				.putExtra("follow.count", count)
				.putExtra("follow.type", type));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		mUserName = intent.getStringExtra("follow.username");
		followType = intent.getIntExtra("follow.type", -1);

		// With no username or no type there is nothing to query, so the screen closes before any
		// layout is inflated. A missing count is allowed and defaults to 0.
		if (TextUtils.isEmpty(mUserName) || followType == -1) {
			finish();
			return;
		}

		followCount = intent.getLongExtra("follow.count", 0);

		setContentView(R.layout.activity_followers);
		setBackFinish();

		updateTitle();

		listView = (ListView) findViewById(R.id.lv_followers);

		headerView = (TextView) getLayoutInflater().inflate(R.layout.layout_follow_header, listView, false);
		// Type 0 gets the follow wording; every other type gets the fan wording, here and in the
		// empty tips and title.
		headerView.setText(followType == 0 ? R.string.profile_follow_txt_all : R.string.profile_fans_txt_all);

		adapter = new FollowerAdapter(this, this);

		// 空布局
		emptyView = findViewById(R.id.profile_empty_layout);
		TextView emptyTipsView = (TextView) emptyView.findViewById(R.id.empty_tips);
		emptyTipsView.setText(followType == 0 ? R.string.profile_follow_txt_non : R.string.profile_fans_txt_non);

		// 刷新列表
		ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
		pullRefreshHelper = new PtrListManager(ptrFrame);
		pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Without login, a list that already has rows only ends the spinner. An empty list
				// also ends the refresh and shows the network toast.
				if (!checkLogin(false)) {
					if (adapter.getCount() > 0) {
						setRefreshing(false);
					} else {
						ptrFrame.refreshComplete();
						ToastUtil.showText(getString(R.string.announcement_network_txt));
					}
				} else {
					requestFollowList(false);
				}
			}
		}, new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				// Without login, load-more shows the helper's network error instead of sending a
				// request.
				if (!checkLogin(false)) {
					pullRefreshHelper.showNetworkError();
				} else {
					requestFollowList(true);
				}
			}
		}, adapter);
		pullRefreshHelper.setLoadMoreEnabled(true);
		pullRefreshHelper.setupAlphaWithSlide(emptyView);

		// Passing false as the last argument makes the header unselectable. It takes list position
		// 0, which is why onItemClick subtracts one. It stays hidden until setEmptyLayout sees
		// rows.
		listView.addHeaderView(headerView, null, false);
		headerView.setVisibility(View.GONE);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// The first page is requested only when logged in, by the refresh that autoRefresh begins at
		// once (a second request beside it added each answer's page to the list twice). Otherwise
		// the list and header stay empty.
		if (checkLogin(true)) {
			ptrFrame.autoRefresh();
		}
	}

	private void updateTitle() {
		// The count is formatted into the title string, for example followCount 42 fills in "42".
		String title = getString(followType == 0 ? R.string.profile_follow_txt_title : R.string.profile_fans_txt_title, String.valueOf(followCount));
		setTitle(title);
	}

	/**
	 * Ends the current load by passing the flag on to finishLoadMore; the null check skips this if
	 * the helper was never built.
	 */
	final void setRefreshing(boolean isLoadMore) {
		if (pullRefreshHelper != null) {
			pullRefreshHelper.finishLoadMore(isLoadMore);
		}
	}

	// 请求关注列表
	final void requestFollowList(boolean isLoadMore) {
		// Type 0 asks the presenter with isFollowLs true and type 1 with false; any other type
		// sends nothing.
		if (followType == 0) {
			((FollowPresenter) getPresenter()).loadFollows(mUserName, isLoadMore, true);
		} else if (followType == 1) {
			((FollowPresenter) getPresenter()).loadFollows(mUserName, isLoadMore, false);
		}
	}

	// 加载完毕后回调
	@Override
	public void onFollowersLoaded(List<FollowContact> followList, long totalCount, boolean isFirstPage) {
		// The server total replaces the count, which drops any earlier plus-or-minus-one changes
		// from follow toggles. The list holds every row loaded so far, not just this page.
		followCount = totalCount;
		updateTitle();
		adapter.replaceData(followList);
		setEmptyLayout();
		setRefreshing(!isFirstPage);
	}

	// 加载失败
	@Override
	public void onLoadError(int ret) {
		// Passes the error code to the helper, which ends the refresh or load-more state.
		if (pullRefreshHelper != null) {
			pullRefreshHelper.finishLoadWithCheck(ret);
		}
	}

	private void setEmptyLayout() {
		// Header and empty view are mutually exclusive and follow the adapter's row count after
		// each page.
		if (adapter.getCount() == 0) {
			headerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			headerView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header sits at list position 0, so list position 3 maps to adapter item 2.
		int pos = position - 1;
		if (adapter != null && adapter.getCount() > pos) {
			FollowContact follow = adapter.getItem(pos);
			ProfileRouter.openProfile(this, follow.pcUserName, 125, "");
		}
	}

	/**
	 * Follower 点击头像，跳转到用户profile
	 */
	@Override
	public void onAvatarClick(FollowContact follow) {
		// Opens the same profile, with the same arguments, as a tap on the row.
		ProfileRouter.openProfile(this, follow.pcUserName, 125, "");
	}

	/**
	 * 点击关注按钮，关注/取消关注
	 */
	@Override
	public void onFollowClick(final FollowContact follow) {
		if (checkLogin(true)) {
			// Only an iFollowed of exactly 1 counts as followed. Unfollowing asks for confirmation
			// first, while following is sent at once.
			final boolean followed = follow.iFollowed == 1L;

			if (followed) {
				DialogUtils.createMessageResDialog(this, R.string.profile_follow_txt_unfollow, R.string.profile_follow_pop_unfollow, R.string.btn_ok, R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								doFollow(follow, false);
							}
						}, null).show();
			} else {
				doFollow(follow, true);
			}
		}
	}

	private void doFollow(final FollowContact follow, final boolean isFollow) {
		// The dialog stays up until FollowStateCallback reaches onFollowStateChanged or
		// onFollowError. The callback also flips the row's flag on success.
		showWaitingDialog(true);
		FollowPresenter presenter = (FollowPresenter) getPresenter();
		CoreModuleHolder.getInstance().getContactModule().followUser(follow.pcUserName, isFollow,
				new FollowPresenter.FollowStateCallback(presenter, presenter.getApiRecycler(), follow, isFollow));
	}

	/**
	 * 关注/取消关注成功后回调
	 */
	@Override
	public void onFollowStateChanged(String pcUserName, boolean isFollow) {
		showWaitingDialog(false);
		// FollowStateCallback has already flipped the row's iFollowed, so a redraw is enough to
		// update its button.
		adapter.notifyDataSetChanged();
		// Only the follow list title counts this viewer's follows, for example 10 becomes 11 after
		// a follow. The fan list title keeps its count.
		if (followType == 0) {
			if (isFollow) {
				followCount++;
			} else {
				followCount--;
			}
			updateTitle();
		}
	}

	/**
	 * 关注/取消关注错误时回调
	 */
	@Override
	public void onFollowError(int ret) {
		// Closes the dialog opened by doFollow and shows a generic service error; the row's flag
		// is left as it was.
		showWaitingDialog(false);
		ToastUtil.showTextRes(R.string.common_txt_serviceerror);
	}
}
