/*
 * Shows a paged list of groups for one game id and list type, loads each page through a
 * GroupSearchPresenter and sends group actions (enter, join, apply, open profile) back through it.
 * onCreate reads the game id and list type from the intent, attaches the pull-refresh and
 * load-more helper to the adapter, and calls reload, which asks for 20 groups starting at the
 * current skip. onGroupsLoaded then replaces or extends the adapter rows and sets skip from a
 * counter carried in the first returned bean. Pull-to-refresh resets skip to 0, while load-more
 * goes on from the stored value. Join, verify and room callbacks hide the waiting dialog shown
 * before the request, then open a chat or show a toast.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.syvitia.android.fenbevo.adapter.GroupByGameAdapter2;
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
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;

import java.util.List;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

public class GroupsByGameMoreActivity extends BaseActivity {

    /**
     * Game id read from the "game_belong_id" extra, or 0 when the extra is absent; it is sent with
     * every page query.
     */
    private long belongId;
    /**
     * List type from "game_name_type", or -1 when absent. Values 1 to 4 choose both the title and
     * the response counter that sets the next skip; any other value leaves the title unset and
     * skip unchanged after a page loads.
     */
    int nameType;
    private ListView listView;
    GroupByGameAdapter2 adapter;
    /**
     * Offset sent to queryGroups. A value of 0 marks the first page, so onGroupsLoaded replaces
     * the rows instead of adding to them.
     */
    int skip = 0;
    PtrClassicFrameLayout ptrFrameLayout;
    PtrListManager pullRefreshHelper;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new GroupSearchPresenter(new EmptyGroupSearchView() {
            // An empty page tells the load-more helper there is nothing more and leaves the
            // adapter and skip unchanged. A non-empty page is shown and moves skip forward.
            @Override
            public void onGroupsLoaded(List<GroupByGameBean> groupByGames) {
                showWaitingDialog(false);
                // One flag does two jobs: it tells the helper whether more pages may follow, and
                // it decides whether the adapter is touched.
                boolean result = groupByGames.size() > 0;
                if (pullRefreshHelper != null) {
                    pullRefreshHelper.finishLoadMore(result);
                }
                if (result) {
                    // updateList gets false for the first page (skip 0) and true for every later
                    // page.
                    if (skip == 0) {
                        adapter.updateList(groupByGames, false);
                    } else {
                        adapter.updateList(groupByGames, true);
                    }
                    // The next page offset comes from the counter that matches the list type
                    if (groupByGames.size() > 0) {
                        // For example, with nameType 2, if the first bean reports a without-verify
                        // skip of 20, the next load-more asks for groups from offset 20.
                        if (nameType == 2) {
                            skip = groupByGames.get(0).getiChatRoomWithoutVerifySkip();
                        } else if (nameType == 3) {
                            skip = groupByGames.get(0).getiChatRoomWithVerifySkip();
                        } else if (nameType == 1) {
                            skip = groupByGames.get(0).getiFenneVanSkip();
                        } else if (nameType == 4) {
                            skip = groupByGames.get(0).getiRecommentChatRoomSkip();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRequestFailed(int errorCode) {
                showWaitingDialog(false);
                ToastUtil.showToast(ErrorMessages.getErrorMessage(errorCode));
            }

            // Besides the error toast, this resets the load-more state and ends any
            // pull-to-refresh still in progress, so the list does not stay in a loading state.
            @Override
            public void onJoinResult(int errorCode) {
                showWaitingDialog(false);
                if (pullRefreshHelper != null) {
                    pullRefreshHelper.clearLoadMoreState();
                }
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
                ToastUtil.showToast(ErrorMessages.getErrorMessage(errorCode));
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

            @Override
            public void onRoomLoaded(long roomId) {
                showWaitingDialog(false);
                // The room id is turned into a chat id by ChatIdUtil before the chat screen opens.
                ChatLauncher.openChat(GroupsByGameMoreActivity.this, ChatIdUtil.buildFenneVanId(roomId));
            }

            @Override
            public void onAliasUpdated(String talkerName, String before) {
                showWaitingDialog(false);
                // The talker name gets the chat-room suffix before the chat opens, and the before
                // value is passed through unchanged.
                String chatId = ChatIdUtil.ensureChatRoomSuffix(talkerName);
                ChatLauncher.openStrangerChat(GroupsByGameMoreActivity.this, chatId, before, true);
            }

            @Override
            public void onLeaveResult(int errorCode) {
                showWaitingDialog(false);
                ErrorMessages.tryShowErrorToast(errorCode);
            }
        });
    }

    /**
     * The two extra keys must match the ones onCreate reads, or the screen falls back to id 0 and
     * type -1.
     */
    public static void start(Activity from, long belongId, int type) {
        Intent intent = new Intent(from, GroupsByGameMoreActivity.class);
        intent.putExtra("game_belong_id", belongId);
        intent.putExtra("game_name_type",type);
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_group_by_game_more_list);
        Intent intent = getIntent();
        belongId = intent.getLongExtra("game_belong_id", 0);
        // The default of -1 matches none of the title branches below.
        nameType = intent.getIntExtra("game_name_type", -1);
        if (nameType == 2) {
            setTitle(R.string.group_newcomer_txt_directlyinto);
        } else if (nameType == 3) {
            setTitle(R.string.group_newcomer_txt_needapply);
        } else if (nameType == 1) {
            setTitle(R.string.chatroom_txt_title);
        } else if (nameType == 4) {
            setTitle(R.string.contacts_txt_recomgroup);
        }
        setBackFinish();
        listView = (ListView) findViewById(R.id.lv_groupbygame);
        adapter = new GroupByGameAdapter2(this);

        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        pullRefreshHelper = new PtrListManager(ptrFrameLayout);
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When checkLogin(false) fails, a list that already has rows only ends its
                // load-more state. An empty list ends the refresh and shows the network toast.
                if (!checkLogin(false)) {
                    if (adapter.getCount() > 0) {
                        if (pullRefreshHelper != null) {
                            pullRefreshHelper.finishLoadMore(false);
                        }
                    } else {
                        ptrFrameLayout.refreshComplete();
                        ToastUtil.showToast(getString(R.string.announcement_network_txt));
                    }

                    return;
                }

                // Pull-to-refresh starts again from the first page, so the next onGroupsLoaded
                // replaces the list.
                skip = 0;
                reload();
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                // Unlike refresh, load-more keeps skip, so it asks for the page after the last one
                // loaded.
                if (!checkLogin(false)) {
                    pullRefreshHelper.clearLoadMoreState();
                    return;
                }
                reload();
            }
        }, adapter);
        pullRefreshHelper.setLoadMoreEnabled(true);
        pullRefreshHelper.performLoadMore();
        // The action listener is set before the adapter is attached, so clicks on the first rows
        // already reach it.
        adapter.listener = listener;
        listView.setAdapter(adapter);
        // First load, with skip still at its starting value of 0.
        reload();
    }

    /**
     * The blocking waiting dialog appears only while the list is empty, so refresh and paging over
     * existing rows do not cover the screen. Each request asks for 20 groups.
     */
    final void reload() {
        if (adapter.getCount() <= 0) {
            showWaitingDialog(true);
        }
        ((GroupSearchPresenter) getPresenter()).queryGroups(belongId, 20, skip, nameType);
    }

    /**
     * Handles row actions from the adapter. Every path that reaches a network call first checks
     * the blacklist, the network, or both.
     */
    GroupByGameAdapter2.OnGroupByGameActionListener listener = new GroupByGameAdapter2.OnGroupByGameActionListener() {
        @Override
        public void onRoomEnter(final FenneVanInfo item) {
            if (((GroupSearchPresenter) getPresenter()).isBlackListed()) {
                ToastUtil.showResId(R.string.blacklist_err_user);
            } else if (item.isJoinTalk()) {
                ChatLauncher.openChat(GroupsByGameMoreActivity.this, item.getPcTalkUserName());
            } else {
                FenneVanJoinDialog.showJoinDialog(GroupsByGameMoreActivity.this, item, new FenneVanJoinDialog.JoinListener() {
                    @Override
                    public void onJoin() {
                        showWaitingDialog(true);
                        ((GroupSearchPresenter) getPresenter()).enterFenneVan(item.getPcTalkUserName());
                    }
                });
            }
        }

        @Override
        public void onVerifyGroupApply(final SearchGroupsItem item) {
            if (((GroupSearchPresenter) getPresenter()).isBlackListed()) {
                ToastUtil.showResId(R.string.blacklist_err_user);
            } else if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNoNetworkToast();
            } else {
                showApplyDialog(item);
            }
        }

        @Override
        public void onNoVerifyGroupApply(SearchGroupsItem item) {
            if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNoNetworkToast();
            } else {
                ((GroupSearchPresenter) getPresenter()).joinGroup(item);
            }
        }

        @Override
        public void onGroupIdClick(long iClassroomId) {
            UnionProfileLauncher.open(GroupsByGameMoreActivity.this, iClassroomId);
        }

        @Override
        public void onRecommendGroupApply(SearchGroupsItem item) {
            if (((GroupSearchPresenter) getPresenter()).isBlackListed()) {
                ToastUtil.showResId(R.string.blacklist_err_user);
            } else if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showNoNetworkToast();
            } else {
                // iNeedVerify 0 joins without asking. Any other value opens the apply dialog so a
                // message can be sent with the request.
                if (item.iNeedVerify == 0) {
                    ((GroupSearchPresenter) getPresenter()).joinGroup(item);
                } else {
                    showApplyDialog(item);
                }
            }
        }
    };

    /**
     * Builds the send/cancel text dialog for a join application. The network is checked again when
     * Send is pressed, since it may have dropped while the dialog was open. The dialog closes
     * either way, and the waiting dialog appears only after the request is sent.
     */
    private void showApplyDialog(final SearchGroupsItem item) {
        EditText editText;
        editText = DialogUtils.findPasswordField(
                DialogUtils.createPasswordDialog(this, 0, R.string.common_btn_send, R.string.btn_cancel, false, 40, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = DialogUtils.findPasswordField(dialog).getText().toString();
                        if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                            ToastUtil.showNoNetworkToast();
                            dialog.dismiss();
                        } else {
                            ((GroupSearchPresenter) getPresenter()).sendJoinRequest(item, content);
                            dialog.dismiss();
                            showWaitingDialog(true);
                        }
                    }
                }, null));
        // The text field may not be found, so the hint is set only when it exists.
        if (editText != null) {
            editText.setHint(R.string.group_profile_txt_applicationtips);
        }
    }

    /**
     * Static accessor that returns the adapter of the given activity.
     */
    public static GroupByGameAdapter2 getAdapter(GroupsByGameMoreActivity o) {
        return o.adapter;
    }
}
