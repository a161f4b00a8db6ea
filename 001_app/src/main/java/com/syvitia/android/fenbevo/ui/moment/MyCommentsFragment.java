/*
 * Shows a paged list of the user's moment notices for one union, timeline type and show type, and
 * routes taps, long presses and replies from it. onCreateView reads the arguments, builds the
 * adapter and load-more container, wires the list and adapter listeners, starts a load and enables
 * comment sync. Results come back through the listeners given to the two presenters built in
 * createPresenter. The comment presenter feeds rows, paging state and delete results into the
 * adapter, while presenter7 handles saved replies, translations and removal of rows by union. A
 * shared Handler carries the delayed scrolling and notifier refreshes and is cleared on finish and
 * destroy; show type 2 also gets a count header and an empty view added as a list header.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.moment.adapter.MomentCommentAdapter2;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.ui.moment.presenter.CommentPresenter;
import com.syvitia.android.fenbevo.ui.moment.presenter.EmptyMomentListener;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentCommentView;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.dialog.ListAdapter2;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListContainer;

import java.util.ArrayList;
import java.util.List;

public class MyCommentsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Child manager of this fragment; the comment bar is added here, so it follows this fragment's
     * lifecycle.
     */
    private FragmentManager fragmentManager;

    ListView listView;
    LoadMoreListContainer pullRefreshView;

    /**
     * Adapter indexes exclude list headers, so positions taken from the list must have the header
     * count taken off before use here, as the long-press handler does.
     */
    MomentCommentAdapter2 commentAdapter;

    public MomentCommentBottomFragment commentBarFragment;

    /**
     * Main-thread handler that is also handed to the comment bar; the delayed scroll passes and
     * notifier refreshes go through it, so clearing it on finish or destroy drops them all.
     */
    Handler mHandler = new Handler();

    /**
     * Set before the first setAdapter call so onCommentsLoaded does not attach the adapter a
     * second time.
     */
    boolean adapterAttached = false;

    /**
     * 1 opens moment details with type 4 and any other value with type 2; 0 also hides header
     * entries and requires the row's union to be known before a row opens.
     */
    int timelineType;

    /**
     * Union id passed to every presenter query and to the screens the header entries open.
     */
    String existUnionId;

    /**
     * Selects both the click routing and the empty-view style; 2 adds the count header and shows
     * emptiness as a header row.
     */
    int showType;

    View container;
    TextView translatePromptText;
    View translatePromptView;

    /** 用来保存软件盘高度 */
    public static int keyboardHeight = 0;

    /**
     * Arguments go into a Bundle under the keys onCreateView reads back, so they survive
     * recreation of the fragment; an int that is absent reads back as 0.
     */
    public static MyCommentsFragment newInstance(int timelineType, String existUnionId, int showType) {
        MyCommentsFragment myCommentsFragment = new MyCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("timeline_type", timelineType);
        bundle.putString("exist_unionid", existUnionId);
        bundle.putInt("exist_show_type", showType);
        myCommentsFragment.setArguments(bundle);
        return myCommentsFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the three fields keep their defaults of 0, null and 0.
        if (bundle != null) {
            timelineType = bundle.getInt("timeline_type", 0);
            existUnionId = bundle.getString("exist_unionid");
            showType = bundle.getInt("exist_show_type");
        }
        View view = inflater.inflate(R.layout.fragment_my_comments, parent, false);

        fragmentManager = getChildFragmentManager();
        this.container = view.findViewById(R.id.container);

        listView = (ListView) view.findViewById(R.id.lst_my_comments);
        // Called before pullRefreshView exists and before getView() is set; passing false keeps it
        // off the load-more container, and for show types other than 2 no empty view can be
        // inflated yet, so the stub is inflated on a later call.
        showEmptyView(false);

        translatePromptView = view.findViewById(R.id.translate_prompt_view);
        translatePromptText = (TextView) view.findViewById(R.id.tv_prompt);
        translatePromptView.setOnClickListener(this);
        view.findViewById(R.id.iv_prompt_delete).setOnClickListener(this);
        // The bar is looked up by tag first, so a bar restored by the child manager is reused
        // instead of a second one being added.
        commentBarFragment = (MomentCommentBottomFragment) fragmentManager.findFragmentByTag("tag_timemessenger_comment_bar");
        if (commentBarFragment == null) {
            commentBarFragment = MomentCommentBottomFragment.addCommentBar(fragmentManager, "tag_timemessenger_comment_bar", false);
        }
        commentBarFragment.mHandler = mHandler;

        commentAdapter = new MomentCommentAdapter2(getActivity(), timelineType, MingleConfig.getLanguageOrDefault());
        pullRefreshView = PullRefreshHelper.createListLoadMore(listView, R.string.moments_comments_empty_tips2_txt);
        // Load-more runs only on explicit request, the first page shows a loading state, and
        // reset() readies the container before the first performLoadMore below.
        pullRefreshView.setAutoLoadMore(false);
        pullRefreshView.setShowLoadingForFirstPage(true);
        pullRefreshView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // A load-more request turns comment sync off on the presenter; enableCommentSync
                // at the end of onCreateView and after union-based removals turns it back on.
                disableCommentSync();
            }
        });
        pullRefreshView.reset();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition takes header rows into account, so no offset is subtracted
                // here, unlike in the long-press handler.
                MomentCommentMine mine = (MomentCommentMine) adapterView.getItemAtPosition(position);
                if (mine != null) {
                    // For timeline type 0 a row whose union is no longer found gives a toast and
                    // opens nothing.
                    if (timelineType == 0 && MomentUtils.getUnionById(mine.getUnionId()) == null) {
                        ToastUtil.show(R.string.moments_notgroupmember_txt_msg);
                    } else {
                        FragmentActivity activity = getActivity();
                        // Detail type is 4 when timelineType is 1 and 2 otherwise. Show type 2
                        // opens only notify types 0 and 1, passing the row's pcClientId so the
                        // detail screen starts on that comment; show types 1, 4 and 7 open the
                        // row's moment; 6 opens the referred moment; anything else does nothing.
                        if (showType == 2
                                && (mine.getNotifyType() == 0
                                || mine.getNotifyType() == 1)) {
                            if (timelineType == 1) {
                                MomentDetailActivity.startForComment(activity, mine.getMomentId(), showType,
                                        mine.getPcClientId(), 4);
                            } else {
                                MomentDetailActivity.startForComment(activity, mine.getMomentId(), showType,
                                        mine.getPcClientId(), 2);
                            }
                        } else if (showType == 1
                                || showType == 4
                                || showType == 7) {
                            if (timelineType == 1) {
                                MomentDetailActivity.startWithType(activity, mine.getMomentId(), 4);
                            } else {
                                MomentDetailActivity.startWithType(activity, mine.getMomentId(), 2);
                            }
                        } else if (showType == 6) {
                            if (timelineType == 1) {
                                MomentDetailActivity.startWithType(activity, mine.getReferMomentID(), 4);
                            } else {
                                MomentDetailActivity.startWithType(activity, mine.getReferMomentID(), 2);
                            }
                        } else if (showType == 4) {
                            if (timelineType == 1) {
                                MomentDetailActivity.startWithType(activity, mine.getReferMomentID(), 4);
                            } else {
                                MomentDetailActivity.startWithType(activity, mine.getReferMomentID(), 2);
                            }
                        }
                    }
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // With one header, a long press on the header gives -1 and is ignored; other rows
                // become adapter indexes for showCommentMenu.
                position -= listView.getHeaderViewsCount();
                if (position != -1) {
                    // Any visible translate prompt is closed before the menu opens.
                    if (translatePromptView.isShown()) {
                        translatePromptView.setVisibility(View.GONE);
                    }
                    showCommentMenu(position);
                    return true;
                }
                return false;
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the reply bar; returning false lets scrolling and
                // clicks go on as usual.
                hideCommentBar(true);
                return false;
            }
        });
        // The count header is built only for show type 2 and is added as not selectable, so it
        // takes no item clicks.
        if (showType == 2) {
            View topView = inflater.inflate(R.layout.item_top_comment, listView, false);
            likeView = topView.findViewById(R.id.ll_like);
            playView = topView.findViewById(R.id.ll_play);
            referView = topView.findViewById(R.id.ll_refer);
            referLineView = topView.findViewById(R.id.view_line_refer);
            withView = topView.findViewById(R.id.ll_with);

            // Timeline type 0 hides the refer and with entries and the refer divider.
            if (timelineType == 0) {
                referLineView.setVisibility(View.GONE);
                referView.setVisibility(View.GONE);
                withView.setVisibility(View.GONE);
            }

            // Each entry first calls replyComment with 0, the union and its kind code as a string,
            // then opens MyCommentsActivity with the matching int show type: like 1, play 7, refer
            // 6, with 4.
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MomentCommentView) getPresenter()).replyComment(0, existUnionId, "1", timelineType);
                    MyCommentsActivity.startWithShowType(getActivity(), existUnionId, timelineType, 1);
                }
            });
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MomentCommentView) getPresenter()).replyComment(0, existUnionId, "7", timelineType);
                    MyCommentsActivity.startWithShowType(getActivity(), existUnionId, timelineType, 7);
                }
            });
            referView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MomentCommentView) getPresenter()).replyComment(0, existUnionId, "6", timelineType);
                    MyCommentsActivity.startWithShowType(getActivity(), existUnionId, timelineType, 6);
                }
            });
            withView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MomentCommentView) getPresenter()).replyComment(0, existUnionId, "4", timelineType);
                    MyCommentsActivity.startWithShowType(getActivity(), existUnionId, timelineType, 4);
                }
            });
            // These count views are found only here, so refreshCounts can run only for show type
            // 2.
            likeCountText = (TextView) topView.findViewById(R.id.tv_like_count);
            playCountText = (TextView) topView.findViewById(R.id.tv_play_count);
            referCountText = (TextView) topView.findViewById(R.id.tv_refer_count);
            textCountText = (TextView) topView.findViewById(R.id.tv_text_count);
            withCountText = (TextView) topView.findViewById(R.id.tv_with_count);
            listView.addHeaderView(topView, null, false);
        }
        commentAdapter.listener = new MomentCommentAdapter2.CommentActionListener() {
            @Override
            public void onContentClicked(final View view) {
                // Get clicked view location on screen.
                final int[] location = new int[2];
                // The location is taken at click time; both delayed passes below use this position
                // even after the first pass has moved the row.
                view.getLocationOnScreen(location);
                // First pass, after 100 ms, scrolls down instantly by how far the row plus the bar
                // height hangs past the screen bottom. Example: a 200 px row at y 1800 on a 1920
                // px screen with a 100 px bar gives 200 - 120 + 100 = 180, so the list moves 180
                // px; a negative result means it already fits and nothing scrolls.
                mHandler.postDelayed(new Runnable() { // Wait for UI.
                    @Override
                    public void run() {
                        do {
                            // getSafeActivity returns null once the fragment has lost its
                            // activity, and the pass is then skipped.
                            final Activity activity = getSafeActivity();
                            if (activity != null) {
                                final int commentHeight = view.getHeight();
                                int distance = commentHeight - (ScreenUtil.getRealScreenHeight(activity) - location[1])
                                        + activity.getResources().getDimensionPixelOffset(R.dimen.add_column_height);

                                if (distance >= 0) {
                                    listView.smoothScrollBy(distance, 0);
                                }
                                // Second pass, 100 ms later, lifts the row above keyboard, bar and
                                // its own height. Continuing the example with keyboardHeight 820:
                                // topH 120, bottomH 820 + 100 + 200 = 1120, top -1000; with a 60
                                // px status bar scrollTopH is -940 and the list scrolls by +940
                                // over 100 ms. With keyboardHeight 0 the status bar is not added.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Activity activity = getSafeActivity();
                                        if (activity != null) {
                                            int roomViewHeight = view.getHeight();
                                            int menuHeight = activity.getResources()
                                                    .getDimensionPixelOffset(R.dimen.add_column_height);
                                            int realScreenHeight = ScreenUtil.getRealScreenHeight(activity);
                                            int statusBarHeight = ScreenUtil.getStatusBarHeight();
                                            int topH = realScreenHeight - location[1];
                                            int bottomH = keyboardHeight + menuHeight + roomViewHeight;
                                            int top = topH - bottomH;

                                            int scrollTopH = top + (keyboardHeight == 0 ? 0 : statusBarHeight);
                                            listView.smoothScrollBy(-scrollTopH, 100);
                                        }
                                    }
                                }, 100);
                            }
                        } while (false);
                    }
                }, 100);
            }

            @Override
            public void onOriginalMomentClicked(MomentCommentMine item) {
                // Opens the row's own moment, with type 4 for timeline 1 and 2 otherwise; a null
                // row does nothing.
                if (item != null) {
                    FragmentActivity activity = getActivity();
                    if (timelineType == 1) {
                        MomentDetailActivity.startWithType(activity, item.getMomentId(), 4);
                    } else {
                        MomentDetailActivity.startWithType(activity, item.getMomentId(), 2);
                    }
                }
            }

            @Override
            public void onMomentClicked(Moment moment, MomentCommentMine item) {
                // Rebinds the one shared bar to this row on every tap: input cleared, target
                // moment and replied-to comment set, and a new listener replacing the previous
                // one.
                commentBarFragment.clearInput();
                commentBarFragment.moment = moment;
                commentBarFragment.listener = new MomentCommentBottomFragment.MomentCommentBottomListener() {
                    @Override
                    public void onCommentSubmitted(MomentComment comment) {
                        // Submitted replies are tagged with request source type 2, saved through
                        // presenter7, and the bar is hidden.
                        comment.requestSourceType = 2;
                        presenter7.saveComment(comment);
                        hideCommentBar(true);
                    }

                    // The bar switches to the keyboard itself, and this list takes no album
                    // result, so these two taps need nothing more here.
                    @Override
                    public void onCommentBoxTapped() {
                    }

                    @Override
                    public void onSelectPicRequested() {
                    }

                    @Override
                    public void onOpened() {
                    }

                    @Override
                    public void onClosed() {
                    }
                };
                commentBarFragment.replyComment = item.getMomentComment();
                // Resize mode makes the window shrink for the keyboard instead of panning; the bar
                // is then shown and asked for keyboard input.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                commentBarFragment.show();
                commentBarFragment.openKeyboardInput();
            }

            @Override
            public void onGroupNameClicked(MomentCommentMine item) {
                // Only rows whose operation moment carries a non-empty union name open that
                // union's timeline, and needRefresh is set before leaving.
                if (item.operationMoment != null && !TextUtils.isEmpty(item.operationMoment.unionName)) {
                    needRefresh = true;
                    TimeLineActivity.launchForUnion(getActivity(), -1, item.operationMoment.getUnionId());
                }
            }
        };
        // Starts the first page; adapterAttached is set before setAdapter so a result arriving
        // through onCommentsLoaded does not attach the adapter again.
        pullRefreshView.performLoadMore();
        adapterAttached = true;
        listView.setAdapter(commentAdapter);

        // 获取软键盘高度
        this.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // Keyboard height is the root view height less the visible frame height, e.g.
                    // root 1920 and frame 0..1100 give 820. Differences of 100 px or less, as with
                    // the keyboard closed, are not stored, and errors are logged instead of
                    // leaving the layout pass.
                    Rect r = new Rect();
                    container.getWindowVisibleDisplayFrame(r);
                    int sh = container.getRootView().getHeight() - (r.bottom - r.top);
                    if (sh > 100) {
                        keyboardHeight = sh;
                    }
                } catch (Exception ex) {
                    LogUtils.errorLink("MyCommentsActivity initView" + ex.toString());
                }
            }
        });

        // Refreshes the push notifier, calls the presenter's deleteComment with show type,
        // timeline type and union, then enables comment sync, all after the adapter is attached.
        NotifyManager.getPushNotifier(getActivity()).refresh();
        ((MomentCommentView) getPresenter()).deleteComment(showType, timelineType, existUnionId);
        enableCommentSync();

        return view;
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // Results from the comment presenter arrive here and drive the adapter, the paging footer
        // and the empty view. This presenter is the one returned, so every getPresenter() cast to
        // MomentCommentView refers to it.
        MomentCommentView commentPresenter = new CommentPresenter(new MomentCommentView.MomentCommentListener() {
            @Override
            public void onCommentsLoaded(boolean hasMore, List<MomentCommentMine> comments, boolean fromMore, boolean isFromCache) {
                int size = 0;
                if (comments != null) {
                    size = comments.size();
                }
                // A null list leaves the current rows in place.
                if (comments != null) {
                    commentAdapter.replaceData(comments);
                }
                if (!adapterAttached) {
                    adapterAttached = true;
                    listView.setAdapter(commentAdapter);
                }
                // Cached results fill rows but leave the paging footer and empty view alone, so
                // only a non-cached answer can end paging or show the empty state.
                if (!isFromCache) {
                    updateLoadMoreState(hasMore);
                    showEmptyView(commentAdapter.getCount() == 0);
                }

                // Only show translate prompt when there exists translatable comments.
                if (commentAdapter.findFirstNonEmptyIndex() != -1 && MomentPresenter.isTranslateCommentEnabled()) {
                    // The enable flag is cleared before the prompt is shown. The colour is masked
                    // to its RGB bits for the HTML font tag, e.g. 0xFF2196F3 gives "2196f3", and
                    // the try-button text is appended in that colour.
                    MomentPresenter.disableTranslateComment();
                    translatePromptView.setVisibility(View.VISIBLE);
                    final String colorStr = Integer.toHexString(getResources().getColor(R.color.general_color_3) & 0xffffff);
                    String result = String.format("%s<font color=\"#%s\">%s</font>", getString(R.string.translate_featuretips_txt), colorStr, getString(R.string.translate_try_btn));
                    translatePromptText.setText(Html.fromHtml(result));
                } else {
                    translatePromptView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMineLoaded(List<MomentCommentMine> comments) {
                // Rows are not replaced once the fragment has no activity.
                if (getSafeActivity() != null) {
                    commentAdapter.replaceData(comments);
                }
            }

            @Override
            public void onCommentPage(int pre, int next, int total, boolean hasMore, boolean isFromCached) {
                // The page values are not used; the notifier is refreshed one second after each
                // page callback.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotifyManager.getPushNotifier(getActivity()).refresh();
                    }
                }, 1000);
            }

            @Override
            public void onCommentDeleted(int error) {
                // On 0 the list reloads. On -1 a network toast is shown. SnsModule.defaultErrorCode shows no
                // toast but keeps load-more open for a logged-in user. Any other code shows its
                // error and closes load-more.
                if (error == 0) {
                    pullRefreshView.performLoadMore();
                    showEmptyView(false);
                } else {
                    // Toasts appear only while resumed, but the footer and empty view are updated
                    // either way.
                    if (isResumed()) {
                        if (error == -1) {
                            ToastUtil.show(R.string.announcement_network_txt);
                        } else if (error != SnsModule.defaultErrorCode) {
                            ErrorMessages.tryShowErrorToast(error);
                        }
                    }
                    if (checkLogin(false)) {
                        if (error == SnsModule.defaultErrorCode) {
                            updateLoadMoreState(true);
                        } else {
                            updateLoadMoreState(false);
                        }
                    } else {
                        // When checkLogin(false) fails, the footer shows its error state whatever
                        // the code was.
                        pullRefreshView.loadMoreError(-1, null);
                    }
                    showEmptyView(commentAdapter.getCount() == 0);
                }
            }
        });

        // presenter7 handles the moment side: replies saved from the bar, translations and removal
        // of rows by union. It is registered with addPresenter so the base manages it beside the
        // returned presenter.
        presenter7 = new com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter(new EmptyMomentListener() {
            @Override
            public void onMomentFlagged(String unionId, boolean addFlag, boolean menuDoReload) {
                int deleteCount = 0;
                MomentCommentAdapter2 adapter = commentAdapter;
                if (!TextUtils.isEmpty(unionId)) {
                    // Matches are collected first and removed in one removeAll, so indexes do not
                    // shift during the scan; an empty union id removes nothing, and sync is
                    // re-enabled only when at least one row went.
                    List<MomentCommentMine> deleteComments = new ArrayList<>();
                    int N = adapter.getCount();
                    for (int i = 0; i < N; ++i) {
                        MomentCommentMine comment = adapter.getItem(i);
                        if (unionId.equals(comment.getUnionId())) {
                            deleteComments.add(comment);
                        }
                    }
                    deleteCount = deleteComments.size();
                    adapter.removeAll(deleteComments);
                }
                if (deleteCount > 0) {
                    enableCommentSync();
                }
            }

            @Override
            public void onReplySynced(int error, String pcClientId, long localSeq, String result) {
                // Rows are matched by pcClientId. A reply-sync result clears that row's
                // translation and shows a network or translation-failure toast depending on
                // connectivity; the error value is not checked.
                final int pos = findPositionByPcClientId(pcClientId);
                if (pos != -1) {
                    MomentCommentMine comment = commentAdapter.getItem(pos);
                    comment.setTranslation("", false, false);
                    if (commentAdapter != null) {
                        commentAdapter.notifyDataSetChanged();
                    }
                    if (!DeviceUtil.isNetworkConnected(getActivity())) {
                        ToastUtil.show(R.string.network_tips_error);
                    } else {
                        ToastUtil.show(R.string.message_chat_msg_transfai);
                    }
                }
            }

            @Override
            public void onMomentSynced(int error, String pcClientId, long localSeq, String result) {
                // The returned text is shown as the row's translation; a pcClientId not in the
                // list is ignored.
                int position = findPositionByPcClientId(pcClientId);
                if (position != -1) {
                    MomentCommentMine comment = commentAdapter.getItem(position);
                    comment.setTranslation(result, true, false);
                    if (commentAdapter != null) {
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onMomentLoaded(int error, int momentType, Moment moment) {
                if (error != 0) {
                    ErrorMessages.tryShowErrorToast(error);
                }
            }

            @Override
            public void onMomentReplaced(int error, Moment replaced) {
                // The success toast is shown whatever the error value.
                ToastUtil.show(R.string.moments_txt_reply_sucess);
            }
        });
        presenter7.mUnbindJniOnPause = false;
        addPresenter(presenter7);

        commentPresenter.setUnbindJniOnPause(false);
        return commentPresenter;
    }

    public final void showEmptyView(boolean isShow) {
        // The empty view is made once. Show type 2 inflates a standalone layout that becomes a
        // list header, so the count header stays visible; other types inflate the vs_empty stub,
        // which needs getView() and so works only after onCreateView has returned.
        if (emptyView == null) {
            if (showType == 2) {
                LayoutInflater inflater = getLayoutInflater();
                emptyView = inflater.inflate(R.layout.layout_comment_empty, listView, false);
            } else if (getView() != null) {
                emptyView = ((ViewStub) getView().findViewById(R.id.vs_empty)).inflate();
            }
        }

        if (emptyView != null) {
            if (showType == 2) {
                if (isShow) {
                    // emptyHeaderAdded keeps the header from being added twice; when shown, the
                    // load-more footer is finished with an empty message.
                    if (!emptyHeaderAdded) {
                        emptyHeaderAdded = true;
                        listView.addHeaderView(emptyView, null, false);
                    }
                    pullRefreshView.loadMoreFinish(true, false, "");
                } else {
                    listView.removeHeaderView(emptyView);
                    emptyHeaderAdded = false;
                }
            } else {
                // Other show types swap visibility between the empty view and the list.
                if (isShow) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    final int findPositionByPcClientId(String pcClientId) {
        // Linear scan over adapter indexes where the first match wins; a null adapter or empty id
        // gives -1. The index excludes list headers.
        if (commentAdapter == null || TextUtils.isEmpty(pcClientId)) {
            return -1;
        }
        int count = commentAdapter.getCount();
        for (int i = 0; i < count; i++) {
            MomentCommentMine message = commentAdapter.getItem(i);
            if(pcClientId.equals(message.getPcClientId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        // Drops every pending runnable on the shared handler, including the delayed scroll passes
        // and notifier refreshes.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the prompt closes it, jumps to the row findFirstNonEmptyIndex reports and
            // opens that row's menu, which offers translation; -1 only closes it.
            case R.id.translate_prompt_view: {
                translatePromptView.setVisibility(View.GONE);
                int pos = commentAdapter.findFirstNonEmptyIndex();
                if (pos != -1) {
                    listView.setSelection(pos);
                    showCommentMenu(pos);
                }
                break;
            }
            // The close icon only hides the prompt.
            case R.id.iv_prompt_delete: {
                translatePromptView.setVisibility(View.GONE);
                break;
            }
        }
    }


    /**
     * Header count views, set only for show type 2 and null otherwise.
     */
    private TextView likeCountText;
    private TextView textCountText;
    private TextView playCountText;
    private TextView referCountText;
    private TextView withCountText;

    /**
     * Created by the first showEmptyView call able to inflate it; for show type 2 it is a list
     * header tracked by emptyHeaderAdded.
     */
    private View emptyView;
    private boolean emptyHeaderAdded = false;

    private View likeView;
    private View playView;
    private View referView;
    private View referLineView;
    private View withView;

    @Override
    public final void onResume() {
        super.onResume();
        // Set by a group-name tap and cleared on the next resume.
        if (needRefresh) {
            needRefresh = false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // A bar whose input is open (a draft pending) keeps its text and keyboard across a pause.
        // The bar itself is always hidden.
        if (!commentBarFragment.hasPendingDraft) {
            commentBarFragment.clearInput();
            commentBarFragment.hideKeyboard();
        }

        hideCommentBar(true);
    }

    /**
     * 隐藏底部评论工具栏
     */
    final void hideCommentBar(boolean immediate) {
        // Hides the bar's bottom layout and then the bar; without a bar nothing happens.
        if (commentBarFragment != null) {
            commentBarFragment.hideBottomLayout();
            commentBarFragment.hide();
        }
    }

    /**
     * 请求刷新评论数据
     */
    final void enableCommentSync() {
        ((MomentCommentView) getPresenter()).onCommentsEnabled(true);
    }

    /**
     * Counterpart of enableCommentSync, called on each load-more request.
     */
    public final void disableCommentSync() {
        ((MomentCommentView) getPresenter()).onCommentsEnabled(false);
    }

    /**
     * Asks the presenter for five counts by kind code (text 2, like 1, play 7, refer 6, with 4)
     * and shows each only when above 0. Needs the header views, so it requires show type 2.
     */
    public final void refreshCounts() {
        int countText = ((MomentCommentView) getPresenter()).sendComment(existUnionId, "2", timelineType);
        int countLike = ((MomentCommentView) getPresenter()).sendComment(existUnionId, "1", timelineType);
        int countPlay = ((MomentCommentView) getPresenter()).sendComment(existUnionId, "7", timelineType);
        int countRefer = ((MomentCommentView) getPresenter()).sendComment(existUnionId, "6", timelineType);
        int countWith = ((MomentCommentView) getPresenter()).sendComment(existUnionId, "4", timelineType);
        if (countPlay > 0) {
            playCountText.setText(String.valueOf(countPlay));
            playCountText.setVisibility(View.VISIBLE);
        } else {
            playCountText.setVisibility(View.GONE);
        }
        if (countLike > 0) {
            likeCountText.setText(String.valueOf(countLike));
            likeCountText.setVisibility(View.VISIBLE);
        } else {
            likeCountText.setVisibility(View.GONE);
        }
        if (countText > 0) {
            // The left-to-right mark U+200E keeps the plus sign before the digits in right-to-left
            // layouts, so a count of 5 reads "+5".
            String t = "+\u200e" + String.valueOf(countText);
            textCountText.setText(t);
            textCountText.setVisibility(View.VISIBLE);
        } else {
            textCountText.setVisibility(View.GONE);
        }
        if (countRefer > 0) {
            referCountText.setText(String.valueOf(countRefer));
            referCountText.setVisibility(View.VISIBLE);
        } else {
            referCountText.setVisibility(View.GONE);
        }
        if (countWith > 0) {
            withCountText.setText(String.valueOf(countWith));
            withCountText.setVisibility(View.VISIBLE);
        } else {
            withCountText.setVisibility(View.GONE);
        }

        // For show type 2 the text kind is also passed to replyComment with 0, as the header
        // entries do for their own kinds.
        if (showType == 2) {
            ((MomentCommentView) getPresenter()).replyComment(0, existUnionId, "2", timelineType);
        }
    }

    /**
     * More pages re-arm the footer; otherwise it finishes with the no-more text.
     */
    final void updateLoadMoreState(boolean hasMore) {
        if (hasMore) {
            pullRefreshView.reset();
        } else {
            pullRefreshView.loadMoreFinish(false, false, getString(R.string.custom_listview_txt_nomore));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The shared handler is cleared again at destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Set when a group-name tap opens a union timeline; onResume clears it.
     */
    boolean needRefresh = false;

    /**
     * 长按显示选项菜单
     */
    final void showCommentMenu(final int position) {
        // A menu appears only for rows of type 2 or 6; other types and a null row get nothing. The
        // second entry reads as translate or show original depending on whether a translation is
        // showing.
        final MomentCommentMine comment = commentAdapter.getItem(position);
        if (comment != null) {
            switch (comment.getType()) {
                case 2:
                case 6:
                    String[] items;
                    if (comment.isTranslationShow()) {
                        items = new String[] {getString(R.string.btn_delete),
                                getString(R.string.message_chat_btn_txtoriginal)};
                    } else {
                        items = new String[] {getString(R.string.btn_delete),
                                getString(R.string.message_chat_btn_txttrans)};
                    }

                    FragmentActivity activity = getActivity();
                    DialogUtils.createListDialog(activity, null, new ListAdapter2(activity, items), new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                            // The row is read again by the same adapter index when an entry is
                            // picked.
                            final MomentCommentMine item = commentAdapter.getItem(position);
                            if (item != null) {
                                Moment moment = new Moment();
                                moment.setMomentId(item.getMomentId());
                                moment.setUserName(item.getMomentUsername());
                                moment.setUnionId(item.getUnionId());
                                switch (which) {
                                    // Entry 0 asks for confirmation, with a different message for
                                    // type 6 rows.
                                    case 0: {
                                        String msg = getString(R.string.moment_comment_msg_deleteconfirm);
                                        if (item.getType() == 6) {
                                            msg = getString(R.string.friend_profile_msg_sure);
                                        }
                                        DialogUtils.createNoticeDialog(getActivity(),
                                                msg,
                                                R.string.btn_ok, R.string.btn_cancel,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        // An empty or "0" union id sets isUnionSelf, passing
                                                        // 1 instead of 0 as the last argument to
                                                        // countComments along with the moment id, 6, comment
                                                        // id and pcClientId.
                                                        boolean isUnionSelf = TextUtils.isEmpty(item.getUnionId()) || "0".equals(item.getUnionId());
                                                        ((MomentCommentView) getPresenter()).countComments(item.getMomentId(), 6, item.getCommentId().longValue(), item.getPcClientId(), isUnionSelf ? 1L : 0L);
                                                        // The row is looked up again because the list may change
                                                        // while the dialog is open.
                                                        int removePos = findPositionByPcClientId(item.getPcClientId());
                                                        if (removePos != -1) {
                                                            commentAdapter.remove(removePos);
                                                        }
                                                    }
                                                }, null
                                        ).show();
                                        break;
                                    }
                                    case 1: {
                                        // Entry 1 toggles translation. Hiding clears it and passes
                                        // presenter7.deleteMoment a key of pcClientId plus the
                                        // current language tag, e.g. "c42" and "en-US" give
                                        // "c42en-US". Showing puts a placeholder translation on
                                        // the row, refreshes it and sends text through
                                        // presenter7.sendComment(3, ...); the onMomentSynced and
                                        // onReplySynced handlers match rows by that same
                                        // pcClientId.
                                        String curLanguage = LanguageUtil.getLanguageTag(LanguageUtil.getCurrentLocale());
                                        MomentCommentMine commentMine = commentAdapter.getItem(position);
                                        String idKey = commentMine.getPcClientId() + curLanguage;
                                        if (commentMine.isTranslationShow()) {
                                            commentMine.setTranslation("", false, false);
                                            presenter7.deleteMoment(idKey);
                                            if (commentAdapter != null) {
                                                commentAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            commentMine.setTranslation(getString(R.string.moment_comment_reply_translate_translate), true, true);
                                            if (commentAdapter != null) {
                                                commentAdapter.notifyDataSetChanged();
                                            }
                                            // Type 6 sends the referred moment's content with its
                                            // tags applied for the current language, so such rows
                                            // need a referMoment; other types send the comment's
                                            // own content.
                                            if (commentMine.getType() == 6) {
                                                Moment moment2 = commentMine.referMoment;
                                                String momentContent = moment2.getContent();
                                                CharSequence displayContent = SpanUtils.applyMomentTags(getActivity(), moment2, momentContent, curLanguage);
                                                presenter7.sendComment(3, commentMine.getPcClientId(), 0L, displayContent.toString(), 0);
                                            } else {
                                                presenter7.sendComment(3, commentMine.getPcClientId(), 0L, commentMine.getContent(), 0);
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    ).show();
                    break;
            }
        }
    }

    /**
     * Second presenter, created in createPresenter; used to save replies and request translations.
     */
    MomentPresenter presenter7;

    /**
     * These static accessors return the live fields; likeView is null unless show type is 2, and
     * the adapter and list exist only after onCreateView.
     */
    public static View getLikeView(MyCommentsFragment owner) {
        return owner.likeView;
    }

    public static ListView getListView(MyCommentsFragment owner) {
        return owner.listView;
    }

    /** The union the notices belong to. */
    public static String getTargetId(MyCommentsFragment owner) {
        return owner.existUnionId;
    }

    /** The timeline type the notices are filtered and opened with. */
    public static int getSourceType(MyCommentsFragment owner) {
        return owner.timelineType;
    }

    /** Which notices the list shows (1 likes, 2 comments, 4 mentions, 6 forwards, 7 rewards). */
    public static int getCommentType(MyCommentsFragment owner) {
        return owner.showType;
    }

    public static MomentCommentAdapter2 getAdapter(MyCommentsFragment owner) {
        return owner.commentAdapter;
    }
}
