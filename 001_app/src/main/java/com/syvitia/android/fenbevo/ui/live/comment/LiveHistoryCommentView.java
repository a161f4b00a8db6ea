/*
 * Shows a room's comment list, its like strip and an anchor header inside a live-room panel, with
 * a CommentListPresenter whose callbacks update the adapters, counters and empty-state views. The
 * constructor builds the views in order: the comment adapter goes in a header wrapper whose header
 * comes from getHeadView, then pull-to-refresh and load-more are wired to the presenter, and the
 * first comment load starts last. The first finishLoading call creates the bottom comment
 * fragment, which then reloads likes and posts comments or replies through the same presenter.
 * viewStatus is shared state: setViewStatus acts on it, and the fragment's callbacks also write it
 * directly. commentTotal is the local comment count, raised and lowered by posts and deletes and
 * shown in commentCountText.
 */
package com.syvitia.android.fenbevo.ui.live.comment;

import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.live.comment.adapter.VideoLikeAdapter;
import com.syvitia.android.fenbevo.ui.live.comment.reply.CommentListPresenter;
import com.syvitia.android.fenbevo.ui.live.comment.reply.CommentListPresenterImpl;
import com.syvitia.android.fenbevo.ui.live.comment.reply.VideoCommentStub;
import com.syvitia.android.fenbevo.ui.news.adapter.NewsCommentAdapter;
import com.syvitia.android.fenbevo.ui.news.util.CommentFormatUtils;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.VideoLikeItem;
import com.syvitia.android.im.core.response.VideoCommentResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.agent.IggAgent;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.live.LiveGiftView;
import com.syvitia.app.live.ui.live.presenter.model.RecvGiftModel;
import com.syvitia.app.live.ui.live.view.LiveRoomLayout;
import com.syvitia.app.live.ui.live.view.LiveRoomPanel;
import com.syvitia.app.live.ui.widget.GiftEffectView;
import com.syvitia.app.live.ui.widget.LiveFlashDrawable;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.util.LiveAccessUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * Relies on the activity and listener fields it inherits from LiveRoomPanel, and serves as the
 * click listener for the living button and the like strip.
 */
public final class LiveHistoryCommentView extends LiveRoomPanel implements View.OnClickListener {
    private LinearLayout likesLayout;
    private TextView likeCountText;
    private RecyclerView likesList;
    /**
     * Assigned in getHeadView and rewritten by the load, post and delete callbacks and by the
     * bottom fragment's onCommentResult.
     */
    TextView commentCountText;
    private TextView emptyLikeText;
    private TextView emptyCommentText;
    private ImageView levelIcon;
    private TextView fansCountText;
    private TextView livingButton;
    private OfficeTextView liverName;
    private AvatarImageView liverAvatar;
    private PtrClassicFrameLayout refreshLayout;
    private View loadingView;
    private RecyclerView commentList;
    private LinearLayoutManager commentLayoutManager;
    /**
     * Wraps commentAdapter so the header view takes adapter position 0, which is why
     * scrollRunnable adds 1 to a comment index.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
    private VideoLikeAdapter likeAdapter;
    NewsCommentAdapter commentAdapter;
    private LiveGiftView giftView;
    private GiftEffectView effectView1;
    private GiftEffectView effectView2;
    private PtrListManager pullRefreshHelper;

    private CommentListPresenter presenter;
    private VideoCommentBottomFragment bottomFragment;

    /**
     * Passed with anchorId on every presenter call; anchorId also becomes the comment adapter's
     * videoId.
     */
    long mRoomId;
    long anchorId;
    /**
     * Runs the delayed scroll runnables; each post is preceded by removeCallbacks, so at most one
     * of each kind is pending.
     */
    private Handler mHandler = new Handler();

    /**
     * A value of -1 means nothing is pending; onReplyPosted sets it when there is no selection,
     * and scrollRunnable reads it and resets it.
     */
    private int scrollPosition = -1;

    private LiveRoomModel mLiveRoomModel;

    /**
     * Picks the target comment index: the adapter's selected index first (clearing the selection),
     * then a pending scrollPosition, and otherwise the item count, which is the end of the list.
     * For example, a selectedIndex of 4 scrolls to wrapper position 5 with offset 0, so the reply
     * is aligned at the top.
     */
    private Runnable scrollRunnable = new Runnable() {

        @Override
        public final void run() {
            if (commentList == null) {
                return;
            }
            final int linePosition;
            if (commentAdapter.selectedIndex != -1) {
                linePosition = commentAdapter.selectedIndex;
                commentAdapter.clearSelection();
            } else if (scrollPosition != -1) {
                linePosition = scrollPosition;
                scrollPosition = -1;
            } else {
                linePosition = commentAdapter.getItemCount();
            }
            if (linePosition >= 0) {
                commentLayoutManager.scrollToPositionWithOffset(linePosition + 1, 0);
            }
        }
    };

    /**
     * Used after a new comment is inserted at index 0; scrolling to wrapper position 0 brings the
     * header and the new first comment into view.
     */
    private Runnable scrollToTopRunnable = new Runnable() {

        @Override
        public final void run() {
            commentList.scrollToPosition(0);
        }
    };

    public LiveHistoryCommentView(LiveCenterProfileActivity profileActivity, AttributeSet attrs,
                                  LiveRoomLayout.LiveRoomLayoutListener roomListener, long roomId, long anchorId) {
        super(profileActivity, null, roomListener);

        mRoomId = roomId;
        this.anchorId = anchorId;

        // --- setup presenter ---
        presenter = new CommentListPresenterImpl(new CommentListPresenter.CommentListView() {

            @Override
            public final void onCommentsLoaded(final List<InformationComment> comments, final long totalCount, boolean isRefresh, boolean hasMore) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // A refresh replaces the list and takes the server total. Load-more appends,
                // ignores totalCount and keeps the earlier total.
                if (isRefresh) {
                    commentAdapter.setItems(comments);
                    commentTotal = totalCount;
                } else {
                    commentAdapter.addItems(comments);
                }
                if (commentTotal < 0) {
                    commentTotal = 0;
                }
                commentCountText.setText(String.valueOf(commentTotal));
                // Besides ending the load state, the first call to finishLoading creates the
                // bottom comment fragment.
                finishLoading(hasMore);
            }

            @Override
            public final void onError(int ret) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                ((BaseActivity) getContext()).showWaitingDialog(false);
                ErrorMessages.tryShowErrorToast(ret);
                finishLoading(false);
            }

            @Override
            public final void onLikesLoaded(int ret, List<VideoLikeItem> items, long totalCount, long youLike, boolean isRefresh, boolean hasMore) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The like strip and its count appear only when likes exist; an empty or null list
                // hides the strip and clears the count text.
                if (items != null && !items.isEmpty()) {
                    likesLayout.setVisibility(View.VISIBLE);
                    likeCountText.setText(String.valueOf(totalCount));
                    likeAdapter.setItems(items);
                } else {
                    likesLayout.setVisibility(GONE);
                    likeAdapter.clear();
                    likeCountText.setText("");
                }

                // bottomFragment may still be null when pull-to-refresh runs before the first load
                // result; its onShow requests likes again once it exists. A youLike of 1 means
                // liked, and any other value means not liked.
                VideoCommentBottomFragment fragment = bottomFragment;
                if (fragment == null) {
                    return;
                }
                // totalCount is narrowed to int for the fragment.
                fragment.likeCount = (int) totalCount;
                fragment.liked = youLike == 1;
                fragment.updateLikeCount(fragment.likeCount);
                fragment.updateLikeIcon(fragment.liked);
            }

            @Override
            public final void onCommentPosted(int ret, InformationComment comment) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                ((BaseActivity) getContext()).showWaitingDialog(false);
                if (ret == 0) {
                    commentAdapter.insertItem(0, comment);
                    mHandler.removeCallbacks(scrollToTopRunnable);
                    mHandler.postDelayed(scrollToTopRunnable, 100);
                    commentTotal++;
                    if (commentTotal < 0) {
                        commentTotal = 0;
                    }
                    commentCountText.setText(String.valueOf(commentTotal));
                    emptyCommentText.setVisibility(GONE);
                } else {
                    ErrorMessages.showErrorToast(ret);
                }
            }

            @Override
            public final void onReplyPosted(InformationComment comment) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                ((BaseActivity) getContext()).showWaitingDialog(false);
                int replyIndex = commentAdapter.selectedIndex;
                if (replyIndex == -1) {
                    List<?> items = commentAdapter.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        if (((InformationComment)items.get(i)).iCommentId == comment.iCommentId) {
                            commentAdapter.removeItem(i);
                            commentAdapter.insertItem(i, comment);
                            scrollPosition = i;
                            break;
                        }
                    }
                } else {
                    // Removing and then inserting at the same index keeps the comment at its
                    // position while the adapter rebinds the new object.
                    commentAdapter.removeItem(replyIndex);
                    commentAdapter.insertItem(replyIndex, comment);
                }
                mHandler.removeCallbacks(scrollRunnable);
                mHandler.postDelayed(scrollRunnable, 100);
            }

            @Override
            public final void onReplyDeleted(int ret) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                ((BaseActivity) getContext()).showWaitingDialog(false);
                if (ret == 0) {
                    ToastUtil.showToast(R.string.profile_msg_report_succ);
                } else {
                    ErrorMessages.tryShowErrorToast(ret);
                }
            }

            @Override
            public final void onCommentDeleted(int ret, long commentId) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                ((BaseActivity) getContext()).showWaitingDialog(false);
                if (ret == 0) {
                    List<?> items = commentAdapter.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        if (((InformationComment)items.get(i)).iCommentId == commentId) {
                            commentAdapter.removeItem(i);
                            commentAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    commentTotal--;
                    if (commentTotal < 0) {
                        commentTotal = 0;
                    }
                    commentCountText.setText(String.valueOf(commentTotal));
                } else {
                    ((BaseActivity) getContext()).showWaitingDialog(false);
                    ErrorMessages.showErrorToast(ret);
                }
            }

            @Override
            public final void onLikeResult(int ret, long commentId, long totalCount) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (ret != 0) {
                    ErrorMessages.showErrorToast(ret);
                }
                List<?> items = commentAdapter.getItems();
                int count = items.size();
                for (int i = 0; i < count; i++) {
                    InformationComment comment = (InformationComment) items.get(i);
                    if (comment.iCommentId == commentId) {
                        if (ret == 0) {
                            comment.iTotalLikeCount = totalCount;
                        } else {
                            if (comment.iUserLikeFlag == 0) {
                                comment.iUserLikeFlag = 1;
                                comment.iTotalLikeCount += 1;
                            } else {
                                comment.iUserLikeFlag = 0;
                                comment.iTotalLikeCount -= 1;
                            }
                        }
                        commentAdapter.notifyItemChanged(i, 1);
                        break;
                    }
                }
            }
        });

        // Inflates the layout into this view, so findViewById below searches the panel itself.
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_history_comment, this);
        refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.pull_fl);
        commentList = (RecyclerView)findViewById(R.id.recycle_list);
        // Stays hidden until updateRoom makes it visible.
        commentList.setVisibility(GONE);
        loadingView = findViewById(R.id.loading_view);
        giftView = (LiveGiftView)findViewById(R.id.view_livegift);
        effectView1 = (GiftEffectView) findViewById(R.id.layout_effect_1);
        effectView2 = (GiftEffectView) findViewById(R.id.layout_effect_2);

        // --- setup list ---
        commentLayoutManager = new LinearLayoutManager(getContext());
        commentList.setLayoutManager(commentLayoutManager);
        commentAdapter = new NewsCommentAdapter(getContext(), 1, null, 0, null);
        // Hands the room and anchor ids to the adapter, with anchorId stored as videoId.
        commentAdapter.roomId = mRoomId;
        commentAdapter.videoId = this.anchorId;
        commentAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {

            @Override
            public final void onItemClick(View view, int position) {
                setViewStatus(3);
            }

            @Override
            public final boolean onItemLongClick(int position) {
                return false;
            }
        });
        commentAdapter.askIdListener = new NewsCommentAdapter.AskIdListener() {

            @Override
            public void onLikeClick(int position) {
                if (activity.checkLogin(true)) {
                    InformationComment comment = commentAdapter.getItems().get(position);
                    if (comment.iUserLikeFlag != 0) {
                        comment.iUserLikeFlag = 0;
                        comment.iTotalLikeCount -= 1;
                        presenter.likeComment(mRoomId, LiveHistoryCommentView.this.anchorId, comment.iCommentId);
                    } else {
                        comment.iUserLikeFlag = 1;
                        comment.iTotalLikeCount += 1;
                        presenter.likeReply(mRoomId, LiveHistoryCommentView.this.anchorId, comment.iCommentId);
                    }
                }
            }

            @Override
            public void onReplyLongClick() {
                setViewStatus(5);
                commentAdapter.clearSelection();
            }

            @Override
            public void onCommentLongClick() {
                setViewStatus(5);
                commentAdapter.clearSelection();
            }

            @Override
            public void onDeleteReply(long commentId, long replyId) {
                if (activity.checkLogin(true)) {
                    presenter.removeLike(mRoomId, LiveHistoryCommentView.this.anchorId, commentId, replyId);
                }
            }

            @Override
            public void onDeleteComment(long commentId) {
                if (activity.checkLogin(true)) {
                    presenter.deleteComment(mRoomId, LiveHistoryCommentView.this.anchorId, commentId);
                }
            }

            @Override
            public void onReport(long commentId, long replyCommentId, long reportType) {
                if (activity.checkLogin(true)) {
                    presenter.deleteReply(mRoomId, LiveHistoryCommentView.this.anchorId, commentId, replyCommentId, reportType);
                }
            }
        };

        // --- the wrapper adapter is for header layout --
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(commentAdapter);
        commentList.setAdapter(wrapperAdapter);
        // The header fields assigned by getHeadView are used by the presenter callbacks. The first
        // load starts only at the end of the constructor, after they exist.
        wrapperAdapter.addHeader(getHeadView());

        // --- set listener to load data from server ---
        in.srain.cube.views.loadmore.LoadMoreHandler onLoadMoreListener = new in.srain.cube.views.loadmore.LoadMoreHandler() {

            @Override
            public final void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreContainer) {
                presenter.loadComments(mRoomId, LiveHistoryCommentView.this.anchorId, false);
            }
        };
        pullRefreshHelper = new PtrListManager(refreshLayout);
        // A pull refresh reloads both likes and comments as refreshes, and only for a logged-in
        // user. If the login check fails, nothing is requested.
        pullRefreshHelper.setupWithData(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                if (activity.checkLogin(true)) {
                    presenter.loadLikes(mRoomId, LiveHistoryCommentView.this.anchorId, true);
                    presenter.loadComments(mRoomId, LiveHistoryCommentView.this.anchorId, true);
                }
            }

            @Override
            public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                List<?> items = commentAdapter.getItems();
                if (items == null || items.isEmpty()) {
                    return true;
                }
                return super.checkCanDoRefresh(frame, content, footer);
            }
        }, onLoadMoreListener, commentAdapter);
        pullRefreshHelper.setLoadMoreEnabled(true);
        // Keeps horizontal drags inside the frame from starting a refresh.
        refreshLayout.disableWhenHorizontalMove(true);

        // --- setup gift layout ---
        giftView.setEffectViews(effectView1, effectView2);
        // Sending needs a login. An analytics event is logged for olstatus 2 or 3 only, and the
        // gift reaches the listener only when the listener is a LiveRoomPanelListener. A gift with
        // a coin value of 0 logs one extra event.
        giftView.setCallback(new LiveGiftView.GiftCallback() {
            @Override
            public final void onSendGift(Gifts gift) {
                if (!activity.checkLogin(true)) {
                    return;
                }
                if (mLiveRoomModel != null) {
                    if (mLiveRoomModel.olstatus == 2) {
                        IggAgent.getInstance().onEvent("04050755");
                    } else if (mLiveRoomModel.olstatus == 3) {
                        IggAgent.getInstance().onEvent("04050756");
                    }
                }
                if (isLiveActivity() && gift != null) {
                    if (gift.coin == 0) {
                        IggAgent.getInstance().onEvent("04050757");
                    }
                    ((LiveRoomPanelListener) listener).onGiftSelected(gift);
                }
            }

            @Override
            public void onGiftAreaClick() {
                setViewStatus(5);
            }
        });
        // The loading view stays up until the first presenter callback reaches finishLoading.
        loadingView.setVisibility(View.VISIBLE);
        presenter.loadComments(mRoomId, this.anchorId, true);
    }

    /**
     * Ends load-more with hasMore, hides the loading view, and shows the empty text when the
     * comment adapter holds no rows (the header is not counted). On the first call while the
     * activity is alive, it creates the bottom fragment and puts it in place.
     */
    private void finishLoading(boolean hasMore) {
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(hasMore);
        }
        loadingView.setVisibility(GONE);
        emptyCommentText.setVisibility(commentAdapter.getItemCount() == 0 ? View.VISIBLE : GONE);
        // The null check means the fragment and its callbacks are built once; later loads reuse
        // it.
        if (bottomFragment == null && !activity.isFinishing()) {
            // --- show input bar ---
            bottomFragment = VideoCommentBottomFragment.newInstance(mRoomId, anchorId, 0);
            bottomFragment.setPresenter(new VideoCommentStub() {

                @Override
                public void onShow() {
                    LiveHistoryCommentView.this.presenter.loadLikes(mRoomId, anchorId, true);
                }

                @Override
                public void onHide() {
                    viewStatus = 3;
                }

                @Override
                public void postComment(long roomId, long anchorId, String content) {
                    viewStatus = 5;
                    if (commentAdapter.hasNoSelection()) {
                        LiveHistoryCommentView.this.presenter.postComment(roomId, anchorId, content);
                    } else {
                        InformationComment reply = commentAdapter.getItems().get(commentAdapter.selectedIndex);
                        if (reply != null) {
                            LiveHistoryCommentView.this.presenter.postReply(roomId, anchorId, reply.iCommentId, commentAdapter.selectedNickName, content);
                        }
                    }
                }

                @Override
                public void onLikeResult(int ret, long roomId, long anchorId, long videoId, int likeCount) {
                    LiveHistoryCommentView.this.presenter.loadLikes(roomId, anchorId, true);
                }

                @Override
                public void onReset() {
                    setViewStatus(2);
                }

                // Only status 0 updates the text, using the server's comment count. commentTotal
                // is left unchanged, so the next local post or delete rewrites the text from
                // commentTotal.
                @Override
                public void onCommentResult(int status, VideoCommentResp commentResp) {
                    if (status == 0) {
                        commentCountText.setText(String.valueOf(commentResp.iCommentCount));
                    }
                }
            });
            // Puts the fragment in fl_bottom_comment under the live_bottom_comment tag.
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state.
            FragmentTransaction fragmentManager = activity.getSupportFragmentManager().beginTransaction();
            fragmentManager.replace(R.id.fl_bottom_comment, bottomFragment, "live_bottom_comment");
            fragmentManager.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Builds the header and stores its child views in fields used by later callbacks. The like
     * strip and the two empty texts start hidden until data arrives. Tapping a liker opens the
     * user's own page when the presenter reports that name as the current user, and a dialog for
     * that name otherwise.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_history_detail_comment_head, null);
        liverAvatar = (AvatarImageView) view.findViewById(R.id.iv_liver_avatar);
        liverName = (OfficeTextView) view.findViewById(R.id.tv_liver_name);
        fansCountText = (TextView) view.findViewById(R.id.tv_fans_num);
        levelIcon = (ImageView) view.findViewById(R.id.iv_level);
        livingButton = (TextView) view.findViewById(R.id.tv_living_btn);
        likesLayout = (LinearLayout) view.findViewById(R.id.ll_likes);
        emptyLikeText = (TextView) view.findViewById(R.id.tv_empty_like);
        likeCountText = (TextView) view.findViewById(R.id.tv_like_count);
        likesList = (RecyclerView) view.findViewById(R.id.rv_likes);
        commentCountText = (TextView) view.findViewById(R.id.tv_comment_count);
        emptyCommentText = (TextView) view.findViewById(R.id.tv_empty_comment);
        likesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        likeAdapter = new VideoLikeAdapter(activity);
        likesList.setAdapter(likeAdapter);
        likesLayout.setVisibility(GONE);
        emptyLikeText.setVisibility(GONE);
        emptyCommentText.setVisibility(GONE);
        likeAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position) {
                VideoLikeItem liker = likeAdapter.getItems().get(position);
                if (presenter.isCurrentUser(liker.pcUserName)) {
                    SdkManager.onActivityStart(activity);
                } else {
                    SdkManager.showDialog(activity, liker.pcUserName);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        // Both clicks go to onClick, which dispatches on the view id.
        view.findViewById(R.id.ll_likes).setOnClickListener(this);
        livingButton.setOnClickListener(this);

        return view;
    }

    @Override
    public final int getDefaultViewStatus() {
        return 5;
    }

    /**
     * Holds the current panel status, which starts at 5 and is returned by getFlag.
     */
    int viewStatus = 5;

    @Override
    public final int getFlag() {
        return viewStatus;
    }

    @Override
    public final void setViewStatus(final int flag) {
        viewStatus = flag;
        if (listener != null) {
            listener.onClickGift(viewStatus);
        }
        if (viewStatus == 5) {
            if (isLiveActivity()) {
                ((LiveRoomPanelListener) listener).onToggle(true);
            }
            giftView.hide();
            if (bottomFragment != null) {
                bottomFragment.dismissCommentBar();
            }
        } else if (viewStatus == 3) {
            if (bottomFragment != null) {
                bottomFragment.showCommentInput(true,
                        CommentFormatUtils.getReplyPrefix(getContext(), commentAdapter.selectedNickName, commentAdapter.selectedUsername));
            }
            if (isLiveActivity()) {
                ((LiveRoomPanelListener) listener).onPanelClosed();
            }
        } else if (viewStatus == 2) {
            if (giftView.hasGifts()) {
                giftView.show();
            }
            if (isLiveActivity()) {
                ((LiveRoomPanelListener) listener).onPanelClosed();
            }
        }
    }

    @Override
    public final void onResume() {
        setViewStatus(5);
    }

    @Override
    public final void showMessage(String message) {
        giftView.setCoin(message);
    }

    @Override
    public final void onGiftReceived(RecvGiftModel recvGift) {
        if (recvGift.gift.continuity == 1) {
            giftView.showGift(recvGift);
        }

        String gift = activity.getString(R.string.live_scene_txt_sentgift, recvGift.gift.name);
        if (recvGift.toNum > 1) {
            gift += "X" + recvGift.toNum;
        }
        ToastUtil.showToast(String.format("LV%s %s", recvGift.userInfo.lv, recvGift.userInfo.nickname) + " " + gift);
    }

    @Override
    public final void setGiftLevel(int level) {
        if (giftView != null) {
            giftView.setLevel(level);
        }
    }

    @Override
    public final void setGiftList(List<Gifts> giftList) {
        giftView.setData(giftList);
        if (bottomFragment != null) {
            if (bottomFragment.giftIcon != null) {
                bottomFragment.giftIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void updateRoom(LiveRoomModel roomInfo) {
        mLiveRoomModel = roomInfo;
        commentAdapter.setCurrentUsername(mLiveRoomModel.wgusername);
        String url = SharedPreferencesUtils.getImgFullUrl(SharedPreferencesUtils.getLiveImgPrefix(activity), mLiveRoomModel.avtar);
        liverAvatar.loadAvatarWithType(url, R.drawable.ic_contact_default_male);
        liverName.setTextWithIdentity(LiveAccessUtil.getEclipseNickName(mLiveRoomModel.nickname), mLiveRoomModel.wgusername);
        levelIcon.setImageDrawable(LiveImageHelper.resolveAnchorDrawable(activity, mLiveRoomModel.rlv));
        setLoading(mLiveRoomModel.livestatus == 1 || mLiveRoomModel.livestatus == 3);
        if (isLiveActivity()) {
            ((LiveRoomPanelListener) listener).onPanelOpened();
        }
        commentList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void updateCounts(long fansCount, long likeCount, long commentCount) {
        fansCountText.setText(String.valueOf(fansCount));
    }

    /**
     * True only when the listener implements LiveRoomPanelListener; the panel-specific callbacks
     * are guarded by this check.
     */
    private boolean isLiveActivity() {
        return listener != null && listener instanceof LiveRoomPanelListener;
    }

    @Override
    public final void setChangeView(boolean topHidden) {
        if (bottomFragment != null) {
            VideoCommentBottomFragment fragment = bottomFragment;
            fragment.topHidden = topHidden;
            if (fragment.topLayout != null) {
                if (fragment.topHidden) {
                    fragment.topLayout.setVisibility(GONE);
                } else {
                    fragment.topLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        setViewStatus(5);
    }

    /**
     * Set by setLoading and read by onClick to choose which analytics event to log.
     */
    private boolean living;
    private LiveFlashDrawable flashDrawable;

    @Override
    public final void setLoading(boolean isLiving) {
        livingButton.setVisibility(VISIBLE);
        living = isLiving;
        if (isLiving) {
            livingButton.setText(R.string.live_scene_txt_living);
            livingButton.setTextColor(getResources().getColor(R.color.white));
            if (flashDrawable == null) {
                flashDrawable = new LiveFlashDrawable(activity, R.drawable.ic_live_status_twin);
                flashDrawable.setBackgroundColorId(R.color.color_live_statu_bg);
            }
            flashDrawable.start();
            livingButton.setBackgroundDrawable(flashDrawable);
        } else {
            livingButton.setText(R.string.live_scene_txt_intostudio);
            livingButton.setTextColor(getResources().getColor(R.color.title_text_color));
            livingButton.setBackgroundResource(R.drawable.btn_general_level_2_selector);

            if (flashDrawable != null) {
                flashDrawable.stop();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_living_btn:
                if (!living) {
                    IggAgent.getInstance().onEvent("01010142");
                } else {
                    IggAgent.getInstance().onEvent("01010143");
                }

                if (mLiveRoomModel != null) {
                    LiveCenterProfileActivity.start(activity, mLiveRoomModel.studioid, mLiveRoomModel.avtar, mLiveRoomModel.nickname,
                            mLiveRoomModel.thumb);// 开启页面
                    activity.finish();
                }
                break;
            case R.id.ll_likes:
                VideoLikeActivity.start(activity, mRoomId, anchorId);
                break;
            default:
                break;
        }
    }

    /**
     * Held at zero or above by a clamp after every change, and mirrored into commentCountText.
     */
    long commentTotal;
}
