/*
 * Shows one comment with its replies: the list's first row is a header view for the comment,
 * replies follow, a pull-to-refresh frame wraps the list, and a bottom input fragment handles new
 * replies. onCreate reads the extras written by start, then initViews builds the adapters,
 * attaches the bottom fragment, wires refresh and calls loadData, which asks the presenter for the
 * comment and the first page of replies. The presenter is made in createPresenter around an
 * AskCommentView that wraps this activity. The listener, task and handler objects all receive this
 * activity, and they and the view read the public fields. Back closes an open bottom panel first,
 * and otherwise returns RESULT_OK.
 */
package com.syvitia.android.fenbevo.ui.ask;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

import lib.media.loader.request.DisplayOptions;
import lib.app.client.module.adapter.ReplyAdapter;
import lib.app.client.module.translate.TranslateCallbacks;
import lib.app.client.module.ui.ask.AskCommentView;
import lib.app.client.module.ui.ask.contract.AskCommentContract;
import lib.app.client.module.ui.ask.contract.impl.AskCommentPresenter;
import lib.app.client.module.ui.ask.ReplyListener;
import lib.app.client.module.ui.ask.TitleRightClickListener;
import lib.app.client.module.ui.ask.ReplyItemListener;
import lib.app.client.module.ui.ask.ReplyActionListener;
import lib.app.client.module.ui.ask.BottomCommentListener;
import lib.app.client.module.ui.ask.RefreshCheckHandler;
import lib.app.client.module.ui.ask.RefreshListener;
import lib.app.client.module.ui.ask.RefreshTask;
import lib.app.client.module.ui.ask.CommentMenuClickListener;
import lib.app.image.ImageLoaderHelper;
import com.syvitia.util2.ScreenUtil;
import core.lib.theme.base.manager.ImageLoader2;
import app.ui.recycler.HeaderWrapperAdapter;
import lib.ui.kit.media.MediaHelper;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.lang.ref.WeakReference;

public class AskCommentMoreReplyActivity extends BaseSkinActivity<AskCommentContract> {

    public RecyclerView         recyclerView;
    public LinearLayoutManager  layoutManager;

    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelper        refreshHelper;

    /**
     * Holds the activity only through a weak reference; onDestroy clears its pending callbacks and
     * messages.
     */
    public ReplyHandler mHandler = new ReplyHandler(this);

    public HeaderWrapperAdapter headerAdapter;
    public View headerView;
    /**
     * The fields from contentId down to authorUser are filled from the launch extras in onCreate,
     * under the keys that start writes.
     */
    public String  contentId;
    public long    commentId;
    public int     type;
    public String  noteUser;
    public String  noteNick;
    public String  authorUser;
    public LinearLayout translateLayout;
    public TextView     translateText;
    public int    screenHeight;
    public int    screenWidth;
    public int    photoMargin;
    public float  textWidth;
    public ReplyAdapter replyAdapter;
    public int replyPosition = -1;
    public AskCommentInfo commentInfo;

    public DisplayOptions shareHelperLeft;
    public DisplayOptions shareHelperRight;
    public NewsCommentBottomFragment bottomFragment;
    /**
     * Converted from dp to pixels once, when the class loads.
     */
    public static final int margin                        = ScreenUtil.dp2px(20);
    public Runnable refreshTask = new RefreshTask(this);
    public TranslateCallbacks.Listener replyListener = new ReplyListener(this);

    /**
     * Results come back to the caller's onActivityResult under requestCode; onBackPressed sets
     * RESULT_OK before finishing.
     */
    public static void start(Activity activity, String contentId, long commentId, int type, String noteUser, String noteNick, String authorUser, int requestCode) {
        Intent intent = new Intent(activity, AskCommentMoreReplyActivity.class);
        intent.putExtra("commentid", commentId);
        intent.putExtra("contentid", contentId);
        intent.putExtra("type", type);
        intent.putExtra("noteuser", noteUser);
        intent.putExtra("notenick", noteNick);
        intent.putExtra("key_author_user", authorUser);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds a per-comment tag, e.g. commentId 42 gives "NEWS_REPLY_MORE_42".
     */
    public static String getReplyMoreTag(long commentId) {
        return "NEWS_REPLY_MORE_" + commentId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_comment_reply_list);

        Intent intent = getIntent();
        // A missing extra gives 0 for commentId and type and null for the strings.
        commentId = intent.getLongExtra("commentid", 0);
        contentId = intent.getStringExtra("contentid");
        type = intent.getIntExtra("type", 0);
        noteUser = intent.getStringExtra("noteuser");
        noteNick = intent.getStringExtra("notenick");
        authorUser = intent.getStringExtra("key_author_user");
        // Runs after the extras are read, because the reply adapter needs authorUser and noteNick
        // and the bottom fragment needs contentId.
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending callback and message (a null token matches all), so none runs after
        // the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void initViews() {
        setTitle(R.string.news_txt_viewall);
        setBackFinish();
        // Only type 1 gets the extra title-bar button and its click listener.
        if (type == 1) {
            findTitleBarTextView(R.string.add_txt_details);
            setTitleRightTextBtnClickListener(new TitleRightClickListener(this));
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycle_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        replyAdapter = new ReplyAdapter(this, authorUser, noteNick);
        // The header wrapper puts the header row before the replies; getHeaderView also sets the
        // headerView field, so the next step must come after this call.
        headerAdapter = new HeaderWrapperAdapter(replyAdapter);
        headerAdapter.addHeaderView(getHeaderView());

        // The header row starts hidden.
        headerView.setVisibility(View.GONE);
        replyAdapter.setOnItemListener(new ReplyItemListener(this));
        replyAdapter.setOnActionListener(new ReplyActionListener(this));
        recyclerView.setAdapter(headerAdapter);

        FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
        // The fragment is built for this content with both flags false, then put into reply mode
        // and its reply state set up before it is added.
        bottomFragment = NewsCommentBottomFragment.newInstance(contentId, false, false);
        bottomFragment.setOnCommentListener(new BottomCommentListener(this));
        bottomFragment.setReplyMode(true);
        bottomFragment.initReplyState();
        transaction1.c(R.id.fl_bottom_comment, bottomFragment, "bottom_comment");
        // Allowing state loss keeps the commit from throwing if the activity's state was already
        // saved.
        transaction1.commitAllowingStateLoss();

        // The refresh frame must be found before initRefresh, which builds the load-more helper on
        // it.
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        initRefresh();
        loadData();

        screenHeight = ScreenUtil.getScreenHeight();
        screenWidth = ScreenUtil.getScreenWidth();
        // Image limits come from the screen, e.g. a 1080x1920 screen gives 360 by 480 pixels.
        imageWidth = screenWidth / 3;
        imageHeight = screenHeight / 4;

        Resources resources = getApplicationContext().getResources();
        photoMargin = resources.getDimensionPixelSize(R.dimen.moment_photo_margin);
        float middleMargin = resources.getDimension(R.dimen.MiddleMargin);
        float avatarSize = resources.getDimension(R.dimen.avatar_lst_item);
        float momentPhotoMarginRight = resources.getDimension(R.dimen.moment_photo_margin_right);
        // Width left for text beside the avatar, e.g. screen 1080, middle margin 16, avatar 48,
        // right margin 10 gives 1080 − 48 − 48 − 10 = 974 pixels.
        textWidth = screenWidth - middleMargin * 3 - avatarSize - momentPhotoMarginRight;

        // The two option sets differ only in the first flag; both use the device's current image
        // mode.
        shareHelperLeft = ImageLoaderHelper.createOptions(true, MediaHelper.getImageMode(this));
        shareHelperRight = ImageLoaderHelper.createOptions(false, MediaHelper.getImageMode(this));
        imagePadding = (int) resources.getDimension(R.dimen.moment_image_item_padding);

    }

    public final void initRefresh() {
        RefreshCheckHandler checkHandler = new RefreshCheckHandler(this);
        refreshHelper = new LoadMoreHelper(refreshLayout);
        // Needs replyAdapter, so it must run after the adapter is created in initViews.
        refreshHelper.setup(new RefreshListener(this), checkHandler, replyAdapter);
        refreshHelper.setLoadMoreEnabled(true);
        refreshLayout.Ve(true);
    }

    public final void loadData() {
        // A reply target is set only when a user to reply to was passed at launch.
        if (noteUser != null) {
            replyAdapter.setReplyTarget(noteNick, noteUser);
        }
        // Shows the loading page, then requests the parent comment and the first page of replies
        // (true as the last argument).
        showLoadingPage();
        getPresenter().loadComment(contentId, commentId);
        getPresenter().loadReplies(contentId, commentId, true);
    }

    public void setRefreshing(boolean isRefreshing) {
        // Guards against calls before initRefresh has created the helper.
        if (refreshHelper != null) {
            refreshHelper.setRefreshing(isRefreshing);
        }
    }

    @Override
    public AskCommentContract createPresenter() {
        return new AskCommentPresenter(new AskCommentView(this));
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open bottom panel; the next one finishes.
        if (bottomFragment != null && bottomFragment.isPanelShowing()) {
            bottomFragment.hidePanel();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /*********************************************Header begin********************************************************************************/
    public int imageWidth;
    public int imageHeight;
    public int imagePadding;

    public final View getHeaderView() {
        // Inflated with no parent; the reply area inside the header is hidden.
        headerView = View.inflate(this, R.layout.item_ask_detail_answer, null);
        View ll_reply = headerView.findViewById(R.id.ll_reply);
        ll_reply.setVisibility(View.GONE);
        return headerView;
    }

    public final void updateTranslate() {
        // translateLayout and translateText must be assigned before this runs. With no bean, or
        // showTranslate false, the translation row is hidden.
        TranslateBean translateBean = getPresenter().getTranslateBean();
        if (translateBean != null && translateBean.showTranslate) {
            translateLayout.setVisibility(View.VISIBLE);
            translateText.setText(translateBean.content);
        } else {
            translateLayout.setVisibility(View.GONE);
        }
    }

    public final void updateLikeView(long likeNumber, boolean isLike) {
        // Looks the views up in the header each time; a liked item gets the praise2 drawable,
        // otherwise the plain praise one.
        TextView tv_like = (TextView) headerView.findViewById(R.id.tv_like);
        ImageView iv_like = (ImageView) headerView.findViewById(R.id.iv_like);
        tv_like.setText(String.valueOf(likeNumber));
        if (isLike) {
            iv_like.setImageDrawable(ImageLoader2.getInstance().getDrawable(R.drawable.skin_ic_home_praise2));
        } else {
            iv_like.setImageDrawable(ImageLoader2.getInstance().getDrawable(R.drawable.skin_ic_home_praise));
        }
    }
    /*********************************************header end********************************************************************************/

    public static class ReplyHandler extends Handler {

        public final WeakReference<AskCommentMoreReplyActivity> activityReference;

        public ReplyHandler(AskCommentMoreReplyActivity activity) {
            // Static with a weak reference, so queued messages do not keep a finished activity
            // alive.
            activityReference = new WeakReference<>(activity);
        }
    }

    /**
     * Builds the long-press menu: for the user's own item it is copy then delete; for others the
     * first entry shows the original text when a translation is shown, else translate, followed by
     * copy and report. Names and their string ids both go to the list adapter, and the click
     * listener gets commentCUser and displayId.
     */
    public final void showCommentMenu(long displayId, final String commentCUser,
                                      boolean isMine, final long replyId,
                                      String replyUser, int postion) {
        int[] arrNameId;
        TranslateBean bean = getPresenter().getTranslateBean();
        if (isMine) {
            if (bean != null && bean.showTranslate) {
                arrNameId = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            } else {
                arrNameId = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            }
        } else {
            if (bean != null && bean.showTranslate) {
                arrNameId = new int[]{R.string.message_chat_btn_txtoriginal, R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
            } else {
                arrNameId = new int[]{R.string.moment_copy_translate_cancel_translate, R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
            }
        }

        String[] arrNames = new String[arrNameId.length];
        for (int i = 0; i < arrNameId.length; i++) {
            arrNames[i] = this.getString(arrNameId[i]);
        }

        ItemListAdapter adapter = new ItemListAdapter(this, arrNames, arrNameId);
        DialogUtils.createListDialog(this, null, adapter, new CommentMenuClickListener(this, commentCUser, displayId)).show();
    }

}
