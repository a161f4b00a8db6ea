/*
 * Shows one type of recommended groups, chosen by the "group_type" extra, in a list that loads 20
 * groups per page through RecommendGroupsPresenter. Each query sends the shared offset field, and
 * the presenter callback fills the adapter and moves offset forward to the next page.
 * Pull-to-refresh resets offset to zero, while load-more sends the current offset. The adapter
 * listener handles row taps: it opens a group's profile, or applies to join either directly or
 * with a message typed into a dialog. The remaining callbacks close the waiting dialog and show
 * the result as a toast or by opening a chat.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.syvitia.android.fenbevo.adapter.GroupByRecommendMoreAdapter;
import com.syvitia.android.fenbevo.model.GroupByRecommendBean;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.union.contract.RecommendGroupView;
import com.syvitia.android.fenbevo.ui.union.presenter.RecommendGroupsPresenter;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileLauncher;
import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;

import java.util.List;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

public class GroupsByRecommendMoreActivity extends BaseActivity {

	int groupType;
	GroupByRecommendMoreAdapter adapter;
	private ListView groupListView;
	/**
	 * Paging cursor sent with each query; zero marks a first-page request, whose results replace
	 * the rows rather than add to them.
	 */
	int offset=0; 
	PtrClassicFrameLayout ptrLayout;
	PtrListManager ptrListManager;

	@Override
	protected final ActivityPresenter createPresenter() {
		return new RecommendGroupsPresenter(new RecommendGroupView.RecommendGroupCallback() {

			@Override
			public void onRecommendLoaded(List<GroupByRecommendBean> list, int offsetType, int offsetCreat) {
				showWaitingDialog(false);
				// An empty page means there is nothing more to load, so load-more is finished with
				// false and the adapter and offset stay unchanged.
				boolean hasMore = list.size() > 0;
				if(ptrListManager != null) ptrListManager.finishLoadMore(hasMore);
				if(hasMore) {
					// The second updateList argument is false only when offset is still zero,
					// which is the initial load or a refresh; later pages pass true.
					if(offset == 0) {
						adapter.updateList(list, false);
					}else {
						adapter.updateList(list, true);
					}
					// Each group type pages with its own offset
					if(list.size()>0){
						// Type 1 takes offsetType and type 2 takes offsetCreat; for any other type
						// offset stays where it was, so the next load asks for the same page
						// again.
						if (groupType == 1) {
							offset = offsetType;
						} else if (groupType == 2) {
							offset = offsetCreat;
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
			@Override
			public void onVerifyResult(int result, VerifyChatRoomMemberResponse response) {
				showWaitingDialog(false);
				// A result of 0 counts as success and shows the application-sent toast; any other
				// code goes to the error toast lookup.
				if(result == 0) {
					ToastUtil.showText(getString(R.string.group_profile_txt_applicasuccess));
				}else {
					ErrorMessages.tryShowErrorToast(result);
				}
			}


			@Override
			public void onJoinResult(int result) {
				showWaitingDialog(false);
				ErrorMessages.tryShowErrorToast(result);
			}

			@Override
			public void onLeaveResult(int result) {
				showWaitingDialog(false);
				if (ptrListManager != null) {
					ptrListManager.clearLoadMoreState();
				}
				if (ptrLayout != null) {
					ptrLayout.refreshComplete();
				}
				ToastUtil.showText(ErrorMessages.getErrorMessage(result));
			}

			@Override
			public void onAliasUpdated(String chatId, String mClientGroupId) {
				showWaitingDialog(false);
				// The chat id is passed through ensureChatRoomSuffix before the stranger chat is
				// opened with it.
				String chatroomId = ChatIdUtil.ensureChatRoomSuffix(chatId);
				ChatLauncher.openStrangerChat(GroupsByRecommendMoreActivity.this, chatroomId, mClientGroupId, true);
			}
		});
	}

	/**
	 * The extra key must match the one onCreate reads; if the extra is missing, groupType becomes
	 * -1, no title is set and offset never advances.
	 */
	public static void start(Activity context, int queryType){
		Intent intent = new Intent(context, GroupsByRecommendMoreActivity.class);
		intent.putExtra("group_type", queryType);
		context.startActivity(intent);
	}

	GroupByRecommendMoreAdapter.OnGroupByRecommendMoreActionListener adapterListener = new GroupByRecommendMoreAdapter.OnGroupByRecommendMoreActionListener() {
		@Override
		public void onGroupIdClick(long aliasGroup) {
			UnionProfileLauncher.open(GroupsByRecommendMoreActivity.this, aliasGroup);
		}

		@Override
		public void onRecommendGroupApply(final RecommendGroupsItem bean) {
			// The blacklist check comes before the network check, so a blacklisted user sees the
			// blacklist message even while offline.
			if (((RecommendGroupsPresenter) getPresenter()).isBlackListed4()) {
				ToastUtil.showResMessage(R.string.blacklist_err_user);
			} else if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
				ToastUtil.showNoNetwork();
			}else {
				if (((RecommendGroupsPresenter) getPresenter()).isBlackListed4()) {
					ToastUtil.showResMessage(R.string.blacklist_err_user);
				} else if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
					ToastUtil.showNoNetwork();
				}else {
					// Groups with iNeedVerify of 0 are joined straight away; any other value opens
					// a dialog whose typed text is sent as the request's tips.
					if (bean.iNeedVerify == 0) {
						((RecommendGroupsPresenter) getPresenter()).joinRecommendGroup(bean);
					}else {
						EditText edit = DialogUtils.findPasswordField(DialogUtils.createPasswordDialog(GroupsByRecommendMoreActivity.this,
								0, R.string.common_btn_send, R.string.btn_cancel, false, 40, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog1, int which) {
										String tips = DialogUtils.findPasswordField(dialog1).getText().toString();
										// The network is checked again when Send is tapped,
										// because the connection may have dropped while the dialog
										// was open; the dialog closes in both cases.
										if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
											ToastUtil.showNoNetwork();
											dialog1.dismiss();
											return;
										}
										((RecommendGroupsPresenter) getPresenter()).sendJoinRequest(bean, tips);
										dialog1.dismiss();
										showWaitingDialog(true);
									}
								}, null));
						if(edit != null) edit.setHint(R.string.group_profile_txt_applicationtips);
					}
				}
			}
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_group_by_game_more_list);
		groupType = getIntent().getIntExtra("group_type", -1);
		if (groupType == 1) {
			setTitle(R.string.recomgroup_txt_fggroup);
		} else if (groupType == 2) {
			setTitle(R.string.recomgroup_txt_oggroup);
		}
		setBackFinish();
		groupListView = (ListView) findViewById(R.id.lv_groupbygame);
		adapter = new GroupByRecommendMoreAdapter(this);
		ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
		ptrListManager = new PtrListManager(ptrLayout);
		ptrListManager.setupWithData(new PtrDefaultHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// When the login check fails, a list that already has rows only finishes
				// load-more, while an empty list ends the refresh and shows a network toast.
				if(!checkLogin(false)) {
					if (adapter.getCount() > 0) {
						if (ptrListManager != null) {
							ptrListManager.finishLoadMore(false);
						}
					} else {
						ptrLayout.refreshComplete();
						ToastUtil.showText(getString(R.string.announcement_network_txt));
					}
					return;
				}
				// Resetting offset makes the next result replace the list instead of adding to it.
				offset = 0;
				loadData();
			}
		}, new LoadMoreHandler() {

			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				// When the login check fails, load-more state is cleared and no query is sent.
				if(!checkLogin(false)) {
					ptrListManager.clearLoadMoreState();
					return;
				}
				loadData();
			}
		}, adapter);
		ptrListManager.setLoadMoreEnabled(true);
		ptrListManager.performLoadMore();
		adapter.listener = adapterListener;
		groupListView.setAdapter(adapter);
		loadData();
	}

	final void loadData() {
		// The blocking waiting dialog appears only while the list is still empty, so later pages
		// load without it; the result callbacks close it.
		if(adapter.getCount() <= 0) showWaitingDialog(true);
		((RecommendGroupsPresenter) getPresenter()).queryRecommendGroups(20, offset, groupType);
	}

}
