/*
 * Shows the comments on one moment, identified by the "contentid" intent extra, as a list with a
 * bottom input fragment, pull-to-load-more and per-row menus for delete, resend, reply and
 * translate. onCreate reads the intent extras and then calls initViews, which builds the adapter
 * chain, attaches the input fragment, sets up loading and requests the first page through the
 * presenter. Adapter callbacks send taps to showMoreMenu, toggleTranslation, showReplyMenu and
 * showReplyActionMenu, and each of those hands the chosen row and this activity to a listener
 * object. onTranslateSuccess, onTranslateFailed and refreshComplete update the list when results
 * arrive. menuShowing, selectedPosition and selectedReplyInfo are state shared between these
 * paths.
 */
package com.syvitia.android.fenbevo.ui.moment.comment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.core.base.startup.boot.AppBootstrap;
import app.core.client.module.feed.moment.comment.BottomCommentListener;
import app.core.client.module.feed.moment.comment.CommentItemListener;
import app.core.client.module.feed.moment.comment.CommentLoadMoreCallback;
import app.core.client.module.feed.moment.comment.CommentMenuListener;
import app.core.client.module.feed.moment.comment.CommentViewImpl;
import app.core.client.module.feed.moment.comment.MenuDismissListener;
import app.core.client.module.feed.moment.comment.MenuItemListener;
import app.core.client.module.feed.moment.comment.PendingReplyRunnable;
import com.syvitia.android.fenbevo.ui.news.RefreshHandler;
import app.core.client.module.feed.moment.comment.ReplyDeleteListener;
import app.core.client.module.feed.moment.comment.ReplyMenuListener;
import app.core.client.module.feed.moment.comment.ReplyTopDeleteListener;
import app.core.client.module.feed.moment.comment.TranslateActionListener;
import com.syvitia.android.fenbevo.moment.adapter.MomentCommentAdapter;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentCommentPresenter;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentCommentView;
import app.core.client.module.translate.TranslateCallbacks;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.util.NetworkUtils;
import app.ui.recycler.HeaderWrapperAdapter;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import app.core.util.DensityUtil;
import app.widget.view.common.dialog.adapter.ActionSheetAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentComment;
import com.pelvobex.appres.base.BaseSkinActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.Locale;

public class MomentHotCommentActivity extends BaseSkinActivity<MomentCommentView> {
    public RecyclerView recyclerView;
    public MomentCommentAdapter commentAdapter;
    public LinearLayoutManager layoutManager;
    public NewsCommentBottomFragment bottomFragment;
    public String contentId;
    public int type;
    public HeaderWrapperAdapter wrapAdapter;
    public Handler mHandler = new Handler();
    public long pendingReplyId = 0L;
    /**
     * Stays -1 until showReplyActionMenu records the row whose reply was tapped.
     */
    public int selectedPosition = -1;
    public String noteUser;
    public String noteNick;
    public String authorUserName;
    /**
     * Set to true once showMoreMenu opens its dialog; while it is true, showMoreMenu returns
     * without opening a second menu.
     */
    public boolean menuShowing = false;
    public String mUnionId;
    public PtrClassicFrameLayout pullLayout;
    public LoadMoreHelper refreshHelper;
    public SnsReplyCommentInfo selectedReplyInfo;
    public int screenHeight;
    public int screenWidth;
    /**
     * Filled in initViews; for a 1080-pixel-wide screen this is 360.
     */
    public int thirdScreenWidth;
    public int quarterScreenHeight;
    public long commentId;
    /**
     * Converted from 20dp to pixels once, when the class loads, so it follows the density at that
     * moment.
     */
    public static final int defaultMargin = ScreenUtil.dp2px(20.0F);
    public int photoMargin;
    /**
     * Space left for photos in a row, computed in initViews from the screen width minus margins
     * and avatar size.
     */
    public float photoWidth;
    public int imagePadding;
    public Dialog moreDialog;

    /**
     * Built eagerly with a reference to this activity, like the translate listener below.
     */
    public Runnable pendingRunnable = new PendingReplyRunnable(this);
    public TranslateCallbacks.Listener commentListener = new CommentItemListener(this);

    /**
     * Appends the id to a fixed prefix, so reply id 42 gives "NEWS_REPLY_MORE_42".
     */
    public static String getReplyMoreKey(long replyCommentId) {
        return "NEWS_REPLY_MORE_" + replyCommentId;
    }

    public final void showReplyMenu(final int position, View itemView) {
        if (position != RecyclerView.NO_POSITION) {
            final MomentComment comment = commentAdapter.getCommentList().get(position);
            if (comment == null) {
                return;
            }

            // Marks the comment before the dialog is built, so the same object carries the flag
            // into whatever the menu listener does.
            comment.requestSourceType = 1;

            if (comment.getUserName().equals(getPresenter().getUserName())) {
                String[] itemTypes;
                int commentStatus = comment.getStatus();
                // these statuses also offer resending
                if (commentStatus == 13 || commentStatus == 15) {
                    itemTypes = getResources().getStringArray(R.array.moment_resend_del);
                } else {
                    itemTypes = getResources().getStringArray(R.array.moment_del);
                }
                Dialog dlg = DialogUtils.createListDialog(this, null, new ItemListAdapter(this, itemTypes), new CommentMenuListener(this, commentStatus, comment, position));
                dlg.show();
            } else {
                String atString = comment.getNickName();
                // Locale.ENGLISH keeps the mention format fixed, so nick "Ann" becomes "@Ann"
                // whatever the device locale.
                bottomFragment.showInputWithText(true, String.format(Locale.ENGLISH, "@%s", atString));
            }
        } else {
            bottomFragment.showInput(true);
        }
    }

    /**
     * Shows the waiting indicator before asking the presenter for the list; runs from initViews
     * and again after a successful result for request 201.
     */
    public final void loadComments() {
        showWaiting(true);
        getPresenter().requestCommentList(contentId, 0, 2, true, 0, 20, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, which looks up views from this layout.
        setContentView(R.layout.activity_moment_comment_reply_list);
        Intent intent = getIntent();
        // A missing extra leaves commentId at 0.
        commentId = intent.getLongExtra("commentid", 0);
        contentId = intent.getStringExtra("contentid");
        type = intent.getIntExtra("type", 0);
        noteUser = intent.getStringExtra("noteuser");
        noteNick = intent.getStringExtra("notenick");
        authorUserName = intent.getStringExtra("key_author_user");
        mUnionId = intent.getStringExtra("key_room_id");
        // Runs after every extra is read, because it passes them into the adapter and the bottom
        // fragment.
        initViews();
    }

    public final void initViews() {
        setTitle(R.string.lpost_txt_commenthot);
        setBackFinish();
        // Type 1 adds a right-hand title button that finishes directly, skipping the
        // setResult(RESULT_OK) that onBackPressed performs.
        if (type == 1) {
            findTitleBarTextView(R.string.add_txt_details);
            setTitleRightTextBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Routes the title back arrow through onBackPressed so an open input panel is closed
        // first.
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MomentHotCommentActivity.this.onBackPressed();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycle_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        commentAdapter = new MomentCommentAdapter(this);
        // Depends on the intent fields assigned in onCreate; calling it earlier would pass nulls.
        commentAdapter.setParams(mUnionId, authorUserName, noteUser, contentId, 2);
        // The RecyclerView gets the wrapper, not commentAdapter itself, so header handling sits
        // around the comment rows.
        wrapAdapter = new HeaderWrapperAdapter(commentAdapter);
        commentAdapter.setCallback(new MomentCommentAdapter.LocalMomentCommentAdapterCallback() {
            @Override
            public void onContentMoreMenu(MomentComment moment, int position, View anchor) {

                showMoreMenu(position, anchor);
            }

            @Override
            public void onTranslateClick(MomentComment moment, int position) {
                toggleTranslation(position);
            }

            @Override
            public void onItemMenuClick(MomentComment moment, int position, View anchor) {
                showReplyMenu(position, anchor);
            }

            @Override
            public void onReplyAction(View tvReply, MomentComment itemData, int position, SnsReplyCommentInfo replyInfo) {
                showReplyActionMenu(position, tvReply, replyInfo);
            }

            @Override
            public void onReplyItemListener(MomentComment item, SnsReplyCommentInfo reply) {
                refreshView();
            }
        });
        recyclerView.setAdapter(wrapAdapter);

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        bottomFragment = NewsCommentBottomFragment.newInstance(contentId, false, false);
        bottomFragment.setBottomFragmentListener(new BottomCommentListener(this));
        bottomFragment.setEmojiEnabled(true);
        bottomFragment.setImageEnabled(true);
        trans.add(R.id.fl_bottom_comment, bottomFragment, "bottom_comment");
        // commitAllowingStateLoss lets the fragment be added even if state has already been saved,
        // at the risk of the transaction being lost on restore.
        trans.commitAllowingStateLoss();

        // Must be found before initPullRefresh, which wraps this layout in the load-more helper.
        pullLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        initPullRefresh();
        loadComments();
        screenHeight = ScreenUtil.getScreenHeight();
        screenWidth = ScreenUtil.getScreenWidth();
        thirdScreenWidth = screenWidth / 3;
        // For a 1920-pixel-tall screen this gives 480.
        quarterScreenHeight = screenHeight / 4;

        Context appContext = getApplicationContext();
        Resources res = appContext.getResources();

        photoMargin = (int) res.getDimensionPixelSize(R.dimen.moment_photo_margin);
        // Three MiddleMargin widths are subtracted, unlike the single avatar and right margin.
        float leftRight =3* res.getDimension(R.dimen.MiddleMargin);
        float avatar = res.getDimension(R.dimen.avatar_lst_item);
        float right = res.getDimension(R.dimen.moment_photo_margin_right);

        // With width 1080, MiddleMargin 30, avatar 120 and right margin 40, this gives 1080 - 90 -
        // 120 - 40 = 830 pixels.
        photoWidth = (float) screenWidth - leftRight - avatar - right;
        imagePadding = (int) res.getDimension(R.dimen.moment_image_item_padding);
    }

    /**
     * Connects the pull layout, the load-more callback, a UI handler and the comment adapter in
     * one helper, then turns on loading more at the list end.
     */
    public final void initPullRefresh() {
        RefreshHandler uiHandler = new RefreshHandler(this);
        refreshHelper = new LoadMoreHelper(pullLayout);
        refreshHelper.setup(new CommentLoadMoreCallback(this), uiHandler, commentAdapter);
        refreshHelper.setLoadMoreEnabled(true);
        // Keeps horizontal drags, such as swiping through photos, from being taken as pull
        // gestures.
        pullLayout.disableWhenHorizontalMove(true);
    }

    public final void refreshView() {
    }

    /**
     * The null check covers calls that arrive before initPullRefresh has created the helper.
     */
    public void refreshComplete(boolean result) {
        if (refreshHelper != null) {
            refreshHelper.finishLoad(result);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, and among OK results only request code 201
        // reloads the list.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 201) {
            loadComments();
        }
    }

    /**
     * Flips a row between original and translated text. Showing a translation first stores a
     * placeholder label and asks the presenter; the final text or the reset comes back through
     * onTranslateSuccess or onTranslateFailed.
     */
    public final void toggleTranslation(final int position) {
        String unionId = AppBootstrap.getUnionId();
                MomentComment comment = commentAdapter.getCommentList().get(position);
                if (comment == null) {
                    return;
                }

                String translationKey = comment.getMomentId() + comment.getCommentId() + unionId;
                boolean showTranslation = comment.isTranslationShow();
                if (showTranslation) {
                    // Clearing needs no request; the row falls back to the original content.
                    comment.setTranslation("", false, false);
                } else {
                    comment.setTranslation(getString(R.string.moment_comment_reply_translate_translate), true, true);
                    getPresenter().translateComment(2, contentId, comment.getCommentId(), comment.getContent(), 0);
                }
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
            }


    /**
     * Chooses the menu by who owns the moment and who wrote the comment. The local type is 0 for
     * the user's own comment (delete only), 1 for someone else's comment on another user's moment
     * (translate menu) and 2 for someone else's comment on the user's own moment (delete and
     * translate).
     */
    public void showMoreMenu(final int position, View v) {
        if (menuShowing) {
            return;
        }
        MomentComment comment = commentAdapter.getCommentList().get(position);
        if (comment == null) {
            return;
        }
        String[] items = null;
        String curUserName = getPresenter().getUserName();
        int type = 2;
        if (authorUserName.equals(curUserName)) {
            if (comment.getUserName().equals(curUserName)) {
                items = getResources().getStringArray(R.array.moment_del);
                type = 0;
            } else {
                items = getResources().getStringArray(R.array.moment_comment_reply_del_translate);
                if (comment.isTranslationShow()) {
                    // The translate entry is third in this array, so index 2 is relabelled to
                    // "original" while a translation is showing.
                    items[2] = getString(R.string.message_chat_btn_txtoriginal);
                }
            }
        } else {
            if (comment.getUserName().equals(curUserName)) {
                items = getResources().getStringArray(R.array.moment_del);
                type = 0;
            } else {
                items = getResources().getStringArray(R.array.moment_comment_reply_translate);
                if (comment.isTranslationShow()) {
                    // In this shorter array the translate entry is at index 1.
                    items[1] = getString(R.string.message_chat_btn_txtoriginal);
                }
                type = 1;
            }
        }

        moreDialog = DialogUtils.createListDialog(this, null, new ItemListAdapter(this, items), new MenuItemListener(this, type, comment, position, v));
        moreDialog.show();
        // The guard is set only after the dialog is shown, and the dismiss listener is attached
        // afterwards.
        menuShowing = true;
        moreDialog.setOnDismissListener(new MenuDismissListener(this));
    }

    /**
     * Same confirm dialog as confirmDeleteReply; only the listener class differs, and cancel
     * passes a null listener.
     */
    public final void confirmDeleteReplyTop(final MomentComment comment, final int position, final SnsReplyCommentInfo reply) {

        DialogUtils.createConfirmDialog(this, R.string.moment_comment_msg_deleteconfirm, R.string.btn_ok, R.string.btn_cancel,
                new ReplyTopDeleteListener(this, comment, position, reply), null).show();

    }

    public final void confirmDeleteReply(final MomentComment comment, final int position, final SnsReplyCommentInfo reply) {

        DialogUtils.createConfirmDialog(this, R.string.moment_comment_msg_deleteconfirm, R.string.btn_ok, R.string.btn_cancel,
                new ReplyDeleteListener(this, comment, position, reply), null).show();

    }

    /**
     * Unlike showReplyMenu, this checks that the position is inside the list before reading it. It
     * decides ownership by the reply's author, but still chooses resend or delete by the parent
     * comment's status.
     */
    public final void showReplyActionMenu(final int position, View v, SnsReplyCommentInfo reply) {
        if (position != RecyclerView.NO_POSITION) {

            if (position < commentAdapter.getCommentList().size()) {
                final MomentComment comment = commentAdapter.getCommentList().get(position);
                if (comment == null || reply == null) {
                    return;
                }
                // Recorded before any dialog opens so later handlers can find the reply that was
                // tapped.
                selectedPosition = position;
                selectedReplyInfo = reply;
                comment.requestSourceType = 1;

                if (reply.pcUserName.equals(getPresenter().getUserName())) {
                    String[] itemTypes;
                    int commentStatus = comment.getStatus();
                    // these statuses also offer resending
                    if (commentStatus == 13 || commentStatus == 15) {
                        itemTypes = getResources().getStringArray(R.array.moment_resend_del);
                    } else {
                        itemTypes = getResources().getStringArray(R.array.moment_del);
                    }
                    Dialog dlg = DialogUtils.createListDialog(this, null, new ItemListAdapter(this, itemTypes), new ReplyMenuListener(this, comment, position, reply));
                    dlg.show();
                } else {
                    String atString = reply.pcNickName;
                    bottomFragment.showInputWithText(true, String.format(Locale.ENGLISH, "@%s", atString));
                }
            }
        } else {
            bottomFragment.showInput(true);
        }
    }

    /**
     * Deletion only starts after OK; cancel passes a null listener.
     */
    public final void confirmDeleteComment(final MomentComment comment, final int position) {

        DialogUtils.createConfirmDialog(this, R.string.moment_comment_msg_deleteconfirm, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteComment(comment, position);
            }
        }, null).show();

    }

    /**
     * Only sends the delete request; the row stays in the adapter here, unlike deleteReply, which
     * removes it locally first.
     */
    public final void deleteComment(MomentComment comment, int position) {
        getPresenter().deleteComment(contentId, comment.getCommentId(), comment.getClientId(), 0);
    }

    /**
     * Removes the reply from the adapter and the presenter before redrawing everything, so the
     * list changes without waiting for a reload.
     */
    public void deleteReply(MomentComment comment, int position, SnsReplyCommentInfo reply) {
        commentAdapter.removeReply(comment, reply);
        getPresenter().removeReply(comment, reply);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Same body as deleteReply; it is kept separate as the target used from the top-reply delete
     * path.
     */
    public void deleteReplyTop(MomentComment comment, int position, SnsReplyCommentInfo reply) {
        commentAdapter.removeReply(comment, reply);
        getPresenter().removeReply(comment, reply);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * A first back press only hides an open input panel; the next one returns RESULT_OK and
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (bottomFragment != null && bottomFragment.isPanelShowing()) {
            bottomFragment.hidePanel();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The presenter reaches this activity only through the CommentViewImpl wrapper.
     */
    @Override
    public MomentCommentView createPresenter() {
        return new MomentCommentPresenter(new CommentViewImpl(this));
    }

    /**
     * When the comment already shows a translation, the menu is copy and delete. Otherwise the
     * first entry is "original" if the presenter's TranslateBean has showTranslate set, or
     * "translate" if not, followed by copy and report.
     */
    public final void showTranslateMenu(final long commentId, final String content, boolean commentShowTrsnslation, final long replyId, final String replyText, final int position) {
        int[] actionTypes;
        TranslateBean tb = getPresenter().getTranslateBean();
        final String allText = content;
        if (commentShowTrsnslation) {
            if (tb != null && tb.showTranslate) {
                actionTypes = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            } else {
                actionTypes = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            }
        } else {
            if (tb != null && tb.showTranslate) {
                actionTypes = new int[]{R.string.message_chat_btn_txtoriginal, R.string.moment_copy_translate_cancel_copy,
                        R.string.common_btn_report};
            } else {
                actionTypes = new int[]{R.string.moment_copy_translate_cancel_translate, R.string.moment_copy_translate_cancel_copy,
                        R.string.common_btn_report};
            }
        }
        // Labels are resolved in the same order as the ids, and both arrays go to the adapter so
        // an entry can be identified by its resource id.
        String[] stringArray = new String[actionTypes.length];
        for (int i = 0; i < actionTypes.length; i++) {
            stringArray[i] = getString(actionTypes[i]);
        }
        Dialog dlg = DialogUtils.createListDialog(this, null, new ItemListAdapter(this, stringArray, actionTypes), new TranslateActionListener(this, allText, commentId, replyText, position));
        dlg.show();
    }

    /**
     * Does nothing once the activity is finishing. A positive id resets that row's translation
     * state; if the row is no longer in the list, the method returns before any toast.
     */
    public final void onTranslateFailed(long targetCommentId, String errorMessage) {
        if (isFinishing()) {
            return;
        }
        if (targetCommentId > 0) {
            int position = commentAdapter.findPositionByCommentId(targetCommentId);
            if (position == -1) {
                return;
            }
            commentAdapter.getCommentList().get(position).setTranslation("", false, false);
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        }
        // Toast priority: a network error first, then the server's message if it is not empty,
        // then a generic failure text.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToastRes(R.string.network_tips_error);
        } else if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showToast(errorMessage);
        } else {
            ToastUtil.showToastRes(R.string.message_chat_msg_transfai);
        }
    }

    /**
     * Ignored once the activity is finishing. Only a positive id that is still in the list gets
     * the translated text, replacing the placeholder set by toggleTranslation.
     */
    public final void onTranslateSuccess(long targetCommentId, String translation) {
        if (isFinishing()) {
            return;
        }
        if (targetCommentId > 0) {
            int position = commentAdapter.findPositionByCommentId(targetCommentId);
            if (position == -1) {
                return;
            }
            commentAdapter.getCommentList().get(position).setTranslation(translation, true, false);
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

}
