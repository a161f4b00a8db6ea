/*
 * Shows the paged comment list for one news item and lets the user post, reply to, like, delete
 * and report comments. onCreate reads the news id, info type and author name, builds a
 * RecyclerView whose NewsCommentAdapter sits inside a header/footer wrapper, attaches a bottom
 * input fragment and a pull-to-refresh manager, then starts a refresh. User actions flow from
 * adapter and fragment listeners to the presenter as CommentDetailView calls. Results come back
 * through the CommentListCallback built in createPresenter, which edits the adapter's items in
 * place. The adapter's selectedIndex is shared state: it decides which presenter method receives
 * sent text and where the list scrolls after a comment reloads.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.news.adapter.NewsCommentAdapter;
import com.syvitia.android.fenbevo.ui.news.mvp.CommentDetailView;
import com.syvitia.android.fenbevo.ui.news.mvp.CommentListView;
import com.syvitia.android.fenbevo.ui.news.presenter.InformationCommentPresenter;
import com.syvitia.android.fenbevo.ui.news.util.CommentFormatUtils;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.TopSpacingDecoration;
import com.syvitia.app.framework.util.ToastUtil;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class NewsCommentActivity extends BaseActivity {

    /**
     * Set in onCreate from the launch intent or the saved bundle and written back in
     * onSaveInstanceState; both are passed to every loadComments call.
     */
    String newsId;
    long infoType;
    private String authorUsername;

    View noDataView;
    protected PtrClassicFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    NewsCommentAdapter commentAdapter;
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
    private PtrListManager pullRefreshHelper;
    NewsCommentBottomFragment bottomFragment;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * scroll runnables run on the UI thread.
     */
    Handler mHandler = new Handler();
    /**
     * Pending comment to be viewed
     */
    int pendingScrollPosition = -1;

    /**
     * Posted with a 100 ms delay by onCommentAdded so the list jumps to the comment just inserted
     * at index 0.
     */
    Runnable scrollToTopRunnable = new Runnable() {

        @Override
        public void run() {
            recyclerView.scrollToPosition(0);
        }
    };

    /**
     * Picks one target in priority order: the adapter's selected row, then the pending position,
     * then the end of the list.
     */
    Runnable scrollToPositionRunnable = new Runnable() {

        @Override
        public void run() {
            if (recyclerView == null) {
                return;
            }
            int to;
            if (commentAdapter.selectedIndex != -1) {
                // Clearing the selection here means a later sendComment goes to replyToCommentText
                // again.
                to = commentAdapter.selectedIndex;
                commentAdapter.clearSelection();
            } else if (pendingScrollPosition != -1) {
                to = pendingScrollPosition;
                pendingScrollPosition = -1;
            } else {
                // With 10 comments this is 10, one past the last comment index.
                to = commentAdapter.getItemCount();
            }
            if (to >= 0) {
                layoutManager.scrollToPositionWithOffset(to, 0);
            }
        }
    };

    @Override
    protected final ActivityPresenter createPresenter() {
        // Each callback below updates the adapter directly; most first dismiss the waiting dialog.
        return new InformationCommentPresenter(new CommentListView.CommentListCallback() {

            @Override
            public void onCommentListLoaded(List<InformationComment> newsComments, boolean isRefresh, boolean hasMore) {
                // A refresh replaces the whole list and decides whether the empty view shows; an
                // appended page never changes the empty view.
                if (isRefresh) {
                    if (newsComments.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                    commentAdapter.setItems(newsComments);
                } else {
                    commentAdapter.addItems(newsComments);
                }

                // hasMore is passed on so the load-more footer knows whether another page exists.
                setRefreshing(hasMore);
            }

            @Override
            public void onLoadFailed(int errorCode) {
                showWaitingDialog(false);
                setRefreshing(false);
                ErrorMessages.tryShowErrorToast(errorCode);
                // Only this error code also closes the screen, after the toast has been tried.
                if (errorCode == -413) {
                    finish();
                }
            }

            @Override
            public void onCommentAdded(InformationComment comment) {
                showWaitingDialog(false);
                commentAdapter.insertItem(0, comment);
                // Removing the earlier callback first means several quick adds schedule only one
                // scroll.
                mHandler.removeCallbacks(scrollToTopRunnable);
                mHandler.postDelayed(scrollToTopRunnable, 100L);
                noDataView.setVisibility(View.GONE);
            }

            @Override
            public void onLikeResult(int errorCode, long commentId, long likeCommentId) {
                if (errorCode != 0) {
                    ErrorMessages.showErrorToast(errorCode);
                }
                List<InformationComment> comments = commentAdapter.getItems();
                for (int i = 0, len = comments.size(); i < len; i++) {
                    InformationComment comment = comments.get(i);
                    if (comment.iCommentId == commentId) {
                        // On success the count is replaced by the value the presenter passes in
                        // likeCommentId, narrowed to int.
                        if (errorCode == 0) {
                            comment.iTotalLikeCount = (int) likeCommentId;
                        } else {
                            // On failure the flag is flipped back, undoing the local toggle from
                            // onLikeClick. Example: liking turned flag 0 into 1 and count 5 into
                            // 6; here flag 1 becomes 0 and count returns to 5.
                            if (comment.iUserLikeFlag == 0L) {
                                comment.iUserLikeFlag = 1L;
                                comment.iTotalLikeCount++;
                            } else {
                                comment.iUserLikeFlag = 0L;
                                comment.iTotalLikeCount--;
                            }
                        }
                        commentAdapter.refreshItem(i);
                        break;
                    }
                }
            }

            @Override
            public void onOperationFailed(int errorCode) {
                showWaitingDialog(false);
                // A zero code counts as success here and shows the report-success toast.
                if (errorCode == 0) {
                    ToastUtil.showToast(R.string.profile_msg_report_succ);
                } else {
                    ErrorMessages.tryShowErrorToast(errorCode);
                }
            }

            @Override
            public void onCommentLoaded(InformationComment comment) {
                showWaitingDialog(false);
                int selectPos = commentAdapter.selectedIndex;
                // With no selection the reloaded comment is matched by id and swapped in at the
                // same index, and that index is kept for the scroll.
                if (selectPos == -1) {
                    List<InformationComment> comments = commentAdapter.getItems();
                    for (int i = 0; i < comments.size(); i++) {
                        InformationComment c = comments.get(i);
                        if (c.iCommentId == comment.iCommentId) {
                            commentAdapter.removeItem(i);
                            commentAdapter.insertItem(i, comment);
                            pendingScrollPosition = i;
                            break;
                        }
                    }
                } else {
                    // With a selection the row at that index is replaced without checking its id.
                    commentAdapter.removeItem(selectPos);
                    commentAdapter.insertItem(selectPos, comment);
                }
                // Only one scroll stays queued; it runs 100 ms later, after the remove and insert
                // have reached the adapter.
                mHandler.removeCallbacks(scrollToPositionRunnable);
                mHandler.postDelayed(scrollToPositionRunnable, 100L);
            }

            @Override
            public void onCommentDeleted(long commentId) {
                showWaitingDialog(false);
                List<InformationComment> comments = commentAdapter.getItems();
                for (int i = 0; i < comments.size(); i++) {
                    InformationComment info = comments.get(i);
                    if (info.iCommentId == commentId) {
                        commentAdapter.removeItem(i);
                        // Only the first comment with a matching id is removed; if none matches,
                        // nothing changes.
                        commentAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }

    /**
     * The three extra keys must match those read in onCreate and written in onSaveInstanceState.
     */
    public static void start(Context context, long infoType, String newsid, String username) {
        Intent intent = new Intent(context, NewsCommentActivity.class);
        intent.putExtra("newsid", newsid);
        intent.putExtra("key_infotype", infoType);
        intent.putExtra("key_author_username", username);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh launch reads the intent; a recreated activity reads the bundle saved in
        // onSaveInstanceState, where a missing info type reads as 0.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            newsId = intent.getStringExtra("newsid");
            infoType = intent.getLongExtra("key_infotype", 0L);
            authorUsername = intent.getStringExtra("key_author_username");
        } else {
            newsId = savedInstanceState.getString("newsid");
            infoType = savedInstanceState.getLong("key_infotype");
            authorUsername = savedInstanceState.getString("key_author_username");
        }

        // The presenter gets infoType through scrollToComment before the layout and adapter exist.
        CommentDetailView commentDetailView = (CommentDetailView) getPresenter();
        commentDetailView.scrollToComment(infoType);

        setContentView(R.layout.activity_news_comment_list);
        setTitle(R.string.dynamic_tab_txt_comment);
        setBackFinish();

        noDataView = findViewById(R.id.ll_no_data);
        noDataView.setVisibility(View.GONE);//默认隐藏
        ((TextView) findViewById(R.id.tv_no_data)).setText(R.string.custom_listview_txt_nomore);


        recyclerView = (RecyclerView) findViewById(R.id.recycle_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TopSpacingDecoration(1));

        // The adapter receives the news id, info type and author name so its rows can be built for
        // this item.
        commentAdapter = new NewsCommentAdapter(this, 0, newsId, infoType, authorUsername);
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(commentAdapter);
        commentAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, int position) {
                // The reply prefix uses the adapter's current selectedUsername and
                // selectedNickName.
                bottomFragment.showReplyBar(true, CommentFormatUtils.getReplyPrefix(NewsCommentActivity.this, commentAdapter.selectedUsername, commentAdapter.selectedNickName));
            }
        });
        commentAdapter.askIdListener = new NewsCommentAdapter.AskIdListener() {
            @Override
            public void onLikeClick(int position) {
                // The like state is toggled locally first; onLikeResult later fixes or reverts it.
                InformationComment comment = commentAdapter.getItems().get(position);
                // Un-liking calls blockCommentItem and liking calls hideCommentItem, each with the
                // comment id.
                if (comment.iUserLikeFlag == 1) {
                    comment.iUserLikeFlag = 0L;
                    comment.iTotalLikeCount--;
                    ((CommentDetailView) getPresenter()).blockCommentItem(newsId, comment.iCommentId);
                } else {
                    comment.iUserLikeFlag = 1L;
                    comment.iTotalLikeCount++;
                    ((CommentDetailView) getPresenter()).hideCommentItem(newsId, comment.iCommentId);
                }
                commentAdapter.refreshItem(position);
            }

            @Override
            public void onReport(long newsId, long cmtid, long reply_cmt_id) {
                CommentDetailView commentDetailView = (CommentDetailView) getPresenter();
                // The parameter named newsId hides the field, so the activity's string id is read
                // through NewsCommentActivity.this and the long parameter is passed next to it.
                commentDetailView.deleteCommentReply(NewsCommentActivity.this.newsId, newsId, cmtid, reply_cmt_id);
            }

            @Override
            public void onDeleteComment(long commentId) {
                CommentDetailView commentDetailView = (CommentDetailView) getPresenter();
                // The row is removed only when the presenter answers through onCommentDeleted.
                commentDetailView.removeComment(NewsCommentActivity.this.newsId, commentId);
            }

            @Override
            public void onDeleteReply(long newsId, long cmtid) {
                CommentDetailView commentDetailView = (CommentDetailView) getPresenter();
                // Same shadowing as in onReport: the string field and the long parameter are both
                // passed to reportCommentItem.
                commentDetailView.reportCommentItem(NewsCommentActivity.this.newsId, newsId, cmtid);
            }

            // A long press on a comment or a reply opens its menu: both hide the bar and drop the
            // selected row.
            @Override
            public void onCommentLongClick() {
                bottomFragment.hideCommentBar();
                commentAdapter.clearSelection();
            }

            @Override
            public void onReplyLongClick() {
                bottomFragment.hideCommentBar();
                commentAdapter.clearSelection();
            }
        };

        recyclerView.setAdapter(wrapperAdapter);
        // Zero durations and no change animations make the remove-then-insert swaps and like
        // refreshes redraw at once.
        recyclerView.getItemAnimator().setAddDuration(0L);
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.getItemAnimator().setMoveDuration(0L);
        recyclerView.getItemAnimator().setRemoveDuration(0L);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        bottomFragment = NewsCommentBottomFragment.newInstance(newsId);
        bottomFragment.setCommentListener(new NewsCommentListener() {
            @Override
            public void sendComment(String content, String contentFormat) {
                CommentDetailView presenter = (CommentDetailView) getPresenter();
                // With no selected row the text goes to replyToCommentText; otherwise sendComment
                // gets the selected comment's id and the adapter's selectedUsername.
                if (commentAdapter.hasNoSelection()) {
                    IggAgent.getInstance().onEvent("06000109");
                    presenter.replyToCommentText(content, contentFormat);
                } else {
                    IggAgent.getInstance().onEvent("06000115");
                    // selectedIndex must still point inside the item list here, or get throws.
                    InformationComment pComment = commentAdapter.getItems().get(commentAdapter.selectedIndex);
                    if (pComment != null) {
                        presenter.sendComment(content, pComment.iCommentId, commentAdapter.selectedUsername, contentFormat);
                    }
                }
            }
        });
        // Both settings are made before the transaction commits the fragment into the bottom
        // container.
        bottomFragment.hideActions = true;
        bottomFragment.setBackgroundColor(getResources().getColor(R.color.default_item_normal));
        transaction.replace(R.id.fl_bottom_comment, bottomFragment, "bottom_comment");
        // commitAllowingStateLoss lets this commit go through even if state has already been
        // saved.
        transaction.commitAllowingStateLoss();

        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        pullRefreshHelper = new PtrListManager(ptrFrameLayout);
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                CommentDetailView commentDetailView = (CommentDetailView) getPresenter();
                commentDetailView.loadComments(newsId, infoType, true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // An empty or null list always allows a pull; otherwise the default handler's
                // check decides.
                List<InformationComment> comments = commentAdapter.getItems();
                if (comments == null || comments.isEmpty()) {
                    return true;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                CommentDetailView commentDetailView = (CommentDetailView) getPresenter();
                commentDetailView.loadComments(newsId, infoType, false);
            }
        }, commentAdapter);
        pullRefreshHelper.setLoadMoreEnabled(true);
        ptrFrameLayout.disableWhenHorizontalMove(true);
        // This starts a refresh, which calls onRefreshBegin and loads the first page with
        // isRefresh true.
        ptrFrameLayout.autoRefresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys onCreate reads back when savedInstanceState is not null.
        outState.putString("newsid", newsId);
        outState.putLong("key_infotype", infoType);
        outState.putString("key_author_username", authorUsername);
    }

    protected final void setRefreshing(boolean refreshable) {
        // Guards calls that arrive before onCreate has built the manager; the flag reports whether
        // more pages exist, not whether a refresh runs.
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(refreshable);
        }
    }

    @Override
    public void onBackPressed() {
        // An open comment bar is closed and the selection dropped, so the next send goes to
        // replyToCommentText; only a second back press finishes the screen.
        if (bottomFragment != null && bottomFragment.isCommentBarShowing()) {
            bottomFragment.hideCommentBar();
            commentAdapter.clearSelection();
        } else {
            finish();
        }

    }
}
