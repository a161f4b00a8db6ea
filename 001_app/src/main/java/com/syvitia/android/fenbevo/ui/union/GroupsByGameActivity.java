/*
 * Lists the groups and FenneVan rooms tied to one game and lets the user open, join or apply to
 * them. The game id and name come from the launch Intent. onResume asks the GroupSearchPresenter
 * for the groups each time, and the presenter answers through the EmptyGroupSearchView callbacks
 * built in createPresenter, which fill the GroupByGameAdapter, open chats or show result toasts.
 * Row actions reach itemListener, which checks the blacklist flag, the network state or both
 * before calling the presenter or opening another screen. Several actions show a waiting dialog
 * before calling the presenter, and the callbacks close it when a reply arrives.
 */
package com.syvitia.android.fenbevo.ui.union;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;

import com.syvitia.android.fenbevo.adapter.GroupByGameAdapter;
import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.fennevan.FenneVanJoinDialog;
import com.syvitia.android.fenbevo.ui.union.presenter.EmptyGroupSearchView;
import com.syvitia.android.fenbevo.ui.union.presenter.GroupSearchPresenter;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileLauncher;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;

import java.util.List;

public class GroupsByGameActivity extends BaseActivity {
    GroupByGameAdapter adapter;
    private Long          gameId;
    private String        gameName;
    private WrapRecyclerView gameList;

    /**
     * Handles the adapter's row actions; onCreate hands it to the adapter.
     */
    GroupByGameAdapter.OnGroupItemListener itemListener = new GroupByGameAdapter.OnGroupItemListener() {
        @Override
        public final void onApplyToJoinGroup(SearchGroupsItem group) {
            // A blacklisted user is stopped with a toast before the analytics event or any network
            // check.
            if (((GroupSearchPresenter) getPresenter()).isBlacklist()) {
                ToastUtil.showToastRes(R.string.blacklist_err_user);
            } else {
                IGGAgent.getInstance().onEvent("04020552");
                if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                    ToastUtil.showNetworkError();
                } else {
                    // This path sends an application message through a dialog instead of joining
                    // at once.
                    showApplyDialog(group);
                }
            }
        }

        @Override
        public final void onJoinGroup(SearchGroupsItem group) {
            IGGAgent.getInstance().onEvent("04020551");
            if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNetworkError();
            } else {
                // The waiting dialog stays up until a presenter callback closes it.
                showWaitingDialog(true);
                ((GroupSearchPresenter) getPresenter()).joinGroup(group);
            }
        }

        @Override
        public final void onOpenGroup(long groupId) {
            UnionProfileLauncher.open(GroupsByGameActivity.this, groupId);
        }

        @Override
        public final void onFenneVanClick(final FenneVanInfo fenneVanInfo) {
            if (((GroupSearchPresenter) getPresenter()).isBlacklist()) {
                ToastUtil.showToastRes(R.string.blacklist_err_user);
            } else if (fenneVanInfo.isJoinTalk()) {
                ChatLauncher.openChat(GroupsByGameActivity.this, fenneVanInfo.getPcTalkUserName());
            } else {
                FenneVanJoinDialog.showJoinDialog(GroupsByGameActivity.this, fenneVanInfo, new FenneVanJoinDialog.JoinListener() {
                    @Override
                    public final void onJoin() {
                        showWaitingDialog(true);
                        ((GroupSearchPresenter) getPresenter()).enterFenneVan(fenneVanInfo.getPcTalkUserName());
                    }
                });
            }
        }

        @Override
        public final void onRecommendJoinGroup(SearchGroupsItem group) {
            if (((GroupSearchPresenter) getPresenter()).isBlacklist()) {
                ToastUtil.showToastRes(R.string.blacklist_err_user);
            } else if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNetworkError();
            } else if (group.iNeedVerify == 0) {
                ((GroupSearchPresenter) getPresenter()).joinGroup(group);
            } else {
                showApplyDialog(group);
            }
        }

        @Override
        public final void onShowMoreRecommend() {
            if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNetworkError();
            } else {
                // Each show-more action opens GroupsByGameMoreActivity for this game with its own
                // fixed mode number: 4 here, and 1, 3 and 2 below.
                GroupsByGameMoreActivity.start(GroupsByGameActivity.this, gameId, 4);
            }
        }

        @Override
        public final void onShowMoreFenneVan() {
            if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNetworkError();
            } else {
                GroupsByGameMoreActivity.start(GroupsByGameActivity.this, gameId, 1);
            }
        }

        @Override
        public final void onShowMoreWithVerify() {
            if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNetworkError();
            } else {
                GroupsByGameMoreActivity.start(GroupsByGameActivity.this, gameId, 3);
            }
        }

        @Override
        public final void onShowMoreWithoutVerify() {
            if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNetworkError();
            } else {
                GroupsByGameMoreActivity.start(GroupsByGameActivity.this, gameId, 2);
            }
        }
    };

    @Override
    protected final ActivityPresenter createPresenter() {
        return new GroupSearchPresenter(new EmptyGroupSearchView() {
            @Override
            public final void onAliasUpdated(String groupId, String alias) {
                // Adds the chat-room suffix to the id through ChatIdUtil before opening a stranger
                // chat with the alias.
                showWaitingDialog(false);
                groupId = ChatIdUtil.ensureChatRoomSuffix(groupId);
                ChatLauncher.openStrangerChat(GroupsByGameActivity.this, groupId, alias, true);
            }

            @Override
            public final void onGroupsLoaded(List<GroupByGameBean> list) {
                // The list is cleared before adding, so the query repeated on each onResume
                // replaces the rows instead of appending to them.
                adapter.clear();
                adapter.addItems(list);
            }

            @Override
            public final void onJoinResult(int errCode) {
                showWaitingDialog(false);
                // A message for errCode is shown whatever its value.
                ToastUtil.showToastText(ErrorMessages.getErrorMessage(errCode));
            }

            @Override
            public final void onLeaveResult(int errCode) {
                showWaitingDialog(false);
                ErrorMessages.tryShowErrorToast(errCode);
            }

            @Override
            public final void onRequestFailed(int errCode) {
                showWaitingDialog(false);
                ToastUtil.showToastText(ErrorMessages.getErrorMessage(errCode));
            }

            @Override
            public final void onRoomLoaded(long fenneVanId) {
                showWaitingDialog(false);
                // Turns the numeric room id into a chat id before opening the chat.
                ChatLauncher.openChat(GroupsByGameActivity.this, ChatIdUtil.buildFenneVanId(fenneVanId));
            }

            @Override
            public final void onVerifyResult(int errCode, VerifyChatRoomMemberResponse resp) {
                showWaitingDialog(false);
                // Code 0 shows the application-sent toast; other codes go to tryShowErrorToast.
                if (errCode == 0) {
                    ToastUtil.showToastText(getString(R.string.group_profile_txt_applicasuccess));
                } else {
                    ErrorMessages.tryShowErrorToast(errCode);
                }
            }
        });
    }

    public static void start(Activity activity, Long gameId, String gameName) {
        Intent it = new Intent(activity, GroupsByGameActivity.class);
        // Because gameId is a boxed Long, Java picks the Serializable overload of putExtra here.
        it.putExtra("game_belong_id", gameId);
        it.putExtra("game_name", gameName);
        activity.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_group_by_game_list);

        Intent intent = getIntent();
        // A missing extra gives 0L, so gameId is never null after onCreate and onResume can unbox
        // it.
        gameId = intent.getLongExtra("game_belong_id", 0L);
        gameName = intent.getStringExtra("game_name");
        setTitle(gameName);
        setBackFinish();

        gameList = (WrapRecyclerView) findViewById(R.id.lv_groupbygame);
        gameList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupByGameAdapter(this);
        gameList.setAdapter(adapter);
        adapter.listener = itemListener;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((GroupSearchPresenter) getPresenter()).queryGroups(gameId.longValue(), 4, 0, 0);
    }

    private void showApplyDialog(final SearchGroupsItem group) {
        // The password-style dialog collects a free-text join message, which is read from its
        // field when send is pressed.
        EditText passwordView = DialogUtils.findPasswordField(DialogUtils.createPasswordDialog(GroupsByGameActivity.this, 0, R.string.common_btn_send, R.string.btn_cancel, false, 40, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                String content = DialogUtils.findPasswordField(dialog).getText().toString();
                // The network is checked again at send time, and the dialog closes either way.
                if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                    ToastUtil.showNetworkError();
                    dialog.dismiss();
                } else {
                    ((GroupSearchPresenter) getPresenter()).sendJoinRequest(group, content);
                    dialog.dismiss();
                    // The waiting dialog stays up until a presenter callback closes it.
                    showWaitingDialog(true);
                }
            }
        }, null));
        // The hint is set only if DialogUtils finds the field in the created dialog.
        if (passwordView != null) {
            passwordView.setHint(R.string.group_profile_txt_applicationtips);
        }
    }
}
