/*
 * Shows one moment comment as a list header with its replies below, a pull-to-refresh and
 * load-more frame, and a bottom input fragment in reply mode. start packs the extras, onCreate
 * reads them, then initViews builds the list, header and bottom fragment and calls loadReplies,
 * which asks the presenter for data; if no moment is found for contentId, onCreate opens the
 * comment-detail screen and finishes. Data comes back through the ReplyCommentCallback given to
 * the presenter in createPresenter, and bindComment fills the header through bindCommentFor. The
 * listener and callback classes share this activity's public fields and the static accessors near
 * the end, so fields set in initViews and bindComment must exist before those classes read them.
 */
package com.syvitia.android.fenbevo.ui.sns.comment;

import app.moment.ui.SnsDetailLauncher;
import app.chat.room.MomentUtils;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.CommentPicBean;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.CommonComment1;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.parse.util.ChatStorageUtil;
import app.ui.util.ViewUtils;
import app.ui.util.EmojiUtils;
import app.translate.Translator;
import app.sns.comment.listener.CloseClickListener;
import app.sns.comment.listener.CommentInputHandler;
import app.sns.comment.listener.ReplyCommentActionListener;
import app.sns.comment.listener.AvatarImageLoadListener;
import app.sns.comment.listener.ReplyFocusRunnable;
import app.sns.comment.listener.ReplyScrollToBottomTask;
import app.sns.comment.listener.ReplyInputClickListener;
import app.sns.comment.listener.ReplyLongClickListener;
import app.sns.comment.listener.LikeAnimatorListener;
import app.sns.comment.listener.CommentRetryListener;
import app.sns.comment.listener.ReplyCommentCallback;
import app.sns.comment.listener.ReplyPullToRefreshHandler;
import app.sns.comment.listener.ReplyCommentActionListener2;
import app.sns.comment.listener.CommentItemClickListener;
import app.sns.comment.listener.CommentMenuItemClickListener;
import app.sns.comment.listener.TranslateCallback;
import app.sns.comment.listener.ReplyAvatarClickListener;
import app.moment.comment.detail.MoreCommentAdapter;
import app.sns.moment.SnsCommentView;
import app.sns.moment.MomentCommentPresenter3;
import album.media.ChatTextHelper;
import com.syvitia.util2.ScreenUtil;
import app.util.FileUtils;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.app.framework.util.ToastUtil;
import app.resources.strings.CoreHolder;
import app.listener.FileStore;
import com.syvitia.im.core.util.ValueUtils;
import app.imageshow.glide.RequestOptionsFactory;
import com.bumptech.glide.request.RequestOptions;
import app.ui.recycler.HeaderWrapperAdapter;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.lang.ref.WeakReference;

public class MomentCommentReplyActivity extends BaseSkinActivity<SnsCommentView> {
    private static final String EXTRA_AUTHOR_USER = "key_author_user";
    private static final String EXTRA_SOURCE_TYPE = "key_sourcetype";
    /**
     * Passed as the third argument of EmojiUtils.applyEmojiToText on both paths that set the
     * header text, in bindComment and updateContentText.
     */
    public static final int contentMaxWidth = ScreenUtil.dpToPx(20.0F);
    /**
     * gif类型
     */
    private static final int TYPE_GIF = 6;
    /**
     * Posts the delayed ReplyFocusRunnable from bindComment; onDestroy clears everything still
     * queued on it.
     */
    public ReplyHandler mHandler = new ReplyHandler(this);
    /**
     * screenHeight, screenWidth and the two image maximums below are assigned near the end of
     * initViews, after loadReplies has been called.
     */
    public int screenHeight;//屏幕的高度
    public int screenWidth;//屏幕的宽度
    public int imageMaxWidth;//图片最大宽度
    public int imageMaxHeight;//图片最大高度
    public long commentId;
    public String contentId;
    public String noteNick;
    public String noteUser;
    public String authorUser;
    public int sourceType;
    public int mType;
    public RequestOptions imageOptions;
    public RequestOptions thumbOptions;
    public MoreCommentAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public View headerView;
    public HeaderWrapperAdapter headerAdapter;
    public SnsCommentInfo commentInfo;
    public CommonComment1 replyComment;
    public NewsCommentBottomFragment bottomFragment;
    /**
     * -1 means no reply is selected; the listener classes read and write it through
     * getSelectedPosition and setSelectedPosition.
     */
    public int selectedPosition = -1;//选中的位置
    public LottieAnimationView likeAnim;
    /**
     * 评论item的图片margin
     */
    public int photoMargin;
    public TextView contentText;
    public int imagePadding;
    public float imageAvailableWidth;
    public PtrClassicFrameLayout pullFrame;
    public LoadMoreHelper pagingHelper;
    public AnimationDrawable translateDrawable;
    public LinearLayout translateLayout;
    public GlideImageView translateAnimView;
    public Moment mMoment;
    /**
     * One translate listener per activity, handed to other classes through getReplyListener.
     */
    public Translator.TranslateListener replyListener = new TranslateCallback(this);
    public Runnable delayedRunnable = new ReplyScrollToBottomTask(this);
    /**
     * Starts loading: sets the adapter's reply target only when a user to reply to came in the
     * intent, shows the title-bar loading state, then makes two presenter calls keyed by contentId
     * and commentId.
     */
    public final void loadReplies() {
        //1.回复某人评论或回复
        if (noteUser != null) {
            adapter.setReplyTarget(noteNick, noteUser);
        }
        //获取两者评论和回复
        showTitlePageLoading();
        getPresenter().reportComment(contentId, commentId);

        getPresenter().setCommentLiked(contentId, commentId, true);
    }

    /**
     * pagingHelper is only assigned in initPullRefresh, so calls before that are ignored.
     */
    public void setRefreshing(boolean refreshing) {
        if (pagingHelper != null) {
            pagingHelper.setRefreshing(refreshing);
        }
    }

    /**
     * Called from onCreate before the moment lookup, so loading starts whether or not the moment
     * exists locally.
     */
    public final void initViews() {
        setTitle(R.string.news_txt_viewall);
        setBackFinish();
        hideTitleBarBottomLine();//去除标题下分割线
        // Types 1, 2 and 3 get the right-hand title button; any other type, including the default
        // 0, gets none.
        if (mType == 1 || mType == 2 || mType == 3) {
            setTitleRightText(R.string.moments_details_all_txt);
            setTitleRightTextBtnClickListener(new ReplyAvatarClickListener(this));
        }
        setBackClickListener(new CloseClickListener(this));
        likeAnim = findViewById(R.id.like_anim);
        //recyclerview
        recyclerView = findViewById(R.id.recycle_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MoreCommentAdapter(this, authorUser);
        headerAdapter = new HeaderWrapperAdapter(adapter);
        // getHeaderView assigns the headerView field, which is why the next line can use it; the
        // header stays hidden until bindComment makes it visible.
        headerAdapter.addHeaderView(getHeaderView());
        headerView.setVisibility(View.GONE);
        adapter.setItemClickListener(new CommentItemClickListener(this));
        adapter.setCallback(new ReplyCommentActionListener2(this));
        recyclerView.setAdapter(headerAdapter);
        //底部输入栏
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // bindComment calls resetInput on this fragment, so bindComment depends on initViews
        // having run first.
        bottomFragment = NewsCommentBottomFragment.newInstance(contentId, false, false);
        bottomFragment.setCommentListener(new CommentInputHandler(this));
        bottomFragment.setReplyMode(true);
        ft.replace(R.id.fl_bottom_comment, bottomFragment, "bottom_comment");
        // Commits even if the state was already saved, so the bottom bar can be lost on restore
        // rather than throwing.
        ft.commitAllowingStateLoss();

        pullFrame = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        // Needs both pullFrame and adapter, which is why it comes after the adapter is built and
        // the frame is found.
        initPullRefresh();
        loadReplies();
        screenHeight = ScreenUtil.getScreenHeight();
        screenWidth = ScreenUtil.getScreenWidth();
        // For a 1080 by 1920 screen this gives a 360 px maximum width and a 480 px maximum height.
        imageMaxWidth = screenWidth / 3;
        imageMaxHeight = screenHeight / 4;

        Resources resources = getApplicationContext().getResources();
        photoMargin = resources.getDimensionPixelSize(R.dimen.moment_photo_margin);
        float fMiddleMargin = resources.getDimension(R.dimen.MiddleMargin);
        float fLstItem = resources.getDimension(R.dimen.avatar_lst_item);
        float fRight = resources.getDimension(R.dimen.moment_photo_margin_right);
        // Width left for comment images after three middle margins, the avatar item and the right
        // margin; for example 1080 - 3*30 - 120 - 30 = 840.
        imageAvailableWidth = screenWidth - fMiddleMargin * 3 - fLstItem - fRight;
        // loadCommentImage uses thumbOptions for thumbnail comment types and imageOptions for
        // every other type.
        imageOptions = RequestOptionsFactory.cacheOptions(true);
        thumbOptions = RequestOptionsFactory.cacheOptions(false);
        imagePadding = (int) resources.getDimension(R.dimen.moment_image_item_padding);
    }
    /**
     * For id 42 this yields NEWS_REPLY_MORE_42.
     */
    public static String buildReplyMoreKey(long id) {
        return "NEWS_REPLY_MORE_" + id;
    }

    /**
     * Reads the presenter's comment info, not the commentInfo field, flips iLikeFlag and moves the
     * count by one before the request is sent; unliking calls hideComment and liking calls
     * likeComment. No view is redrawn here; updateLikeState does that.
     */
    public final void toggleLike() {
        SnsCommentInfo info = getPresenter().getSnsCommentInfo();
        if (info.iLikeFlag == 1) {
            //取消赞
            info.iLikeFlag = 0;
            info.iTotalLikeCount = info.iTotalLikeCount - 1;
            getPresenter().hideComment(contentId, info.iCommentId);
        } else {
            //点赞
            info.iLikeFlag = 1;
            info.iTotalLikeCount = info.iTotalLikeCount + 1;
            getPresenter().likeComment(contentId, info.iCommentId);
        }
    }

    public final void initPullRefresh() {
        CommentRetryListener callback = new CommentRetryListener(this);
        pagingHelper = new LoadMoreHelper(pullFrame);
        pagingHelper.setup(new ReplyPullToRefreshHandler(this), callback, adapter);
        pagingHelper.setLoadMoreEnabled(true);
        // Keeps the pull gesture from starting during a horizontal swipe.
        pullFrame.disableWhenHorizontalMove(true);
    }

    /**
     * Picks the header text: with a translation shown and still running, the animation is shown
     * and the text is left as it is; with a finished translation the translated content is used;
     * otherwise the original pcContent. Without a translate bean, commentInfo must already be
     * bound.
     */
    public final void updateContentText() {
        TranslateBean translateBean = getPresenter().getTranslateBean();
        String text = null;
        //回复评论内容
        if (translateBean != null) {
            //显示翻译
            if (translateBean.showTranslate) {
                // updateTranslateState also hides the animation when translation is done, so
                // calling it keeps the header in step either way.
                if (updateTranslateState(translateBean)) {
                    return;
                }
                text = translateBean.content;
            } else {
                text = commentInfo.pcContent;
            }
        } else {
            text = commentInfo.pcContent;
        }
        contentText.setText(EmojiUtils.applyEmojiToText(this, text, contentMaxWidth));
    }

    /**
     * 数据绑定
     */
    public final void bindComment(SnsCommentInfo info) {
        if (info == null) {
            return;
        }
        this.commentInfo = info;

        RelativeLayout rlBg = headerView.findViewById(R.id.rl_bg);
        contentText = headerView.findViewById(R.id.tv_comment);
        translateLayout = headerView.findViewById(R.id.ll_translate);
        translateAnimView = headerView.findViewById(R.id.iv_translate_anim);
        translateDrawable = (AnimationDrawable) translateAnimView.getDrawable();
        replyComment = headerView.findViewById(R.id.cc_reply_comment1);
        RelativeLayout rlPoints = headerView.findViewById(R.id.rl_points);
        TextView tvPoints = headerView.findViewById(R.id.tv_points);
        AvatarImageView replyCommentImg = headerView.findViewById(R.id.reply_comment_img);
        ViewUtils.setHardwareLayer(replyCommentImg, true);
        GlideImageView gifView = headerView.findViewById(R.id.gif_iv);
        // The gif marker is hidden first because loadCommentImage only ever turns it on.
        gifView.setVisibility(View.GONE);
        bottomFragment.resetInput();

        // False when authorUser is empty or null; authorUser can be replaced later through
        // setAuthorUser.
        boolean isMyComment = !TextUtils.isEmpty(authorUser) && authorUser.equals(commentInfo.pcUsername);
        contentText.setText(EmojiUtils.applyEmojiToText(this, commentInfo.pcContent, contentMaxWidth));
        //是否超过100条回复
        boolean disableClick = commentInfo.iTotalReplyCount > 100;

        headerView.setVisibility(View.VISIBLE);
        headerView.setOnClickListener(new ReplyInputClickListener(this));
        headerView.setOnLongClickListener(new ReplyLongClickListener(this));
        // replyComment was found above, so this call is safe to make on the header before the
        // bindComment call below.
        updateLikeState(commentInfo.iTotalLikeCount, commentInfo.iLikeFlag == 1);
        if (likeAnim != null) {
            likeAnim.addAnimatorListener(new LikeAnimatorListener(this));
        }
        // For types 1 and 3 the reply focus is moved 300 ms later, and only when onCreate found
        // the moment.
        if ((mType == 1 || mType == 3) && mMoment != null) {
            mHandler.postDelayed(new ReplyFocusRunnable(this), 300);
        }

        //奖励数量
        if(info.iAwardCount > 0) {
            rlPoints.setVisibility(View.VISIBLE);
            // An award count of 5 shows as +5; with no awards the badge is hidden and its text
            // cleared.
            tvPoints.setText("+");
            tvPoints.append(String.valueOf(info.iAwardCount));
        } else{
            rlPoints.setVisibility(View.GONE);
            tvPoints.setText("");
        }
        //图片评论内容
        loadCommentImage(info, replyCommentImg, gifView);
        // isAuthor is taken from flag value 1 in iIdentityFlag, not from comparing user names as
        // isMyComment does.
        boolean isAuthor = ValueUtils.hasFlag(commentInfo.iIdentityFlag, 1);
        replyComment.bindComment(commentInfo.pcHeadImg, commentInfo.pcNickname, commentInfo.pcUsername, ChatTextHelper.formatTimeAgo(commentInfo.iCreateTime, MomentCommentReplyActivity.this, R.string.date_yesterday), (int) commentInfo.iTotalLikeCount, info.iLikeFlag == 1, disableClick, isMyComment, isAuthor);
        replyComment.setICommonComment1(new ReplyCommentActionListener(this));
    }

    /**
     * 计算图片的宽、高
     *
     * @param info    评论
     * @param view    图片
     * @param gifView gif标识
     */
    public final void loadCommentImage(SnsCommentInfo info, AvatarImageView view, GlideImageView gifView) {
        if (!TextUtils.isEmpty(info.pcImg)) {
            try {
                FileStore cache;
                int iType = 0;
                CommentPicBean bean = CoreProvider.getInstance().getSnsModule().parseCommentPic(info.pcImg);

                cache = CoreHolder.getOrCreate().getFileStore();

                if (bean != null) {
                    // Comment types 11, 13 and 15 use the local thumbnail path and the thumbnail
                    // options.
                    if (info.iType == 11 || info.iType == 13 || info.iType == 15) {
                        iType = 1;
                    }
                    String imgUrl = null;
                    if (iType == 1) {
                        //优先显示小图
                        imgUrl = "file://" + bean.thumburl;
                        ChatStorageUtil.getImageFormat(bean.thumburl);
                    } else {
                        // When the original is cached, a sibling file named with a _small suffix
                        // is used as a local file when it exists; otherwise the original URL
                        // stays.
                        if (MomentUtils.isFileCached(cache, bean.url, 1)) {
                            imgUrl = bean.url;
                            //原图已经下载完成
                            File folder = cache.get(imgUrl);
                            if (folder != null && folder.exists()) {
                                ChatStorageUtil.getImageFormat(folder.getAbsolutePath());
                            }
                            if (folder != null) {
                                File loadFile = new File(folder.getPath() + "_small");
                                if (FileUtils.fileExistsPath(loadFile.getPath())) {
                                    imgUrl = "file://" + loadFile.getPath();
                                }
                            }
                        } else if (cache != null) {
                            imgUrl = bean.thumburl;
                            //使用缩略图
                            File folder = cache.get(bean.thumburl);
                            if (folder != null && folder.exists()) {
                                ChatStorageUtil.getImageFormat(folder.getAbsolutePath());
                            }
                        }
                    }
                    int type = 2;
                    int width = 0;
                    int height = 0;
                    if (imgUrl == null) {
                        imgUrl = "";
                    }
                    // A local path whose file is missing falls back to the original URL if cached,
                    // else to the thumbnail URL.
                    if (imgUrl.startsWith("file://")) {
                        String url = imgUrl.replace("file://", "");
                        if (!FileUtils.fileExistsPath(url)) {
                            if (MomentUtils.isFileCached(cache, bean.url, 1)) {
                                imgUrl = bean.url;
                            } else {
                                imgUrl = bean.thumburl;
                            }
                        }
                    }

                    String url = imgUrl;

                    //根据返回数据的宽、高、值为6时为gif图
                    try {
                        type = Integer.parseInt(bean.type);
                        width = Integer.parseInt(bean.width);
                        height = Integer.parseInt(bean.height);
                    } catch (Exception e) {
                        type = 2;
                        width = 0;
                        height = 0;
                    }
                    //根据宽、高设置图片size
                    view.setVisibility(View.VISIBLE);
                    if (type == TYPE_GIF) {
                        gifView.setVisibility(View.VISIBLE);
                    }
                    /**
                     * 可用宽度减去左右两边margin后的1/3作为图片默认尺寸
                     */
                    int imageDefault = (int) ((imageAvailableWidth - photoMargin * 2) / 3);

                    //按宽高中较大的一边限制尺寸
                    if (width < height) {
                        if (height > imageMaxHeight) {
                            width = imageMaxHeight * width / height;
                            height = imageMaxHeight;
                            if (width < imageDefault) {
                                width = imageDefault;
                            }
                        }
                    } else if (height < width) {
                        if (width > imageMaxWidth) {
                            height = imageMaxWidth * height / width;
                            width = imageMaxWidth;
                            if (height < imageDefault) {
                                height = imageDefault;
                            }
                        }
                    } else if (width == height) {
                        if (width > imageMaxWidth) {
                            width = imageMaxWidth;
                            height = imageMaxWidth;
                        }
                    }

                    /**
                     * 图片太小情况
                     */
                    if (width < imageDefault || height < imageDefault) {
                        width = imageDefault;
                        height = imageDefault;
                    }

                    // Sizes are written into the view's existing layout params, so the view must
                    // already have them from the inflated header.
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    lp.width = width;
                    lp.height = height;

                    /**
                     * 使用显示工具
                     */
                    RequestOptions options;
                    if (iType == 1) {
                        options = thumbOptions;
                    } else {
                        options = imageOptions;
                    }
                    ViewCompat.setPaddingRelative(view, imagePadding, imagePadding, imagePadding, imagePadding);
                    // The listener gets the view, the resolved URL, the chosen options and the
                    // default size; what is drawn after the download is decided there.
                    ImageShow.getInstance().downloadImageInActivity(this, url, new AvatarImageLoadListener(this, view, url, options, imageDefault));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 点赞更新
     */
    public final void updateLikeState(long totalLikeCount, boolean like) {
        commentInfo.iLikeFlag = like ? 1 : 0;
        replyComment.setLikeCount(totalLikeCount, like);
    }

    public final View getHeaderView() {
        // Inflates a new header on each call and replaces the headerView field.
        headerView = View.inflate(this, R.layout.item_new_content_comment_reply, null);
        headerView.findViewById(R.id.ll_reply).setVisibility(View.GONE);
        return headerView;
    }

    /**
     * The first back press only closes an open comment bar; a later one returns RESULT_OK to the
     * caller that used start.
     */
    @Override
    public void onBackPressed() {
        if (bottomFragment != null && bottomFragment.isCommentBarShowing()) {
            bottomFragment.hideCommentBar();
            return;
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_comment_reply_list);
        Intent it = getIntent();
        // Keys and defaults match what start writes; a missing comment id becomes 0.
        commentId = it.getLongExtra("commentid", 0);
        contentId = it.getStringExtra("contentid");
        mType = it.getIntExtra("type", 0);
        noteUser = it.getStringExtra("noteuser");
        noteNick = it.getStringExtra("notenick");
        authorUser = it.getStringExtra(EXTRA_AUTHOR_USER);
        sourceType = it.getIntExtra(EXTRA_SOURCE_TYPE, 0);
        initViews();
        // Runs after initViews, so mMoment is still null while initViews runs and is set before
        // any later bindComment reads it.
        mMoment = getPresenter().getMomentById(contentId);
        if (mMoment == null) {
            // When the moment is not found locally this screen hands off to the comment-detail
            // screen and closes itself.
            SnsDetailLauncher.openCommentDetail(this, contentId, 2, String.valueOf(commentId), 14, 103);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops the pending focus runnable and any other queued work so none runs after the
            // activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Uses startActivityForResult, so the caller gets RESULT_OK when this screen is left by back
     * press.
     */
    public static void start(Activity activity, int sourceType, String contentId, long commentId, int type, String noteuser, String notenick, String authorUser, int requestCode) {
        Intent intent = new Intent(activity, MomentCommentReplyActivity.class);
        intent.putExtra("commentid", commentId);
        intent.putExtra("contentid", contentId);
        intent.putExtra("type", type);
        intent.putExtra("noteuser", noteuser);
        intent.putExtra("notenick", notenick);
        intent.putExtra(EXTRA_AUTHOR_USER, authorUser);
        intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public SnsCommentView createPresenter() {
        // The callback holds this activity, which is how presenter results reach bindComment and
        // the other methods here.
        return new MomentCommentPresenter3(new ReplyCommentCallback(this));
    }

    // 以下静态方法供本页的监听器与回调类访问成员
    public static String getContentId(MomentCommentReplyActivity activity) {
        return activity.contentId;
    }

    public static int getSelectedPosition(MomentCommentReplyActivity activity) {
        return activity.selectedPosition;
    }

    /**
     * Returns the position it stored, so callers can assign and use it in one expression.
     */
    public static int setSelectedPosition(MomentCommentReplyActivity activity, int position) {
        activity.selectedPosition = position;
        return position;
    }

    public static RecyclerView getRecyclerView(MomentCommentReplyActivity activity) {
        return activity.recyclerView;
    }

    public static LinearLayoutManager getLayoutManager(MomentCommentReplyActivity activity) {
        return activity.layoutManager;
    }

    public static String getAuthorUser(MomentCommentReplyActivity activity) {
        return activity.authorUser;
    }

    public static SnsCommentInfo getCommentInfo(MomentCommentReplyActivity activity) {
        return activity.commentInfo;
    }

    public static boolean isActivityFinished(MomentCommentReplyActivity activity) {
        return activity.isFinished();
    }

    public static LottieAnimationView getLikeAnim(MomentCommentReplyActivity activity) {
        return activity.likeAnim;
    }

    public static String getNoteNick(MomentCommentReplyActivity activity) {
        return activity.noteNick;
    }

    public static void toggleLikeFor(MomentCommentReplyActivity activity) {
        activity.toggleLike();
    }

    public static MoreCommentAdapter getAdapter(MomentCommentReplyActivity activity) {
        return activity.adapter;
    }

    public static void updateContentTextFor(MomentCommentReplyActivity activity) {
        activity.updateContentText();
    }

    public static Translator.TranslateListener getReplyListener(MomentCommentReplyActivity activity) {
        return activity.replyListener;
    }

    public static NewsCommentBottomFragment getBottomFragment(MomentCommentReplyActivity activity) {
        return activity.bottomFragment;
    }

    public static Moment getMoment(MomentCommentReplyActivity activity) {
        return activity.mMoment;
    }

    public static int getSourceType(MomentCommentReplyActivity activity) {
        return activity.sourceType;
    }

    public static long getCommentId(MomentCommentReplyActivity activity) {
        return activity.commentId;
    }

    public static int getType(MomentCommentReplyActivity activity) {
        return activity.mType;
    }

    public static String getReplyMoreKey(long id) {
        return buildReplyMoreKey(id);
    }

    public static void showToastFor(String message) {
        ToastUtil.showText(message);
    }

    public static void bindCommentFor(MomentCommentReplyActivity activity, SnsCommentInfo info) {
        activity.bindComment(info);
    }

    /**
     * The adapter got authorUser when it was built in initViews, so a new value here only affects
     * later isMyComment checks in bindComment and readers of the field.
     */
    public static String setAuthorUser(MomentCommentReplyActivity activity, String authorUser) {
        activity.authorUser = authorUser;
        return authorUser;
    }

    /**
     * 点赞更新
     */
    public static void updateLikeStateFor(MomentCommentReplyActivity activity, long totalLikeCount, boolean like) {
        activity.updateLikeState(totalLikeCount, like);
    }

    public static void showReplyMenuFor(MomentCommentReplyActivity activity, long commentId, String replyContent, boolean isMyComment, long totalReplyCount, String replyCommentUser, int replyPosition) {
        activity.showReplyMenu(commentId, replyContent, isMyComment, totalReplyCount, replyCommentUser, replyPosition);
    }

    /**
     * Own comments get copy and delete in both translation states; other comments get a translate
     * or show-original item by the current translation state, then copy and report. The
     * translation state is the presenter's single bean, not one kept per reply.
     */
    public final void showReplyMenu(final long commentId, final String replyContent, final boolean isMyComment, final long totalReplyCount, final String replyCommentUser, final int replyPosition) {
        int[] stringArrayRes;
        String[] resStrings;
        TranslateBean translateBean = getPresenter().getTranslateBean();
        if (isMyComment) {
            if (translateBean != null && translateBean.showTranslate) {
                stringArrayRes = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            } else {
                stringArrayRes = new int[]{R.string.moment_copy_translate_cancel_copy, R.string.moment_del_delete};
            }
        } else {
            if (translateBean != null && translateBean.showTranslate) {
                stringArrayRes = new int[]{R.string.message_chat_btn_txtoriginal, R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
            } else {
                stringArrayRes = new int[]{R.string.moment_copy_translate_cancel_translate, R.string.moment_copy_translate_cancel_copy, R.string.common_btn_report};
            }
        }
        // Labels are resolved in the same order as the ids, and both arrays go to ItemListAdapter
        // so each row keeps its id.
        resStrings = new String[stringArrayRes.length];
        for (int i = 0; i < stringArrayRes.length; i++) {
            resStrings[i] = getString(stringArrayRes[i]);
        }
        // The click listener gets the reply's id, text, reply count, author and list position to
        // act on the chosen item.
        DialogUtils.createListDialog(MomentCommentReplyActivity.this, null, new ItemListAdapter(MomentCommentReplyActivity.this, resStrings, stringArrayRes), new CommentMenuItemClickListener(this, replyContent, commentId, totalReplyCount, replyCommentUser, replyPosition)).show();
    }

    /**
     * Holds the activity only weakly so queued work does not keep it alive; with no handleMessage
     * override here, it is used only to run posted Runnables.
     */
    private static class ReplyHandler extends Handler {

        /**
         * 持有Activity的弱引用
         */
        public final WeakReference<MomentCommentReplyActivity> activityRef;

        /**
         * 构造函数
         *
         * @param myActivity 所属Activity
         */
        public ReplyHandler(MomentCommentReplyActivity myActivity) {
            this.activityRef = new WeakReference(myActivity);
        }
    }

    /**
     * 是否正在翻译
     */
    public final boolean updateTranslateState(TranslateBean translateBean) {
        if (translateBean.isTranslateIng) {
            translateLayout.setVisibility(View.VISIBLE);
            translateAnimView.setVisibility(View.VISIBLE);
            if (translateDrawable == null) {
                translateDrawable = (AnimationDrawable) translateAnimView.getDrawable();
            }
            if (translateDrawable != null) {
                translateDrawable.start();
            }
            return true;
        } else {
            translateLayout.setVisibility(View.GONE);
            if (translateDrawable != null) {
                translateDrawable.stop();
            }
            translateAnimView.setVisibility(View.GONE);
            return false;
        }
    }

    public static void setCommentInfo(MomentCommentReplyActivity owner, SnsCommentInfo value) {
        // Replaces the stored info without redrawing the header; call bindCommentFor to update the
        // views.
        owner.commentInfo = value;
    }

    public static void setMomentId(MomentCommentReplyActivity owner, String momentId) {
        // Later presenter calls use the new id, but the bottom fragment keeps the id it was
        // created with in initViews.
        owner.contentId = momentId;
    }

    /** The signed-in user's name: the replies the user wrote are marked as their own. */
    public static String getUserId(MomentCommentReplyActivity owner) {
        AccountInfo account = CoreProvider.getInstance().getLoginInfo();
        return account != null ? account.getUserName() : null;
    }

    /** Redraws the comment's text (with its translation state) and the reply rows. */
    public static void refreshList(MomentCommentReplyActivity owner) {
        // commentInfo is null until the first bind, so the header text is only redrawn after that,
        // while the reply rows are always refreshed.
        if (owner.commentInfo != null) {
            owner.updateContentText();
        }
        owner.adapter.notifyDataSetChanged();
    }

    /**
     * pagingHelper is assigned in initPullRefresh, so calls made before that are ignored.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        if (pagingHelper != null) {
            pagingHelper.setLoadMoreEnabled(enabled);
        }
    }
}
