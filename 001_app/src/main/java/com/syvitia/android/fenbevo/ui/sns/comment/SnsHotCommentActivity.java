/*
 * Shows the hot comments of one moment in a list, with their replies, a bottom input bar,
 * pull-to-refresh with load-more, and per-comment action sheets for reply, delete, resend,
 * translate, copy and report. start packs the moment and comment data into intent extras, and
 * onCreate reads them back before initViews builds the list adapters, the input fragment and the
 * refresh helper, then asks the presenter for the first page. Listener objects are each given this
 * activity and reach back through its public fields and static accessors. The selected position,
 * the pending reply, the menu flag and the last comment id are shared between those listeners and
 * the methods here.
 */
package com.syvitia.android.fenbevo.ui.sns.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentComment;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.ui.recycler.HeaderWrapperAdapter;
import app.translate.Translator;
import app.sns.comment.listener.HotCommentItemClickListener;
import app.sns.comment.listener.HotTranslationCallback;
import app.sns.comment.listener.DeleteHotCommentDialogListener;
import app.sns.comment.listener.ActivityFinishClickListener;
import app.sns.comment.listener.ActivityCloseClickListener;
import app.sns.comment.listener.HotCommentActionListener;
import app.sns.comment.listener.HotCommentInputListener;
import app.sns.comment.listener.HotCommentItemClickListener2;
import app.sns.comment.listener.HotCommentDismissListener;
import app.sns.comment.listener.HotCommentReplyClickListener;
import app.sns.comment.listener.HotCommentDeleteListener;
import app.sns.comment.listener.HotCommentOptionsListener;
import app.moment.comment.detail.CommentDetailAdapter;
import app.sns.comment.listener.HotCommentDeleteListener2;
import app.sns.comment.listener.HotCommentLoadMoreListener;
import app.sns.comment.listener.HotCommentPullToRefreshHandler;
import app.sns.comment.listener.HotCommentScrollToBottomTask;
import app.sns.comment.listener.HotCommentCallback;
import app.sns.moment.MomentCommentPresenter;
import app.sns.moment.MomentCommentView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.util.NetworkUtils;
import app.resources.strings.CoreProvider;
import android.app.Activity;
import com.syvitia.android.fenbevo.model.ReportData;
import app.sns.comment.listener.HotCommentItemClickListener3;
import app.ui.dialog.DialogFactory;
import app.ui.util.IntentUtils;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 动态热评
 */
public class SnsHotCommentActivity extends BaseSkinActivity<MomentCommentView> {


    /**
     * Converted once, when the class is loaded, from 20 dp to pixels for the current screen
     * density.
     */
    public static final int defaultPadding = ScreenUtil.dp2px(20f);

    /**
     * The latest sheet opened by showCommentMenu; it is replaced each time a new menu is shown.
     */
    public Dialog moreDialog;
    /**
     * Created and attached in initViews; null until then, which is why onBackPressed checks it
     * before use.
     */
    public NewsCommentBottomFragment bottomFragment;
    // 微语的ID
    public String contentId;
    // 热评的用户名
    public String noteUser;
    // 热评的昵称
    public String noteNick;
    // 评论的ID
    public long commentId;
    // 头部适配器
    public HeaderWrapperAdapter headerAdapter;
    // 评论主适配器
    public CommentDetailAdapter commentAdapter;
    /**
     * Set from the layout in initViews; like the other view fields it is null before onCreate
     * runs.
     */
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    // 为1时显示标题栏右侧按钮
    public int type;
    // 动态的作者
    public String authorUser;
    /**
     * Filled from the "key_room_id" extra and passed to the comment adapter as its first
     * parameter.
     */
    public String mUnionId;
    // 屏幕高
    public int screenHeight;
    // 屏幕宽
    public int screenWidth;
    // 列表每个条目图片高
    public int imageHeight;
    // 列表每个条目图片宽
    public int imageWidth;
    // 文本最大宽度
    public float textMaxWidth;
    // Photolist每个item中间宽度
    public int photoMargin;
    /**
     * Must be found from the layout before initPullToRefresh, because the refresh helper wraps
     * this layout.
     */
    public PtrClassicFrameLayout pullRefreshLayout;
    /**
     * Only assigned in initPullToRefresh, so the enable/disable methods null-check it.
     */
    public LoadMoreHelper refreshHelper;
    // 图片内部 padding
    public int imagePadding;
    // 记录临时item数据
    public SnsReplyCommentInfo replyCommentInfo;

    /**
     * Builds a per-comment key string; for example, comment id 42 gives "NEWS_REPLY_MORE_42".
     */
    public static String buildReplyMoreKey(long commentId) {
        return "NEWS_REPLY_MORE_" + commentId;
    }

    /**
     * 获取回复列表
     */
    public final void loadComments() {
        // The waiting indicator is shown first. The presenter was built with a HotCommentCallback
        // bound to this activity, so whatever it reports goes through that callback.
        showWaiting(true);
        // Every call sends the same fixed arguments apart from contentId, so a reload always asks
        // for the same first request again rather than continuing from lastCommentId.
        getPresenter().updateComment(contentId, 0L, 2, true, 0L, 20L, 0L);
    }

    /**
     * The extra keys written here must match the ones onCreate reads. The caller gets a result
     * under requestCode, and onBackPressed sets RESULT_OK before finishing.
     */
    public static void start(Activity activity, String mUnionId, String contentId, long commentId, int type, String noteUser, String noteNick, String authorUser, int requestCode) {
        Intent intent = new Intent(activity, SnsHotCommentActivity.class);
        intent.putExtra("key_room_id", mUnionId);
        intent.putExtra("commentid", commentId);
        intent.putExtra("contentid", contentId);
        intent.putExtra("type", type);
        intent.putExtra("noteuser", noteUser);
        intent.putExtra("notenick", noteNick);
        intent.putExtra("key_author_user", authorUser);
        activity.startActivityForResult(intent, requestCode);
    }

    public final void initViews() {
        // The title bar is set up before the right button, and the right button only appears for
        // type 1; any other type, including the default 0, leaves it hidden.
        setTitle(R.string.lpost_txt_commenthot);

        initTitleBar();
        if (type == 1) {
            setTitleRightText(R.string.add_txt_details);
            setTitleRightTextBtnClickListener(new ActivityFinishClickListener(this));
        }
        setBackClickListener(new ActivityCloseClickListener(this));

        // This needs setContentView to have run first, which onCreate does before calling
        // initViews.
        recyclerView = (RecyclerView) findViewById(R.id.recycle_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The comment adapter gets its parameters and listener here, and is wrapped by the header
        // adapter. The RecyclerView is given the wrapper, not the inner adapter.
        commentAdapter = new CommentDetailAdapter(this);
        commentAdapter.setCommentParams(mUnionId, authorUser, noteUser, contentId, 2);
        headerAdapter = new HeaderWrapperAdapter(commentAdapter);
        commentAdapter.setListener(new HotCommentActionListener(this));
        recyclerView.setAdapter(headerAdapter);

        // The input fragment is added into the fl_bottom_comment container.
        // commitAllowingStateLoss does not throw if the state was already saved, but in that case
        // the add can be lost when the activity is restored.
        FragmentTransaction fmTransaction = getSupportFragmentManager().beginTransaction();
        // 回复Fragment
        bottomFragment = NewsCommentBottomFragment.newInstance(contentId, false, false);
        bottomFragment.setCommentListener(new HotCommentInputListener(this));
        bottomFragment.setInputEnabled(true);
        bottomFragment.setPanelEnabled(true);
        fmTransaction.add(R.id.fl_bottom_comment, bottomFragment, "bottom_comment");// 将回复功能Fragment放到Activity中
        fmTransaction.commitAllowingStateLoss();

        pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        // This must run after commentAdapter and pullRefreshLayout are both set, because the
        // refresh helper is set up with both.
        initPullToRefresh();
        // load first comment data
        loadComments();

        // The screen metrics are computed after the first load has been started. Example: on a
        // 1080×1920 screen, imageWidth is 1080/3 = 360 and imageHeight is 1920/4 = 480.
        screenHeight = ScreenUtil.getScreenHeight();
        screenWidth = ScreenUtil.getScreenWidth();
        imageWidth = screenWidth / 3;
        imageHeight = screenHeight / 4;

        Resources res = getApplicationContext().getResources();
        photoMargin = res.getDimensionPixelSize(R.dimen.moment_photo_margin);
        // 文本最大宽度 = 屏幕宽 - 3个MiddleMargin边距 - avatar_lst_item头像宽 - moment_photo_margin_right右边距
        float left = res.getDimension(R.dimen.MiddleMargin);
        float avatar = res.getDimension(R.dimen.avatar_lst_item);
        float right = res.getDimension(R.dimen.moment_photo_margin_right);
        // Example: with screenWidth 1080, MiddleMargin 16, avatar 120 and right margin 20, this
        // gives 1080 − 48 − 120 − 20 = 892 pixels.
        textMaxWidth = screenWidth - (left * 3) - avatar - right;

        // Casting to int drops the fractional part of the dimension; it does not round.
        imagePadding = (int) res.getDimension(R.dimen.moment_image_item_padding);
    }

    //初始化下拉
    public final void initPullToRefresh() {
        // Refreshing goes to a HotCommentPullToRefreshHandler, and load-more goes to this
        // HotCommentLoadMoreListener. Both are bound to this activity, and the comment adapter is
        // handed to the helper.
        HotCommentLoadMoreListener ptrHandler = new HotCommentLoadMoreListener(this);
        refreshHelper = new LoadMoreHelper(pullRefreshLayout);
        refreshHelper.setup(new HotCommentPullToRefreshHandler(this), ptrHandler, commentAdapter);
        refreshHelper.setLoadMoreEnabled(true);
        // This keeps horizontal swipes inside list rows from starting a pull-to-refresh.
        pullRefreshLayout.disableWhenHorizontalMove(true);
    }

    /**
     * This is a no-op if called before initViews has created the helper.
     */
    public void setPullEnabled(boolean enabled) {
        if (refreshHelper != null)
            refreshHelper.setRefreshEnabled(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped, including a cancel from the opened screen.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only request code 201 reloads the list. For example, startReply called with requestCode
        // 201, whose screen then returns OK, leads here to loadComments.
        if (requestCode == 201) {
            loadComments();
        }
    }

    @Override
    public void onBackPressed() {
        // 关闭键盘
        if (bottomFragment != null && bottomFragment.isCommentBarShowing()) {
            // The first back press only closes an open comment bar. A later press, with the bar
            // hidden, sets the result and finishes.
            bottomFragment.hideCommentBar();
            return;
        }
        // The caller always receives RESULT_OK when the user leaves with back.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_comment_reply_list);
        Intent intent = getIntent();
        // Missing extras fall back to defaults: commentid becomes 0 and type becomes 0, while the
        // string extras become null.
        commentId = intent.getLongExtra("commentid", 0);
        contentId = intent.getStringExtra("contentid");
        type = intent.getIntExtra("type", 0);
        noteUser = intent.getStringExtra("noteuser");
        noteNick = intent.getStringExtra("notenick");
        authorUser = intent.getStringExtra("key_author_user");
        mUnionId = intent.getStringExtra("key_room_id");

        // initViews reads contentId, type, authorUser and the other fields, so the extras must be
        // read before it runs.
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This drops every callback and message still queued on mHandler, so none of them runs
        // after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public MomentCommentView createPresenter() {
        // The callback given to the presenter is bound to this activity, which is how presenter
        // results come back to this screen.
        return new MomentCommentPresenter(new HotCommentCallback(this));
    }

    public final void onDataLoaded() {
    }

    public final void onItemInserted(int position) {
    }

    /**
     * The handler holds the activity only through a WeakReference, so queued work on it does not
     * keep a finished activity in memory.
     */
    private static class WeakHandler extends Handler {
        public final WeakReference<SnsHotCommentActivity> activityRef;

        public WeakHandler(SnsHotCommentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * It is created with the activity instance itself, during construction, before onCreate runs.
     */
    public WeakHandler mHandler = new WeakHandler(this);

    public long pendingCommentId = 0;

    /**
     * This runnable is built during construction and bound to this activity.
     */
    public Runnable refreshRunnable = new HotCommentScrollToBottomTask(this);

    // ************************* sub comment menu **********************

    public int selectedPosition = -1;

    /**
     * Position −1 means no list row was chosen, and only the plain comment bar opens. Any other
     * position must be below the item count, or the method returns without doing anything.
     */
    public final void handleReplyClick(int position, View v, SnsReplyCommentInfo subComment) {
        if (position != -1) {
            if (position >= commentAdapter.getItems().size()) {
                return;
            }

            MomentComment comment = commentAdapter.getItems().get(position);
            if (comment == null || subComment == null) {
                return;
            }
            // These two values are kept so listeners can read them later through
            // getCurrentPosition and getPendingReply.
            selectedPosition = position;
            replyCommentInfo = subComment;

            // This is set on the comment before any menu or reply bar, so a later request made
            // with this comment carries it.
            comment.requestSourceType = 1;
            // 是我的评论
            if (subComment.pcUserName.equals(getPresenter().getMomentId())) {
                int status = comment.getStatus();
                String[] items;
                // Status 13 or 15 picks the array with resend and delete; every other status gets
                // the plain delete array.
                if (status != 13 && status != 15) {
                    items = getResources().getStringArray(R.array.moment_del);
                } else {
                    items = getResources().getStringArray(R.array.moment_resend_del);
                }
                ItemListAdapter adapter = new ItemListAdapter(this, items);
                DialogUtils.createActionSheet(this, null, adapter, new HotCommentReplyClickListener(this, comment, position, subComment)).show();
                return;
            }
            // A comment marked illegal (value 1) gets no reply bar at all.
            if (comment.getIIllegal() == 1) {
                return;
            }
            String nickName = subComment.pcNickName;
            // The hint is fixed to "@" plus the nickname. Locale.ENGLISH keeps the formatting the
            // same whatever the device locale is.
            bottomFragment.showReplyBar(true, String.format(Locale.ENGLISH, "@%s", nickName));
        } else {
            bottomFragment.showCommentBar(true);
        }

    }

    // ************************* main comment menu **********************

    public final void handleCommentClick(int position, View v) {
        // Unlike handleReplyClick, there is no upper-bound check here, so the position must
        // already be within the adapter's items.
        if (position != -1) {
            MomentComment comment = commentAdapter.getItems().get(position);
            if (comment == null) {
                return;
            }
            comment.requestSourceType = 1;
            // 是我的评论
            if (comment.getUserName().equals(getPresenter().getMomentId())) {
                int status = comment.getStatus();
                String[] items;
                if (status != 13 && status != 15) {
                    items = getResources().getStringArray(R.array.moment_del);
                } else {
                    items = getResources().getStringArray(R.array.moment_resend_del);
                }
                ItemListAdapter adapter = new ItemListAdapter(this, items);
                DialogUtils.createActionSheet(this, null, adapter, new HotCommentOptionsListener(this, status, comment, position)).show();
                return;
            }
            String nickName = comment.getNickName();
            bottomFragment.showReplyBar(true, String.format(Locale.ENGLISH, "@%s", nickName));
        } else {
            bottomFragment.showCommentBar(true);
        }
    }

    public void showCommentMenu(int position, View v) {
        // While a sheet from this method is showing, further calls do nothing. menuShowing is set
        // to true right after show.
        if (menuShowing) return;
        final MomentComment comment = commentAdapter.getItems().get(position);
        if (comment == null) {
            return;
        }
        int type;
        String[] items;
        // This becomes the type value given to HotCommentItemClickListener2. 2 is the moment's
        // author acting on someone else's comment, 1 is any other user acting on someone else's
        // comment, and 0 is anyone acting on their own comment.
        String loginUserName = getPresenter().getMomentId();
        if (authorUser.equals(loginUserName)) {
            // 作者删除任意评论
            if (!comment.getUserName().equals(loginUserName)) {
                // 被封的不能删除
                if (comment.getIIllegal() == 1) return;
                // In the author's array, the translate entry sits at index 2. In the other user's
                // array it sits at index 1. Both are relabelled to "original" while a translation
                // is showing.
                items = getResources().getStringArray(R.array.moment_comment_reply_del_translate);
                // 评论翻译
                if (comment.isTranslationShow()) {
                    items[2] = getString(R.string.message_chat_btn_txtoriginal);
                }
                type = 2;
            } else {
                items = getResources().getStringArray(R.array.moment_del);
                type = 0;
            }
        } else {
            if (!comment.getUserName().equals(loginUserName)) {
                // Someone else's illegal comment gets no menu at all, for the author and for
                // everyone else.
                if (comment.getIIllegal() == 1) return;
                items = getResources().getStringArray(R.array.moment_comment_reply_translate);
                if (comment.isTranslationShow()) {
                    items[1] = getString(R.string.message_chat_btn_txtoriginal);
                }
                type = 1;
            } else {
                items = getResources().getStringArray(R.array.moment_del);
                type = 0;
            }
        }
        ItemListAdapter adapter = new ItemListAdapter(this, items);
        moreDialog = DialogUtils.createActionSheet(this, null, adapter, new HotCommentItemClickListener2(this, type, comment, position, v));
        moreDialog.show();
        menuShowing = true;
        // The dismiss listener is attached after show. It is given this activity, which owns the
        // menuShowing flag.
        moreDialog.setOnDismissListener(new HotCommentDismissListener(this));
    }

    public boolean menuShowing = false;

    public final void deleteComment(final MomentComment comment, final int position) {
        // Only the server request is made here, with the moment id, comment id and client id. The
        // list itself is not changed in this method.
        getPresenter().deleteComment(contentId, comment.getCommentId(), comment.getClientId(), 0);
    }

    public final void toggleTranslation(int position) {
        // The uid and the key built from it only feed a local string here.
        String uid = String.valueOf(CoreProvider.getInstance().getAccountModule().getUin());
        final MomentComment comment = commentAdapter.getItems().get(position);
        if (comment == null) {
            return;
        }
        String key = comment.getMomentId() + comment.getCommentId() + uid;
        // This works as a toggle. A shown translation is cleared to empty text with both flags
        // false. Otherwise a placeholder is set with both flags true and a translation request is
        // sent.
        if (comment.isTranslationShow()) {
            comment.setTranslation("", false, false);
        } else {
            // 准备翻译状态
            comment.setTranslation(getString(R.string.moment_comment_reply_translate_translate), true, true);
            // The placeholder stays until setTranslation is called again. showTranslateResult and
            // showTranslateError do that when they find the comment by its id.
            getPresenter().sendMomentComment(2, contentId, comment.getCommentId(), comment.getContent(), 0);
        }
        // 整个列表刷新下
        if (commentAdapter != null)
            commentAdapter.notifyDataSetChanged();
    }

    // ************ common dialog click listener

    public void updateReply(MomentComment comment, int position, SnsReplyCommentInfo post) {
        // The reply is added to the row locally first, then passed to the presenter, and then the
        // whole list is redrawn.
        commentAdapter.addReply(comment, post);
        getPresenter().showCommentReply(comment, post);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Has the same body as updateReply.
     */
    public void updateReply2(MomentComment comment, int position, SnsReplyCommentInfo post) {
        commentAdapter.addReply(comment, post);
        getPresenter().showCommentReply(comment, post);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * All three confirm dialogs share the same message and buttons. They differ only in the
     * listener that runs on OK: this one, confirmDeleteReply and confirmDeleteItem each pass a
     * different class.
     */
    public final void confirmDeleteComment(final MomentComment comment, final int position, final SnsReplyCommentInfo comment2) {
        DialogUtils.createConfirmDialog(this, R.string.moment_comment_msg_deleteconfirm, R.string.btn_ok, R.string.btn_cancel, new DeleteHotCommentDialogListener(this, comment, position, comment2), null).show();
    }

    public final void confirmDeleteReply(final MomentComment comment, final int position, final SnsReplyCommentInfo comment2) {
        DialogUtils.createConfirmDialog(this, R.string.moment_comment_msg_deleteconfirm, R.string.btn_ok, R.string.btn_cancel, new HotCommentDeleteListener(this, comment, position, comment2), null).show();
    }

    public final void confirmDeleteItem(final MomentComment comment, final int position) {
        DialogUtils.createConfirmDialog(this, R.string.moment_comment_msg_deleteconfirm, R.string.btn_ok, R.string.btn_cancel, new HotCommentDeleteListener2(this, comment, position), null).show();
    }

    /**
     * When tran is true the sheet always has copy and delete, whether or not the bean is present.
     * Otherwise it lists original or translate first, depending on bean.showTranslate, followed by
     * copy and report.
     */
    public final void showTranslateMenu(final long CommentId, final String originalText, final boolean tran, long clientId, final String userName, int pager) {
        TranslateBean bean = getPresenter().getTranslateBean();
        int[] drawableIds;
        if (tran) {
            if (bean != null && bean.showTranslate)
                drawableIds = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            else
                drawableIds = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
        } else {
            if (bean != null && bean.showTranslate) {
                drawableIds = new int[]{R.string.message_chat_btn_txtoriginal, R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
            } else {
                drawableIds = new int[]{R.string.moment_copy_translate_cancel_translate, R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
            }
        }

        // The labels are resolved in the same order as the ids, so index i of items and index i of
        // drawableIds describe the same entry.
        String[] items = new String[drawableIds.length];
        for (int i = 0; i < drawableIds.length; i++) {
            items[i] = getString(drawableIds[i]);
        }

        ItemListAdapter adapter = new ItemListAdapter(this, items, drawableIds);
        DialogUtils.createActionSheet(this, null, adapter, new HotCommentItemClickListener(this, originalText, CommentId, userName, pager)).show();
    }

    //翻译结果listener
    public Translator.TranslateListener translateListener = new HotTranslationCallback(this);

    /**
     * Nothing happens once the activity is finishing. Nothing happens for an id of 0 or below, or
     * for a comment no longer in the list. Example: a result for comment 42 at position 3 sets
     * that row's translation text, with flags true and false.
     */
    public final void showTranslateResult(long translateCommentId, String translateResult) {
        if (isFinishing()) return;
        if (translateCommentId > 0) {
            int position = commentAdapter.findCommentPosition(translateCommentId);
            if (position == -1) return;
            MomentComment comment = commentAdapter.getItems().get(position);
            comment.setTranslation(translateResult, true, false);
            if (commentAdapter != null)
                commentAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The row is reset only when the id is positive and still found in the list. The toast below
     * is shown even for an id of 0 or below.
     */
    public final void showTranslateError(long translateCommentId, String msg) {
        if (isFinishing()) return;
        if (translateCommentId > 0) {
            int position = commentAdapter.findCommentPosition(translateCommentId);
            if (position == -1) return;
            MomentComment comment = commentAdapter.getItems().get(position);
            comment.setTranslation("", false, false);
            if (commentAdapter != null)
                commentAdapter.notifyDataSetChanged();
        }
        // The message is chosen in this order: the network error text when offline, then the given
        // msg if it is not empty, and otherwise the generic translate-failure text.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showText(msg);
            } else {
                ToastUtil.showToast(R.string.message_chat_msg_transfai);
            }
        } else {
            ToastUtil.showToast(R.string.network_tips_error);
        }
    }

    /**
     * Reads the adapter field directly. It is null before initViews has run.
     */
    public static CommentDetailAdapter getCommentAdapter(SnsHotCommentActivity owner) {
        return owner.commentAdapter;
    }

    public static LinearLayoutManager getLayoutManager(SnsHotCommentActivity owner) {
        return owner.layoutManager;
    }

    public static Translator.TranslateListener getTranslateListener(SnsHotCommentActivity owner) {
        return owner.translateListener;
    }

    /**
     * This and getActivityMomentId both return contentId, the id of the moment.
     */
    public static String getMomentId(SnsHotCommentActivity activity) {
        return activity.contentId;
    }

    public static String getActivityMomentId(SnsHotCommentActivity activity) {
        return activity.contentId;
    }

    public static void setMomentId(SnsHotCommentActivity activity, String value) {
        activity.contentId = value;
    }

    /**
     * Returns −1 until handleReplyClick records a row.
     */
    public static int getCurrentPosition(SnsHotCommentActivity activity) {
        return activity.selectedPosition;
    }

    public static RecyclerView getListView(SnsHotCommentActivity activity) {
        return activity.recyclerView;
    }

    public static SnsReplyCommentInfo getPendingReply(SnsHotCommentActivity activity) {
        return activity.replyCommentInfo;
    }

    public static void setMenuShowing(SnsHotCommentActivity owner, boolean value) {
        owner.menuShowing = value;
    }
    public static void setSelectedPosition(SnsHotCommentActivity owner, int value) {
        owner.selectedPosition = value;
    }

    // The extracted listeners (app.sns.comment.listener) reach the screen through these.

    /** The last comment id of the loaded list; load-more asks for the page after it. */
    public long lastCommentId;

    /**
     * Stores the id that load-more starts from. Nothing in loadComments reads it.
     */
    public static void setLastCommentId(SnsHotCommentActivity owner, long commentId) {
        owner.lastCommentId = commentId;
    }

    public static long getLastCommentId(SnsHotCommentActivity owner) {
        return owner.lastCommentId;
    }

    /**
     * This is a no-op if called before initPullToRefresh.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        if (refreshHelper != null) {
            refreshHelper.setLoadMoreEnabled(enabled);
        }
    }

    /**
     * Redraws the whole list; does nothing if the adapter has not been created yet.
     */
    public static void refreshList(SnsHotCommentActivity owner) {
        if (owner.commentAdapter != null) {
            owner.commentAdapter.notifyDataSetChanged();
        }
    }

    /** Translations are cached per comment, under the comment id. */
    public static String getTranslateKey(long commentId) {
        // Example: comment id 42 gives the key "42".
        return String.valueOf(commentId);
    }

    public static NewsCommentBottomFragment getInputBar(SnsHotCommentActivity owner) {
        return owner.bottomFragment;
    }

    public static void showReply(SnsHotCommentActivity owner, int position, View view, SnsReplyCommentInfo reply) {
        owner.handleReplyClick(position, view, reply);
    }

    public static void replyComment(SnsHotCommentActivity owner, int position, View view) {
        owner.handleCommentClick(position, view);
    }

    /** Opens the reply screen of one comment of this moment, for a result. */
    public static void startReply(SnsHotCommentActivity owner, long commentId, String content, boolean isSelf, int type, String clientId, int requestCode) {
        // If the comment is no longer in the list, no screen is opened. Otherwise the opened
        // screen gets the comment's own user name and nickname, with the fixed value 2 in the same
        // slot initViews passes to the adapter.
        int position = owner.commentAdapter.findCommentPosition(commentId);
        if (position < 0) {
            return;
        }
        MomentComment comment = owner.commentAdapter.getItems().get(position);
        MomentCommentReplyActivity.start(owner, type, owner.contentId, commentId, 2, comment.getUserName(), comment.getNickName(), owner.authorUser, requestCode);
    }

    public static void deleteComment(SnsHotCommentActivity owner, MomentComment comment, int position) {
        // Sends the server delete request directly, with no confirm dialog.
        owner.deleteComment(comment, position);
    }

    public static void deleteReplyComment(SnsHotCommentActivity owner, MomentComment comment, int position, SnsReplyCommentInfo reply) {
        // Opens the confirm dialog first; the delete only happens through that dialog's listener.
        owner.confirmDeleteComment(comment, position, reply);
    }

    public static void showDeleteReplyDialog(SnsHotCommentActivity owner, MomentComment comment, int position, SnsReplyCommentInfo reply) {
        owner.confirmDeleteReply(comment, position, reply);
    }

    /** Removes the reply from its comment's row and asks the server to delete it. */
    public void deleteReply(MomentComment comment, int position, SnsReplyCommentInfo reply) {
        // The reply leaves the row locally before the presenter is asked to delete it on the
        // server.
        commentAdapter.deleteReply(comment, reply);
        getPresenter().deleteReply(comment, reply);
    }

    public static void copyComment(SnsHotCommentActivity owner, int position) {
        // Copies the comment's raw content rather than any translation shown, then shows a success
        // toast.
        MomentComment comment = owner.commentAdapter.getItems().get(position);
        IntentUtils.copyToClipboard(owner, comment.getContent());
        ToastUtil.showText(owner.getString(R.string.chat_link_post_succeed_txt));
    }

    /** The report reasons of ReportData type 1; the chosen one is sent for this comment. */
    public static void reportComment(SnsHotCommentActivity owner, int position) {
        MomentComment comment = owner.commentAdapter.getItems().get(position);
        // The report click is routed through a HotCommentItemClickListener built for this comment.
        // HotCommentItemClickListener3 wraps it as the list dialog's listener.
        HotCommentItemClickListener menu = new HotCommentItemClickListener(owner, comment.getContent(), comment.getCommentId(), comment.getMomentId(), position);
        // Type 1 gives matching arrays of report titles and type ids. They are passed to the
        // adapter side by side, so index i of each describes the same reason.
        ReportData reportData = new ReportData(owner, 1);
        ItemListAdapter adapter = new ItemListAdapter(owner, reportData.strArrTitle, reportData.typeIds);
        Activity activity = owner;
        DialogFactory.createListDialog(activity, owner.getString(R.string.friend_profile_menu_txt_report), adapter, new HotCommentItemClickListener3(menu)).show();
    }

    /** A sent comment or reply is shown by loading the list again. */
    public static void handleCommentSent(SnsHotCommentActivity owner, long commentId, String momentId) {
        // Reloads the list from the first request, which also shows the waiting indicator again.
        owner.loadComments();
    }

    /**
     * Handled the same way as a sent comment: the list is reloaded from the first request.
     */
    public static void handleReplySent(SnsHotCommentActivity owner, long replyId, String momentId) {
        owner.loadComments();
    }
}
