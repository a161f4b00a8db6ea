/*
 * An Activity that shows a public user's past chat messages page by page in a pull-to-refresh
 * list. start packs the user name and nickname into the Intent, and onCreate reads them back from
 * the Intent or from saved state. onCreate then wires both the pull-down and the load-more handler
 * to loadHistory and makes the first request. loadHistory asks the presenter (as PubUserChatView)
 * for the page at offset iNextSkip. The HistoryCallback appends each page, stores the next offset
 * and more flag, and switches between the list, a "no more" hint and the empty view.
 */
package com.syvitia.android.fenbevo.ui.chat.publicuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syvitia.android.fenbevo.adapter2.ChatMsgAdapter;
import com.syvitia.android.fenbevo.ui.chat.publicuser.presenter.PubUserChatView;
import com.syvitia.android.fenbevo.ui.chat.publicuser.presenter.impl.PubUserChatPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.BaseSkinActivity;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.List;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 公众用户历史消息
 */
public class PublicHistoryMsgActivity extends BaseSkinActivity {

    /**
     * These keys are used both for the Intent extras and for the saved instance state, so a
     * recreated activity restores the same user.
     */
    private static final String                     EXTRAL_USERNAME                = "extral_username";
    private static final String                     EXTRAL_NICKNAME                = "extral_nickname";

    public String                                   userName;
    public String                                   nickName;

    PtrClassicFrameLayout                           ptrLayout;

    ListView                                        listView;
    ChatMsgAdapter                                  adapter;
    PtrListManager                                  pullRefreshHelper;
    CommonNoDataView                                noDataView;

    /**
     * This is the offset sent with the next history request. It is 0 both before the first load
     * and after a reply that reports no further page, so loadHistory also checks the adapter count
     * to tell the two cases apart.
     */
    long                                            iNextSkip = 0;
    /**
     * This holds the more flag from the last reply. showNoMoreHint reads it to choose which hint
     * text to show.
     */
    boolean                                         hasMore;

    public static void start(Context context, String userName, String nickName) {
        Intent intent = new Intent(context, PublicHistoryMsgActivity.class);
        intent.putExtra(PublicHistoryMsgActivity.EXTRAL_USERNAME, userName);
        intent.putExtra(PublicHistoryMsgActivity.EXTRAL_NICKNAME, nickName);
        context.startActivity(intent);
    }

    @Override
    protected final int getTitleBarIcon() {
        return R.drawable.skin_ic_title_chat;
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // Each history reply arrives here. A success appends to the adapter without clearing it,
        // and an error only switches the list footer to its network-error state.
        return new PubUserChatPresenter(new PubUserChatView.HistoryCallback() {

            @Override
            public void onHistoryLoaded(long nextSkip, List<ChatMsg> list, boolean more) {
                // This closes the pull-down header whether the request came from a pull or from
                // load-more.
                ptrLayout.refreshComplete();

                iNextSkip = nextSkip;
                hasMore = more;
                adapter.appendAll(list);
                // A nextSkip of 0 ends paging and shows the final hint. Any other value, for
                // example 20, leaves the footer in its "has more" state with an empty message.
                if (iNextSkip == 0) {
                    showNoMoreHint();
                }else {
                    showRefreshResult(true, "");
                }

                // If nothing has been loaded at all, the whole pull-refresh layout is hidden and
                // the no-data view takes its place.
                if (adapter.getCount() == 0) {
                    ptrLayout.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHistoryError(int result) {
                if (pullRefreshHelper != null) {
                    pullRefreshHelper.showNetworkError();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pubuser_historymsg);

        Intent intent = getIntent();
        // On a fresh start the values come from the Intent. After recreation they come from what
        // onSaveInstanceState stored.
        if (savedInstanceState == null) {
            userName = intent.getStringExtra(EXTRAL_USERNAME);
            nickName = intent.getStringExtra(EXTRAL_NICKNAME);
        } else {
            userName = savedInstanceState.getString(EXTRAL_USERNAME);
            nickName = savedInstanceState.getString(EXTRAL_NICKNAME);
        }

        setBackFinish();
        setTitle(nickName);

        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);

        listView = (ListView) findViewById(R.id.list_pubuser_historymsg);
        adapter = new ChatMsgAdapter(this);
        pullRefreshHelper = new PtrListManager(ptrLayout);
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is only allowed while the list is empty, as a retry. Once messages are
                // shown, later pages come only through load-more.
                if (adapter.getCount() > 0) {
                    return false;
                }
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadHistory();
            }
        }, new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadHistory();
            }
        }, adapter);
        // The no-data view is looked up after prepareLoadMore(), but the callbacks that use it only run
        // after the presenter answers.
        pullRefreshHelper.prepareLoadMore();

        listView.setAdapter(adapter);

        // no data
        noDataView = (CommonNoDataView) findViewById(R.id.cndv_no_data);
        noDataView.showIconWithText(R.drawable.ic_no_data_global, getString(R.string.historymessage_txt_nomessage));
        noDataView.setVisibility(View.GONE);

        // init data
        loadHistory();
    }

    final void loadHistory() {
        // When the login check fails, no request is made and the footer shows its network-error
        // state.
        if (!checkLogin(false)) {
            if (pullRefreshHelper != null) {
                pullRefreshHelper.showNetworkError();
            }
            return;
        }

        // 没有更多消息时显示文字提示
        if (iNextSkip == 0 && adapter.getCount() != 0) {
            showNoMoreHint();
        }else {
            PubUserChatView view = (PubUserChatView) getPresenter();
            view.loadHistory(userName, iNextSkip);
        }
    }

    final void showRefreshResult(boolean hasMore, String message) {
        if (pullRefreshHelper != null) {
            pullRefreshHelper.showLoadMoreState(hasMore, message);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(EXTRAL_USERNAME, userName);
        outState.putString(EXTRAL_NICKNAME, nickName);

    }

    /**
     * refreshComplete runs here too because this can be reached from loadHistory without any
     * request being made.
     */
    final void showNoMoreHint() {
        ptrLayout.refreshComplete();
        // The "unfollow" text is shown only when the user is not followed and the last reply still
        // reported more. Every other case gets the "follow" text.
        if (!((PubUserChatView) getPresenter()).isFollowing(userName) && hasMore) {
            showRefreshResult(false, getString(R.string.historymessage_unfollow_txt_nothing));
        } else {
            showRefreshResult(false, getString(R.string.historymessage_follow_txt_nothing));
        }
    }

    /**
     * A static accessor that hands out this activity's list view.
     */
    public static ListView getListView(PublicHistoryMsgActivity owner) {
        return owner.listView;
    }
}
