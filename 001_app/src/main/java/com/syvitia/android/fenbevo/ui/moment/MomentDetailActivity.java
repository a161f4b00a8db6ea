/*
 * Shows one moment, meaning its header content, its likers and a paged comment list, and lets the
 * user reply, delete, resend, translate and open photos or profiles. onCreate reads the intent
 * extras and builds a pull-refresh RecyclerView whose first row is the header view. It fills the
 * list from the local database through loadComments, then asks for a fresh detail through
 * loadInitialData. Network answers come back through the listener built in createPresenter and
 * land in onMomentDetailLoaded, onCommentsLoaded and the translation handlers, each of which
 * rebinds views from the shared moment field. Comment input lives in a bottom fragment that this
 * screen feeds with the moment and reply target, and leaving through finishWithResult reports the
 * deleted, commented and liked flags to the caller.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.moment.adapter.MomentCommentAdapter;
import com.syvitia.android.fenbevo.moment.holder.MomentViewBinder;
import com.syvitia.android.fenbevo.moment.holder.SpacedMomentViewHolder;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.moment.adapter.MomentLikeAwardAdapter;
import moment.point.PointPayDialog;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.MomentCommentDao;
import com.syvitia.im.core.dao.MomentCommentMineDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.sns.MomentDataManager;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.ResizeRelativeLayout;
import com.syvitia.widget.dialog.ListAdapter2;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import sns.callback.ContentDetailListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * A single onClick serves the back button, title, right title button, translate prompt, its close
 * icon and the like-count row; ids are told apart inside the handler.
 */
public class MomentDetailActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = MomentDetailActivity.class.getSimpleName();

    private final int noneType = 0;
    /**
     * Footer text shown when a detail request fails to start while comments are already listed, so
     * the footer reads as finished instead of loading forever.
     */
    private final int noMoreTextId = R.string.custom_listview_txt_nomore;

    ResizeRelativeLayout rootLayout;
    PtrClassicFrameLayout pullRefreshLayout;
    RecyclerView detailRecyclerView;
    private PtrListManager pullRefreshHelper;
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF ptrAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Set once in onCreate from the presenter; its user name is compared with the moment's and
     * each comment's author to pick menu entries and to route a tap on one's own comment to delete
     * or resend.
     */
    AccountInfo accountInfo;

    // moment
    String momentId;
    /**
     * Read from the extra with default 0, and launch passes 3; the values 4 and 5 exempt union
     * moments from the local membership checks in onCreate, onClick and openCommenterProfile, and
     * the value is also handed to the bottom fragment and returned in the result.
     */
    int fragmentType;
    /**
     * Null until found in the presenter cache or delivered by the network, so most binders return
     * early or branch on null; onMomentChanged and reloadMoment replace it in place.
     */
    Moment moment;
    MomentViewBinder momentViewHelper;
    SpacedMomentViewHolder headViewHolder;
    View headLayout;
    private boolean isGroupMoment;
    String[] completeUrls;

    // moment detail head
    private View headerView;
    private View likesView;
    private RecyclerView likesRecyclerView;
    RelativeLayout commentTitleLayout;
    MomentLikeAwardAdapter likesAdapter;
    private TextView likeCountText;
    private TextView commentTitleCount;
    TextView emptyTextView;
    // translate prompt
    View translatePromptView;
    private TextView promptText;

    // comment
    MomentCommentAdapter commentAdapter;
    ProgressBar loadingBar;
    /**
     * Paging offset for the plain comment mode; reset to 0 on every detail load and overwritten
     * with the server's next skip in onCommentsLoaded, then passed to the next loadComments
     * request.
     */
    long nextSkip;
    private int commentType;
    /**
     * Non-null only when started through startForComment; it switches the screen to targeted mode,
     * where the cached list is cut to 30, the user's own comment row is looked up by this client
     * id, and paging asks around that comment instead of by skip.
     */
    String commentClientId;
    private long mineCommentId;
    private MomentCommentMine mineComment;
    MomentComment lastComment;

    // menu
    private boolean menuShowing;
    Dialog dialog;
    private Dialog actionDialog;
    private boolean commentsTrimmed;

    // result
    boolean isDeleted;
    /**
     * These three flags are only ever raised here, never cleared, and finishWithResult copies them
     * into the result intent for the screen that opened this one.
     */
    boolean isLiked;
    boolean isCommented;

    /**
     * When set, the list jumps to position 1 (the first comment, since the header takes position
     * 0) both in onCreate and after each successful detail load, provided at least one comment is
     * listed.
     */
    boolean scrollFirstComment;

    /**
     * Only read in onCreate, where true makes the list jump to position 2; start and
     * startFromFragment write false, and the other starters leave it at its default of false.
     */
    private boolean isDrag;
    boolean isLoadingMore;
    /**
     * Makes the automatic scroll to the targeted comment happen once per load cycle;
     * loadInitialData clears it so a pull-to-refresh may scroll again.
     */
    private boolean scrolledToComment;
    /**
     * Comments whose deletion the user confirmed; the next detail load finds each by comment id,
     * deletes its row from the database and drops it from the adapter, and then lowers the
     * moment's comment count.
     */
    List<MomentComment> pendingComments = new ArrayList<MomentComment>();
    FragmentManager fragmentManager;
    /**
     * Media item that the label list returned for request 102 is attached to before it is passed
     * to collectMedia.
     */
    MomentMedia pendingMedia;

    // bottom
    public MomentCommentBottomFragment commentFragment;
    public int commentFragmentIndex;
    PhotoBrowserFragment photoBrowser;

    /**
     * Shared with the view binder and the bottom fragment; the screen uses it for the 300 ms
     * delayed scrolls that wait for layout and keyboard changes.
     */
    Handler mHandler = new Handler();

    /**
     * Converted from dp to pixels once per instance; bindMomentContent applies them as
     * start/top/end padding on a forwarded moment, and it reuses the start value for the bottom
     * padding.
     */
    private int replyPaddingStart = ScreenUtil.dpToPx(7.0F);
    private int replyPaddingTop = ScreenUtil.dpToPx(5.0F);

    boolean isCopy = false;
    long lastClickTime = 0L;

    /**
     * Routes every presenter callback to a method of this screen; a few need no view work and only
     * flip a field, such as onLiked, onDeleted, and onCommentsLoadFailed, which clears
     * isLoadingMore so a later load-more is not blocked.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return MomentPresenter.withLoadListener(new MomentPresenter.ILoadCommentListener() {
            @Override
            public void onDetailLoaded(Moment loaded, boolean isNextLike, boolean isNextComment) {
                onMomentDetailLoaded(loaded, isNextLike, isNextComment);
            }

            @Override
            public void onDetailFailed(int code, String id) {
                onMomentDetailFailed(code, id);
            }

            @Override
            public void onTranslationFailed(long commentId) {
                onTranslateFailed(commentId);
            }

            @Override
            public void onTranslationLoaded(long commentId, String translation) {
                onTranslateSucceeded(commentId, translation);
            }

            @Override
            public void onCommentsResult(boolean success, long skip, int resultCount, boolean isAllData) {
                onCommentsLoaded(success, skip, resultCount, isAllData);
            }

            @Override
            public void onMoreComments(boolean hasMore, int count) {
                showLoadMore(hasMore, count);
            }

            @Override
            public void onNoMoreComments(int resId) {
                showNoMore(resId);
            }

            @Override
            public void onCommentsLoadFailed() {
                // A failed page load shows nothing; the footer keeps whatever state it was left
                // in.
                isLoadingMore = false;
            }

            @Override
            public void onMomentRefresh(int type) {
                onMomentReloaded(type);
            }

            @Override
            public void onCommentSendResult(MomentComment comment, int code) {
                onCommentSent(comment, code);
            }

            @Override
            public void onLiked() {
                isLiked = true;
            }

            @Override
            public void onDeleted() {
                isDeleted = true;
            }

            @Override
            public void onCollectSucceeded() {
                onCollected();
            }

            @Override
            public void onMomentChanged(Moment changed, int type) {
                MomentDetailActivity.this.onMomentChanged(changed, type);
            }
        });
    }

    /**
     * Passes request code -1, which Android's startActivityForResult treats as not wanting a
     * result, with fragment type 3 and no jump to the first comment.
     */
    public static void launch(Activity activity, String momentId) {
        start(activity, -1, momentId, false, 3, false);
    }

    /**
     * Writes the extras that onCreate reads back; the drag extra is always false here, and the
     * caller's request code decides whether its onActivityResult sees finishWithResult's flags.
     */
    public static void start(Activity activity, int requestCode, String momentId, boolean isDelete, int fragmentType, boolean scrollFirstComment) {
        Intent starter = new Intent(activity, MomentDetailActivity.class);
        starter.putExtra("extrs_moment_id", momentId);
        starter.putExtra("extrs_fragment_type", fragmentType);
        starter.putExtra("extrs_is_scrollfirstcomment", scrollFirstComment);
        starter.putExtra("extrs_is_drag", false);
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * Same extras as start, but the result is delivered to the given fragment's onActivityResult
     * instead of an activity's.
     */
    public static void startFromFragment(Fragment fragment, int requestCode, String momentId, boolean isDelete, int fragmentType, boolean scrollFirstComment) {
        Intent starter = new Intent(fragment.getActivity(), MomentDetailActivity.class);
        starter.putExtra("extrs_moment_id", momentId);
        starter.putExtra("extrs_fragment_type", fragmentType);
        starter.putExtra("extrs_is_scrollfirstcomment", scrollFirstComment);
        starter.putExtra("extrs_is_drag", false);
        fragment.startActivityForResult(starter, requestCode);
    }

    /**
     * Uses plain startActivity, so no result comes back, and leaves the scroll and drag extras
     * unset, which onCreate reads as false.
     */
    public static void startWithType(Activity activity, String momentId, int fragmentType) {
        Intent starter = new Intent(activity, MomentDetailActivity.class);
        starter.putExtra("extrs_moment_id", momentId);
        starter.putExtra("extrs_fragment_type", fragmentType);
        activity.startActivity(starter);
    }

    /**
     * Targeted-comment entry point: the client id makes loadComments trim the cached list and look
     * up the user's own comment so the screen can scroll to it and preset it as the reply target.
     */
    public static void startForComment(Activity activity, String momentId, int commentType, String commentClientId, int fragmentType) {
        Intent starter = new Intent(activity, MomentDetailActivity.class);
        starter.putExtra("extrs_moment_id", momentId);
        starter.putExtra("extrs_comment_type", commentType);
        starter.putExtra("extrs_comment_clientid", commentClientId);
        starter.putExtra("extrs_fragment_type", fragmentType);
        activity.startActivity(starter);
    }

    /**
     * Order matters here: the presenter must exist before getMoment, the bottom fragment must be
     * found before its handler, type and listener are assigned, and the header must be added to
     * the adapter before refreshMomentView makes it visible.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_moment_detail);

        // Keeps the soft keyboard closed on entry even though a comment input is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Intent intent = getIntent();
        momentId = intent.getStringExtra("extrs_moment_id");
        fragmentType = intent.getIntExtra("extrs_fragment_type", 0);
        commentType = intent.getIntExtra("extrs_comment_type", 0);
        commentClientId = intent.getStringExtra("extrs_comment_clientid");
        isDrag = intent.getBooleanExtra("extrs_is_drag", false);
        scrollFirstComment = intent.getBooleanExtra("extrs_is_scrollfirstcomment", false);
        getPresenter();
        accountInfo = MomentPresenter.getAccount();
        fragmentManager = getSupportFragmentManager();

        headViewHolder = new SpacedMomentViewHolder();
        // init detail moment view
        moment = ((MomentPresenter) getPresenter()).getMoment(momentId);
        // Group mode is on only when the type is 4 or 5 and the moment is either unknown or has
        // union id "0"; for example type 4 with a cached union id "77" gives false, and type 5
        // with nothing cached gives true.
        if (moment != null && !"0".equals(moment.getUnionId())
                || fragmentType != 4 && fragmentType != 5) {
            isGroupMoment = false;
        } else {
            isGroupMoment = true;
        }
        momentViewHelper = new MomentViewBinder(this, 3, (MomentPresenter) getPresenter(), mHandler, isGroupMoment);

        rootLayout = (ResizeRelativeLayout) findViewById(R.id.rl_root);
        pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.detail_pull_fl);
        detailRecyclerView = (RecyclerView) findViewById(R.id.detail_listview);
        layoutManager = new LinearLayoutManager(this);
        detailRecyclerView.setLayoutManager(layoutManager);

        // The comment adapter is wrapped in a header/footer adapter so the moment header sits in
        // the first row; because of this every comment index i is shown at list position i + 1,
        // which the scroll calls below rely on.
        if (commentAdapter == null) {
            commentAdapter = new MomentCommentAdapter(this, (MomentPresenter) getPresenter());
            commentAdapter.actionListener = new MomentDetailActivity$22(this);
            ptrAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(commentAdapter);
            detailRecyclerView.setAdapter(ptrAdapter);
            if (moment != null) {
                // The adapter needs the union id to fill each comment's user info for that union;
                // onMomentDetailLoaded sets it again once a network moment arrives.
                commentAdapter.unionId = moment.getUnionId();
            }
        }

        emptyTextView = (TextView) findViewById(R.id.empty_txt);
        loadingBar = (ProgressBar) findViewById(R.id.detail_loading);

        translatePromptView = findViewById(R.id.translate_prompt_view);
        promptText = (TextView) findViewById(R.id.tv_prompt);

        setBackClickListener(this);
        setTitleClickListener(this);
        setTitle(R.string.moments_details_all_txt);
        setTitleRightImage(R.drawable.skin_ic_titlebar_more);
        setTitleRightImageBtnClickListener(this);
        translatePromptView.setOnClickListener(this);
        findViewById(R.id.iv_prompt_delete).setOnClickListener(this);
        pullRefreshHelper = new PtrListManager(pullRefreshLayout);
        // Connects pull-to-refresh and load-more to the comment adapter; the two listener objects
        // come from this screen and drive the refresh and paging calls.
        pullRefreshHelper.setupWithData(new MomentDetailActivity$19(this), new MomentDetailActivity$20(this), commentAdapter);
        pullRefreshLayout.disableWhenHorizontalMove(true);
        // Starts with a footer that offers no more pages and shows no text, since resId -1 yields
        // null text, until a load result decides otherwise.
        setLoadMoreState(false, -1);

        detailRecyclerView.setTag(R.id.TAG_LONG_CLICK, false);

        commentFragment = (MomentCommentBottomFragment) fragmentManager.findFragmentById(R.id.fragment_comment);
        // The bottom fragment shares this screen's handler and fragment type, so it must be found
        // in the layout before any of its fields are set.
        commentFragment.mHandler = mHandler;
        commentFragment.momentType = fragmentType;

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                // Compares the root view height with the visible window frame; with a 2000 px root
                // and a 2000 px frame the gap is 0, so the keyboard counts as closed, while an 800
                // px keyboard leaves a 1200 px frame and a gap of 800 that is ignored.
                int heightDiff = rootLayout.getRootView().getHeight() - (r.bottom - r.top);
                // keyboard closed while no reply panel is open
                if (heightDiff <= 100 && commentFragment != null && !commentFragment.isBottomLayoutVisible()) {
                    // Only when the keyboard is gone and no bottom panel is open does the input
                    // stop taking focus, so a later layout pass does not bring the keyboard back.
                    commentFragment.setFocusable(false);
                }
            }
        });

        commentAdapter.setItemClickListener(new MomentDetailActivity$12(this));

        // A touch on the list closes the keyboard, and returning false lets the RecyclerView still
        // scroll and deliver clicks.
        detailRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && commentFragment != null) {
                    commentFragment.hideKeyboard();
                }
                return false;
            }
        });

        commentFragment.listener = new MomentDetailActivity$18(this);

        // add header view
        headerView = View.inflate(this, R.layout.item_moment_detail_head, null);
        // The header gets match-parent width and wrap-content height because it was inflated
        // without a parent, so none of its layout's own parameters apply.
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        headViewHolder.bindViews(headerView);

        headLayout = headerView.findViewById(R.id.ll_moment_head);
        // A view flag of 1 hides the author/head block; onMomentDetailLoaded applies the same rule
        // to a network moment, and loadComments hides the divider line for it.
        if (moment != null && moment.getICanViewFlag() == 1) {
            headLayout.setVisibility(View.GONE);
        }

        likesRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_likes);
        likesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        commentTitleLayout = (RelativeLayout) headerView.findViewById(R.id.rl_comment_title);
        likesAdapter = new MomentLikeAwardAdapter(this);
        likesAdapter.setItemClickListener(new MomentDetailActivity$21(this));
        likesRecyclerView.setAdapter(likesAdapter);

        likeCountText = (TextView) headerView.findViewById(R.id.tv_like_count);
        commentTitleCount = (TextView) headerView.findViewById(R.id.tv_comment_title_count);
        headerView.findViewById(R.id.ll_like_title).setOnClickListener(this);
        likesView = headerView.findViewById(R.id.ll_likes);

        // The header is added hidden and only shown by refreshMomentView once a moment is known,
        // so an empty screen does not show a blank header.
        ptrAdapter.addHeader(headerView);
        headerView.setVisibility(View.GONE);

        // Taps on the header's media open the photo browser, and the pay button starts the
        // paid-view flow that reloads the detail after payment.
        momentViewHelper.mediaClickListener = new MomentViewBinder.OnMediaClickListener() {
            @Override
            public void onMediaClick(Moment target, int index) {
                showMomentPhotos(target, index);
            }

            @Override
            public void onPayClick(Moment target) {
                payToViewMoment(target);
            }
        };

        // With no cached moment the screen shows a spinner and hides the input until a detail
        // arrives; with one, a union moment whose union is not known locally (outside types 4 and
        // 5) shows a toast and closes before any loading starts.
        if (moment == null) {
            loadingBar.setVisibility(View.VISIBLE);
            titleBar.showTitleProgress();
            commentFragment.hide();
        } else {
            commentFragment.show();
            if (!"0".equals(moment.getUnionId())
                    && fragmentType != 4 && fragmentType != 5
                    && MomentUtils.getUnionById(moment.getUnionId()) == null) {
                ToastUtil.show(R.string.moments_notgroupmember_txt_msg);
                finish();
                return;
            }
        }
        refreshMomentView();

        // load comment list from local db
        loadComments();

        // Only has an effect in targeted mode, and must come after loadComments because it reads
        // the mineComment that the database lookup filled.
        bindCommentReplyTarget();

        // reload data from network
        loadInitialData();
        // Position 2 is the second comment, and position 1 below is the first, because the header
        // occupies position 0; the second jump only happens when the cached list is not empty.
        if (isDrag) {
            detailRecyclerView.scrollToPosition(2);
        }
        if (scrollFirstComment && commentAdapter != null && commentAdapter.getItemCount() != 0) {
            detailRecyclerView.scrollToPosition(1);
        }

        // Type 11 moments, whose content is rendered as HTML in bindMomentContent, report a fixed
        // event id when opened.
        if (moment != null && moment.getType() == 11) {
            IggAgent.getInstance().onEvent("03010701");
        }
    }

    /**
     * Rebinds the whole header from the current moment and hands the same moment to the bottom
     * fragment; it does nothing while the moment is null, so callers may invoke it before a load
     * finishes.
     */
    final void refreshMomentView() {
        if (moment != null) {
            commentFragment.moment = moment;
            headerView.setVisibility(View.VISIBLE);
            // The title spinner stays visible while ContactLookup reports the author's user name
            // as offline, and is hidden otherwise.
            if (ContactLookup.isOfflineUsername(moment.getUserName())) {
                titleBar.showTitleProgress();
            } else {
                titleBar.hideTitleProgress();
            }

            Moment referMoment = moment.forwardMoment;
            if (moment != null && (moment.isExistMedias() || referMoment != null) && referMoment != null) {
                referMoment.isExistMedias();
            }

            bindMomentContent();
            momentViewHelper.bindMoment(moment, headViewHolder, false);
            // Likers are refreshed last, after the content and base binding, because updateLikers
            // also sets the divider line that loadComments may have changed.
            updateLikers();
        }
    }

    /**
     * Builds the header text: empty content hides the text and the translate button, otherwise the
     * text is styled through the span chain, a type 11 moment is shown from HTML instead, and a
     * forwarded moment gets its quoted text below.
     */
    final void bindMomentContent() {
        if (moment == null || TextUtils.isEmpty(moment.getContent())) {
            headViewHolder.contentText.setVisibility(View.GONE);
            headViewHolder.translateOperator.setVisibility(View.GONE);
        } else {
            headViewHolder.referReadsMore.setVisibility(View.GONE);
            headViewHolder.referRewardsMore.setVisibility(View.GONE);
            headViewHolder.referDelText.setVisibility(View.GONE);
            // A moment counts as a forward when its refer id is non-empty and not "0"; a forward
            // gets the reply background and padding, a plain one has a transparent background and
            // zero padding.
            if (TextUtils.isEmpty(moment.getIReferId()) || "0".equals(moment.getIReferId())) {
                headViewHolder.extendLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                ViewCompat.setPaddingRelative(headViewHolder.extendLayout, 0, 0, 0, 0);
            } else {
                headViewHolder.extendLayout.setBackgroundColor(getResources().getColor(R.color.ask_reply_bg));
                ViewCompat.setPaddingRelative(headViewHolder.extendLayout, replyPaddingStart, replyPaddingTop,
                        replyPaddingStart, replyPaddingStart);
            }
            headViewHolder.contentText.setVisibility(View.VISIBLE);
            momentViewHelper.bindMoment(moment, headViewHolder, false);
            // Spans are layered in a fixed order: @mentions first, then activity links, then tags
            // for the configured language, and emoji last at the text's own pixel size so icons
            // match the letters.
            int textSize = (int) headViewHolder.contentText.getTextSize();
            CharSequence userNameAtSpan = SpanUtils.applyMomentAtMentions(this, 1,
                    moment.getContent(), moment, textSize);

            CharSequence hyperLinkSpan = SpanUtils.applyMomentActivitySpan(this, moment, userNameAtSpan);

            Spannable spanText = EmojiParser.parse(this, SpanUtils.applyMomentTags(this, moment, hyperLinkSpan,
                    MingleConfig.getLanguageOrDefault()), textSize);

            if (moment.getType() == 11) {
                // For type 11 the content field holds Base64 of UTF-8 HTML; it is decoded, with an
                // empty string as the fallback, and shown through Html.fromHtml, so the span
                // result above is not used, and the background and rewards row are removed.
                byte[] htmlBuf = Base64.decode(moment.getContent(), Base64.DEFAULT);
                String htmlContent = ValueUtils.decodeUtf8(htmlBuf, "");
                headViewHolder.contentText.setText(Html.fromHtml(htmlContent));
                headViewHolder.contentText.setBackgroundDrawable(null);
                headViewHolder.rewardsLayout.setVisibility(View.GONE);
            } else {
                headViewHolder.contentText.setText(spanText);
            }

            // Clips the text with the given limits and makes it clickable; the LinkMovementMethod
            // set next is what lets the spans receive taps.
            SpanUtils.ellipsizeAndLink(this, headViewHolder.contentText,
                    moment.getUserName(), -1, 1000);
            headViewHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            // A translation marked as both shown and in progress is reset to empty and hidden, so
            // a rebind never leaves the header stuck on a pending translation.
            if (moment.isTranslationShow() && moment.isTranslationIng()) {
                moment.setTranslation("", false, false);
            }
            //转发
            if (TextUtils.isEmpty(moment.getIReferId()) || "0".equals(moment.getIReferId())) {
                headViewHolder.referContent.setText("");
                headViewHolder.referContent.setVisibility(View.GONE);
            } else {
                // For a forward, the quoted moment is in forwardMoment; if it is null the quote is
                // treated as removed and the removed-text label is shown with zero padding.
                headViewHolder.referContent.setVisibility(View.VISIBLE);
                headViewHolder.referContent.setMovementMethod(LinkMovementMethod.getInstance());
                final SpacedMomentViewHolder holder = headViewHolder;
                Moment referTorefer = moment.forwardMoment;
                if (referTorefer != null) {
                    // A quoted moment without text only gets the at-prefix span applied to its
                    // empty content, and both the read-more and rewards links are hidden.
                    if (TextUtils.isEmpty(referTorefer.getContent())) {
                        int referSize = (int) holder.referContent.getTextSize();
                        CharSequence atSearchPrefixSpan = SpanUtils.applyMomentAtPrefix(this, 6,
                                referTorefer.getContent(), referTorefer, referSize);
                        holder.referContent.setText(atSearchPrefixSpan);
                        holder.referReadsMore.setVisibility(View.GONE);
                        holder.referRewardsMore.setVisibility(View.GONE);
                    } else {
                        holder.referDelText.setVisibility(View.GONE);
                        int referSize = (int) holder.referContent.getTextSize();

                        // The quoted text takes the same layers as the main text plus an
                        // at-prefix, nested so that mentions are applied first and tags last, all
                        // at the quote's own text size.
                        CharSequence spanText2 = SpanUtils.applyMomentTags(this, referTorefer,
                                SpanUtils.applyMomentActivitySpan(this, referTorefer,
                                        EmojiParser.parse(this,
                                                SpanUtils.applyMomentAtPrefix(this, 6,
                                                        SpanUtils.applyMomentAtMentions(this, 1, referTorefer.getContent(),
                                                                referTorefer, referSize),
                                                        referTorefer, referSize),
                                                referSize)),
                                MingleConfig.getLanguageOrDefault());

                        holder.referContent.setText(spanText2);
                        // Posting defers the check until the TextView has been laid out, because
                        // getLayout is null before that; read-more appears only when the last
                        // visible line was ellipsized.
                        holder.referContent.post(new Runnable() {
                            @Override
                            public void run() {
                                Layout layout = holder.referContent.getLayout();
                                if (layout == null || layout.getLineCount() <= 0) {
                                    return;
                                }
                                // show "read more" only when the quoted text is cut off
                                boolean ellipsized = layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
                                holder.referReadsMore.setVisibility(ellipsized ? View.VISIBLE : View.GONE);
                            }
                        });
                    }
                } else {
                    ViewCompat.setPaddingRelative(holder.extendLayout, 0, 0, 0, 0);
                    holder.referContent.setText("");
                    holder.referContent.setVisibility(View.GONE);
                    holder.referReadsMore.setVisibility(View.GONE);
                    holder.referRewardsMore.setVisibility(View.GONE);
                    holder.referDelText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Rebuilds the list from the local database: rows of this moment with type 2 and status other
     * than 16, oldest first, each filled with user info for the moment's union. In targeted mode
     * it also trims the list, finds the user's own comment and schedules a scroll to it. An empty
     * moment id or an empty result only hides the comment title and leaves the adapter's previous
     * items in place.
     */
    final void loadComments() {
        MomentCommentMine mine = null;
        if (moment == null || commentAdapter == null) {
            return;
        }
        MomentPresenter presenter = (MomentPresenter) getPresenter();
        String momentId = this.momentId;
        MomentDataManager snsManager = presenter.snsManager;

        List<MomentComment> list;
        if (TextUtils.isEmpty(momentId)) {
            list = null;
        } else {
            list = new ArrayList<MomentComment>();
            WhereCondition where = MomentCommentDao.Properties.MomentId.eq(momentId);
            WhereCondition where1 = MomentCommentDao.Properties.Type.eq(2);
            WhereCondition where2 = MomentCommentDao.Properties.Status.notEq(16);

            List<MomentComment> ll = snsManager.getMomentCommentDao().queryBuilder().where(where, where1, where2)
                    .orderAsc(MomentCommentDao.Properties.Timestamp).build().list();

            // Reads the moment again from the data manager only to get its union id; this local
            // variable hides the field of the same name for the rest of the block.
            Moment moment = snsManager.getMoment(momentId, true);

            String unionId = moment != null ? moment.getUnionId() : null;
            AccountInfo accountInfo = CoreModuleHolder.getInstance().getCurrentAccount();

            for (int i = 0, len = ll.size(); i < len; i++) {
                MomentComment comment = ll.get(i);
                snsManager.fillCommentInfo(comment, accountInfo, unionId);
                list.add(comment);
            }
        }

        if (list != null && list.size() > 0) {
            // Trimming and the lookup of the user's own comment run once per load cycle;
            // loadInitialData clears commentsTrimmed so a refresh does them again.
            if (commentClientId != null && !commentsTrimmed) {
                commentsTrimmed = true;
                // Only the first 30 cached comments are kept and the rest are deleted from the
                // database; with 45 rows, rows 30 to 44 are deleted and the list becomes rows 0 to
                // 29.
                if (list.size() > 30) {
                    List<MomentComment> surplusList = list.subList(30, list.size());
                    MomentDataManager surplusManager = ((MomentPresenter) getPresenter()).snsManager;
                    if (surplusList != null && surplusList.size() != 0) {
                        surplusManager.getMomentCommentDao().deleteInTx(surplusList);
                    }
                    list = list.subList(0, 30);
                }
                // loadMorePosition records the size of this first page; loadMoreComments compares
                // the item count with it to tell whether to page around the target comment or
                // after the last item.
                int last = list.size();
                if (last > 0) {
                    commentAdapter.loadMorePosition = last;
                    lastComment = list.get(last - 1);
                }

                MomentDataManager mineManager = ((MomentPresenter) getPresenter()).snsManager;
                String clientId = commentClientId;
                // The user's own comment is found in the separate MomentCommentMine table by
                // client id; if no row matches, mineComment stays null and mineCommentId keeps its
                // earlier value.
                if (!TextUtils.isEmpty(clientId)) {
                    WhereCondition where1 = MomentCommentMineDao.Properties.PcClientId.eq(clientId);
                    mine = mineManager.getMomentCommentMineDao().queryBuilder().where(where1).build().unique();
                }

                mineComment = mine;
                if (mineComment != null) {
                    mineCommentId = mineComment.getCommentId();
                    commentAdapter.hitCommentId = mineComment.getCommentId();
                }
            }

            if (moment.getICanViewFlag() == 1) {
                headViewHolder.lineView.setVisibility(View.GONE);
            } else {
                headViewHolder.lineView.setVisibility(View.VISIBLE);
            }

            // Looks for the comment whose id equals mineCommentId and scrolls it to the top, at
            // index + 1 because of the header; a match at index 4 scrolls to position 5 with
            // offset 0, and the flag makes this happen at most once per cycle.
            if (!scrolledToComment) {
                if (list.size() > 30) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCommentId().longValue() == mineCommentId) {
                            scrolledToComment = true;
                            final int p = i;
                            // For lists over 30 the scroll waits for the RecyclerView's next
                            // layout; the listener removes itself on its first call so it fires
                            // once, then still waits 300 ms.
                            detailRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                    detailRecyclerView.removeOnLayoutChangeListener(this);
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            layoutManager.scrollToPositionWithOffset(p + 1, 0);
                                        }
                                    }, 300L);
                                }
                            });
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCommentId().longValue() == mineCommentId) {
                            scrolledToComment = true;
                            final int p = i;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    layoutManager.scrollToPositionWithOffset(p + 1, 0);
                                }
                            }, 300L);
                            break;
                        }
                    }
                }
            }
            // The adapter is only replaced when at least one comment was found, and the comment
            // title is shown together with it.
            commentAdapter.setItems(list);
            commentTitleLayout.setVisibility(View.VISIBLE);
        } else {
            commentTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Presets the bottom fragment's reply target in targeted mode: the comment linked to the
     * user's own row, or null when none was found, then refreshes the input's hint and draft to
     * match.
     */
    final void bindCommentReplyTarget() {
        if (commentClientId != null) {
            MomentComment c = null;
            if (mineComment != null) {
                c = mineComment.getMomentComment();
            }
            commentFragment.moment = moment;
            commentFragment.replyComment = c;
            commentFragment.updateHintAndDraft();
        }
    }

    /**
     * Picks the next page: in targeted mode, while only the first page is listed it asks by the
     * target comment's id with arguments 10 and 10, later it asks after the last listed comment
     * with arguments 0 and 20; otherwise it asks by nextSkip. A request that cannot start ends the
     * footer at once.
     */
    final void loadMoreComments() {
        if (commentAdapter == null) {
            return;
        }
        if (commentClientId != null) {
            if (commentAdapter.getItemCount() == commentAdapter.loadMorePosition) {
                if (mineComment == null) {
                    finishLoadMore();
                    return;
                }
                // Without a target comment there is nothing to page around, so the footer is
                // finished above instead of being left loading.
                long commentId = mineComment.getCommentId();
                ((MomentPresenter) getPresenter()).loadCommentById(momentId, Long.valueOf(commentId), 10, 10);
            } else {
                // The last adapter item is the newest comment, since loadComments sorts by
                // ascending timestamp, so paging continues after its id.
                MomentComment fragment = commentAdapter
                        .getItems().get(commentAdapter.getItemCount() - 1);
                ((MomentPresenter) getPresenter()).loadCommentById(momentId, fragment.getCommentId(), 0, 20);
            }
        } else {
            int error = ((MomentPresenter) getPresenter()).loadComments(momentId, nextSkip, 2, false);
            if (error != 0) {
                finishLoadMore();
            } else {
                // isLoadingMore is only raised when the request actually started; onCommentsLoaded
                // and onCommentsLoadFailed lower it again.
                isLoadingMore = true;
            }
        }
    }

    /**
     * A positive resource id becomes the footer text, and 0 or -1 gives null, meaning no text; the
     * first argument tells the footer whether an adapter is missing.
     */
    final void setLoadMoreState(boolean hasMore, int resId) {
        String noMoreText = resId > 0 ? getString(resId) : null;
        pullRefreshLayout.getLoadMoreContainer().loadMoreFinish(commentAdapter == null, hasMore, noMoreText);
    }

    /**
     * Puts the footer into its error state, from which the user can trigger loading again, and
     * clears isLoadingMore.
     */
    final void finishLoadMore() {
        isLoadingMore = false;
        pullRefreshLayout.getLoadMoreContainer().loadMoreError(-1, null);
    }

    /**
     * Requests a fresh detail. The labeled block lets the not-logged-in case with no cached moment
     * leave early after showing a network error. Otherwise the trim and scroll flags are reset for
     * the coming reload, and the request goes through one of two paths whose answers both end in
     * onMomentDetailLoaded or onMomentDetailFailed.
     */
    final void loadInitialData() {
        error_retry:
        {
            if (moment == null) {
                if (!checkLogin(true)) {
                    loadingBar.setVisibility(View.GONE);
                    emptyTextView.setVisibility(View.VISIBLE);
                    emptyTextView.setText(R.string.common_txt_neterror);
                    pullRefreshLayout.refreshComplete();
                    break error_retry;
                }
            }
            commentsTrimmed = false;
            scrolledToComment = false;
            int error;
            // Moments of type 2 use the presenter's loadMomentDetail, whose answer arrives through
            // the listener from createPresenter; all others use the data manager with an inline
            // listener that sends code 0 to the loaded path and any other code to the failure
            // path.
            if (moment != null && moment.getIMomentType() == 2) {
                getPresenter();
                error = MomentPresenter.loadMomentDetail(momentId);
            } else {
                getPresenter();
                error = MomentPresenter.getSnsManager().requestNewContentDetail(momentId, new ContentDetailListener() {
                    @Override
                    public void onDetailLoaded(int code, String id, Moment loaded, boolean extFlagFour, boolean extFlagTwo) {
                        // as the screen's other listeners, an answer after the screen is gone is dropped
                        if (destroyed) {
                            return;
                        }
                        if (code == 0) {
                            onMomentDetailLoaded(loaded, extFlagFour, extFlagTwo);
                        } else {
                            onMomentDetailFailed(code, id);
                        }
                    }
                });
            }
            // A zero result only means the request started; any other value is an error code,
            // shown as the footer's no-more text when comments are listed, or as a toast that also
            // stops the spinner and the refresh when the list is empty.
            if (error == 0) {
                pullRefreshLayout.getLoadMoreContainer().setLoadMoreEnabled(true);
            } else {
                if (commentAdapter != null && commentAdapter.getItemCount() > 0) {
                    setLoadMoreState(false, noMoreTextId);
                } else {
                    loadingBar.setVisibility(View.GONE);
                    pullRefreshLayout.refreshComplete();
                    ErrorMessages.tryShowErrorToast(error);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // forward to photo browser
        if (photoBrowser != null && photoBrowser.isVisible()) {
            // A visible photo browser gets every result first, and the same request may also be
            // handled by the branches below.
            photoBrowser.onActivityResult(requestCode, resultCode, data);
        }
        // Request 102 returns the chosen collection labels; they are attached to pendingMedia
        // before collecting, and a cancelled pick with null data does nothing.
        if (102 == requestCode) {
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("collect_labels");
                pendingMedia.tagList = list;
                ((MomentPresenter) getPresenter()).collectMedia(pendingMedia);
            }
        } else if (requestCode == 1) {
            // Request 1 refreshes the cached user info on every comment and every liker and
            // redraws each item, so changes made on the opened screen, such as a new remark name,
            // show up here.
            if (commentAdapter != null && moment != null) {
                MomentCommentAdapter adapter = commentAdapter;
                int count = adapter.getItemCount();
                for (int i = 0; i < count; i++) {
                    adapter.getItems().get(i).reSetUserInfo(adapter.accountInfo, adapter.unionId);
                    adapter.notifyItemChanged(i);
                }
            }
            if (moment != null && moment.likers != null && moment.likers.size() > 0) {
                for (int i = 0, count = moment.likers.size(); i < count; i++) {
                    moment.likers.get(i).reSetUserInfo(accountInfo, moment.getUnionId());
                }
                updateLikers();
            }
        } else {
            // Request 2 is the like list opened from onClick; on any result code the likers are
            // read again from the database, at most 15, and the header list is rebound.
            if (requestCode == 2 && moment != null) {
                Moment m = moment;
                MomentPresenter presenter = (MomentPresenter) getPresenter();
                String momentId = this.momentId;
                String unionId = moment.getUnionId();
                m.likers = presenter.snsManager.getLikers(momentId, unionId, 15);
                updateLikers();
            }
            if (resultCode == RESULT_OK) {
                if (requestCode == 55) {
                    // Requests 55 and 2 may report that the user left the union;
                    // SpanUtils.quitGroupResult then handles the screen and nothing else runs.
                    if (data != null && data.getBooleanExtra("result_quit_union", false)) {
                        SpanUtils.quitGroupResult(this);
                        return;
                    }
                } else if (requestCode == 2) {
                    if (data.getBooleanExtra("result_quit_union", false)) {
                        SpanUtils.quitGroupResult(this);
                        return;
                    }
                } else if (requestCode == 99) {
                    final MomentCommentBottomFragment bottomFragment = commentFragment;
                    String path = "";
                    MediaPicker picker = MediaPicker.getInstance();
                    // Request 99 attaches the first item picked in MediaPicker as the comment
                    // image: the picker is reset, the send button follows hasContent, the preview
                    // is loaded from the file path, and its delete icon removes the image again.
                    if (picker.getCount() > 0) {
                        bottomFragment.selectedPic = picker.getItem(0);
                        if (bottomFragment.selectedPic != null) {
                            path = bottomFragment.selectedPic.path;
                        }
                        picker.reset();
                        if (bottomFragment.sendBtn != null) {
                            bottomFragment.sendBtn.setEnabled(bottomFragment.hasContent());
                        }
                        bottomFragment.commentImgLayout.setVisibility(View.VISIBLE);
                        bottomFragment.selectedBgLayout.setBackgroundResource(R.color.moment_album_border);
                        String uri = "file://" + path;
                        ImageLoader.getInstance().displayImage(uri, bottomFragment.selectedPhotoImg, ImageOptions.getDefaultOptions());
                        bottomFragment.selectedDelImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomFragment.selectedPic = null;
                                bottomFragment.commentImgLayout.setVisibility(View.GONE);
                                if (bottomFragment.sendBtn != null) {
                                    bottomFragment.sendBtn.setEnabled(bottomFragment.hasContent());
                                }
                            }
                        });
                        return;
                    }
                    // With nothing picked the picker is still reset so a stale selection does not
                    // leak into the next pick.
                    picker.reset();
                    return;
                }
                // forward to photo browser
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(PhotoBrowserFragment.SIMPLE_NAME);

                // Also forwards results to a photo browser found by tag, except the visible one
                // that already received the result at the start of this method.
                if (fragment != null && (fragment != photoBrowser || !photoBrowser.isVisible())) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * An open bottom panel, such as emoji or image options, closes first; a further back press
     * leaves with the result flags.
     */
    @Override
    public void onBackPressed() {
        if (commentFragment != null && commentFragment.isBottomLayoutVisible()) {
            commentFragment.hideBottomLayout();
            return;
        }
        finishWithResult();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // For a union moment whose union is not known locally (outside types 4 and 5), every click
        // except back only shows the group error and returns.
        if (moment != null
                && id != R.id.rl_title_bar_back
                && !"0".equals(moment.getUnionId())
                && fragmentType != 4 && fragmentType != 5
                && MomentUtils.getUnionById(moment.getUnionId()) == null) {
            SpanUtils.showGroupError(this, ((MomentPresenter) getPresenter()).noMoreData);
            return;
        }
        if (id == R.id.rl_title_bar_back) {
            finishWithResult();
        } else if (id == R.id.title_bar_title) {
            detailRecyclerView.scrollToPosition(0);
        } else if (id == R.id.title_bar_right_btn && moment != null) {
            momentViewHelper.showOperationMenu(moment, false);
        }

        // Only the three ids in this switch can reach the line that hides the translate prompt;
        // back, title and the more button fall to default and return.
        switch (id) {
            case R.id.translate_prompt_view: {
                // The prompt's tap scrolls to the first comment written by another user and opens
                // its menu, passing position + 1 to find its row because of the header; with no
                // such comment nothing happens and the prompt stays.
                int position = commentAdapter.findFirstOtherUserIndex();
                if (position != -1) {
                    detailRecyclerView.scrollToPosition(position);
                    showCommentMenu(position, layoutManager.findViewByPosition(position + 1));
                    break;
                }
                return;
            }
            case R.id.iv_prompt_delete:
                break;
            case R.id.ll_like_title:
                // Opens the like list with request code 2, which makes onActivityResult reload the
                // likers on return.
                MomentLikeActivity.start(this, momentId, fragmentType, moment.getUnionId(), 2);
                IggAgent.getInstance().onEvent("03031000");
                return;
            default:
                return;
        }
        translatePromptView.setVisibility(View.GONE);
    }

    /**
     * Type 1 re-reads the moment from the presenter and rebinds only its like state and likers;
     * any other type rereads the comments and resets the reply state.
     */
    final void reloadMoment(int type) {
        if (type == 1) {
            moment = ((MomentPresenter) getPresenter()).getMoment(momentId);

            momentViewHelper.bindLikeState(moment, headViewHolder);
            updateLikers();
        } else {
            // The comment list must be reread before the bottom fragment is reset, since its reply
            // state may point at a comment that was just removed.
            refreshComments();
            resetBottomFragment();
        }
    }

    /**
     * After rereading, an empty list sets the footer to no more pages with no text, so no
     * load-more row sits under an empty list.
     */
    final void refreshComments() {
        loadComments();
        if (commentAdapter != null && commentAdapter.getItemCount() == 0) {
            setLoadMoreState(false, 0);
        }
    }

    /**
     * Clears the reply target back to the moment itself and hands the current moment to the input,
     * which matters after reloadMoment replaced it.
     */
    public final void resetBottomFragment() {
        commentFragment.onReplyStateChanged(true);
        commentFragment.moment = moment;
    }

    public final void showCommentMenu(final int position, final View view) {
        // menuShowing blocks a second menu until the dialog's dismiss listener clears it again, so
        // a double tap cannot stack two dialogs.
        if (!menuShowing) {
            int dialogType = 0;
            final MomentComment comment = commentAdapter.getItems().get(position);
            if (comment != null) {
                String currentUserName = accountInfo.getUserName();
                String[] items = null;
                if (moment.getUserName().equals(currentUserName)) {
                    // 自己的动态
                    if (comment.getUserName().equals(currentUserName)) {
                        // 自己的评论
                        items = getResources().getStringArray(R.array.moment_del);
                    } else {
                        // 他人的评论
                        items = getResources().getStringArray(R.array.moment_comment_reply_del_translate);
                        // Dialog type 0 is one's own comment (delete only), type 1 another user's
                        // comment on another user's moment (reply, translate), and type 2 another
                        // user's comment on one's own moment (reply, delete, translate).
                        dialogType = 2;
                        // When a translation is showing, the translate entry is relabeled to show
                        // the original, and toggleCommentTranslation then hides it instead of
                        // requesting it.
                        if (comment.isTranslationShow()) {
                            items[2] = getString(R.string.message_chat_btn_txtoriginal);
                        }
                    }
                } else {
                    // 他人的动态
                    if (comment.getUserName().equals(currentUserName)) {
                        // 自己的评论
                        items = getResources().getStringArray(R.array.moment_del);
                    } else {
                        // 他人的评论
                        items = getResources().getStringArray(R.array.moment_comment_reply_translate);
                        dialogType = 1;
                        if (comment.isTranslationShow()) {
                            items[1] = getString(R.string.message_chat_btn_txtoriginal);
                        }
                    }
                }
                final int type = dialogType;

                actionDialog = DialogUtils.createListDialog(this, null,
                        new ListAdapter2(this, items),
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView, int id, long rowId) {
                                // The clicked row index selects the action according to the same
                                // entry order used to build the array for that type; rows with no
                                // matching case do nothing.
                                switch (type) {
                                    case 0:
                                        if (id == 0) {
                                            confirmDeleteComment(comment, position);
                                        }
                                        break;
                                    case 1:
                                        if (id == 0) {
                                            replyComment(position, view);
                                            break;
                                        }
                                        if (id == 1) {
                                            toggleCommentTranslation(position);
                                        }
                                        break;
                                    case 2:
                                        if (id == 0) {
                                            replyComment(position, view);
                                            break;
                                        }
                                        if (id == 1) {
                                            confirmDeleteComment(comment, position);
                                            break;
                                        }
                                        if (id == 2) {
                                            toggleCommentTranslation(position);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                actionDialog.show();

                menuShowing = true;
                actionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        menuShowing = false;
                    }
                });
            }
        }
    }

    /**
     * Toggles a comment's translation: a shown one is cleared and its stored result removed by
     * key, otherwise a placeholder text is set and a request goes out, with its answer arriving
     * later in onTranslateSucceeded or onTranslateFailed by comment id.
     */
    private void toggleCommentTranslation(int position) {
        String languageTag = LanguageUtil.getLanguageTag(LanguageUtil.getCurrentLocale());
        MomentComment comment = commentAdapter.getItems().get(position);
        if (comment != null) {
            // The key joins moment id, comment id and language tag as text; moment "ab", comment
            // 42 and tag "en" give "ab42en".
            String transKey = comment.getMomentId() + comment.getCommentId() + languageTag;
            if (comment.isTranslationShow()) {
                comment.setTranslation("", false, false);
                ((MomentPresenter) getPresenter()).deleteMoment(transKey);
            } else {
                // The placeholder is set with both flags true, marking the translation as shown
                // and in progress, until the real text or a failure replaces it.
                comment.setTranslation(getString(R.string.moment_comment_reply_translate_translate), true, true);
                ((MomentPresenter) getPresenter()).sendComment(2, moment.getMomentId(),
                        comment.getCommentId().longValue(), comment.getContent(), 0);
            }
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Position -1 means reply to the moment itself. A tap on one's own comment opens delete, or
     * resend and delete for statuses 13 and 15, instead of replying. Another user's comment
     * becomes the reply target, the keyboard opens, and after 300 ms the list scrolls so the
     * tapped row stays above the input.
     */
    private void replyComment(final int position, final View view) {
        if (position != -1) {
            final MomentComment comment = commentAdapter.getItems().get(position);
            if (comment == null) {
                return;
            }
            // Marks the comment as the source of the coming request before any branch, including
            // the own-comment dialog.
            comment.requestSourceType = 1;
            if (comment.getUserName().equals(accountInfo.getUserName())) {
                final int status = comment.getStatus();
                String[] items = status != 13 && status != 15
                        ? getResources().getStringArray(R.array.moment_del)
                        : getResources().getStringArray(R.array.moment_resend_del);
                DialogUtils.createListDialog(this, null, new ListAdapter2(this, items),
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView, int id, long rowId) {
                                if (status == 13 || status == 15) {
                                    if (id == 0) {
                                        ((MomentPresenter) getPresenter()).resendComment(comment);
                                    } else if (id == 1) {
                                        confirmDeleteComment(comment, position);
                                    }
                                } else if (id == 0) {
                                    confirmDeleteComment(comment, position);
                                }
                            }
                        }).show();
                return;
            }
            // The input is cleared only when moving from replying to the moment to replying to a
            // comment; switching between comments keeps the typed text.
            if (commentFragment.replyComment == null) {
                commentFragment.clearInput();
            }
            commentFragment.replyComment = comment;
        } else {
            commentFragment.replyComment = null;
        }
        commentFragment.setFocusable(true);
        commentFragment.openKeyboardInput();
        if (view != null) {
            // The row's screen position is captured before the keyboard opens, and the list's
            // visible area is measured after the delay, so the difference reflects the panel that
            // has come up.
            final int[] location = new int[2];
            view.getLocationOnScreen(location);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // keep the clicked comment above the input panel
                    Rect visible = new Rect();
                    detailRecyclerView.getGlobalVisibleRect(visible);
                    // With the row at y 1500 and 200 px tall and the list's visible bottom at
                    // 1400, the offset is 300 and the list scrolls by 300; a zero or negative
                    // offset means the row is already visible.
                    int offset = location[1] + view.getHeight() - visible.bottom;
                    if (offset > 0) {
                        detailRecyclerView.scrollBy(0, offset);
                    }
                }
            }, 300L);
        }
    }

    /**
     * Codes -1, -2 and 211 are handled as a moment that can no longer be shown: the list and input
     * are hidden, the title is cleared and isDeleted is raised for the caller. Any other code only
     * shows its toast, plus an argument-error text when nothing is cached.
     */
    private void onMomentDetailFailed(int code, String momentId) {
        LogUtils.d(TAG, "onSnsObjectDetailFail_code: " + code + ",MommentID:" + momentId);
        loadingBar.setVisibility(View.GONE);
        pullRefreshLayout.refreshComplete();
        finishLoadMore();
        if (code != -1 && code != -2 && code != 211) {
            ErrorMessages.tryShowErrorToast(code);
            if (moment == null) {
                emptyTextView.setVisibility(View.VISIBLE);
                emptyTextView.setText(R.string.err_txt_arg);
            }
        } else {
            titleBar.hideTitleProgress();
            emptyTextView.setVisibility(View.VISIBLE);
            pullRefreshLayout.setVisibility(View.GONE);
            titleBar.setTitle("");
            // commitAllowingStateLoss lets the hide go through even when the answer arrives after
            // the activity's state has been saved.
            fragmentManager.beginTransaction().hide(commentFragment).commitAllowingStateLoss();
            isDeleted = true;
        }
        updateTranslatePrompt();
    }

    /**
     * A positive comment id points at a comment whose translation is reset; zero or less means the
     * header moment's own translation. The toast tells a missing network apart from a failed
     * translation.
     */
    private void onTranslateFailed(long commentId) {
        if (!isFinishing()) {
            if (commentId > 0L) {
                // The comment may have been removed from the list meanwhile; then nothing is reset
                // and no toast is shown.
                int index = commentAdapter.findPositionByCommentId(commentId);
                if (index == -1) {
                    return;
                }
                commentAdapter.getItems().get(index).setTranslation("", false, false);
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
            } else {
                moment.setTranslation("", false, false);
                momentViewHelper.bindTranslation(moment, headViewHolder);
            }
            if (!DeviceUtil.isNetworkConnected(this)) {
                ToastUtil.show(R.string.network_tips_error);
            } else {
                ToastUtil.show(R.string.message_chat_msg_transfai);
            }
        }
    }

    /**
     * If the screen is finishing, the result is not shown; instead the stored translation keyed by
     * moment id plus language tag is deleted. Otherwise the text goes to the comment with that id,
     * or to the header when the id is not positive.
     */
    private void onTranslateSucceeded(long commentId, String translation) {
        if (isFinishing()) {
            String languageTag = LanguageUtil.getLanguageTag(LanguageUtil.getCurrentLocale());
            ((MomentPresenter) getPresenter()).deleteMoment(moment.getMomentId() + languageTag);
        } else if (commentId > 0L) {
            int index = commentAdapter.findPositionByCommentId(commentId);
            if (index != -1) {
                commentAdapter.getItems().get(index).setTranslation(translation, true, false);
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
            }
        } else {
            moment.setTranslation(translation, true, false);
            momentViewHelper.bindTranslation(moment, headViewHolder);
        }
    }

    private void payToViewMoment(Moment target) {
        // Without a network connection only a toast is shown; otherwise an event is reported and
        // the pay dialog offers the moment's view price.
        if (!DeviceUtil.isNetworkConnected(this)) {
            ToastUtil.show(R.string.announcement_network_txt);
        } else {
            IggAgent.getInstance().onEvent("03010027");
            new PointPayDialog().showPayDialog(this, target.getIViewPrice(), new PointPayDialog.PointPayListener() {
                @Override
                public void onConfirm() {
                    // The points go to the author as an award comment; the detail is then
                    // requested again to show the unlocked content.
                    ((MomentPresenter) getPresenter()).awardMoment(target);
                    // Reloading after the award rebinds the header, and an unlocked moment then
                    // shows the content the pay button stood for.
                    loadInitialData();
                }
            });
        }
    }

    /**
     * Opens the browser on the tapped media of the given moment, while the author name and the
     * removable flag come from the screen's own moment; the keyboard is closed first so it does
     * not cover the photos.
     */
    private void showMomentPhotos(Moment target, int index) {
        if (target != null) {
            List<MomentMedia> medias = target.medias;
            commentFragment.hideKeyboard();
            photoBrowser = PhotoBrowserFragment.newMomentInstance(this, R.id.fragment_photo_browse_view, target.getMomentId(),
                    moment.getUserName(), medias, index, MomentUtils.isMomentRemovable(moment));
            photoBrowser.browseCallback = new MomentDetailActivity$10(this);
        }
    }

    /**
     * Handles a fresh detail: a null answer keeps the cached moment, and a null with nothing
     * cached shows the deleted state. Otherwise the header, comments and reply target are rebound,
     * deleted comments still in the database are stripped, the count is updated, and the footer
     * and next page are chosen.
     */
    private void onMomentDetailLoaded(Moment loaded, boolean isNextLike, boolean isNextComment) {
        LogUtils.d(TAG, " onSnsObjectDetailOK_isNextComment:" + isNextComment + ",isNextLike:" + isNextLike);
        if (loaded != null) {
            // Any non-null answer raises isCommented, so finishWithResult reports
            // result_is_commented true after a successful load.
            isCommented = true;
            moment = loaded;
        }
        loadingBar.setVisibility(View.GONE);
        pullRefreshLayout.refreshComplete();
        if (moment == null) {
            emptyTextView.setVisibility(View.VISIBLE);
            pullRefreshLayout.setVisibility(View.GONE);
            fragmentManager.beginTransaction().hide(commentFragment).commitAllowingStateLoss();
            isDeleted = true;
        } else {
            // The skip resets because loadComments below rebuilds the list from the first cached
            // comment.
            nextSkip = 0L;
            commentFragment.show();
            if (moment != null) {
                commentAdapter.unionId = moment.getUnionId();
                if (moment.getICanViewFlag().intValue() == 1) {
                    headLayout.setVisibility(View.GONE);
                }
            }
            refreshMomentView();
            loadComments();
            bindCommentReplyTarget();
            int itemCount = commentAdapter.getItemCount();
            // remove pending comments from the database and the list
            if (pendingComments != null && pendingComments.size() > 0) {
                // Each pending comment is matched by positive id against the listed items;
                // matching rows are deleted from the database by moment id and comment id, then
                // removed from the adapter. With 10 comments and 2 matches the count becomes 8.
                List<MomentComment> list = new ArrayList<MomentComment>();
                for (int i = 0; i < pendingComments.size(); i++) {
                    MomentComment pending = pendingComments.get(i);
                    for (int k = 0; k < itemCount; k++) {
                        MomentComment comment = commentAdapter.getItems().get(k);
                        if (comment.getCommentId() > 0L
                                && comment.getCommentId().longValue() == pending.getCommentId().longValue()) {
                            MomentPresenter presenter = (MomentPresenter) getPresenter();
                            long commentId = comment.getCommentId();
                            String currentMomentId = moment.getMomentId();
                            MomentDataManager snsManager = presenter.snsManager;
                            if (commentId != 0L && !TextUtils.isEmpty(currentMomentId)) {
                                QueryBuilder<MomentComment> queryBuilder = snsManager.getMomentCommentDao().queryBuilder();
                                queryBuilder.where(MomentCommentDao.Properties.MomentId.eq(currentMomentId),
                                        MomentCommentDao.Properties.CommentId.eq(Long.valueOf(commentId)));
                                queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                            }
                            list.add(comment);
                        }
                    }
                }
                if (list.size() > 0) {
                    for (MomentComment comment : list) {
                        commentAdapter.removeComment(comment);
                        // The comment title hides as soon as the last listed comment is removed.
                        if (commentAdapter.getItemCount() == 0) {
                            commentTitleLayout.setVisibility(View.GONE);
                        }
                    }
                    moment.setCommentCount(moment.getCommentCount().intValue() - list.size());
                    commentAdapter.notifyDataSetChanged();
                }
            }
            updateCommentCount();
            LogUtils.d(TAG, "snsObjectDetailOK_adapterCount:" + commentAdapter.getItemCount() + ",commentCount:"
                    + moment.getCommentCount());
            // A server flag for more comments fetches the next page at once while at most 30 are
            // listed; above 30 the footer offers more and waits for the user to scroll.
            if (isNextComment) {
                if (commentAdapter.getItemCount() <= 30) {
                    loadMoreComments();
                } else {
                    setLoadMoreState(true, -1);
                }
            } else if (commentAdapter.getItemCount() > 0) {
                // Without more pages, the footer shows the no-more text only when something is
                // listed, and no text for an empty list.
                setLoadMoreState(false, R.string.custom_listview_txt_nomore);
            } else {
                setLoadMoreState(false, 0);
            }
            if (scrollFirstComment && commentAdapter.getItemCount() != 0) {
                detailRecyclerView.scrollToPosition(1);
            }
            // Updated last, because the prompt depends on whether the reloaded list holds another
            // user's comment.
            updateTranslatePrompt();
        }
    }

    /**
     * Opens the profile behind a liker or commenter: outside unions the plain profile with source
     * 125, inside a locally known union the member page (game room or union) for members and the
     * plain profile for others. An unknown union shows a toast, and types 4 and 5 open nothing for
     * union moments.
     */
    private void openCommenterProfile(MomentComment comment) {
        UserInfo userInfo = comment.getUserInfo(accountInfo, moment.getUnionId());
        int source = -1;
        if (userInfo == null || TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl())) {
            source = 1;
        }
        if (!"0".equals(moment.getUnionId())) {
            if (fragmentType != 4 && fragmentType != 5) {
                UnionInfo unionInfo = MomentUtils.getUnionById(moment.getUnionId());
                if (unionInfo == null) {
                    ToastUtil.show(R.string.moments_notgroupmember_txt_msg);
                } else {
                    getPresenter();
                    if (MomentUtils.isUnionMember(unionInfo, comment.getUserName())) {
                        if (unionInfo.isGameRoom) {
                            GameRoomMemberDetailActivity.launchWithUserName(this, comment.getUserName(), unionInfo.getUnionId());
                        } else {
                            UnionMemberDetailActivity.start(this, comment.getUserName(), unionInfo.getUnionId().longValue());
                        }
                    } else {
                        ProfileRouter.openProfile(this, comment.getUserName(), 125, "");
                    }
                }
            }
        } else {
            ProfileRouter.openProfile(this, comment.getUserName(), 125, "");
        }
    }

    /**
     * The comment is queued in pendingComments before the delete request, so the next detail load
     * removes it from the database and list even if the server still returns it; a negative
     * position is sent as false.
     */
    private void confirmDeleteComment(final MomentComment comment, final int position) {
        DialogUtils.createNoticeResDialog(this, R.string.moment_comment_msg_deleteconfirm, R.string.btn_ok,
                R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingComments.add(comment);
                        ((MomentPresenter) getPresenter()).deleteComment(comment, position >= 0);
                    }
                }, null).show();
    }

    /**
     * The browser always starts at the first image, whatever position is passed; the callback
     * built with the comment handles actions on these photos.
     */
    private void showCommentPhotos(MomentComment comment, int position, String[] urls, String[] thumbUrls,
                                   String sourceId) {
        commentFragment.hideKeyboard();
        photoBrowser = PhotoBrowserFragment.newInstance(this, R.id.fragment_photo_browse_view, 0, urls, thumbUrls, true,
                sourceId);
        photoBrowser.browseCallback = new MomentDetailActivity$11(this, comment);
    }

    /**
     * Both arguments are ignored; the footer always offers another page with no text.
     */
    private void showLoadMore(boolean hasMore, int count) {
        setLoadMoreState(true, -1);
    }

    /**
     * Stores the server's next skip and sets the footer. In plain mode a page that leaves the list
     * at or beyond that skip asks again right away, for example 20 listed with a skip of 20, while
     * 15 listed with a skip of 20 waits. The list is then reread from the database, where the new
     * page was written.
     */
    private void onCommentsLoaded(boolean success, long nextSkip, int resultCount, boolean isAllData) {
        LogUtils.d(TAG, "snsGetComment_isSuccess:" + success + ",isAllData:" + isAllData + ",iNextSkip:" + nextSkip
                + ",resultCount:" + resultCount);
        if (success) {
            this.nextSkip = nextSkip;
            if (isAllData) {
                if (commentAdapter.getItemCount() > 0) {
                    setLoadMoreState(false, R.string.custom_listview_txt_nomore);
                } else {
                    setLoadMoreState(false, 0);
                }
            } else if (commentClientId == null) {
                if (commentAdapter.getItemCount() >= nextSkip) {
                    loadMoreComments();
                } else {
                    setLoadMoreState(true, -1);
                }
            } else {
                setLoadMoreState(true, -1);
            }
            refreshComments();
        } else {
            finishLoadMore();
        }
        // Lowered after any follow-up request has been made, so it also resets a flag that request
        // has just raised.
        isLoadingMore = false;
    }

    private void scrollToBottom() {
        // Passing the item count reaches the last comment, since the header shifts every comment
        // down by one position.
        detailRecyclerView.scrollToPosition(commentAdapter.getItemCount());
    }

    private void onMomentReloaded(int type) {
        // The type passed by the presenter is ignored; every refresh callback reloads the like
        // state only.
        reloadMoment(1);
    }

    /**
     * An error code shows its toast but the comment is still processed. Status 11 appends it when
     * its id is not listed yet, and also shows the comment title; any other status rereads all
     * comments from the database.
     */
    private void onCommentSent(MomentComment comment, int code) {
        if (code != 0) {
            ErrorMessages.tryShowErrorToast(code);
        }
        if (comment.getStatus().intValue() == 11) {
            if (commentAdapter != null && commentAdapter.findPositionByCommentId(comment.getCommentId()) < 0) {
                commentAdapter.addItem(comment);
                if (commentTitleLayout.getVisibility() == View.GONE) {
                    commentTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            reloadMoment(2);
        }
        updateCommentCount();
        isCommented = true;
    }

    private void showNoMore(int resId) {
        setLoadMoreState(false, resId);
    }

    /**
     * Hides the loading indicator, then shows a dialog on the first successful collect and a toast
     * after that; the first-time flag is stored under the key "COLLECTION_FITST" and committed.
     */
    private void onCollected() {
        showLoading(false);
        MingleConfig config = MingleConfig.getInstance();
        if (config.getBoolean("COLLECTION_FITST", true)) {
            DialogUtils.createOkDialog(this, getString(R.string.message_collection_msg_success2), null).show();
            config.putBoolean("COLLECTION_FITST", false);
            config.commit();
        } else {
            ToastUtil.show(R.string.message_collection_msg_success);
        }
    }

    /**
     * Shows at most 15 likers from moment.likers, but the count label comes from the database:
     * rows of types 1 and 7 for this moment with status other than 16. Over 15 such rows, an entry
     * of type -1 is appended after them; 20 rows give 15 likers, that entry and the label "20".
     */
    private void updateLikers() {
        if (moment == null) {
            return;
        }
        List<MomentComment> likers = moment.likers;

        if (likers == null || likers.isEmpty()) {
            // The divider line hides together with an empty like list and shows again below as
            // soon as there is at least one liker.
            likesView.setVisibility(View.GONE);
            headViewHolder.lineView.setVisibility(View.GONE);
        } else {
            likesView.setVisibility(View.VISIBLE);

            List<MomentComment> list = new ArrayList<MomentComment>();
            if (likers.size() > 15) {
                list.addAll(likers.subList(0, 15));
            } else {
                list.addAll(likers);
            }
            MomentPresenter presenter = (MomentPresenter) getPresenter();
            String momentId = this.momentId;

            MomentDataManager snsManager = presenter.snsManager;
            WhereCondition where = MomentCommentDao.Properties.MomentId.eq(momentId);
            WhereCondition where1 = MomentCommentDao.Properties.Type.in(1, 7);
            WhereCondition where2 = MomentCommentDao.Properties.Status.notEq(16);

            QueryBuilder<MomentComment> queryBuilder = snsManager.getMomentCommentDao().queryBuilder();
            queryBuilder.where(where, where1, where2);
            long count = queryBuilder.buildCount().count();
            if (count > 15L) {
                MomentComment comment = new MomentComment();
                comment.setType(-1);
                list.add(comment);
            }
            likesAdapter.setItems(list);
            likeCountText.setText(String.valueOf(count));
            headViewHolder.lineView.setVisibility(View.VISIBLE);
        }
    }

    final void updateCommentCount() {
        // Reads the moment without a null check, so callers must only use it once a moment is set.
        headViewHolder.setCommentCount(moment.getCommentCount());
        commentTitleCount.setVisibility(View.VISIBLE);
        commentTitleCount.setText(String.valueOf(moment.getCommentCount()));
    }

    /**
     * Always returns RESULT_OK with the moment id, the three flags and the fragment type, so the
     * caller can update its own copy of the moment.
     */
    final void finishWithResult() {
        Intent i = new Intent();
        i.putExtra("extrs_moment_id", momentId);
        i.putExtra("result_is_delete", isDeleted);
        i.putExtra("result_is_commented", isCommented);
        i.putExtra("result_is_liked", isLiked);
        i.putExtra("result_fragment_type", fragmentType);
        i.putExtra("RESULT_COMPLETE_URLS", completeUrls);
        setResult(RESULT_OK, i);
        finish();
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, not key repeats, is handled: an open photo browser is closed
        // by popping the whole back stack, then an open bottom panel closes, else the screen
        // leaves with its result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // photo browser displayed
            FragmentManager fm = getSupportFragmentManager();
            if (fm.findFragmentByTag(PhotoBrowserFragment.SIMPLE_NAME) != null) {
                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else if (commentFragment != null && commentFragment.isBottomLayoutVisible()) {
                commentFragment.hideBottomLayout();
            } else {
                finishWithResult();
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every return the input stops taking focus and the list takes it, so the keyboard does
        // not open by itself.
        commentFragment.setFocusable(false);
        detailRecyclerView.requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //隐藏键盘，重置评论对象
        if (commentFragment != null) {
            // The typed draft is dropped on every pause, and the keyboard is closed as well.
            commentFragment.clearInput();
            commentFragment.hideKeyboard();
        }
    }

    /**
     * The translate prompt appears at most once: only when another user's comment is listed and
     * the presenter still allows it, and it is disabled at that moment so later calls hide it.
     */
    final void updateTranslatePrompt() {
        if (moment == null || commentAdapter == null) {
            return;
        }
        if (commentAdapter.findFirstOtherUserIndex() != -1) {
            getPresenter();
            if (MomentPresenter.isTranslateCommentEnabled()) {
                getPresenter();
                MomentPresenter.disableTranslateComment();
                translatePromptView.setVisibility(View.VISIBLE);
                // Masking drops the alpha so only RGB stays; 0xFF336699 becomes "336699", written
                // into the HTML font tag after the prompt's text.
                String hexString = Integer.toHexString(
                        getResources().getColor(R.color.general_color_3) & 0xFFFFFF);
                String sb = String.format("%s<font color=\"#%s\">%s</font>",
                        getString(R.string.translate_featuretips_txt),
                        hexString,
                        getString(R.string.translate_try_btn));
                promptText.setText(Html.fromHtml(sb));
                return;
            }
        }
        translatePromptView.setVisibility(View.GONE);
    }

    /**
     * Only a change to the moment on screen is taken, and it replaces the field whatever the type;
     * types 1 and 7 rebind the likers, type 7 also reports an event, and type 2 redraws the
     * comments.
     */
    final void onMomentChanged(Moment moment, int type) {
        if (this.moment != null
                && this.moment.getMomentId().equals(moment.getMomentId())) {
            this.moment = moment;
            if (type == 1 || type == 7) {
                if (type == 7) {
                    IggAgent.getInstance().onEvent("03010020");
                }
                updateLikers();
            } else if (type == 2) {
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    // The first commit's extracted listeners (MomentDetailActivity$12, $18, $21, $22) reach the
    // screen through these.

    static void handleCommentClick(MomentDetailActivity owner, int position, View view) {
        // Position -1 replies to the moment; any other position opens reply or the own-comment
        // actions for that comment.
        owner.replyComment(position, view);
    }

    static void previewCommentPic(MomentDetailActivity owner, MomentComment comment, int position, String[] urls, String[] thumbUrls, String sourceId) {
        // The position is passed on but the browser opens at the first of the given URLs.
        owner.showCommentPhotos(comment, position, urls, thumbUrls, sourceId);
    }

    /** A liker or awarder in the header's list: that user's profile. */
    static void openComment(MomentDetailActivity owner, MomentComment comment) {
        // The tapped entry's user name and the moment's union decide which profile page opens.
        owner.openCommenterProfile(comment);
    }

    /** The bar's @ button: the comment input opens, where a name is typed after the @. */
    static void openCommentAt(MomentDetailActivity owner) {
        // Leaves the current reply target unchanged, so the @ goes into whichever reply is being
        // written.
        owner.commentFragment.openKeyboardInput();
    }
}
