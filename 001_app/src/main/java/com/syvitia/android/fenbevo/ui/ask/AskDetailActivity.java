/*
 * Shows one question and a paged list of its answers. The question header holds the title, the
 * author or an anonymous placeholder, the reward, topic, time, images and added entries. The user
 * can answer, reply, like, mark a best answer, report, delete replies and translate text. Each
 * action goes to an AskDetailPresenter, cast to AskDetailView. Results come back through the
 * AskDetailCallback methods, which update the header views or edit the answer adapter's items in
 * place and then notify it. A fresh post is first shown from its local copy; other launches fetch
 * from the server and may scroll once to a given comment. A bottom comment bar fragment shares
 * this activity's Handler and reads the measured keyboard height, and translations are matched
 * back to their views by string keys whose originals are kept in translateCache.
 */
package com.syvitia.android.fenbevo.ui.ask;

import app.analytics2.IGGAgent;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.adapter.AskAnswerAdapter;
import com.syvitia.android.fenbevo.adapter.AskImageAdapter;
import com.syvitia.android.fenbevo.adapter.AskQuestionAddedAdapter;
import com.syvitia.android.fenbevo.translate.BaseTranslator;
import com.syvitia.android.fenbevo.ui.ask.contract.AskDetailView;
import com.syvitia.android.fenbevo.ui.ask.presenter.AskDetailPresenter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.widget.RotateLayout;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskContent;
import com.syvitia.android.im.core.model.AskImg;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.MyAskEntity;
import com.syvitia.im.core.eventbus.model.AskEvent;
import com.syvitia.im.core.module.chat.model.Translation;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.dialog.ListAdapter2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListContainer;

/**
 * 问题详情
 */
public class AskDetailActivity extends BaseActivity implements View.OnClickListener, AskDetailView.AskDetailCallback {

    /**
     * Request code passed to AskQuestionActivity.launchForResult. onActivityResult reloads the
     * question only when a result comes back with this same code and RESULT_OK.
     */
    final
    private int requestCode = 1;

    private FragmentManager fragmentManager;

    /**
     * Answer list. The inflated question header is added as its first, non-selectable row, so
     * ListView positions run one ahead of adapter positions.
     */
    ListView answerListView;

    /**
     * Holds the added entries (AskContent items) shown under the title. It is visible only when
     * the loaded question reports at least one of them.
     */
    private WrapRecyclerView questionListView;

    RelativeLayout           rootLayout;

    private AvatarImageView headImageView;
    private OfficeTextView  nicknameView;
    private ListView        imgListView;
    private RotateLayout    imgLayout;
    private TextView        titleView;
    private TextView        rewardView;
    private TextView        gameNameView;
    private TextView        createTimeView;
    private TextView        answerButton;
    private TextView        translateView;
    private RelativeLayout  questionAddedLayout;

    /**
     * Shared by the click listeners and every load callback below. They edit its items list
     * directly and then call notifyDataSetChanged.
     */
    AskAnswerAdapter       commentAdapter;
    private AskQuestionAddedAdapter questionAdapter;

    private AskImageAdapter imgAdapter;
    private View            headView;
    private View            lineView;
    private View            noDataLayout;
    private TextView        noDataView;


    /**
     * True only when started through startFromPost. It decides whether onCreate loads the local
     * copy first and whether onFinish posts an AskEvent.
     */
    private boolean isFromPost;
    /**
     * Nonzero means the author is drawn as anonymous and taps on the name or avatar are ignored.
     * It comes from the intent and is overwritten by onAskLoaded.
     */
    private long    privacyFlag;
    /**
     * Shown by updateRewardView only when greater than zero. It comes from the intent first and is
     * then replaced by the server value in onAskLoaded.
     */
    private long    rewardPoints;
    String  askId;

    /**
     * One-shot flag. onAskLoaded clears it before its single scroll to iCommentId, so reloads
     * after answering keep the current scroll position.
     */
    private boolean autoScroll;
    /**
     * Target comment for the one-shot scroll. It defaults to 0 when the intent carries no
     * ask_comment_id.
     */
    private long    iCommentId;

    /**
     * Set when the viewer wrote the question. It enables best-answer selection, switches the
     * answer button to the owner mode and lets the viewer delete any reply.
     */
    private boolean isOwner;
    /**
     * Author's user name, used to open the profile. It is assigned only in the non-anonymous
     * branches; the anonymous branch of onMyAskLoaded declares a local variable with the same
     * name, which leaves this field untouched.
     */
    private String  userName;
    /**
     * Paging footer for the answer list. Its handler requests more comments starting at the
     * adapter's current count, and setLoadMoreState tells it whether another page exists.
     */
    private LoadMoreListContainer loadMoreContainer;
    /**
     * Original texts saved just before translating, keyed "translate_title",
     * "translate_add_question_<index>" or "translate_comment_<comment id>". An entry is written
     * only when the key is absent, so translating twice never replaces the original with
     * already-translated text. Both restoring and failed translations read from here.
     */
    private Map<String, String> translateCache = new ArrayMap<>();

    /**
     * Bottom comment bar. onCreate reuses the fragment with the same tag when the fragment manager
     * already has it, so a recreated activity does not add a second bar.
     */
    public AskCommentBottomFragment commentBarFragment;
    /**
     * Last measured soft-keyboard height in pixels, written by the global layout listener. It
     * stays 0 until an obscured height above 100 pixels is seen, and it is not reset when the
     * keyboard closes.
     */
    public int keyboardHeight;
    /**
     * Runs the delayed scroll steps of the reply flow and is also handed to the comment bar.
     * onFinish removes every callback and message pending on it.
     */
    Handler mHandler = new Handler();

    /**
     * Every getPresenter() cast to AskDetailView in this class depends on this method returning an
     * AskDetailPresenter built with this activity as its callback.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new AskDetailPresenter(this);
    }

    /**
     * 发表问题后启动
     */
    public static final void startFromPost(Context activity, String askId, long privacyFlag, long rewardPoints) {
        // Privacy flag and reward points travel with the intent so that onMyAskLoaded can draw the
        // header from the local copy before the server returns anything.
        Intent intent = new Intent(activity, AskDetailActivity.class);
        intent.putExtra("ask_id", askId);
        intent.putExtra("is_from_post", true);
        intent.putExtra("ask_privacy_flag", privacyFlag);
        intent.putExtra("ask_reward_points", rewardPoints);
        activity.startActivity(intent);
    }

    /**
     * 其他地方进入
     */
    public static final void start(Context activity, String askId) {
        // No privacy or reward extras are sent, so onCreate reads both as 0 and the header shows
        // neither anonymity nor reward until onAskLoaded supplies the real values.
        Intent intent = new Intent(activity, AskDetailActivity.class);
        intent.putExtra("ask_id", askId);
        intent.putExtra("is_from_post", false);
        activity.startActivity(intent);
    }

    /**
     * 进入后定位到指定评论
     */
    public static final void startToComment(Context activity, String askId, long askCommentId) {
        // The auto-scroll flag makes onAskLoaded call scrollToComment once with this comment id
        // after the first successful load.
        Intent intent = new Intent(activity, AskDetailActivity.class);
        intent.putExtra("ask_id", askId);
        intent.putExtra("is_from_post", false);
        intent.putExtra("ask_comment_id", askCommentId);
        intent.putExtra("ask_auto_scroll", true);
        activity.startActivity(intent);
    }

    /**
     * The caller chooses both flags. No comment id is sent, so an auto-scroll started here looks
     * for comment id 0.
     */
    public static final void startAskWithFlags(Context activity, String askId, boolean isFromPost, boolean autoScroll) {
        Intent intent = new Intent(activity, AskDetailActivity.class);
        intent.putExtra("ask_id", askId);
        intent.putExtra("is_from_post", isFromPost);
        intent.putExtra("ask_auto_scroll", autoScroll);
        activity.startActivity(intent);
    }

    /**
     * Builds the header and both lists and wires all listeners. It then attaches the comment bar,
     * starts keyboard measuring, reads the intent and begins the first load. Views are wired
     * before the load starts because the load callbacks write into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ask_detail);

        setBackFinish();

        answerListView = (ListView) findViewById(R.id.lv_answer_list);

        // header view
        View headerView = View.inflate(this, R.layout.layout_ask_detail_head, null);
        titleView = (TextView) headerView.findViewById(R.id.tv_ask_title);
        gameNameView = (TextView) headerView.findViewById(R.id.tv_game_name);
        rewardView = (TextView) headerView.findViewById(R.id.tv_reward);
        lineView = headerView.findViewById(R.id.v_line);
        translateView = (TextView) headerView.findViewById(R.id.tv_translate);
        questionListView = (WrapRecyclerView) headerView.findViewById(R.id.lv_questionAddedlist);
        createTimeView = (TextView) headerView.findViewById(R.id.tv_ask_create_time);
        nicknameView = (OfficeTextView) headerView.findViewById(R.id.tv_ask_nickname);
        answerButton = (TextView) headerView.findViewById(R.id.btn_ask_question);
        questionAddedLayout = (RelativeLayout) headerView.findViewById(R.id.ll_question_added);
        imgListView = (ListView) headerView.findViewById(R.id.lv_img_list);
        imgLayout = (RotateLayout) headerView.findViewById(R.id.rl_img_layout);
        headImageView = (AvatarImageView) headerView.findViewById(R.id.img_head);
        headImageView.setOnClickListener(this);
        noDataLayout = headerView.findViewById(R.id.layout_ask_home_page_no_data);
        headerView.findViewById(R.id.iv_no_data).setVisibility(View.GONE);
        noDataView = (TextView) headerView.findViewById(R.id.tv_no_data);
        noDataLayout.setVisibility(View.GONE);
        // Pushes the "no answers" text 58 dp below the header content. The no-data icon above it
        // was hidden just before.
        ViewCompat.setPaddingRelative(noDataLayout, 0, ScreenUtil.dpToPx(58f), 0, 0);
        translateView.setOnClickListener(this);

        headView = headerView;
        // isSelectable is false, so the header never receives list item clicks. It occupies
        // ListView position 0, which scrollToComment accounts for.
        answerListView.addHeaderView(headerView, null, false);
        commentAdapter = new AskAnswerAdapter(this);
        answerListView.setAdapter(commentAdapter);
        // 上拉加载
        loadMoreContainer = PullRefreshHelper.createListLoadMore(answerListView, R.string.cube_views_load_more_click_to_load_more);
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                ((AskDetailView) getPresenter()).loadMoreComments(askId, commentAdapter.getCount());
            }
        });
        // Starting state is empty with more available. The first load result replaces it through
        // setLoadMoreState.
        loadMoreContainer.loadMoreFinish(true, true, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        questionListView.setLayoutManager(layoutManager);
        questionAdapter = new AskQuestionAddedAdapter(this);
        questionListView.setAdapter(questionAdapter);

        imgAdapter = new AskImageAdapter(this);
        imgListView.setAdapter(imgAdapter);

        noDataView.setText(R.string.faqcommunity_txt_nodata_answer);

        // 回答
        answerButton.setOnClickListener(this);
        // Long-pressing the header or the added-entry list opens the report menu for the question
        // itself.
        headView.setOnLongClickListener(longClickListener);
        questionListView.setOnLongClickListener(longClickListener);

        commentAdapter.setOnItemClickListener(commentListener);

        fragmentManager = getSupportFragmentManager();
        commentBarFragment = (AskCommentBottomFragment) fragmentManager.findFragmentByTag("tag_ask_detail_comment_bar");
        if (commentBarFragment == null) {
            commentBarFragment = AskCommentBottomFragment.addTo(fragmentManager, "tag_ask_detail_comment_bar", false);
        }
        // Sharing the handler means that onFinish's removeCallbacksAndMessages(null) also drops
        // work the fragment posted through it.
        commentBarFragment.mHandler = mHandler;

        // 点击空白处隐藏底部
        answerListView.setOnTouchListener(new View.OnTouchListener() {
            // Any touch on the list closes the comment bar and the keyboard. Returning false
            // leaves the touch to the list, so scrolling and item clicks still work.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (commentBarFragment != null) {
                    commentBarFragment.hide();
                    commentBarFragment.hideKeyboard();
                }
                return false;
            }
        });

        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        ViewTreeObserver viewTreeObserver = rootLayout.getViewTreeObserver();
        // Runs after every layout pass. It compares the root view's height with the window's
        // visible frame to detect how much the keyboard covers.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    Rect r = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(r);
                    // Example: a 2000-pixel root with a visible frame from 0 to 1200 leaves 800
                    // hidden, and 800 is stored as keyboardHeight. Gaps of 100 pixels or less are
                    // not counted as a keyboard.
                    int rootInvisibleHeight = rootLayout.getRootView().getHeight() - (r.bottom - r.top);
                    if (rootInvisibleHeight > 100) {
                        keyboardHeight = rootInvisibleHeight;
                    }
                } catch (Exception e) {
                    LogUtils.errorLink("MyCommentsActivity initView" + e.toString());
                }
            }
        });
        nicknameView.setOnClickListener(this);

        Intent intent = getIntent();
        isFromPost = intent.getBooleanExtra("is_from_post", false);
        privacyFlag = intent.getLongExtra("ask_privacy_flag", 0);
        rewardPoints = intent.getLongExtra("ask_reward_points", 0);
        askId = intent.getStringExtra("ask_id");
        autoScroll = intent.getBooleanExtra("ask_auto_scroll", false);
        iCommentId = intent.getLongExtra("ask_comment_id", 0);
        // A fresh post is shown from the local copy without a spinner. onMyAskLoaded falls back to
        // the server load when no local copy exists.
        if (isFromPost) {
            ((AskDetailView) getPresenter()).loadMyAsk(askId);
        } else {
            setLoading(true);
            ((AskDetailView) getPresenter()).loadAskDetail(askId);
        }
    }

    /**
     * Handles actions inside answer rows. Every position it receives is an adapter position, not a
     * ListView position.
     */
    private AskAnswerAdapter.OnAnswerActionListener commentListener = new AskAnswerAdapter.OnAnswerActionListener() {

        @Override
        public void onClick(final View view, int position) {
            final AskCommentInfo info = commentAdapter.getItem(position);
            switch (view.getId()) {
                // Reply to an answer. This opens the comment bar, scrolls the tapped row above the
                // keyboard in two delayed steps, and points the bar's send action at this comment.
                // Blacklisted accounts get a toast and nothing else happens.
                case R.id.ll_answer_button:
                case R.id.tv_answer_button: {
                    final long commentId = info.iCommentId;
                    if (CoreModuleHolder.getInstance().getAccountModule().isBlackListed()) {
                        ToastUtil.show(R.string.blacklist_err_user);
                        return;
                    }
                    // Resize mode makes the window shrink for the keyboard, and the global layout
                    // listener then measures that shrink.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (commentBarFragment != null) {
                        commentBarFragment.show();
                        commentBarFragment.commentEdit.requestFocus();
                        commentBarFragment.resetInput();
                    }

                    // The screen position is taken once, before either scroll. Both delayed steps
                    // compute from this pre-scroll position, not from where the row ends up.
                    final int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // First step, 100 ms later. If the row plus the extra column height reaches
                    // past the screen bottom, the list scrolls down by that overshoot at once.
                    // Each step checks destroyed so nothing runs after the activity is gone.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!destroyed) {
                                int focusHeight = view.getHeight();
                                int screenHeight = ScreenUtil.getRealScreenHeight(AskDetailActivity.this);
                                int addHeight = getResources().getDimensionPixelOffset(R.dimen.add_column_height);
                                int BottomHeight = screenHeight - location[1];
                                // Example: screen 1920, row top 1800, row height 150, extra height
                                // 60. The space below the row top is 120, so 150 - 120 + 60 = 90
                                // pixels are scrolled with duration 0. A negative result skips
                                // this scroll.
                                int ondeScollHeight = focusHeight - BottomHeight + addHeight;

                                if (ondeScollHeight >= 0) {
                                    answerListView.smoothScrollBy(ondeScollHeight, 0);
                                }

                                // Second step, another 100 ms on, by which time keyboardHeight
                                // should be measured. It moves the row so its bottom plus the
                                // extra height sits at the keyboard's top edge.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!destroyed) {
                                            int focusHeight = view.getHeight();
                                            //获取Button和实际评论框高度差
                                            int addHeight = getResources().getDimensionPixelOffset(R.dimen.add_column_height);
                                            int screenHeight = ScreenUtil.getRealScreenHeight(AskDetailActivity.this);
                                            int statusBar = ScreenUtil.getStatusBarHeight();
                                            int BottomHeight = screenHeight - location[1];

                                            //当键盘高度为0时候，
                                            if (keyboardHeight == 0) { //为0时不加上状态栏的高度
                                                statusBar = 0;
                                            }
                                            //向上滚动的偏移距离
                                            int ondeScollHeight = statusBar + BottomHeight - keyboardHeight - addHeight - focusHeight;
                                            answerListView.smoothScrollBy(-ondeScollHeight, 100);
                                        }

                                    }
                                }, 100);
                            }
                        }
                    }, 100);

                    if (commentBarFragment != null) {
                        // The listener is replaced on every tap, so a send always replies to the
                        // answer tapped last. The loading state starts before the request, and the
                        // bar is hidden right away.
                        commentBarFragment.sendListener = new AskCommentBottomFragment.OnCommentSendListener() {
                            @Override
                            public void onCommentSend(String text) {
                                setLoading(true);
                                ((AskDetailView) getPresenter()).replyComment(askId, commentId, text);
                                hideCommentBar();
                            }
                        };
                    }

                    break;
                }
                // The button label picks the action. The "more" label expands the replies already
                // held, or, when they are already expanded, fetches more starting at the number of
                // replies held. Any other label collapses them.
                case R.id.tv_load_more_reply:
                    TextView replyView = (TextView) view;
                    String text = replyView.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        if (text.equals(getResources().getString(R.string.web_group_txt_more))) {
                            // A comment with no entry in expandedReplies counts as collapsed.
                            if (commentAdapter.expandedReplies.containsKey(info.iCommentId)
                                    ? commentAdapter.expandedReplies.get(info.iCommentId) : false) {
                                setLoading(true);
                                ((AskDetailView) getPresenter()).loadMoreReplies(askId, info.iCommentId, info.ptReplyList.length);
                            } else {
                                commentAdapter.setReplyExpanded(info.iCommentId, true);
                                commentAdapter.notifyDataSetChanged();
                            }
                        } else {
                            commentAdapter.setReplyExpanded(info.iCommentId, false);
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Likes are toggled before the server answers. The flag and count change locally,
                // the count is never allowed below 0, and the analytics event fires only when
                // liking. likeComment is sent in both directions.
                case R.id.tv_like: {
                    final long commentId = info.iCommentId;
                    for (AskCommentInfo tempInfo : commentAdapter.getItems()) {
                        if (tempInfo.iCommentId == commentId) {
                            if (tempInfo.iUserLikeFlag != 0) {
                                tempInfo.iUserLikeFlag = 0;
                                tempInfo.iTotalLikeCount = tempInfo.iTotalLikeCount - 1;
                                if (tempInfo.iTotalLikeCount < 0) {
                                    tempInfo.iTotalLikeCount = 0;
                                }
                            } else {
                                IGGAgent.getInstance().onEvent("04020612");
                                tempInfo.iUserLikeFlag = 1;
                                tempInfo.iTotalLikeCount = tempInfo.iTotalLikeCount + 1;
                            }
                            break;
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                    ((AskDetailView) getPresenter()).likeComment(askId, commentId);
                    break;
                }
                // Marking a best answer asks for confirmation first. onBestAnswerMarked moves the
                // answer to the top on success.
                case R.id.tv_to_best_button: {
                    final long commentId = info.iCommentId;
                    DialogUtils.createNoticeResDialog(AskDetailActivity.this, R.string.faqcommunity_txt_setbest_tips, R.string.btn_ok, R.string.btn_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    setLoading(true);
                                    ((AskDetailView) getPresenter()).setBestComment(askId, commentId);
                                }
                            }, null).show();
                    break;
                }
            }
        }

        // text is the current label of the comment's translate control. The translate label starts
        // a translation; any other label restores the original saved in translateCache and clears
        // the adapter's translated mark.
        @Override
        public void onTranslateClick(View view, int position, String text) {
            String StrTranslate = getResources().getString(R.string.message_chat_btn_translate);
            AskCommentInfo info = commentAdapter.getItem(position);
            if (info != null) {
                String key = "translate_comment" + "_" + info.iCommentId;
                if (text.equals(StrTranslate)) {
                    IGGAgent.getInstance().onEvent("04020615");
                    // The original is cached before the request so that onFailed, or a later
                    // restore, can put it back.
                    if (!translateCache.containsKey(key)) {
                        translateCache.put(key, info.tContent.pcContent);
                    }
                    if (!TextUtils.isEmpty(info.tContent.pcContent)) {
                        // Empty content skips the request, but its cache entry has already been
                        // written.
                        BaseTranslator.getInstance().translateText(key, info.tContent.pcContent, true, false, null, translateCallback, getModel());
                    }
                } else {
                    info.tContent.pcContent = translateCache.get(key);
                    commentAdapter.removeTranslation(info.iCommentId);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }

        // Long-pressing an answer offers one action, report. The row index picked in the second
        // dialog is sent as the report reason. Returns false.
        @Override
        public boolean onItemLongClick(View view, final int position) {
            final AskCommentInfo info = commentAdapter.getItem(position);
            if (info != null) {
                // Captured into final locals so the nested dialog callbacks use the question and
                // comment current at long-press time.
                final String askId = AskDetailActivity.this.askId;
                final long commentId = info.iCommentId;
                String[] items = new String[]{getString(R.string.common_btn_report)};
                DialogUtils.createListDialog(AskDetailActivity.this, null, new ListAdapter2(AskDetailActivity.this, items), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            String[] reason = getResources().getStringArray(R.array.reoprt_sns_reason);
                            DialogUtils.createListDialog(AskDetailActivity.this, null, new ListAdapter2(AskDetailActivity.this, reason), new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    setLoading(true);
                                    ((AskDetailView) getPresenter()).reportComment(askId, commentId, position);
                                }
                            }).show();
                        }
                    }
                }).show();
            }
            return false;
        }

        // Offers to delete a reply when the viewer owns the question, wrote the answer, or wrote
        // the reply. The reply index must lie inside ptReplyList. Returns false.
        @Override
        public boolean onReplyLongClick(int commentPosition, int position) {
            final AskCommentInfo info = commentAdapter.getItem(commentPosition);
            if (info != null && info.ptReplyList.length > position) {
                AskReplyCommentInfo reply = info.ptReplyList[position];

                if (isOwner || (!TextUtils.isEmpty(info.pcUserName) && ((AskDetailView) getPresenter()).isSelf(info.pcUserName))
                        || (reply != null && !TextUtils.isEmpty(reply.pcUserName) && ((AskDetailView) getPresenter()).isSelf(reply.pcUserName))) {
                    // A null reply entry can still pass the owner or answer-author checks, so it
                    // is rejected here before its id is read.
                    if (reply == null) {
                        return false;
                    }

                    final long iCommentId = info.iCommentId;
                    final long iReplyCommentId = reply.iReplyCommentId;
                    String[] items = new String[]{getString(R.string.moment_del_delete)};
                    DialogUtils.createListDialog(AskDetailActivity.this, null, new ListAdapter2(AskDetailActivity.this, items), new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int deletePosition, long id) {
                            if (deletePosition == 0) {
                                setLoading(true);
                                ((AskDetailView) getPresenter()).deleteReply(askId, iCommentId, iReplyCommentId);
                            }
                        }
                    }).show();
                }
            }
            return false;
        }
    };

    /**
     * Reports the question itself using the same two dialogs as answers. Comment id 0 is sent for
     * the question.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            final String askId = AskDetailActivity.this.askId;
            final long commentId = 0;
            String[] items = new String[]{getString(R.string.common_btn_report)};
            DialogUtils.createListDialog(AskDetailActivity.this, null, new ListAdapter2(AskDetailActivity.this, items), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        String[] reason = getResources().getStringArray(R.array.reoprt_sns_reason);
                        DialogUtils.createListDialog(AskDetailActivity.this, null, new ListAdapter2(AskDetailActivity.this, reason), new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                setLoading(true);
                                ((AskDetailView) getPresenter()).reportComment(askId, commentId, position);
                            }
                        }).show();
                    }
                }
            }).show();
            return false;
        }
    };

    /**
     * Text still being typed with the keyboard open is discarded. The bar is then reset and hidden
     * on every pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!commentBarFragment.keyboardClosed) {
            AskCommentBottomFragment.doNothing();
            commentBarFragment.clearText();
        }
        hideCommentBar();
    }

    /**
     * 隐藏底部
     */
    public final void hideCommentBar() {
        // onPageReset(true) runs before hide, so the bar is reset as well as hidden; the null
        // check lets this be called at any time.
        if (commentBarFragment != null) {
            commentBarFragment.onPageReset(true);
            commentBarFragment.hide();
        }
    }

    /**
     * Back first closes the comment bar's bottom panel when it is visible. Only when that panel is
     * not visible does the activity finish.
     */
    @Override
    public void onBackPressed() {
        if (commentBarFragment != null && commentBarFragment.bottomLayout != null
                && commentBarFragment.bottomLayout.getVisibility() == View.VISIBLE) {
            commentBarFragment.hideBottomPanel();
        } else {
            finish();
        }
    }

    /**
     * Scrolls to the first loaded answer with the given id; nothing happens when no answer
     * matches. The scroll is posted so it runs after the list lays out the new data.
     */
    private void scrollToComment(long iCommentId) {
        final ArrayList<AskCommentInfo> items = commentAdapter.getItems();
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            AskCommentInfo temp = items.get(i);
            if (temp != null && temp.iCommentId == iCommentId) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            // 需要位置前移一位
            final int finalPos = position;
            answerListView.post(new Runnable() {
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void run() {
                    answerListView.smoothScrollToPositionFromTop(finalPos, 0);
                    // One is added for the header row. Example: adapter index 2 is ListView
                    // position 3. setSelection then jumps straight to that row after the smooth
                    // scroll starts.
                    answerListView.setSelection(finalPos + 1);
                }
            });
        }
    }

    /**
     * The first argument to loadMoreFinish says whether the list is empty. When there is no more
     * data, the footer shows the "no more" text; otherwise it stays ready to load.
     */
    private void setLoadMoreState(boolean hasMore) {
        if (!hasMore) {
            String strNoMore = getString(R.string.custom_listview_txt_nomore);
            loadMoreContainer.loadMoreFinish(commentAdapter.isEmpty(), false, strNoMore);
        } else {
            loadMoreContainer.loadMoreFinish(commentAdapter.isEmpty(), true, null);
        }
    }

    /**
     * Shows a just-posted question from the local MyAskEntity. The content is parsed from the
     * entity's JSON, the viewer is treated as owner, and there are no answers yet, so the empty
     * notice shows and paging is off. A null entity falls back to the server load with a spinner.
     */
    @Override
    public final void onMyAskLoaded(MyAskEntity tAsk) {
        AskDetailView presenter = (AskDetailView) getPresenter();
        if (tAsk != null) {
            AskContent askContent = new Gson().fromJson(tAsk.getTContent(), AskContent.class);
            if (askContent != null) {
                setTitle(askContent.pcTitle);
                updateRewardView();
                Spannable titleSpannable = EmojiParser.parse(AskDetailActivity.this, askContent.pcTitle);
                titleView.setText(titleSpannable);
                showImages(askContent.ptImgList);

                if (privacyFlag != 0) {
                    String userName = getResources().getString(R.string.faqcommunity_txt_anuser);
                    nicknameView.setIdentity(0L);
                    nicknameView.setText(userName);
                    nicknameView.setTextColor(getResources().getColor(R.color.content_text_color));
                    headImageView.setIdentity(0L);
                    headImageView.loadAvatarWithType(null, R.drawable.ic_anonymous_comments);
                } else {
                    // For a named author, the nickname comes from presenter.getSearchKey(), the
                    // user name from getSortType() and the identity flag from getAskId().
                    String pcNickName = presenter.getSearchKey();
                    userName = presenter.getSortType();
                    long identityFlag = presenter.getAskId();
                    nicknameView.setIdentity(identityFlag);
                    nicknameView.setTextWithIdentity(pcNickName, userName);
                    nicknameView.setTextColor(getResources().getColor(R.color.general_color_3));
                    headImageView.setIdentity(identityFlag);
                    headImageView.displayAvatar(userName, 3, null);
                }

                List<AskTopicInfo> topics = presenter.getTopics(tAsk.getPtTopicList());
                setGameName(topics);

                // The creation time is stored in seconds and converted to milliseconds for
                // formatting.
                String createTime = TimeUtils.formatRelativeTime(tAsk.getICreateTime() * 1000L, AskDetailActivity.this);
                createTimeView.setText(createTime);

                answerButton.setText(getResources().getString(R.string.faqcommunity_btn_pass1));

                isOwner = true;
                commentAdapter.canSelectBest = isOwner;
                commentAdapter.bestSelected = false;

                questionAddedLayout.setVisibility(View.GONE);
                questionListView.setVisibility(View.GONE);

                noDataLayout.setVisibility(View.VISIBLE);
                setLoadMoreState(false);
            }
        } else {
            setLoading(true);
            presenter.loadAskDetail(askId);
        }

    }

    /**
     * 设置话题
     */
    private void setGameName(List<AskTopicInfo> topics) {
        if (topics != null && topics.size() > 0) {
            AskTopicInfo topic = topics.get(0);
            if (topic.iTopicId != 1000000000L && topic.pcSmallGameHeadImg != null) {
                gameNameView.setText(topic.pcTopicName);
            } else {
                gameNameView.setText(R.string.faqcommunity_txt_general);
            }
        }


    }

    /**
     * 显示图片
     */
    private void showImages(AskImg[] images) {
        if (images != null && images.length > 0) {
            imgLayout.setVisibility(View.VISIBLE);
            imgAdapter.replaceData(Arrays.asList(images));
        } else {
            imgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header and answers from the server result, then runs the pending one-shot scroll.
     * It is called for the first load and again after returning from AskQuestionActivity.
     */
    @Override
    public final void onAskLoaded(int errorCode, AskInfo ask) {
        setLoading(false);
        if (errorCode == 0 && ask != null) {
            AskContent askContent = ask.tContent;
            // Returning here also skips the pending auto-scroll.
            if (askContent == null) {
                return;
            }
            // Server values replace the reward and privacy flags that came from the intent.
            rewardPoints = ask.iRewardPoints;
            privacyFlag = ask.iPrivacyFlag;
            setTitle(askContent.pcTitle);
            Spannable titleSpannable = EmojiParser.parse(AskDetailActivity.this, askContent.pcTitle);
            titleView.setText(titleSpannable);
            updateRewardView();
            showImages(askContent.ptImgList);

            if (privacyFlag != 0) {
                String strUserName = getResources().getString(R.string.faqcommunity_txt_anuser);
                nicknameView.setIdentity(0L);
                nicknameView.setText(strUserName);
                nicknameView.setTextColor(getResources().getColor(R.color.content_text_color));
                headImageView.setIdentity(0L);
                headImageView.loadAvatarWithType(null, R.drawable.ic_anonymous_comments);
            } else {
                userName = ask.pcUserName;
                nicknameView.setIdentity(ask.iIdentityFlag);
                nicknameView.setTextWithIdentity(ask.pcNickName, userName);
                nicknameView.setTextColor(getResources().getColor(R.color.general_color_3));
                headImageView.setIdentity(ask.iIdentityFlag);
                headImageView.displayAvatar(userName, 3, ask.pcSmallHeadImg);
            }

            List<AskTopicInfo> topics = null;
            if (ask.ptTopicList != null && ask.ptTopicList.length > 0) {
                topics = Arrays.asList(ask.ptTopicList);
            }
            setGameName(topics);

            String createTime = TimeUtils.formatRelativeTime(ask.iCreateTime * 1000L, AskDetailActivity.this);
            createTimeView.setText(createTime);

            // Ownership is decided on every load. It sets isOwner and canSelectBest and changes
            // the answer button's text and target.
            if (((AskDetailView) getPresenter()).isSelf(ask.pcUserName)) {
                answerButton.setText(getResources().getString(R.string.faqcommunity_btn_pass1));
                isOwner = true;
                // An owner whose question has 3 or more added entries gets a disabled button.
                // Nothing here enables it again.
                if (ask.iContentExCount >= 3) {
                    answerButton.setEnabled(false);
                }
                commentAdapter.canSelectBest = true;
            } else {
                answerButton.setText(getResources().getString(R.string.faqcommunity_btn_answer));
                isOwner = false;
                commentAdapter.canSelectBest = false;
            }

            if (ask.iContentExCount > 0 && ask.ptContentExList != null) {
                questionAddedLayout.setVisibility(View.VISIBLE);
                questionListView.setVisibility(View.VISIBLE);
                questionAdapter.setItems(Arrays.asList(ask.ptContentExList));
            } else {
                questionAddedLayout.setVisibility(View.GONE);
                questionListView.setVisibility(View.GONE);
            }
            // Answers are reordered so that best answers come first and the rest keep server
            // order. Any best answer also sets bestSelected.
            if (ask.iCommentCount > 0 && ask.ptCommentList != null) {
                AskCommentInfo[] remoteItems = ask.ptCommentList;
                List<AskCommentInfo> data = null;
                if (remoteItems != null && remoteItems.length != 0) {
                    data = new ArrayList<>();
                    List<AskCommentInfo> commentInfoList = new ArrayList<>();
                    for (int i = 0; i < remoteItems.length; i++) {
                        AskCommentInfo commentInfo = remoteItems[i];
                        // Example: [A, B (best), C] becomes [B, A, C].
                        if (commentInfo.cIsBestComment != 0) {
                            data.add(commentInfo);
                            commentAdapter.bestSelected = true;
                        } else {
                            commentInfoList.add(commentInfo);
                        }
                    }
                    data.addAll(commentInfoList);
                }
                noDataLayout.setVisibility(View.GONE);
                commentAdapter.replaceData(data);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                commentAdapter.clearItems();
            }

            // 设置加载更多状态
            if (ask.iTotalCommentCount > ask.iCommentCount) {
                setLoadMoreState(true);
            } else {
                setLoadMoreState(false);
            }
        } else {
            // On failure the header is hidden. A nonzero error code also shows a toast and closes
            // the screen, while code 0 with no data leaves the screen open and empty.
            headView.setVisibility(View.GONE);
            if (errorCode != 0) {
                ErrorMessages.showErrorToast(errorCode);
                finish();
            }
        }

        if (autoScroll) {
            autoScroll = false;
            scrollToComment(iCommentId);
        }
    }

    /**
     * Shows the reward value and its separator line when rewardPoints is positive, and hides both
     * otherwise.
     */
    private void updateRewardView() {
        if (rewardPoints > 0) {
            rewardView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            rewardView.setText(String.valueOf(rewardPoints));
        } else {
            rewardView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
    }

    /**
     * Result for requests that carry no data. Code 0 shows the submit confirmation string; any
     * other code shows the mapped error toast.
     */
    @Override
    public final void onRequestFailed(int errorCode) {
        setLoading(false);
        if (errorCode == 0) {
            ToastUtil.show(R.string.report_post_txt_submit);
        } else {
            ErrorMessages.showErrorToast(errorCode);
        }
    }

    /**
     * Despite its name, on success this removes the reply whose id is pcReplyCommentId from the
     * answer with id iCommentId. A reply list of exactly one entry is cleared outright and both
     * counts are set to 0.
     */
    @Override
    public final void onAskLiked(int errorCode, long iCommentId, long pcReplyCommentId) {
        setLoading(false);
        if (errorCode == 0) {
            ArrayList<AskCommentInfo> items = commentAdapter.getItems();
            for (AskCommentInfo info : items) {
                if (info != null && info.iCommentId == iCommentId) {
                    if (info.ptReplyList != null && info.ptReplyList.length != 0) {
                        int newLength = info.ptReplyList.length - 1;
                        if (newLength <= 0) {
                            info.ptReplyList = null;
                            info.iReplyCount = 0;
                            info.iTotalReplyCount = 0;
                        } else {
                            // Example: replies [r1, r2, r3] with r2's id give newInfo [r1, r3].
                            // iReplyCount becomes 2 and iTotalReplyCount drops by one.
                            AskReplyCommentInfo[] newInfo = new AskReplyCommentInfo[newLength];
                            int newIndex = 0;
                            for (int i = 0; i < info.ptReplyList.length; i++) {
                                AskReplyCommentInfo reply = info.ptReplyList[i];
                                if (reply != null) {
                                    if (reply.iReplyCommentId == pcReplyCommentId) {
                                        info.iTotalReplyCount--;
                                    } else {
                                        newInfo[newIndex] = info.ptReplyList[i];
                                        newIndex++;
                                    }
                                }
                            }

                            info.ptReplyList = newInfo;
                            info.iReplyCount = newInfo.length;
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        } else {
            ErrorMessages.showErrorToast(errorCode);
        }
    }

    /**
     * Moves the newly marked best answer to the top and flags it as best. The remaining answers
     * follow in their existing order.
     */
    @Override
    public final void onBestAnswerMarked(int errorCode, String askId, long iCommentId) {
        setLoading(false);
        if (errorCode == 0) {
            List<AskCommentInfo> data = new ArrayList<>();
            ArrayList<AskCommentInfo> items = commentAdapter.getItems();
            for (AskCommentInfo info : items) {
                if (info.iCommentId == iCommentId) {
                    info.cIsBestComment = 1;
                    data.add(info);
                    // The loop breaks right after remove, so the for-each never advances over the
                    // changed list, which could otherwise throw ConcurrentModificationException.
                    items.remove(info);
                    break;
                }
            }
            // If no id matched, the order is kept, but bestSelected is still set.
            data.addAll(items);
            commentAdapter.bestSelected = true;
            commentAdapter.replaceData(data);
        } else {
            ErrorMessages.showErrorToast(errorCode);
        }
    }

    /**
     * Appends a fetched page of replies to the matching answer. Example: 3 held plus 2 fetched
     * gives 5. Reply counts are not changed here, and empty pages are ignored.
     */
    @Override
    public final void onRepliesAdded(int errorCode, String askId, long iCommentId, AskReplyCommentInfo[] info) {
        setLoading(false);
        if (errorCode == 0) {
            if (info == null || info.length == 0) {
                return;
            }
            ArrayList<AskCommentInfo> items = commentAdapter.getItems();
            for (AskCommentInfo commentInfo : items) {
                if (commentInfo.iCommentId == iCommentId) {
                    AskReplyCommentInfo[] reply = new AskReplyCommentInfo[commentInfo.ptReplyList.length + info.length];
                    System.arraycopy(commentInfo.ptReplyList, 0, reply, 0, commentInfo.ptReplyList.length);
                    System.arraycopy(info, 0, reply, commentInfo.ptReplyList.length, info.length);
                    commentInfo.ptReplyList = reply;
                    commentAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            ErrorMessages.showErrorToast(errorCode);
        }
    }

    /**
     * Adds a just-posted reply to the matching answer. iTotalReplyCount always grows by one, but
     * the reply is appended locally only when there was no list or every reply was already held.
     */
    @Override
    public final void onReplyAdded(int errorCode, String askId, long iCommentId, AskReplyCommentInfo replyCommentInfo) {
        setLoading(false);
        if (errorCode == 0) {
            if (replyCommentInfo == null) {
                return;
            }
            ArrayList<AskCommentInfo> items = commentAdapter.getItems();
            for (AskCommentInfo commentInfo : items) {
                if (commentInfo.iCommentId == iCommentId) {
                    int oldLength = (commentInfo.ptReplyList == null) ? 0 : commentInfo.ptReplyList.length;
                    AskReplyCommentInfo[] newReply;

                    // Example: 3 shown of 3 total appends the reply and both counts become 4. 3
                    // shown of 10 only raises the total to 11, and the reply appears later through
                    // load-more.
                    if (commentInfo.ptReplyList == null || commentInfo.iTotalReplyCount == oldLength) {
                        if (commentInfo.ptReplyList != null) {
                            oldLength = commentInfo.ptReplyList.length;
                        }
                        newReply = new AskReplyCommentInfo[oldLength + 1];
                        if (commentInfo.ptReplyList != null) {
                            System.arraycopy(commentInfo.ptReplyList, 0, newReply, 0, oldLength);
                        }
                        System.arraycopy(new AskReplyCommentInfo[]{replyCommentInfo}, 0, newReply, oldLength, 1);
                        commentInfo.iReplyCount++;
                        commentInfo.ptReplyList = newReply;
                    }
                    commentInfo.iTotalReplyCount++;
                    commentAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            ErrorMessages.showErrorToast(errorCode);
        }
    }

    /**
     * Merges a page of comments into the adapter by comment id. A comment already present is
     * replaced in place; a new one is appended at the end.
     */
    @Override
    public final void onCommentsLoaded(int errorCode, AskCommentInfo[] info, boolean hasMore) {
        // The paging state is updated before the error check, so it changes even when the request
        // failed.
        setLoadMoreState(hasMore);

        if (errorCode == 0) {
            if (info == null || info.length <= 0) {
                return;
            }
            if (info == null || info.length == 0) {
                return;
            }

            for (AskCommentInfo commentInfo : info) {
                ArrayList<AskCommentInfo> items = commentAdapter.getItems();
                boolean bExist = false;
                // Searches from the end of the list. Example: existing ids [1, 2, 3] and page [3,
                // 4] give [1, 2, 3 (new copy), 4].
                for (int i = items.size() - 1; i >= 0; i--) {
                    AskCommentInfo existInfo = items.get(i);
                    if (existInfo.iCommentId == commentInfo.iCommentId) {
                        items.set(i, commentInfo);
                        bExist = true;
                        break;
                    }
                }
                if (!bExist) {
                    items.add(commentInfo);
                }
            }

            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles clicks in the question header: the author's name or avatar, the answer button, and
     * the translate control.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ask_nickname:
            case R.id.img_head:
                // Opens the profile only when the question is not anonymous and a user name is
                // known. The values 125 and "" are passed as they are.
                if (privacyFlag == 0) {
                    if (!TextUtils.isEmpty(this.userName)) {
                        ProfileRouter.openProfile(this, this.userName, 125, "");
                    }
                }
                break;
            case R.id.btn_ask_question:
                // While the presenter reports isLoading, the blacklist message is shown instead of
                // opening the editor.
                if (((AskDetailView) getPresenter()).isLoading()) {
                    ToastUtil.show(R.string.blacklist_err_user);
                } else if (isOwner) {
                    // Owners open mode 3 with the question's privacy flag; others open mode 2 with
                    // 0. The editor's result returns through onActivityResult.
                    AskQuestionActivity.launchForResult(this, 3, askId, privacyFlag, requestCode);
                } else {
                    IGGAgent.getInstance().onEvent("04020610");
                    AskQuestionActivity.launchForResult(this, 2, askId, 0, requestCode);
                }
                break;

            // The title and all added entries translate together under one control, with entries
            // keyed by list index. The label switches to the original-text label only in
            // onSuccess.
            case R.id.tv_translate:
                String translateText = translateView.getText().toString();
                if (TextUtils.isEmpty(translateText)) {
                    return;
                }
                String StrTranslate = getResources().getString(R.string.message_chat_btn_translate);
                String StrOriginal = getResources().getString(R.string.message_chat_btn_txtoriginal);
                // 翻译
                if (translateText.equals(StrTranslate)) {
                    IGGAgent.getInstance().onEvent("04020614");
                    String TranslateKey = "translate_title";
                    String title = titleView.getText().toString();
                    if (!translateCache.containsKey(TranslateKey)) {
                        translateCache.put(TranslateKey, title);
                    }
                    if (!TextUtils.isEmpty(title)) {
                        BaseTranslator.getInstance().translateText(TranslateKey, title, true, false, null, translateCallback, getModel());
                    }

                    List<AskContent> list = questionAdapter.getItems();
                    // With no added entries the method returns after the title request is made.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        String translateKey = "translate_add_question_" + i;
                        String Content = list.get(i).pcContent;
                        if (!translateCache.containsKey(translateKey)) {
                            translateCache.put(translateKey, Content);
                        }
                        if (!TextUtils.isEmpty(Content)) {
                            BaseTranslator.getInstance().translateText(translateKey, Content, true, false, null, translateCallback, getModel());
                        }
                    }

                } else {
                    // Restores only when the label is the original-text label. Entries are paired
                    // with their originals by index, so the cache matches only while the
                    // added-entry list keeps its order.
                    if (translateText.equals(StrOriginal)) {
                        titleView.setText(translateCache.get("translate_title"));
                        List<AskContent> list = questionAdapter.getItems();
                        if (list != null && list.size() != 0) {
                            for (int i = 0; i < list.size(); i++) {
                                String translateKey = "translate_add_question_" + i;
                                list.get(i).pcContent = translateCache.get(translateKey);
                            }

                            questionAdapter.notifyDataSetChanged();
                        }
                        translateView.setText(StrTranslate);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the question after a successful answer or added entry, so new content and counts
        // show without reopening the screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                ((AskDetailView) getPresenter()).loadAskDetail(askId);
            }
        }

    }


    /**
     * Dropping the handler's callbacks stops delayed scroll steps from running after the screen
     * closes. Launches from a post also send an AskEvent.
     */
    @Override
    protected final void onFinish() {
        super.onFinish();
        mHandler.removeCallbacksAndMessages(null);
        if (isFromPost) {
            AskEvent askEvent = new AskEvent();
            EventBus.getDefault().post(askEvent);
        }
    }

    /**
     * Receives translation progress for the title, the added entries and the comments. Each call
     * is routed by the key passed to translateText.
     */
    private BaseTranslator.TranslateCallback translateCallback = new BaseTranslator.TranslateCallback() {

        @Override
        public void onStart(String transId) {
            String transKey = transId;
            String translating = getResources().getString(R.string.message_chat_ms_waittrans) + "...";
            // The exact title key is checked first, then the prefixes. Comment keys never contain
            // "translate_add_question", so they reach the later branch.
            if (transKey.equals("translate_title")) {
                titleView.setText(translating);
            } else {
                if (transKey.contains("translate_add_question")) {
                    // The index is parsed from the text after the prefix. An index past the list
                    // end returns without refreshing the adapter.
                    int id = ValueUtils.parseInt(transKey.substring("translate_add_question_".length(), transKey.length()));
                    List<AskContent> list = questionAdapter.getItems();
                    if (list != null && list.size() != 0) {
                        if (id >= list.size()) {
                            return;
                        }
                        list.get(id).pcContent = translating;
                    }
                    questionAdapter.notifyDataSetChanged();
                } else if (transKey.contains("translate_comment")) {
                    long commentId = ValueUtils.parseLong(transKey.substring("translate_comment_".length(), transKey.length()));
                    List<AskCommentInfo> list = commentAdapter.getItems();
                    if (list != null && list.size() > 0) {
                        for (AskCommentInfo item : list) {
                            if (item != null && item.iCommentId == commentId) {
                                item.tContent.pcContent = translating;
                                break;
                            }
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }


        // Puts the translated text in place. For the title or an added entry, it switches the
        // label to the original-text label.
        @Override
        public void onSuccess(String transId, Translation.Item targetStr, String option) {
            String transKey = transId;
            if (transKey.equals("translate_title")) {
                titleView.setText(targetStr.t);
                translateView.setText(R.string.message_chat_btn_txtoriginal);
            } else {
                if (transKey.contains("translate_add_question")) {
                    int id = ValueUtils.parseInt(transKey.substring("translate_add_question_".length(), transKey.length()));
                    List<AskContent> list = questionAdapter.getItems();
                    if (list != null && list.size() != 0) {
                        if (id >= list.size()) {
                            return;
                        }
                        list.get(id).pcContent = targetStr.t;
                        translateView.setText(R.string.message_chat_btn_txtoriginal);
                    }
                    questionAdapter.notifyDataSetChanged();

                } else if (transKey.contains("translate_comment")) {
                    long commentId = ValueUtils.parseLong(transKey.substring("translate_comment_".length(), transKey.length()));
                    ArrayList<AskCommentInfo> list = commentAdapter.getItems();
                    if (list != null && list.size() > 0) {
                        for (AskCommentInfo item : list) {
                            if (item != null && item.iCommentId == commentId) {
                                item.tContent.pcContent = targetStr.t;
                                // Marks the comment as translated so the adapter can show it that
                                // way. A restore or a failure removes the mark again.
                                commentAdapter.translatedComments.add(item.iCommentId);
                                break;
                            }
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }

        // Puts back the original saved in translateCache and removes any translated mark. The
        // toast then tells a missing network apart from a failed translation.
        @Override
        public void onFailed(String transId, String option) {
            String transKey = transId;
            String origStr = translateCache.get(transKey);
            if (transKey.equals("translate_title")) {
                titleView.setText(origStr);
            } else {
                if (transKey.contains("translate_add_question")) {
                    int id = ValueUtils.parseInt(transKey.substring("translate_add_question_".length(), transKey.length()));
                    List<AskContent> list = questionAdapter.getItems();
                    if (list != null && list.size() != 0) {
                        if (id >= list.size()) {
                            return;
                        }
                        list.get(id).pcContent = origStr;
                    }
                    questionAdapter.notifyDataSetChanged();
                } else if (transKey.contains("translate_comment")) {
                    long commentId = ValueUtils.parseLong(transKey.substring("translate_comment_".length(), transKey.length()));
                    ArrayList<AskCommentInfo> list = commentAdapter.getItems();
                    if (list != null && list.size() > 0) {
                        for (AskCommentInfo item : list) {
                            if (item != null && item.iCommentId == commentId) {
                                item.tContent.pcContent = origStr;
                                commentAdapter.removeTranslation(item.iCommentId);
                                break;
                            }
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            }
            if (!DeviceUtil.isNetworkConnected(AskDetailActivity.this)) {
                ToastUtil.show(R.string.network_tips_error);
            } else {
                ToastUtil.show(R.string.message_chat_msg_transfai);
            }

        }
    };
}
