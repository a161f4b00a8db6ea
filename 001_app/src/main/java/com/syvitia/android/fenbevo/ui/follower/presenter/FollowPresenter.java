/*
 * Loads a user's follow or fan list in pages of 20 and reports each page and each follow-toggle
 * outcome to a FollowView. loadFollows resets or keeps the paging state, then one of two private
 * methods sends the request. Each successful response sets nextSkip from the server and appends
 * its rows to followList, and the view receives that whole list on every page. FollowStateCallback
 * carries a row through a follow or unfollow request and flips its flag on success.
 */
package com.syvitia.android.fenbevo.ui.follower.presenter;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.FollowContact;
import com.syvitia.android.im.core.request.GetFollowedUserRequest;
import com.syvitia.android.im.core.request.GetFollowingUserRequest;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.contact.FriendModule;
import com.syvitia.im.core.module.contact.GetFollowedUserCallback;
import com.syvitia.im.core.module.contact.GetFollowingUserCallback;
import com.syvitia.im.core.module.contact.model.FollowWrapper;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 关注、粉丝 列表
 */
public final class FollowPresenter extends PresenterDelegate {

	/**
	 * Offset for the next request. It is 0 before the first page, then whatever iSkip the last
	 * successful response carried. A response iSkip of 0 is what the view receives as isFirstPage.
	 */
	long nextSkip = 0; // 下一页起始值
	FollowView view;

	/**
	 * Grows across load-more pages and is emptied only by a refresh. The same list object is
	 * handed to the view each time.
	 */
	List<FollowContact> followList = new ArrayList<>(1);

	/**
	 * Follow列表view
	 */
	public interface FollowView {
		void onFollowersLoaded(List<FollowContact> followList, long totalCount, boolean isFirstPage);

		void onLoadError(int cmd);

		void onFollowError(int cmd);

		void onFollowStateChanged(String userName, boolean isFollow);
	}

	/**
	 * 关注/取消关注结果回调
	 */
	public static final class FollowStateCallback extends ResultCallback<Integer> {
		final FollowPresenter presenter;
		final FollowContact follow;
		final boolean isFollow;

		public FollowStateCallback(FollowPresenter presenter, ApiRecycler recycler, FollowContact follow, boolean isFollow) {
			super(recycler);
			this.presenter = presenter;
			this.follow = follow;
			this.isFollow = isFollow;
		}

		@Override
		public void onResult(int code, Integer result) {
			// A result with no view is dropped, and the row is left unchanged.
			if (presenter.view != null) {
				if (code == 0) {
					// A 1 becomes 0 and any other value becomes 1, so the flag follows the toggle
					// that just succeeded.
					follow.iFollowed = follow.iFollowed == 1L ? 0 : 1;
					presenter.view.onFollowStateChanged(follow.pcUserName, isFollow);
				} else {
					presenter.view.onFollowError(code);
				}
			}
		}
	}


	public FollowPresenter(FollowView view) {
		this.view = view;
	}

	/**
	 * 获取关注/粉丝列表
	 */
	public void loadFollows(String userName, boolean isLoadMore, boolean isFollowLs) {
		// When isReadyToUse(true) fails, nothing is sent and the view gets no callback.
		if (isReadyToUse(true)) {
			// A refresh starts again from offset 0 with an empty list, so old rows do not stay
			// ahead of the new first page.
			if (!isLoadMore) {
				this.nextSkip = 0;
				this.followList.clear();
			}

			// true goes to the MM_GetFollowedUser request and false to MM_GetFollowingUser.
			if (isFollowLs) {
				getFollowedUser(userName, nextSkip);
			} else {
				getFollowingUser(userName, nextSkip);
			}
		}
	}

	/**
	 * 获取用户的关注列表
	 *
	 * @param pcUserName 要获取用户的用户名
	 */
	private void getFollowedUser(final String pcUserName, long iSkip) {
		FriendModule friendModule = CoreModuleHolder.getInstance().getContactModule();
		ResultCallback<FollowWrapper> callback = new ResultCallback<FollowWrapper>(getApiRecycler()) {
			@Override
			public void onResult(int code, FollowWrapper item) {
				if (view != null) {
					if (code == 0) {
						// For example, a first response with iSkip 20 and 20 rows leaves nextSkip
						// 20 and 20 rows in the list. The view then gets isFirstPage false,
						// because the flag tests the new offset, not the one that was sent.
						nextSkip = item.iSkip;
						followList.addAll(Arrays.asList(item.list));
						view.onFollowersLoaded(followList, item.totalUser, nextSkip == 0);
					} else {
						view.onLoadError(code);
					}
				}
			}
		};

		// An empty username sends nothing, so the callback built above never runs.
		if (!TextUtils.isEmpty(pcUserName)) {
			GetFollowedUserRequest request = new GetFollowedUserRequest();
			request.pcUserName = pcUserName;
			request.iSkip = iSkip;
			// Page size. The next offset comes from the response, not from adding 20 here.
			request.iTake = 20;
			ApiManager.getInstance().sendRequest(NetCmd.MM_GetFollowedUser, request, new GetFollowedUserCallback(friendModule, callback));
		}
	}

	/**
	 * 获取关注用户的列表
	 */
	private void getFollowingUser(String pcUserName, long iSkip) {
		FriendModule friendModule = CoreModuleHolder.getInstance().getContactModule();
		ResultCallback<FollowWrapper> callback = new ResultCallback<FollowWrapper>(getApiRecycler()) {
			@Override
			public void onResult(int code, FollowWrapper item) {
				if (view != null) {
					if (code == 0) {
						// Same handling as the followed-user response: the offset comes from the
						// server and rows are appended to the shared list.
						nextSkip = item.iSkip;
						followList.addAll(Arrays.asList(item.list));
						view.onFollowersLoaded(followList, item.totalUser, nextSkip == 0);
					} else {
						view.onLoadError(code);
					}
				}
			}
		};

		// As above, an empty username sends no request and gives no callback.
		if (!TextUtils.isEmpty(pcUserName)) {
			GetFollowingUserRequest request = new GetFollowingUserRequest();
			request.pcUserName = pcUserName;
			request.iSkip = iSkip;
			request.iTake = 20;
			ApiManager.getInstance().sendRequest(NetCmd.MM_GetFollowingUser, request, new GetFollowingUserCallback(friendModule, callback));
		}
	}

}
