/*
 * Shows incoming friend requests in an always-expanded ExpandableListView backed by
 * NewFriendAdapter, with an edit mode for selecting, accepting or deleting many at once. onCreate
 * wires the title bar, the list and the adapter's item-action listener, then asks the presenter,
 * cast to ContactRequestView, to load data. Results come back through the ContactRequestView
 * callbacks (onNewFriendsLoaded, onFriendGroupsLoaded, onUserNamesLoaded, onRequestError), which
 * update the adapter and mostly end in refreshList to re-expand groups and show or hide the empty
 * view. Edit mode lives in two places, the adapter's editMode flag and topLayout's visibility, and
 * every toggle must flip both. A RequestEvent on EventBus reloads the data, and profile screens
 * opened for result feed back through onActivityResult as accept or remove by user name.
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
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.TitleBarView;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.eventbus.model.RedCnt;
import com.syvitia.im.core.eventbus.model.RequestEvent;
import com.syvitia.im.core.eventbus.dravavik.DravavikManager;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendSuggestionsActivity extends BaseActivity implements View.OnClickListener, ContactRequestView.ContactRequestCallback {
    public Handler mHandler = new Handler();
    /**
     * Reflects whether every child in the adapter is selected; kept in step by onItemCheckChanged
     * and selectAll.
     */
    CheckBox selectAllCheckBox;
    NewFriendAdapter suggestionAdapter;

    private LinearLayout allOpLayout;
    private LinearLayout topLayout;
    private ExpandableListView expandableListView;

    private View emptyView;

    @Override
    protected ActivityPresenter createPresenter() {
        // Every getPresenter() call in this class casts the result to ContactRequestView, so the
        // presenter built here must implement that interface or those casts throw
        // ClassCastException.
        return new VerifyRequestPresenter(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FriendSuggestionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_suggestions);

        setTitle(R.string.message_txt_request);
        IggAgent.getInstance().onEvent("01010007");

        // The right side of the title bar has both an image button and a text button; both go to
        // onClick, which uses them to enter and leave edit mode. The text button stays hidden
        // until edit mode starts.
        titleBar.setBackClickListener(backClickListener);
        titleBar.setTitleRightImage(R.drawable.skin_ic_titlebar_sorting);
        titleBar.setTitleRightTextRes(R.string.btn_complete);
        titleBar.setTitleRightImageBtnClickListener(this);
        titleBar.setTitleRightTextBtnClickListener(this);
        titleBar.setTitleRightTextVisibility(View.GONE);

        allOpLayout = (LinearLayout) findViewById(R.id.ll_allop);
        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        selectAllCheckBox = (CheckBox) findViewById(R.id.iv_all_selected);
        findViewById(R.id.iv_all_accept).setOnClickListener(this);
        findViewById(R.id.iv_all_delete).setOnClickListener(this);
        // The top row works as the select-all toggle in edit mode; onClick flips the whole
        // selection from the checkbox's current state.
        topLayout.setOnClickListener(this);
        //================对删除list的操作===========

        expandableListView = (ExpandableListView) findViewById(R.id.lv_content);
        suggestionAdapter = new NewFriendAdapter(this);
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(suggestionAdapter);

        // Make friend request groups always expanded
        {
            // The adapter was created just above, so this count reflects only its initial
            // contents; refreshList repeats the expansion each time data arrives.
            int groupCount = suggestionAdapter.getGroupCount();
            for (int i=0; i < groupCount; i++) {
                expandableListView.expandGroup(i);
            }
        }
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so groups can never be collapsed by
                // tapping them.
                return true;
            }
        });

        // Add action listener
        suggestionAdapter.actionListener = new NewFriendAdapter.OnItemActionListener() {

            @Override
            public void onItemCheckChanged(int groupId, int childPosition, boolean checked) {
                // In edit mode a check change only updates the select-all box; outside edit mode
                // the same callback opens the profile of the tapped request instead.
                if (suggestionAdapter.editMode) {
                    if (checked) {
                        // 如果是选中，需要遍历是不是全部选中
                        boolean allCheckedTrue = true;
                        // The scan stops at the first unselected child. For example, with groups
                        // of 2 and 3 children where child (1,0) is unselected, the inner loop
                        // breaks at j=0 in group 1, the outer loop then breaks, and the box is set
                        // to false.
                        int n = suggestionAdapter.getGroupCount();
                        for (int i = 0; i < n; i++) {
                            int childCount = suggestionAdapter.getChildrenCount(i);
                            for (int j = 0; j < childCount; j++) {
                                if (!((NewFriendBean) (suggestionAdapter.getChild(i, j))).isSelected) {
                                    allCheckedTrue = false;
                                    break;
                                }
                            }
                            if (!allCheckedTrue) {
                                break;
                            }
                        }
                        selectAllCheckBox.setChecked(allCheckedTrue);
                    } else {
                        // 如果是不选中，就可以肯定全选checkbox应该是关掉的
                        selectAllCheckBox.setChecked(false);
                    }
                } else {
                    NewFriendBean bean = (NewFriendBean) suggestionAdapter.getChild(groupId, childPosition);
                    // Request code 100 is handled in onActivityResult, which reads the user name
                    // back from the "reslut.username" extra.
                    ProfileRouter.openProfileForResult(FriendSuggestionsActivity.this, bean.userName, 125, "", 100);
                }
            }

            @Override
            public void onAccept(NewFriendBean bean) {
                // 0 means no network connection
                if (DeviceUtil.getNetworkType2(FriendSuggestionsActivity.this) != 0) {
                    RequestFriend requestFriend = bean.requestFriend;
                    // The waiting dialog is shown only when a request is actually sent; it is
                    // dismissed in onUserNamesLoaded or onRequestError.
                    if (requestFriend != null && checkLogin(true)) {
                        showWaitingDialog(true);
                        ((ContactRequestView) getPresenter()).onFriendRequestSent(requestFriend.getUserName(),
                                requestFriend.getTicket(), requestFriend.getScene());
                    }
                    // Logged whenever a network is present, even if nothing was sent because
                    // requestFriend was null or checkLogin failed.
                    IggAgent.getInstance().onEvent("01010008");
                } else {
                    ToastUtil.showResId(R.string.notice_tip_txt_network);
                }
            }

            @Override
            public void onUnionAccept(NewFriendBean bean) {

            }

            @Override
            public void onDelete(int groupId, int childPosition) {
                // Beans carrying a requestFriend post a RedCnt with action 1000001 and are removed
                // straight from friendRequests. Union member requests go through adapter.removeItem. A
                // bean with neither is left in the list.
                NewFriendBean bean = (NewFriendBean) suggestionAdapter.getChild(groupId, childPosition);
                if (bean.requestFriend != null) {
                    ((ContactRequestView) getPresenter()).onAcceptFriend(bean);

                    RedCnt redCnt = new RedCnt();
                    redCnt.action = 1000001;
                    EventBus.getDefault().post(redCnt);
                    suggestionAdapter.friendRequests.remove(bean);
                    suggestionAdapter.notifyDataSetChanged();

                    IggAgent.getInstance().onEvent("01010009");
                } else if (bean.unionMemberRequest != null) {
                    ((ContactRequestView) getPresenter()).onRejectFriend(bean);
                    suggestionAdapter.removeItem(bean);

                    if (!bean.unionMemberRequest.getIsInvite()) {
                        IggAgent.getInstance().onEvent("01010012");
                    }
                }
                // Runs in every case, including a bean that has neither request type, so the empty
                // view always matches the adapter afterwards.
                refreshList();
            }

        };
        emptyView = findViewById(R.id.rl_empty);
        // Hidden until the first refreshList decides from the adapter's contents.
        emptyView.setVisibility(View.GONE);

        // Cancel new friends notification
        NotifyManager.getChatNotifier(FriendSuggestionsActivity.this).cancelRequestNotification();

        // Load new friend data
        requestSuggestions();
        setPresenterActive(false);

        // Registered last and unregistered in onDestroy, so each RequestEvent posted while this
        // activity exists triggers a reload.
        EventBus.getDefault().register(this);
    }

    private void requestSuggestions() {
        ((ContactRequestView) getPresenter()).showLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only on exit, so leaving the screen even briefly marks requests
        // read and republishes the friend red count.
        CoreModuleHolder.getInstance().getFriendRequestModule().clearUnread();
        DravavikManager.postFriendRedCnt();
    }

    @Override
    public void onBackPressed() {
        // If MainActivity is not in the activity stack, it is started before this screen finishes,
        // so back navigation ends on the main screen.
        if (!ActivityStack.getInstance().hasActivityOf(MainActivity.class)) {
            MainActivity.startMain(FriendSuggestionsActivity.this);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the title bar's back view reacts. It applies the same MainActivity check as
            // onBackPressed, then finishes.
            if (v.getId() == R.id.rl_title_bar_back) {
                if (!ActivityStack.getInstance().hasActivityOf(MainActivity.class)) {
                    MainActivity.startMain(FriendSuggestionsActivity.this);
                }
                finish();
            }
        }
    };

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onNewFriendsLoaded(List<NewFriendBean> newFriendBeen) {
        // The whole friendRequests list is replaced rather than merged, so beans that are no
        // longer returned disappear.
        suggestionAdapter.friendRequests.clear();
        suggestionAdapter.friendRequests.addAll(newFriendBeen);
        suggestionAdapter.notifyDataSetChanged();
        refreshList();
    }

    @Override
    public void onRequestRejected(int requestId) {

    }

    @Override
    public void onRequestAccepted(int requestId) {

    }

    @Override
    public void onUserNamesLoaded(List<String> usernames) {
        // The waiting dialog opened by onAccept or accept-all is closed here on success.
        showWaitingDialog(false);
        ToastUtil.showResId(R.string.new_friend_msg_add_ok);
        // Mark the accepted requests
        for (NewFriendBean bean : suggestionAdapter.friendRequests) {
            // Beans without a user name are skipped. The usernames list itself is used without a
            // null check.
            if (bean != null && bean.userName != null && usernames.contains(bean.userName)) {
                bean.opercode = 3;
            }
        }
        suggestionAdapter.notifyDataSetChanged();
        refreshList();
        // After a successful accept, edit mode is left and the title bar is restored, mirroring
        // the exit branch of onClick.
        if (suggestionAdapter.editMode) {
            suggestionAdapter.toggleEditMode();
            allOpLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            titleBar.setTitleRightTextVisibility(View.GONE);
            titleBar.setTitleRightImageVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestError(int callBackId, String errorMsg) {
        showWaitingDialog(false);
        // A null or empty message falls back to the toast that ErrorMessages picks for the
        // callback id.
        if (TextUtils.isEmpty(errorMsg)) {
            ErrorMessages.tryShowErrorToast(callBackId);
        } else {
            ToastUtil.showText(errorMsg);
        }
    }

    @Override
    public void onFriendGroupsLoaded(ArrayList<NewFriendBean> groups,
                                     List<List<NewFriendBean>> childs,
                                     List<String> groupUnionIds) {
        // Only when both lists are empty is the new-message count cleared for chat type 3; setData
        // and refreshList run either way.
        if (groups.size() == 0 && childs.size() == 0) {
            CoreModuleHolder.getInstance().getRecentMsgModule().clearNewCountByChatType(3);
        }

        suggestionAdapter.setData(groups, childs, groupUnionIds);
        refreshList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 reads the "userName" extra: result 3 removes the request, and both
        // result 4 and RESULT_OK accept it. Request code 100 reads "reslut.username" instead,
        // accepting on RESULT_OK and removing on -11.
        if (requestCode == 101) {
            if (resultCode == 3) {
                removeSuggestion(data.getStringExtra("userName"));
            } else if (resultCode == 4) {
                acceptSuggestion(data.getStringExtra("userName"));
            } else if (resultCode == RESULT_OK) {
                acceptSuggestion(data.getStringExtra("userName"));
            }
        } else if (requestCode == 100) {
            if (RESULT_OK == resultCode) {
                String userName = data.getStringExtra("reslut.username");
                // 接受对方的好友请求
                if (!TextUtils.isEmpty(userName)) {
                    acceptSuggestion(userName);
                }
                // 拒绝对方的好友请求
            } else if (-11 == resultCode) {
                String userName = data.getStringExtra("reslut.username");
                removeSuggestion(userName);
            }
        }
    }

    private void removeSuggestion(String userName) {
        suggestionAdapter.removeFriendByName(userName);
        refreshList();
    }

    private void acceptSuggestion(String userName) {
        suggestionAdapter.markRequestSent(userName, 1);
        refreshList();
    }

    /**
     * Re-expands every group after each data change because ExpandableListView shows groups
     * collapsed by default, then shows the empty view only when the adapter reports no data.
     */
    void refreshList() {
        int n = suggestionAdapter.getGroupCount();
        for (int i = 0; i < n; i++) {
            expandableListView.expandGroup(i);
        }
        // 处理空界面显示
        if (suggestionAdapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
    //================事件订阅===================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RequestEvent event) {
        requestSuggestions();
    }

    //======================================删除list的事件处理
    @Override
    public void onClick(View v) {
        // The switch covers the select-all row and the two bulk buttons; the title bar buttons are
        // handled by the separate check below it.
        switch (v.getId()) {
            case R.id.ll_top: //全选
                if (selectAllCheckBox.isChecked()) {
                    selectAll(false);
                } else {
                    selectAll(true);
                }
                break;
            case R.id.iv_all_delete: {
                // Only the flat friendRequests list is scanned here, not the grouped children that
                // selectAll walks. Selected beans without a RequestFriend are logged and left out.
                List<NewFriendBean> mDatas = suggestionAdapter.friendRequests;
                ArrayList<RequestFriend> requestFriendArrayList = new ArrayList<>();
                for (NewFriendBean friend : mDatas) {
                    if (friend.isSelected) {
                        if (null != friend.requestFriend) {
                            requestFriendArrayList.add(friend.requestFriend);
                        } else {
                            LogUtils.errorLink("FriendSuggest: requestFriend=null?");
                        }
                    }
                }
                ((ContactRequestView)getPresenter()).showFriendRequests(requestFriendArrayList);
                break;
            }
            case R.id.iv_all_accept:
                if (checkLogin(true)) {
                    showWaitingDialog(true);

                    // Three parallel lists are built so index i refers to the same request in
                    // each. A selected bean without a RequestFriend is skipped for all three,
                    // keeping them aligned: for example, 3 selected beans with one lacking a
                    // request give arrays of length 2.
                    List<NewFriendBean> mNewFriendBean = suggestionAdapter.friendRequests;
                    List<String> userNames = new ArrayList<>();
                    List<String> tickets = new ArrayList<>();
                    List<Integer> scenes = new ArrayList<>();
                    for (NewFriendBean friend : mNewFriendBean) {
                        if (friend.isSelected) {
                            RequestFriend requestFriend = friend.requestFriend;
                            if (null != requestFriend) {
                                userNames.add(requestFriend.getUserName());
                                tickets.add(requestFriend.getTicket());
                                scenes.add(requestFriend.getScene());
                            }
                        }
                    }
                    // toArray fills these pre-sized arrays; scenes are copied by hand because a
                    // List<Integer> cannot convert to int[].
                    String[] usernamesArr = new String[userNames.size()];
                    String[] ticketsArr = new String[tickets.size()];
                    int[] scenesArr = new int[scenes.size()];
                    for (int i = 0; i < scenesArr.length; i++) {
                        scenesArr[i] = scenes.get(i);
                    }
                    ((ContactRequestView)getPresenter()).updateUnionMembers(userNames.toArray(usernamesArr), tickets.toArray(ticketsArr), scenesArr);
                }
                break;
        }
        if (v.getId() == R.id.title_bar_right_btn || v.getId() == R.id.title_bar_right_txt_btn) {
            TitleBarView viewHelper = this.titleBar;
            // topLayout's visibility is the edit-mode indicator here; toggleEditMode flips the
            // adapter's own flag, so the two stay in sync only while both are changed together.
            if (topLayout.getVisibility() == View.GONE) {
                suggestionAdapter.toggleEditMode();
                allOpLayout.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.VISIBLE);

                //打开时候的默认选择
                selectAll(true);

                viewHelper.setTitleRightTextVisibility(View.VISIBLE);
                viewHelper.setTitleRightImageVisibility(View.GONE);
            } else {
                suggestionAdapter.toggleEditMode();
                allOpLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);

                viewHelper.setTitleRightTextVisibility(View.GONE);
                viewHelper.setTitleRightImageVisibility(View.VISIBLE);
            }
        }
    }

    /**********
     * 设置全选或全不选
     *
     * @param select
     */
    private void selectAll(boolean select) {
        // Walks every child of every group, sets its isSelected flag, redraws once, then sets the
        // checkbox to match.
        int n = suggestionAdapter.getGroupCount();
        for (int i = 0; i < n; i++) {
            int childCount = suggestionAdapter.getChildrenCount(i);
            for (int j = 0; j < childCount; j++) {
                ((NewFriendBean) (suggestionAdapter.getChild(
                        i, j))).isSelected = select;
            }
        }
        suggestionAdapter.notifyDataSetChanged();
        selectAllCheckBox.setChecked(select);
    }
}
