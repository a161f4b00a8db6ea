/*
 * Lists pending union member requests and invitations in an expandable list. The user can accept
 * or delete single entries, open the related profile, or run batch accept and delete in an edit
 * mode. Server work goes through the VerifyRequestPresenter, cast to ContactRequestView, which
 * reports back through the ContactRequestCallback methods; these close the waiting dialog and call
 * refreshView. Edit mode is reflected together in adapter.editMode, topLayout's visibility and the
 * title-bar right image, while selectedCount and allOpLayout follow the checked rows. RequestEvent
 * posts on the EventBus trigger a reload, and finishing the screen purges cached request rows.
 */
package com.syvitia.android.fenbevo.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.NewFriendAdapter;
import com.syvitia.android.fenbevo.model.NewFriendBean;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.ui.contacts.list.ContactRequestView;
import com.syvitia.android.fenbevo.ui.contacts.list.presenter.VerifyRequestPresenter;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileLauncher;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.UnionMemberRequestDao;
import com.syvitia.im.core.dao.model.UnionMemberRequest;
import com.syvitia.im.core.eventbus.model.RequestEvent;
import com.syvitia.im.core.module.union.UnionRequestManager;
import com.syvitia.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Serves as its own click listener for the title-bar right button, the select-all row and both
 * batch buttons, all dispatched in onClick.
 */
public class UnionSuggestionsActivity extends BaseActivity implements View.OnClickListener, ContactRequestView.ContactRequestCallback {
    private View emptyView;
    private ExpandableListView expandableListView;
    NewFriendAdapter adapter;
    private LinearLayout topLayout;
    LinearLayout allOpLayout;
    CheckBox selectAllCheckBox;
    /**
     * Checked rows in edit mode: setAllSelected sets it to all child rows or zero,
     * onItemCheckChanged steps it by one, and allOpLayout hides when it returns to zero.
     */
    int selectedCount;
    public Handler mHandler = new Handler();

    @Override
    protected final ActivityPresenter createPresenter() {
        return new VerifyRequestPresenter(this);
    }

    public static void launch(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, UnionSuggestionsActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_suggestions);
        setTitle(R.string.message_txt_grouprequest);
        // Logs an IggAgent event when the screen opens.
        IggAgent.getInstance().onEvent("01010010");
        setBackClickListener(backClickListener);
        // The right image button enters and leaves edit mode through the title_bar_right_btn
        // branch of onClick.
        setTitleRightImage(R.drawable.skin_ic_titlebar_sorting);
        setTitleRightImageBtnClickListener(this);

        allOpLayout = (LinearLayout) findViewById(R.id.ll_allop);
        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        selectAllCheckBox = (CheckBox) findViewById(R.id.iv_all_selected);
        findViewById(R.id.top_divider).setVisibility(View.GONE);
        findViewById(R.id.iv_all_accept).setOnClickListener(this);
        findViewById(R.id.iv_all_delete).setOnClickListener(this);
        // Tapping the top row flips select-all; see the ll_top case in onClick.
        topLayout.setOnClickListener(this);

        expandableListView = (ExpandableListView) findViewById(R.id.lv_content);
        adapter = new NewFriendAdapter(this);
        // A null indicator removes the default expand/collapse arrows, which suits groups that are
        // kept expanded.
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(adapter);
        // expand all groups by default
        final int count = adapter.getGroupCount();
        // refreshView repeats this loop after each data change, since groups added later start
        // collapsed.
        for (int i = 0; i < count; i++) {
            expandableListView.expandGroup(i);
        }
        // Returning true consumes the group tap, so a group is never collapsed by the user.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // do nothing
                return true;
            }
        });
        adapter.actionListener = new NewFriendAdapter.OnItemActionListener() {
            @Override
            public void onAccept(NewFriendBean bean) {
            }

            @Override
            public void onUnionAccept(NewFriendBean bean) {
                // A network type of 0 is treated as offline: only the network tip appears and
                // nothing is sent.
                int iNetType = NetworkUtils.getNetworkType2(UnionSuggestionsActivity.this);
                if (iNetType == 0) {
                    ToastUtil.showToastRes(R.string.notice_tip_txt_network);
                } else {
                    UnionMemberRequest request = bean.unionMemberRequest;
                    // Nothing is sent without a union request or when checkLogin fails. The
                    // waiting dialog opened here is closed by whichever callback the presenter
                    // reports, since these call showWaitingDialog(false).
                    if (request != null && checkLogin(true)) {
                        showWaitingDialog(true);
                        ((ContactRequestView) getPresenter()).addUnionMember(request);
                    }
                }
            }

            @Override
            public void onItemCheckChanged(int group, int position, boolean check) {
                // In edit mode a tap toggles selection and keeps the counter, bottom bar and
                // select-all box in step; outside it, the same callback opens a profile.
                if (adapter.editMode) {// edit mode
                    if (check) {
                        // Stops at the first unselected child, so select-all is ticked only when
                        // no row is left unchecked.
                        boolean isAllSelected = true;
                        int grouplen = adapter.getGroupCount();
                        for (int gp = 0; gp < grouplen; gp++) {
                            int childlen = adapter.getChildrenCount(gp);
                            for (int pos = 0; pos < childlen; pos++) {
                                NewFriendBean bean = (NewFriendBean) adapter.getChild(gp, pos);
                                if (!bean.isSelected) {
                                    isAllSelected = false;
                                    break;
                                }
                            }
                            if (!isAllSelected) {
                                break;
                            }
                        }

                        // Example: with 3 rows all selected, unchecking one leaves selectedCount
                        // at 2 with the bar still shown; checking it again makes 3 and re-ticks
                        // select-all.
                        ++selectedCount;
                        allOpLayout.setVisibility(View.VISIBLE);
                        selectAllCheckBox.setChecked(isAllSelected);
                    } else {
                        selectAllCheckBox.setChecked(false);
                        // Pre-decrement hides the bar exactly when the last checked row is
                        // cleared.
                        if (--selectedCount == 0) {
                            allOpLayout.setVisibility(View.GONE);
                        }
                    }
                } else {// goto profile
                    NewFriendBean bean = (NewFriendBean) adapter.getChild(group, position);
                    // Invitation rows open the union profile by union id; other rows open the
                    // requesting user's profile with request code 125.
                    if (bean.unionMemberRequest != null && bean.isInvite) {
                        UnionProfileLauncher.open(UnionSuggestionsActivity.this, bean.unionMemberRequest.getUnionId());
                    } else if (bean.unionMemberRequest != null) {
                        ProfileRouter.openProfileForResult(UnionSuggestionsActivity.this, bean.unionMemberRequest.getPcUserName(), 125, "", 0);
                    }
                }
            }

            @Override
            public void onDelete(int group, int position) {
                NewFriendBean bean = (NewFriendBean) adapter.getChild(group, position);
                // Rows without a union request are left untouched, but the view is still refreshed
                // below.
                if (bean.unionMemberRequest != null) {
                    if (bean.unionMemberRequest.getIsInvite()) {// invitations are only removed locally
                        ((ContactRequestView) getPresenter()).onRejectFriend(bean);
                        adapter.removeItem(bean);
                    } else {
                        // The row stays in the adapter here; removal goes through the presenter,
                        // whose callbacks close the waiting dialog.
                        showWaitingDialog(true);
                        ((ContactRequestView) getPresenter()).removeUnionMember(bean.unionMemberRequest);
                        IggAgent.getInstance().onEvent("01010012");
                    }
                }
                // refresh view
                refreshView();
            }

        };
        emptyView = findViewById(R.id.rl_empty);
        // Starts hidden; refreshView shows it once the adapter reports no rows.
        emptyView.setVisibility(View.GONE);

        NotifyManager.getChatNotifier(this).cancelAllNotifications();

        loadData();

        setPresenterActive(false);
        // Paired with unregister in onDestroy; without it the bus would keep a reference to the
        // destroyed activity and keep delivering RequestEvent to it.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs as the screen finishes and deletes every cached member request row whose Opcode is not
     * 1.
     */
    @Override
    protected final void onFinish() {
        super.onFinish();
        UnionRequestManager cacheManager = CoreModuleHolder.getInstance().getUnionRequestManager();
        WhereCondition wcReq = UnionMemberRequestDao.Properties.Opcode.notEq(1);
        // Passing the same condition twice ANDs it with itself, so the filter stays Opcode != 1.
        // executeDeleteWithoutDetachingEntities deletes in the database but leaves loaded entities
        // in greenDAO's identity scope.
        cacheManager.getMemberRequestDao().queryBuilder().where(wcReq, wcReq).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Asks the presenter to hide its loading state; called on creation and on every RequestEvent.
     */
    private void loadData() {
        ((ContactRequestView) getPresenter()).hideLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen counts the request entries (chat type 3) as seen, as
        // onFriendGroupsLoaded does once the lists are empty.
        CoreModuleHolder.getInstance().getRecentMsgModule().clearNewCountByChatType(3);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With topLayout visible (edit mode), title-bar back leaves edit mode and stays on the
            // screen. Otherwise it finishes, first starting MainActivity when ActivityStack has
            // none, so a main screen remains underneath.
            if (view.getId() == R.id.rl_title_bar_back) {
                if (topLayout.getVisibility() == View.VISIBLE) {
                    adapter.toggleEditMode();
                    allOpLayout.setVisibility(View.GONE);
                    topLayout.setVisibility(View.GONE);
                    setTitleRightImageVisibility(View.VISIBLE);
                } else {
                    if (!ActivityStack.getInstance().hasActivityOf(MainActivity.class)) {
                        MainActivity.startMain(UnionSuggestionsActivity.this);
                    }
                    finish();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Unlike title-bar back, this does not leave edit mode first; it goes straight to super
        // after the same MainActivity check.
        if (!ActivityStack.getInstance().hasActivityOf(MainActivity.class)) {
            MainActivity.startMain(UnionSuggestionsActivity.this);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewFriendsLoaded(List<NewFriendBean> list) {
    }

    /**
     * onLoadStart and onLoadEnd do the same three steps: close the waiting dialog, hide the
     * presenter's loading state, and refresh groups and the empty view.
     */
    @Override
    public void onLoadStart() {
        showWaitingDialog(false);
        ((ContactRequestView) getPresenter()).hideLoading();
        refreshView();
    }

    @Override
    public void onLoadEnd() {
        showWaitingDialog(false);
        ((ContactRequestView) getPresenter()).hideLoading();
        refreshView();
    }

    @Override
    public void onRequestRejected(int errCode) {
        // errCode 0 means success and shows nothing; any other code becomes a toast via
        // ErrorMessages before the usual cleanup.
        if (errCode != 0) {
            ErrorMessages.showErrorToast(errCode);
        }
        showWaitingDialog(false);
        ((ContactRequestView) getPresenter()).hideLoading();
        refreshView();
    }

    @Override
    public void onRequestAccepted(int errCode) {
        // Same handling as onRequestRejected.
        if (errCode != 0) {
            ErrorMessages.showErrorToast(errCode);
        }
        showWaitingDialog(false);
        ((ContactRequestView) getPresenter()).hideLoading();
        refreshView();
    }

    @Override
    public void onUserNamesLoaded(List<String> list) {
    }

    @Override
    public void onRequestError(int errCode, String errMsg) {
        showWaitingDialog(false);
        ((ContactRequestView) getPresenter()).hideLoading();
        refreshView();
        // A non-empty server message is shown as is; otherwise tryShowErrorToast maps the code.
        if (TextUtils.isEmpty(errMsg)) {
            ErrorMessages.tryShowErrorToast(errCode);
        } else {
            ToastUtil.showToast(errMsg);
        }
    }

    @Override
    public void onFriendGroupsLoaded(ArrayList<NewFriendBean> friendRequests, List<List<NewFriendBean>> groupedRequests, List<String> inviteRequests) {
        // The unread count for chat type 3 is cleared only when both friendRequests and
        // groupedRequests are empty; inviteRequests is not part of this check.
        if (friendRequests.size() == 0 && groupedRequests.size() == 0) {
            CoreModuleHolder.getInstance().getRecentMsgModule().clearNewCountByChatType(3);
        }
        adapter.setData(friendRequests, groupedRequests, inviteRequests);
        // When edit mode was on, it is left with the same steps as the title-bar toggle, hiding
        // the bottom bar and select-all row and restoring the right image.
        if (adapter.editMode) {
            adapter.toggleEditMode();// exit edit mode
            allOpLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            setTitleRightImageVisibility(View.VISIBLE);
        }
        refreshView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100: RESULT_OK with a non-empty "reslut.username" marks that request as sent,
        // and -11 removes the user's row. Both branches read extras from data, so the returning
        // screen must supply an Intent.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                String friendUserName = data.getStringExtra("reslut.username");
                if (!TextUtils.isEmpty(friendUserName)) {
                    addMember(friendUserName);
                }
            } else if (resultCode == -11) {
                String friendUserName = data.getStringExtra("reslut.username");
                removeMember(friendUserName);
            }
        } else if (requestCode == 101) {
            // Request 101 reads "userName": RESULT_OK and 4 mark the request sent, 3 removes the
            // row; here the name is not checked for emptiness before use.
            if (resultCode == RESULT_OK) {
                String friendUserName = data.getStringExtra("userName");
                addMember(friendUserName);
            } else if (resultCode == 3) {
                removeMember(data.getStringExtra("userName"));
            } else if (resultCode == 4) {
                addMember(data.getStringExtra("userName"));
            }
        }
    }

    private void removeMember(String userName) {
        adapter.removeFriendByName(userName);
        refreshView();
    }

    /**
     * markRequestSent receives 1 as given; refreshView follows so the empty view matches the
     * adapter afterwards.
     */
    private void addMember(String userName) {
        adapter.markRequestSent(userName, 1);
        refreshView();
    }

    /**
     * Called after every data change: it re-expands every group so new groups do not show
     * collapsed, and shows the empty view exactly when the adapter has no rows.
     */
    final void refreshView() {
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            expandableListView.expandGroup(i);
        }
        if (adapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so loadData can touch the presenter directly;
     * any RequestEvent triggers it, regardless of content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RequestEvent requestEvent) {
        loadData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Edit mode is toggled by topLayout's visibility, and entering it selects every row
        // through setAllSelected(true), so the bottom bar shows at once. The switch below still
        // runs for this click but matches no case.
        if (id == R.id.title_bar_right_btn) {
            if (topLayout.getVisibility() == View.GONE) {
                adapter.toggleEditMode();
                allOpLayout.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.VISIBLE);
                setAllSelected(true);
                setTitleRightImageVisibility(View.GONE);
            } else {
                adapter.toggleEditMode();
                allOpLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
                setTitleRightImageVisibility(View.VISIBLE);
            }
        }
        switch (view.getId()) {
            case R.id.ll_top:// all select/cancel
                // Flips from the checkbox's current state, so a partly selected list (box
                // unticked) becomes fully selected.
                if (selectAllCheckBox.isChecked()) {
                    setAllSelected(false);
                } else {
                    setAllSelected(true);
                }
                break;

            case R.id.iv_all_delete:
                if (checkLogin(true)) {
                    // Only selected rows of groupedRequests go to showGroupFriends. The whole
                    // friendRequests list goes to showNewFriends regardless of selection.
                    List<List<NewFriendBean>> allBeans = adapter.groupedRequests;
                    List<NewFriendBean> deleteBeans = new ArrayList<NewFriendBean>();
                    for (List<NewFriendBean> groupList : allBeans) {
                        for (NewFriendBean bean : groupList) {
                            if (bean.isSelected) {
                                deleteBeans.add(bean);
                            }
                        }
                    }
                    ((ContactRequestView) getPresenter()).showGroupFriends(deleteBeans);

                    List<NewFriendBean> allFriendBeans = adapter.friendRequests;
                    ((ContactRequestView) getPresenter()).showNewFriends(allFriendBeans);
                }
                break;

            case R.id.iv_all_accept:
                if (checkLogin(true)) {
                    List<List<NewFriendBean>> allBeans = adapter.groupedRequests;
                    List<NewFriendBean> acceptBeans = new ArrayList<NewFriendBean>();
                    for (List<NewFriendBean> groupList : allBeans) {
                        for (NewFriendBean bean : groupList) {
                            if (bean.isSelected) {
                                acceptBeans.add(bean);
                            }
                        }
                    }

                    // Selected invite rows go to showBlockedFriends and selected grouped rows to
                    // showRecommendFriends, each only when its list is non-empty. For example, two
                    // grouped rows with no invites selected leads to a single showRecommendFriends
                    // call.
                    List<NewFriendBean> allInviteBeans = adapter.inviteRequests;
                    List<NewFriendBean> ignoreBeans = new ArrayList<NewFriendBean>();

                    for (NewFriendBean bean : allInviteBeans) {
                        if (bean.isSelected) {
                            ignoreBeans.add(bean);
                        }
                    }
                    if (acceptBeans.size() > 0) {
                        showWaitingDialog(true);
                        ((ContactRequestView) getPresenter()).showRecommendFriends(acceptBeans);
                    }
                    if (ignoreBeans.size() > 0) {
                        showWaitingDialog(true);
                        ((ContactRequestView) getPresenter()).showBlockedFriends(ignoreBeans);
                    }
                }
                break;
        }
    }

    /**
     * Selecting resets the counter and then counts every child row, so groups of 2 and 3 rows give
     * selectedCount 5. Deselecting clears every row and sets the counter to 0.
     * notifyDataSetChanged redraws the row checkboxes, and the select-all box is set last to
     * match.
     */
    private void setAllSelected(boolean isSelected) {
        if (isSelected) {
            selectedCount = 0;
        }
        int grouplen = adapter.getGroupCount();
        for (int gp = 0; gp < grouplen; gp++) {
            int childlen = adapter.getChildrenCount(gp);
            for (int pos = 0; pos < childlen; pos++) {
                NewFriendBean bean = (NewFriendBean) adapter.getChild(gp, pos);
                bean.isSelected = isSelected;
                if (isSelected) {
                    ++selectedCount;
                }
            }
        }
        if (!isSelected) {
            selectedCount = 0;
            allOpLayout.setVisibility(View.GONE);
        } else {
            allOpLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        selectAllCheckBox.setChecked(isSelected);
    }
}
