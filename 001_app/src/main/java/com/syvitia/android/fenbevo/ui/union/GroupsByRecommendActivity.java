/*
 * Shows recommended groups in a recycler view, loaded through a RecommendGroupsPresenter on every
 * resume and on pull-to-refresh. Each result replaces the adapter contents, and an empty view is
 * swapped in when no groups come back. Row actions join a group directly or through an apply
 * dialog, open the "more" list with type 1 or 2, or open a group profile. Presenter callbacks hide
 * the waiting dialog that reload or a join request showed, then toast the outcome or open a chat.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.GroupByRecommendAdapter;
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
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;

import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

public class GroupsByRecommendActivity extends BaseActivity {

    WrapRecyclerView recyclerView;
    PtrClassicFrameLayout ptrFrameLayout;
    PtrListManager pullRefreshHelper;
    GroupByRecommendAdapter adapter;
    /**
     * The empty view is always shown opposite the recycler view. It starts hidden so nothing
     * flashes before the first result.
     */
    View emptyView;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new RecommendGroupsPresenter(new RecommendGroupView.RecommendGroupCallback() {
            @Override
            public void onJoinResult(int errorCode) {
                showWaitingDialog(false);
                ErrorMessages.tryShowErrorToast(errorCode);
            }

            // On this result the list is hidden and the empty view shown, any refresh is ended,
            // and the error is toasted.
            @Override
            public void onLeaveResult(int errorCode) {
                showWaitingDialog(false);
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                ToastUtil.showToast(ErrorMessages.getErrorMessage(errorCode));
            }

            @Override
            public void onRecommendLoaded(List<GroupByRecommendBean> gamefList, int mFocusNum, int mOgNum) {
                showWaitingDialog(false);
                // A non-empty result clears the adapter and then adds every item, because each
                // query starts from the same fixed arguments rather than from an offset.
                if (gamefList.size() != 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.clear();
                    adapter.addItems(gamefList);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Each load reports no further data to the load-more helper, whether or not groups
                // came back.
                if (pullRefreshHelper != null) {
                    pullRefreshHelper.finishLoadMore(false);
                }
            }

            @Override
            public void onAliasUpdated(String talkerName, String before) {
                showWaitingDialog(false);
                String chatId = ChatIdUtil.ensureChatRoomSuffix(talkerName);
                ChatLauncher.openStrangerChat(GroupsByRecommendActivity.this, chatId, before, true);
            }

            @Override
            public void onVerifyResult(int errorCode, VerifyChatRoomMemberResponse response) {
                showWaitingDialog(false);
                if (errorCode == 0) {
                    ToastUtil.showToast(getString(R.string.group_profile_txt_applicasuccess));
                } else {
                    ErrorMessages.tryShowErrorToast(errorCode);
                }
            }
        });
    }

    /**
     * No extras are needed, since reload always uses fixed query arguments.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, GroupsByRecommendActivity.class);
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_group_by_recommend_list);
        setTitle(R.string.contacts_txt_recomgroup);
        setBackFinish();
        recyclerView = (WrapRecyclerView) findViewById(R.id.lv_groupbygame);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.emptyview);
        // Hidden until onRecommendLoaded or onLeaveResult decides which view to show.
        emptyView.setVisibility(View.GONE);
        adapter = new GroupByRecommendAdapter(this);
        recyclerView.setAdapter(adapter);

        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        pullRefreshHelper = new PtrListManager(ptrFrameLayout);
        pullRefreshHelper.setup(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When checkLogin(false) fails, a filled list only ends its load-more state. An
                // empty one ends the refresh and shows the network toast.
                if (!checkLogin(false)) {
                    if (adapter.getItemCount() > 0) {
                        if (pullRefreshHelper != null) {
                            pullRefreshHelper.finishLoadMore(false);
                        }
                    } else {
                        ptrFrameLayout.refreshComplete();
                        ToastUtil.showToast(getString(R.string.announcement_network_txt));
                    }

                    return;
                }

                reload();
            }
        }, null, 0);
        pullRefreshHelper.setupAlphaWithSlide(emptyView);
        pullRefreshHelper.setLoadMoreEnabled(true);
        // No reload happens here, because onResume runs after onCreate and loads the list.
        adapter.listener = listener;
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    /**
     * The waiting dialog appears only when the list is empty. The query always uses the same fixed
     * arguments, so every call fetches the whole recommendation set again.
     */
    final void reload() {
        if (adapter.getItemCount() <= 0) {
            showWaitingDialog(true);
        }
        ((RecommendGroupsPresenter) getPresenter()).queryRecommendGroups(4, 0, 0);
    }

    GroupByRecommendAdapter.OnGroupByRecommendActionListener listener = new GroupByRecommendAdapter.OnGroupByRecommendActionListener() {

        @Override
        public void onFocusGroupApply(final RecommendGroupsItem item) {
            // The analytics event is logged before the blacklist and network checks, so taps count
            // even when the join is refused.
            IggAgent.getInstance().onEvent("02100103");
            if (((RecommendGroupsPresenter) getPresenter()).isBlackListed()) {
                ToastUtil.showResId(R.string.blacklist_err_user);
            } else if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNoNetworkToast();
            } else {
                // iNeedVerify 0 joins at once. Any other value opens a text dialog whose content
                // goes with sendJoinRequest.
                if (item.iNeedVerify == 0) {
                    ((RecommendGroupsPresenter) getPresenter()).joinRecommendGroup(item);
                } else {
                    EditText editText;
                    editText = DialogUtils.findPasswordField(
                            DialogUtils.createPasswordDialog(GroupsByRecommendActivity.this, 0, R.string.common_btn_send, R.string.btn_cancel, false, 40, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String content = DialogUtils.findPasswordField(dialog).getText().toString();
                                    // The network is checked again at send time. The dialog closes
                                    // in both branches, and the waiting dialog appears only after
                                    // a request is sent.
                                    if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                                        ToastUtil.showNoNetworkToast();
                                        dialog.dismiss();
                                    } else {
                                        ((RecommendGroupsPresenter) getPresenter()).sendJoinRequest(item, content);
                                        dialog.dismiss();
                                        showWaitingDialog(true);
                                    }
                                }
                            }, null));
                    // The hint is set only if the dialog's text field is found.
                    if (editText != null) {
                        editText.setHint(R.string.group_profile_txt_applicationtips);
                    }
                }
            }
        }

        @Override
        public void onShowMoreFocusGroups() {
            // The network is checked before the focus "more" list opens; it opens with type 1.
            if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNoNetworkToast();
            } else {
                GroupsByRecommendMoreActivity.start(GroupsByRecommendActivity.this, 1);
            }
        }

        @Override
        public void onOgGroupApply(final RecommendGroupsItem item) {
            // Logs the same analytics event as onFocusGroupApply, then follows the same blacklist,
            // network and verify branches.
            IggAgent.getInstance().onEvent("02100103");
            if (((RecommendGroupsPresenter) getPresenter()).isBlackListed()) {
                ToastUtil.showResId(R.string.blacklist_err_user);
            } else if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNoNetworkToast();
            } else {
                if (item.iNeedVerify == 0) {
                    ((RecommendGroupsPresenter) getPresenter()).joinRecommendGroup(item);
                } else {
                    EditText editText;
                    editText = DialogUtils.findPasswordField(
                            DialogUtils.createPasswordDialog(GroupsByRecommendActivity.this, 0, R.string.common_btn_send, R.string.btn_cancel, false, 40, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String content = DialogUtils.findPasswordField(dialog).getText().toString();
                                    // The network is checked once more when Send is pressed. The
                                    // dialog closes either way, and the waiting dialog follows
                                    // only a request that was sent.
                                    if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                                        ToastUtil.showNoNetworkToast();
                                        dialog.dismiss();
                                    } else {
                                        ((RecommendGroupsPresenter) getPresenter()).sendJoinRequest(item, content);
                                        dialog.dismiss();
                                        showWaitingDialog(true);
                                    }
                                }
                            }, null));
                    if (editText != null) {
                        editText.setHint(R.string.group_profile_txt_applicationtips);
                    }
                }
            }
        }

        @Override
        public void onShowMoreOgGroups() {
            if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNoNetworkToast();
            } else {
                // The og "more" list opens with type 2, after the same network check.
                GroupsByRecommendMoreActivity.start(GroupsByRecommendActivity.this, 2);
            }
        }

        @Override
        public void onGroupIdClick(long iClassroomId) {
            UnionProfileLauncher.open(GroupsByRecommendActivity.this, iClassroomId);
        }
    };

    /**
     * Static accessors that return the adapter, empty view and recycler view of the given
     * activity.
     */
    public static GroupByRecommendAdapter getAdapter(GroupsByRecommendActivity o) {
        return o.adapter;
    }

    public static View getEmptyView(GroupsByRecommendActivity o) {
        return o.emptyView;
    }

    public static WrapRecyclerView getRecyclerView(GroupsByRecommendActivity o) {
        return o.recyclerView;
    }
}
