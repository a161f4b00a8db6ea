/*
 * Shows one news item whose content is a video: a header with its author, title and text, an
 * embedded video fragment, a paged comment list and a bottom comment bar. On create it asks the
 * presenter for the item and its first comment page. The presenter answers through the
 * ReplyListCallback built in createPresenter, which fills the header, starts the video fragment
 * and updates the comment adapter in place. Comment actions go back to the presenter, and likes
 * change locally before the server result confirms or reverts them. Full screen either resizes the
 * video container in portrait or requests landscape, with onConfigurationChanged, the hide timer
 * in mHandler and the orientation controller kept in step; watch seconds are summed between
 * onStart and onStop and reported on destroy.
 */
package com.syvitia.android.fenbevo.ui.news;

import in.srain.cube.views.loadmore.LoadMoreContainer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.news.adapter.NewsCommentAdapter;
import com.syvitia.android.fenbevo.ui.news.mvp.ReplyListView;
import com.syvitia.android.fenbevo.ui.news.presenter.InformationDetailPresenter;
import com.syvitia.android.fenbevo.ui.news.util.CommentFormatUtils;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.LiveCoreInitializer;
import com.syvitia.app.live.broadcast.ScreenOrientationController;
import com.syvitia.app.live.ui.widget.GravityEffectView;
import com.syvitia.im.core.event.GameArticleReport;
import com.syvitia.im.core.module.news.model.NewsContent;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.util2.ScreenUtil;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

public class NewsVideoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pull-to-refresh container around the comment list; pullRefreshHelper wraps it to add
     * load-more paging.
     */
    protected PtrClassicFrameLayout pullLayout;
    private PtrListManager pullRefreshHelper;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Wraps commentAdapter so headerView can sit as an extra row above the comments; positions in
     * the RecyclerView are therefore one higher than comment indexes.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF headerAdapter;
    View headerView;
    TextView labelView;
    TextView timeView;
    TextView titleView;
    TextView contentView;
    TextView nameView;
    AvatarImageView avatarView;
    private View titleBarView;
    GravityEffectView lockView;
    private View lockIconView;
    NewsCommentAdapter commentAdapter;

    NewsVideoFragment videoFragment;
    NewsCommentBottomFragment commentFragment;

    String newsId;
    NewsContent content;

    /**
     * Seconds of foreground time summed over every onStart/onStop pair, reported once in onDestroy
     * when above zero.
     */
    private long totalWatchTime = 0;
    private long startTime = 0;
    private long endTime = 0;

    private ScreenOrientationController orientationHelper;

    private FrameLayout videoContainer;
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;

    /**
     * Opens this screen for one news item; the id travels as the "newsId" extra that onCreate
     * reads back.
     */
    public static void start(Context pContext, String newsId) {
        Intent intent = new Intent(pContext, NewsVideoActivity.class);
        intent.putExtra("newsId", newsId);
        pContext.startActivity(intent);
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.black;
    }

    /**
     * Sends the watch-time event only when some time was counted and the presenter holds an item
     * with a non-empty pcUsername, so a screen closed before the item loaded reports nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        final ReplyListView presenter = (ReplyListView) getPresenter();
        InformationObject information = presenter.getReplyInformation();
        if (totalWatchTime > 0 && information != null && !TextUtils.isEmpty(information.pcUsername)) {
            final GameArticleReport event = new GameArticleReport(information.pcUsername, information.llId, totalWatchTime);
            IggAgent.getInstance().onEvent(event);
        }
    }

    /**
     * Adds the seconds since the last onStart. For example start at 1000 s and stop at 1060 s adds
     * 60; the strict less-than check skips a zero or backwards interval, so a stop within the same
     * second adds nothing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis() / 1000;
        if (startTime < endTime) {
            totalWatchTime += endTime - startTime;
        }
    }

    /**
     * Marks the start of a watch interval in whole seconds, matching the unit used in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis() / 1000;
    }

    /**
     * Every result from the presenter comes back through this callback, and each branch dismisses
     * the waiting dialog that onCreate or a user action opened.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new InformationDetailPresenter(new ReplyListView.ReplyListCallback() {
            // An errCode of 0 is treated as success and shows the report-success toast; any other
            // code goes to ErrorMessages.tryShowErrorToast.
            @Override
            public void onOperationFailed(int errCode) {
                showWaitingDialog(false);
                if (errCode == 0) {
                    ToastUtil.show(R.string.profile_msg_report_succ);
                } else {
                    ErrorMessages.tryShowErrorToast(errCode);
                }
            }

            @Override
            public void onLikeResult(int errCode, long commentId, long likeCount) {
                // Failure means the optimistic toggle made in onLikeClick is undone by flipping
                // the flag and count back. Success means the server's count replaces the local
                // one. Only the first comment with a matching id is touched.
                if (errCode != 0) {
                    ErrorMessages.showErrorToast(errCode);
                }
                List<InformationComment> comments = commentAdapter.getItems();
                for (int i = 0, len = comments.size(); i < len; ++i) {
                    InformationComment comment = comments.get(i);
                    if (comment.iCommentId == commentId) {
                        if (errCode == 0) {
                            comment.iTotalLikeCount = likeCount;
                        } else {
                            if (comment.iUserLikeFlag == 0) {
                                comment.iUserLikeFlag = 1;
                                comment.iTotalLikeCount++;
                            } else {
                                comment.iUserLikeFlag = 0;
                                comment.iTotalLikeCount--;
                            }
                        }
                        commentAdapter.notifyItemRangeChanged(i, 1);
                        break;
                    }
                }
            }

            // Besides the toast, ends the load-more state with no more pages and closes the screen
            // when the code is -413.
            @Override
            public void onLoadFailed(int errorCode) {
                ErrorMessages.tryShowErrorToast(errorCode);
                setRefreshing(false);
                showWaitingDialog(false);

                if (errorCode == -413) {
                    finish();
                }
            }

            // New comments go to the top of the list; the scroll runs 100 ms later, and removing
            // any queued scroll first keeps only one pending.
            @Override
            public void onCommentAdded(InformationComment comment) {
                showWaitingDialog(false);
                commentAdapter.insertItem(0, comment);
                mHandler.removeCallbacks(scrollToTopTask);
                mHandler.postDelayed(scrollToTopTask, 100);
            }

            // Removes only the first comment whose id matches and refreshes the whole list; an id
            // that is not present changes nothing.
            @Override
            public void onCommentDeleted(long commentId) {
                showWaitingDialog(false);
                final List<InformationComment> items = commentAdapter.getItems();
                for (int i = 0, len = items.size(); i < len; ++i) {
                    if (items.get(i).iCommentId == commentId) {
                        commentAdapter.removeItem(i);
                        commentAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            // A refresh replaces the list, a load-more page appends to it, and hasMore tells the
            // load-more footer whether further pages may be requested.
            @Override
            public void onCommentListLoaded(List<InformationComment> list, boolean isRefresh, boolean hasMore) {
                if (isRefresh) {
                    commentAdapter.setItems(list);
                } else {
                    commentAdapter.addItems(list);
                }
                setRefreshing(hasMore);
                showWaitingDialog(false);
            }

            @Override
            public void onCommentLoaded(InformationComment comment) {
                showWaitingDialog(false);
                // A selectedIndex of -1 means no row is selected, so the comment is found by id
                // instead. Its index is kept for the delayed scroll. In both branches the row is
                // replaced in place rather than appended.
                final int selectedIndex = commentAdapter.selectedIndex;
                if (selectedIndex == -1) {
                    final List<InformationComment> items = commentAdapter.getItems();
                    for (int i = 0, len = items.size(); i < len; ++i) {
                        if (items.get(i).iCommentId == comment.iCommentId) {
                            commentAdapter.removeItem(i);
                            commentAdapter.insertItem(i, comment);
                            pendingScrollPosition = i;
                            break;
                        }
                    }
                } else {
                    commentAdapter.removeItem(selectedIndex);
                    commentAdapter.insertItem(selectedIndex, comment);
                }
                // scrollToPositionTask reads selectedIndex or pendingScrollPosition set above, so
                // it is queued after they are set and 100 ms later so the replaced row is laid out
                // first.
                mHandler.removeCallbacks(scrollToPositionTask);
                mHandler.postDelayed(scrollToPositionTask, 100);
            }

            // A null item means it was deleted and the screen closes; an item whose parsed
            // NewsContent type is not 3 also closes it, so only that type ever reaches the header
            // and video setup below.
            @Override
            public void onInformationLoaded(InformationObject info) {
                if (info == null) {
                    ToastUtil.show(R.string.news_err_deleted);
                    finish();
                    return;
                }
                content = new NewsContent(info.pcObjectDesc);
                if (content.type != 3) {
                    finish();
                    return;
                }
                // Hands the author's username to the adapter before any header text is set.
                commentAdapter.setCurrentUsername(info.pcUsername);
                if (!TextUtils.isEmpty(info.pcGameName)) {
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setText(info.pcGameName);
                } else {
                    labelView.setVisibility(View.GONE);
                }
                titleView.setText(info.pcTitle);
                nameView.setText(info.pcNickname);
                // Shows the creation time in short form, using the yesterday string for times that
                // fall on the previous day.
                timeView.setText(ChatTextUtils.formatTimestampShort(info.iCreateTime, NewsVideoActivity.this, R.string.date_yesterday));
                if (TextUtils.isEmpty(content.desc)) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setText(content.desc);
                    contentView.setVisibility(View.VISIBLE);
                }
                avatarView.loadAvatarWithType(info.pcHeadImg, R.drawable.ic_contact_default_male);
                avatarView.setIdentity(info.iIdentityFlag);
                // The header stays hidden from onCreate until this point, so the empty header row
                // is never seen.
                headerView.setVisibility(View.VISIBLE);

                // video
                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // A new video fragment is built each time an item loads and replaces whatever sits
                // in R.id.fragment_video; its listener is set before the commit so
                // onFirstFrameRendered and the other callbacks reach videoListener.
                videoFragment = new NewsVideoFragment();
                final Bundle args = new Bundle();
                args.putString("thumb", content.thumb);
                args.putInt("time", content.timeLen);
                args.putString("url", content.url);
                videoFragment.setArguments(args);
                videoFragment.listener = videoListener;
                transaction.replace(R.id.fragment_video, videoFragment, "newsvideo");
                transaction.commitAllowingStateLoss();

                // notify comment bottom
                if (commentFragment != null) {
                    // The bottom bar gets the same item so its like state matches the one
                    // onExpressArticle later updates.
                    commentFragment.setInformation(info);
                }

                showWaitingDialog(false);
            }
        });
    }

    /**
     * Order matters here: the presenter is asked for the item before the views are found, but its
     * answers arrive through the callback, which touches the header views only after they exist
     * below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent window format is set before the content view, ahead of the video surface
        // being added.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.layout_news_video);
        LiveCoreInitializer.init(this);

        // Parse arguments
        newsId = getIntent().getStringExtra("newsId");
        // The waiting dialog stays up until the presenter's first callback calls
        // showWaitingDialog(false).
        showWaitingDialog(true);
        ((ReplyListView) getPresenter()).showCommentTarget(newsId);

        // Toolbar
        titleBarView = findViewById(R.id.layout_news_title_bar);
        // Lock view
        lockView = (GravityEffectView) findViewById(R.id.gev_lock);
        // The lock icon inside the lock view toggles reply mode through onClick.
        lockIconView = lockView.findViewById(R.id.ll_lock_icon);
        // Start in portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        lockIconView.setOnClickListener(this);
        // Default to the portrait video height
        videoContainer = (FrameLayout) findViewById(R.id.fragment_video);
        // Starts at the portrait height of width times 9/16; for a 1080-pixel-wide screen that is
        // 9720 / 16, so 607 pixels after integer division.
        setVideoHeight(false);

        // Comment bottom
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The bottom comment fragment is keyed to the same news id and reports sends and article
        // likes back through the listener below.
        commentFragment = NewsCommentBottomFragment.newInstance(newsId);
        commentFragment.setCommentListener(new NewsCommentListener() {
            // With no row selected the text goes to the article itself; otherwise it replies to
            // the selected comment, passing that comment's id and the adapter's selectedUsername,
            // and a null entry at the selected index sends nothing.
            @Override
            public void sendComment(String content, String filtered) {
                if (commentAdapter.hasNoSelection()) {
                    IggAgent.getInstance().onEvent("06000109");
                    ((ReplyListView) getPresenter()).replyToCommentText(content, filtered);
                } else {
                    // Reply to the selected comment
                    IggAgent.getInstance().onEvent("06000115");
                    final List<InformationComment> items = commentAdapter.getItems();
                    final InformationComment comment = items.get(commentAdapter.selectedIndex);
                    if (comment != null) {
                        ((ReplyListView) getPresenter()).sendComment(content, comment.iCommentId, commentAdapter.selectedUsername, filtered);
                    }
                }
            }

            // Copies the article like state from the bottom bar into the presenter's item:
            // whichMsg 0 marks it liked, any other value unliked, and the count is taken as given.
            @Override
            public void onExpressArticle(int message, String objectID, long totalLIkeCount, int whichMsg) {
                InformationObject information = ((ReplyListView) getPresenter()).getReplyInformation();
                information.iTotalLikeCount = totalLIkeCount;
                if (whichMsg == 0) {
                    information.iLikeFlag = 1;
                } else {
                    information.iLikeFlag = 0;
                }
            }
        });
        commentFragment.setBackgroundColor(getResources().getColor(R.color.default_item_normal));
        transaction.replace(R.id.fl_bottom_comment, commentFragment, "bottom_comment");
        transaction.commitAllowingStateLoss();

        // Bind actions
        findViewById(R.id.rl_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoFragment != null && videoFragment.fullscreen) {
                    setFullScreen(false);
                } else {
                    finish();
                }
            }
        });

        // Initialize animations
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        // Both fades last 500 ms and are reused by showTitleBar and hideTitleBar, which cancel
        // them before starting a new one.
        fadeOutAnimation.setDuration(500);
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);

        // Get recycle view
        recyclerView = (RecyclerView) findViewById(R.id.recycle_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // selectedIndex, selectedUsername and selectedNickName on this adapter carry the row the
        // user picked for a reply and are read by sendComment, onCommentLoaded and
        // scrollToPositionTask.
        commentAdapter = new NewsCommentAdapter(this, 0, newsId, 0L, null);
        commentAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            // Tapping a row opens the reply bar with a prefix built from the adapter's selected
            // username and nickname; long clicks return false here.
            @Override
            public void onItemClick(View view, int position) {
                commentFragment.showReplyBar(true, CommentFormatUtils.getReplyPrefix(NewsVideoActivity.this, commentAdapter.selectedUsername,
                        commentAdapter.selectedNickName));
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        commentAdapter.askIdListener = new NewsCommentAdapter.AskIdListener() {
            @Override
            public void onLikeClick(final int position) {
                final InformationComment comment = commentAdapter.getItems().get(position);
                if (comment.iUserLikeFlag != 0) {
                    comment.iUserLikeFlag = 0;
                    comment.iTotalLikeCount--;
                    ((ReplyListView) getPresenter()).blockCommentItem(newsId, comment.iCommentId);
                } else {
                    comment.iUserLikeFlag = 1;
                    comment.iTotalLikeCount++;
                    ((ReplyListView) getPresenter()).hideCommentItem(newsId, comment.iCommentId);
                }
            }

            @Override
            public void onCommentLongClick() {
                commentFragment.hideCommentBar();
                commentAdapter.clearSelection();
            }

            @Override
            public void onReplyLongClick() {
                commentFragment.hideCommentBar();
                commentAdapter.clearSelection();
            }

            @Override
            public void onReport(final long commentId, long fromUserId, long toUserId) {
                ((ReplyListView) getPresenter()).deleteCommentReply(newsId, commentId, fromUserId, toUserId);
            }

            @Override
            public void onDeleteComment(long commentId) {
                ((ReplyListView) getPresenter()).removeComment(newsId, commentId);
            }

            @Override
            public void onDeleteReply(long iCommentId, long iReplyId) {
                ((ReplyListView) getPresenter()).reportCommentItem(newsId, iCommentId, iReplyId);
            }
        };
        recyclerView.setAdapter(headerAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(commentAdapter));
        // All item animation durations are zero and change animations are off, so rows replaced by
        // remove-then-insert in onCommentLoaded and onLikeResult update at once without a
        // crossfade.
        recyclerView.getItemAnimator().setAddDuration(0L);
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.getItemAnimator().setMoveDuration(0L);
        recyclerView.getItemAnimator().setRemoveDuration(0L);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Add header
        headerView = View.inflate(this, R.layout.view_news_video_header, null);
        // The header's click targets, avatar and label, both go to onClick, which reads the
        // presenter's item; the header is hidden until onInformationLoaded fills it.
        titleView = (TextView) headerView.findViewById(R.id.tv_title);
        avatarView = (AvatarImageView) headerView.findViewById(R.id.iv_avatar);
        titleView = (TextView) headerView.findViewById(R.id.tv_title);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        timeView = (TextView) headerView.findViewById(R.id.tv_time);
        contentView = (TextView) headerView.findViewById(R.id.tv_content);
        labelView = (TextView) headerView.findViewById(R.id.tv_label);
        labelView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        headerView.setVisibility(View.GONE);
        headerAdapter.addHeader(headerView);

        // Get pull to refresh layout
        pullLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        // Load-more asks for the next page with refresh false, while pull-to-refresh and the first
        // load below ask with refresh true; onCommentListLoaded tells them apart by that flag.
        LoadMoreHandler loadMoreListener = new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                ((ReplyListView) getPresenter()).loadComments(newsId, 0, false);
            }
        };
        pullRefreshHelper = new PtrListManager(pullLayout);
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((ReplyListView) getPresenter()).loadComments(newsId, 0, true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Always allow pulling while the list is empty
                final List<InformationComment> list = commentAdapter.getItems();
                // A non-empty list defers to the default check, which allows a pull only when the
                // list is scrolled to the top.
                return list != null && !list.isEmpty() ? super.checkCanDoRefresh(frame, content, header) : true;
            }
        }, loadMoreListener, commentAdapter);
        pullRefreshHelper.setLoadMoreEnabled(true);
        pullLayout.disableWhenHorizontalMove(true);
        ((ReplyListView) getPresenter()).loadComments(newsId, 0, true);

        // Initialize screen orientation controller
        orientationHelper = new ScreenOrientationController(this);
        // The controller starts disabled and is enabled only once the first frame renders, in
        // onFirstFrameRendered or onResume, and disabled again in onPause.
        orientationHelper.listener = new ScreenOrientationController.OrientationCallback() {

            @Override
            public int getOrientation() {
                return NewsVideoActivity.this.getRequestedOrientation();
            }

            // A change not started by a tap shows the lock with no rotation. A tap shows it turned
            // by the angle from the current to the target orientation, for example portrait to
            // landscape is 90, portrait to reverse landscape -90, and between the two landscapes
            // 180; any other pair uses 0.
            @Override
            public void onOrientationSet(int targetOrientation, boolean userTap) {
                if (!userTap) {
                    lockView.showLockRotated(((ReplyListView) getPresenter()).isReplyMode(), 0);
                    return;
                }
                int curOrientation = NewsVideoActivity.this.getRequestedOrientation();
                switch (targetOrientation) {
                    case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                        if (curOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            lockView.showLockRotated(((ReplyListView) getPresenter()).isReplyMode(), 90);
                        } else if (curOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            lockView.showLockRotated(((ReplyListView) getPresenter()).isReplyMode(), 180);
                        } else {
                            lockView.showLockRotated(((ReplyListView) getPresenter()).isReplyMode(), 0);
                        }
                        break;
                    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                        if (curOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            lockView.showLockRotated(((ReplyListView) getPresenter()).isReplyMode(), -90);
                        } else if (curOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            lockView.showLockRotated(((ReplyListView) getPresenter()).isReplyMode(), 180);
                        } else {
                            lockView.showLockRotated(((ReplyListView) getPresenter()).isReplyMode(), 0);
                        }
                        break;
                    case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                        if (curOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            lockView.showLockRotated(((ReplyListView) getPresenter()).isReplyMode(), -90);
                        } else if (curOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            lockView.showLockRotated(((ReplyListView) getPresenter()).isReplyMode(), 90);
                        } else {
                            lockView.showLockRotated(((ReplyListView) getPresenter()).isReplyMode(), 0);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Disable it first
        orientationHelper.disable();
    }

    /**
     * Despite its name this only ends the load-more state; hasMore true lets the footer request
     * another page.
     */
    protected final void setRefreshing(boolean hasMore) {
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(hasMore);
        }
    }

    /**
     * Full screen uses the whole screen height; otherwise the height keeps a 16:9 ratio to the
     * screen width.
     */
    private void setVideoHeight(boolean fullscreen) {
        final ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
        if (fullscreen) {
            params.height = ScreenUtil.getScreenHeight();
        } else {
            params.height = ScreenUtil.getScreenWidth() * 9 / 16;
        }
        videoContainer.setLayoutParams(params);
    }

    /**
     * Acts when forced, when the bar is not visible, or while the video is playing; it then
     * restarts the single hide timer so the bar goes away UI_HIDE_DELAY ms after the last call.
     */
    public final void showTitleBar(boolean permanent) {
        if (permanent || titleBarView.getVisibility() != View.VISIBLE || (videoFragment != null && videoFragment.playing)) {
            final Message message = mHandler.obtainMessage(NewsVideoActivity.MSG_HIDE_UI);
            mHandler.removeMessages(NewsVideoActivity.MSG_HIDE_UI);
            mHandler.sendMessageDelayed(message, NewsVideoActivity.UI_HIDE_DELAY);

            // Stop animations
            fadeInAnimation.cancel();
            // Cancelling both fades and clearing the view's animation stops a half-finished fade
            // from overriding the visibility set below.
            fadeOutAnimation.cancel();
            titleBarView.clearAnimation();

            // Only fade in when we are in non-permanent mode
            if (!permanent) {
                titleBarView.startAnimation(fadeInAnimation);
            }

            titleBarView.setVisibility(View.VISIBLE);
            if (videoFragment != null) {
                videoFragment.setControllerVisible(true, permanent);
            }
        }
    }

    /**
     * Does nothing until the video has rendered its first frame or when the bar is already gone,
     * so the bar stays up while loading; mHandler calls this when the hide timer fires.
     */
    public final void hideTitleBar(boolean dispatched) {
        // Prevent hide bar before first frame rendered
        if (videoFragment.renderedFirstFrame && titleBarView.getVisibility() != View.GONE) {
            // Stop animations
            fadeInAnimation.cancel();
            fadeOutAnimation.cancel();
            titleBarView.clearAnimation();

            // And do out animation
            titleBarView.startAnimation(fadeOutAnimation);
            // Visibility is set to GONE at once while the fade-out still plays on the view.
            titleBarView.setVisibility(View.GONE);
            // Hide controller if exists
            if (videoFragment != null) {
                videoFragment.setControllerVisible(false, false);
            }
        }
    }

    /**
     * A portrait video is made full screen by resizing its container and window without rotating.
     * A landscape video only records the target in the controller and requests that orientation,
     * and onConfigurationChanged then resizes for landscape or portrait.
     */
    public final void setFullScreen(boolean fullscreen) {
        if (videoFragment.portrait) {
            // Play as portrait, must switch manually
            if (fullscreen) {
                setVideoHeight(true);
            } else {
                setVideoHeight(false);
            }
            videoFragment.setFullscreen(fullscreen);
            setWindowFullScreen(fullscreen);
        } else {
            // Play as landscape, just request orientation
            if (fullscreen) {
                orientationHelper.lastOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                orientationHelper.lastOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Setting FLAG_FULLSCREEN hides the status bar; setFlags with 0 under the same mask clears it.
     * The bottom comment bar is hidden in full screen and shown again after.
     */
    private void setWindowFullScreen(boolean fullscreen) {
        if (fullscreen) {
            // Hide status bar
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            commentFragment.setCommentBarHidden(true);
        } else {
            // Show status bar
            getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            commentFragment.setCommentBarHidden(false);
        }
    }

    /**
     * The avatar and label cases read the presenter's item, so they rely on onInformationLoaded
     * having run; the lock case flips reply mode on the presenter and the controller's fullScreen
     * flag together and redraws the lock.
     */
    @Override
    public void onClick(View v) {
        final InformationObject information = ((ReplyListView) getPresenter()).getReplyInformation();
        switch (v.getId()) {
            case R.id.iv_avatar:
                ProfileRouter.openProfile(this, information.pcUsername, 125, "");
                break;
            case R.id.tv_label:
                NewsGameActivity.start(this, 2, information.pcGameName, information.pcGameIcon, information.iGameId, information.iFocusGame == 1);
                break;
            case R.id.ll_lock_icon:
                final ReplyListView presenter = (ReplyListView) getPresenter();
                if (presenter.isReplyMode()) {
                    orientationHelper.fullScreen = false;
                    presenter.setReplyMode(false);
                    lockView.showLockState(false);
                } else {
                    orientationHelper.fullScreen = true;
                    presenter.setReplyMode(true);
                    lockView.showLockState(true);
                }
                break;
        }
    }

    /**
     * Stops orientation tracking while the screen is not in front, so no rotation is requested
     * from the background.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Disable screen orientation controller when pause
        if (orientationHelper != null) {
            orientationHelper.disable();
        }
    }

    /**
     * Tracking resumes and the bar is shown only after the video has rendered a frame, the same
     * condition onFirstFrameRendered uses the first time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoFragment != null && videoFragment.renderedFirstFrame && orientationHelper != null) {
            orientationHelper.enable();
        }
        if (videoFragment != null && videoFragment.renderedFirstFrame) {
            showTitleBar(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Hide the comment bar first if it is showing
        if (commentFragment != null && commentFragment.isCommentBarShowing()) {
            // The first back press closes an open comment bar; only a later one closes the screen.
            commentFragment.hideCommentBar();
        } else {
            finish();
        }
    }

    /**
     * Request code 2, the same number onClick passes to NewsGameActivity.start, with an OK result
     * copies the "followed" extra into iFocusGame as 1 or 0; a missing extra counts as not
     * followed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 2 && data != null) {
            boolean iFocusGame = data.getBooleanExtra("followed", false);
            ((ReplyListView) getPresenter()).getReplyInformation().iFocusGame = iFocusGame ? 1 : 0;
        }
    }

    /**
     * Row index kept by onCommentLoaded when no row was selected, read once by
     * scrollToPositionTask and reset to NO_POSITION there.
     */
    private int pendingScrollPosition = RecyclerView.NO_POSITION;

    /**
     * Landscape counts as full screen and portrait as not, with the video height, fragment mode
     * and window flags updated to match; any other orientation value only goes to super and
     * changes nothing here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LanguageUtil.applyCurrentLanguage(this);
        boolean fullscreen;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreen = true;
            setVideoHeight(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullscreen = false;
            setVideoHeight(false);
        } else {
            super.onConfigurationChanged(newConfig);
            return;
        }
        if (videoFragment != null) {
            // The controller is made visible in permanent mode after each rotation.
            videoFragment.setControllerVisible(true, true);
        }
        if (videoFragment != null) {
            videoFragment.setFullscreen(fullscreen);
        }
        setWindowFullScreen(fullscreen);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Message code for the delayed hide posted by showTitleBar; UI_HIDE_DELAY is that delay in
     * milliseconds.
     */
    static final int MSG_HIDE_UI = 1;
    static final int UI_HIDE_DELAY = 5000;

    /**
     * Built as a field with no looper argument, so it runs on the thread that creates the
     * activity; it also runs the delayed scroll tasks.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_UI:
                    hideTitleBar(false);
                    break;
                default:
                    break;
            }
        }
    };

    NewsVideoFragment.VideoActionListener videoListener = new NewsVideoFragment.VideoActionListener() {

        @Override
        public void onVideoClick() {
            // Tapping the video toggles the bar, then sets the controller to match whether the bar
            // ended up visible.
            if (videoFragment != null) {
                if (titleBarView.getVisibility() == View.VISIBLE) {
                    hideTitleBar(false);
                } else {
                    showTitleBar(false);
                }
                videoFragment.setControllerVisible(titleBarView.getVisibility() != View.GONE, false);
            }
        }

        @Override
        public void onFirstFrameRendered() {
            // Show UI again
            showTitleBar(true);
            // After the first frame the controller locks rotation for portrait videos, starts
            // tracking, and the full-screen button is enabled only from this point.
            showTitleBar(true);
            // Enable orientation controller
            orientationHelper.locked = videoFragment.portrait;
            orientationHelper.enable();
            // Enable full screen
            videoFragment.fullscreenButton.setEnabled(true);
        }

        @Override
        public void onPlayEnded() {
            // Cancels the pending hide and keeps the bar shown once playback ends.
            mHandler.removeMessages(MSG_HIDE_UI);
            titleBarView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFullscreenToggle(boolean toggle) {
            setFullScreen(toggle);
        }

        // The fragment keeps its controller up for as long as the title bar is visible.
        @Override
        public boolean shouldKeepControllerVisible() {
            return titleBarView.getVisibility() == View.VISIBLE;
        }
    };

    /**
     * Scrolls to the first position, which is the header row, so a comment added at index 0
     * appears just below it.
     */
    Runnable scrollToTopTask = new Runnable() {
        @Override
        public void run() {
            recyclerView.scrollToPosition(0);
        }
    };

    /**
     * Takes the selected row first and clears the selection, then a position from onCommentLoaded,
     * else falls back to the adapter's item count. The +1 skips the header row, so comment index 2
     * scrolls to position 3 at the top edge.
     */
    Runnable scrollToPositionTask = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null) {
                int pendingPosition;
                if (commentAdapter.selectedIndex != RecyclerView.NO_POSITION) {
                    pendingPosition = commentAdapter.selectedIndex;
                    commentAdapter.clearSelection();
                } else if (pendingScrollPosition != RecyclerView.NO_POSITION) {
                    pendingPosition = pendingScrollPosition;
                    pendingScrollPosition = RecyclerView.NO_POSITION;
                } else {
                    pendingPosition = commentAdapter.getItemCount();
                }
                if (pendingPosition >= 0) {
                    layoutManager.scrollToPositionWithOffset(pendingPosition + 1, 0);
                }
            }
        }
    };

}
