package app.moment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;
import com.syvitia.android.fenbevo.ui.commonchildview.CommonRecommend2Child;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentLikeActivity;
import com.syvitia.android.fenbevo.ui.sns.details.MomentWebActivity;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.fenbevo.ui.sns.home.TimeLineActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.video.player.PlayVideoActivity;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.eventbus.model.FollowEvent;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.view.CommonDetails1;
import com.pelvobex.appres.view.CommonDetails3;
import com.pelvobex.appres.view.CommonFeed2_1;
import com.pelvobex.appres.view.CommonPost2_4;
import com.pelvobex.appres.view.CommonRecommend1;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.moment.detail.LongTextView;
import app.moment.detail.share.ActivitiesViewHolder;
import app.moment.detail.share.ChatRoomShareHolder;
import app.moment.detail.share.ChatRoomViewHolder;
import app.moment.detail.share.HtmlContentHolder;
import app.moment.detail.share.LinkShareViewHolder;
import app.moment.detail.share.MomentImagesHolder;
import app.moment.detail.share.MomentVideoHolder;
import app.moment.detail.share.ReferMomentHolder;
import app.moment.feed.holder2.MomentViewHolder2;
import app.moment.media2.LikeAwardAdapter;
import app.moment.media2.MomentMediaAdapter;
import app.moment.row.MomentRowBase;
import app.sns.SnsManager;
import app.sns.moment.SnsPresenter;
import app.translate.CachedTranslator;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.news.listener.NewsNavigator;
import app.util.DeviceUtils;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.analytics2.IGGAgent;
import app.parse.util.ToastUtil;
import app.skin.core.SkinManager;
import app.skin.SkinUtils;
import app.ui.dialog.DialogFactory;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import app.ui.util.EmojiUtils;
import app.ui.util.LanguageUtils;
import app.ui.util.ViewUtils;
import app.compat.RtlCompat;
import app.contact.helper.ContactHelper;
import app.common.AnimationSettings;
import app.analytics.event.ClientCommentEvent;
import app.analytics.event.UserReadSnsReport;
import com.syvitia.im.core.util.ValueUtils;
import app.chat.room.LogHelper;
import app.chat.room.MomentUtils;
import com.syvitia.android.fenbevo.translate.TranslateHelper;
import album.media.MomentTextUtils;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import sns.moment.callback.MomentActions;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Acts as the OnClickListener for the rows wired up in initViews (game row, like title,
 * title-number row, reward point row), so those taps are dispatched by view id in onClick.
 */
public class MomentDetailHeadViewHolder implements View.OnClickListener {
    /**
     * Handed to headHolder.playLikeAnimation when a like is sent; the holder does not post to it
     * itself.
     */
    public Handler mHandler;
    public Activity mContext;
    public View rootView;
    public View headView;
    public View headRootLayout;
    public CommonDetails1 videoDetailsView;
    public AvatarImageView avatarView;
    public LinearLayout gameLayout, gameMastLayout;
    public CommonRecommend1 recommendView;
    public CommonPost2_4 rewardPointView,longTextRewardView;
    public RelativeLayout longTextRewardLayout;
    public View rewardLayout;
    public RecyclerView likesRecycler;
    public LinearLayout commentTitleLayout;
    public LikeAwardAdapter likesAdapter;
    public TextView commentCountView,commentTitleView;
    public TextView likeCountView;
    public View likesListLayout;
    /**
     * Source of userName; onCommentAvatarClick also passes it to MomentComment.getUserInfo.
     */
    public AccountInfo accountInfo;
    /**
     * Replaced by bindHeadView, updateCommentTitle, refreshMedias, refreshContentAward,
     * refreshContentLike and updateTranslation; onClick and openMomentUser read it rather than any
     * argument.
     */
    public Moment mMoment;
    /**
     * Replaced only when setRecommendMoments gets a non-empty list; an empty list hides the
     * section but keeps the previous value.
     */
    public List<Moment> recommendMoments = new ArrayList<>();
    public LinearLayout likeRecommendLayout;
    public CommonDetails3 statsDetailsView;
    /**
     * Screen width minus the list's right margin counted on both sides; the photo sizes and
     * videoMaxHeight derive from it.
     */
    public int contentWidth;
    public LinkShareViewHolder linkHolder;
    public HtmlContentHolder youtubeHolder;
    public ActivitiesViewHolder activitiesHolder;
    public ChatRoomViewHolder chatRoomHolder;
    public ChatRoomShareHolder unionHolder;
    public MomentVideoHolder liveHolder;
    /**
     * Reset by bindHeadView and then set when the refer holder, long-text content or any source
     * card renders something; its final value decides whether the source holder's root is shown.
     */
    public boolean sourceRendered;
    /**
     * Recreated on every bindHeadView; refreshSummary, refreshContentAward, refreshContentLike and
     * updateContent dereference it, so they need a prior bindHeadView.
     */
    public MomentViewBinder contentBinder;
    public View commentLoadingView;
    public int screenWidth;
    /**
     * 16:9 height for contentWidth, capped by the moment_video_image_max_height dimension.
     */
    public int videoMaxHeight;
    /**
     * Grid cell sizes after two photo margins: half and a third of the remaining content width.
     */
    public int photoSize,photoSizeSmall;
    public LinearLayout operatorLayout;
    public MomentImagesHolder headHolder;
    public ReferMomentHolder sourceHolder;
    public LinearLayout sourceLayout,headPointLayout;
    public MomentActions actionHandler;
    /**
     * Read only when contentBinder is built in bindHeadView and passed on unchanged.
     */
    public int detailType;
    /**
     * isSelfUnion overrides everything else in hasAdminPermission: when false, the result is
     * false.
     */
    public boolean isOwnerView = false, isSelfUnion = false;
    public boolean fromDetailPage = false;
    public int momentType;
    public String userName;
    /**
     * Time of the last like that was processed; onLikeClick ignores taps within 1000 ms of it.
     */
    public long lastLikeTime = 0;
    public long lastUpdateTime = 0;
    public boolean copyMenuShowing = false;
    /**
     * Copied from the current account in initDisplayMetrics; its lowest bit grants admin in
     * hasAdminPermission.
     */
    public long identityFlag = 0;
    /**
     * Built only for momentType 8 and otherwise null; passed to MomentViewBinder on each bind.
     */
    public Bitmap bestBadgeBitmap;
    public final long clickIntervalMs = 1500;

    /**
     * Chooses between the two toasts shown when the moment's union is not found locally.
     */
    public boolean isUnionDissolved;
    public TextView gameMastTitle;
    public CommonFeed2_1 gameMastList;
    public GlideImageView gameMastClose;
    /**
     * Set by setTopGamers and read by TopGamerBinder through getTopGamers; updateGamerFollow edits
     * its entries in place.
     */
    public List<TopGamer> topGamers;
    /**
     * Three quarters of the screen width, handed to MomentMediaAdapter as the cap for a large
     * image.
     */
    public int mediaMaxWidth;

    public TextView collectionTagsView;//收藏tags
    public TextView emptyCommentView;
    /**
     * Becomes true on the first setTopGamers call, even when gameMastLayout is null and the list
     * is not stored.
     */
    public boolean hasTopGamers = false;

    /**
     * A third of the screen height, the height cap handed to MomentMediaAdapter.
     */
    public int mediaMaxHeight;

    public LinearLayout titleNumLayout;
    public TextView rewardTitleView;//打赏title
    public TextView rewardCountView;//打赏数量
    /**
     * Created lazily the first time a type 13 moment is bound and reused afterwards;
     * onTranslateClick dereferences it for type 13 moments.
     */
    public LongTextView longTextView;

    /**
     * The assignments must come before initDisplayMetrics, which reads mContext and momentType.
     * userName stays null when accountInfo is null. The head view is created hidden; show() makes
     * it visible.
     */
    public MomentDetailHeadViewHolder(Activity context, Moment moment, int momentType, View rootView, AccountInfo accountInfo, boolean isOwnerView, boolean isSelfUnion, Handler handler, boolean isUnionDissolved, boolean fromDetailPage) {

        this.mMoment = moment;
        this.mContext = context;
        this.momentType = momentType;
        this.accountInfo = accountInfo;
        this.rootView = rootView;
        this.isOwnerView = isOwnerView;
        this.isSelfUnion = isSelfUnion;
        this.mHandler = handler;
        this.isUnionDissolved = isUnionDissolved;
        this.fromDetailPage = fromDetailPage;

        if (this.accountInfo != null) {
            userName = this.accountInfo.getUserName();
        }

        initDisplayMetrics();
        initViews();

    }

    // 供监听类访问的方法
    public static LikeAwardAdapter getLikesAdapter(MomentDetailHeadViewHolder holder) {
        // Like the accessors below, it returns a field as it is now, so callers see later
        // reassignments such as a new mMoment.
        return holder.likesAdapter;
    }

    public static void markActivityNeedRefresh(MomentDetailHeadViewHolder holder) {
        holder.markActivityNeedRefresh();
    }

    /** Shows the screen's waiting dialog; the report result (onReportResult) hides it. */
    public static void refreshActivityLoading(MomentDetailHeadViewHolder holder) {
        // Hosts that are not a BaseActivity get no loading indicator and no error.
        if (holder.mContext instanceof BaseActivity) {
            ((BaseActivity) holder.mContext).showLoading(true);
        }
    }

    public static Activity getContext(MomentDetailHeadViewHolder holder) {
        return holder.mContext;
    }

    public static Moment getMoment(MomentDetailHeadViewHolder holder) {
        return holder.mMoment;
    }

    public static int getMomentType(MomentDetailHeadViewHolder holder) {
        return holder.momentType;
    }

    public static LinearLayout getGameMastLayout(MomentDetailHeadViewHolder holder) {
        return holder.gameMastLayout;
    }

    public static List getTopGamers(MomentDetailHeadViewHolder holder) {
        return holder.topGamers;
    }

    public static MomentActions getActionHandler(MomentDetailHeadViewHolder holder) {
        return holder.actionHandler;
    }

    public static String getUserName(MomentDetailHeadViewHolder holder) {
        return holder.userName;
    }

    public static void onCommentAvatarClick(MomentDetailHeadViewHolder holder, MomentComment comment) {
        holder.onCommentAvatarClick(comment);
    }

    public static boolean setCopyMenuShowing(MomentDetailHeadViewHolder holder, boolean showing) {
        // Returns the value it stored, so a listener can set and test the flag in one expression.
        holder.copyMenuShowing = showing;
        return showing;
    }

    public static boolean showCopyMenu(MomentDetailHeadViewHolder holder, MomentViewHolder2 viewHolder, Moment moment) {
        return holder.showCopyMenu(viewHolder, moment);
    }

    public final void markActivityNeedRefresh() {
        // Only a BaseActivity host is flagged; other activities are left untouched.
        Activity context = this.mContext;
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setNeedRefresh(true);
        }
    }

    public boolean isDetailListType() {
        // initDisplayMetrics uses this to decide whether the best badge bitmap is drawn.
        return momentType == 8;
    }

    //初始化分辨率
    public final void initDisplayMetrics() {
        // CoreProvider is asked twice; when it has no account, identityFlag keeps its previous
        // value, 0 on a fresh holder.
        if (CoreProvider.getInstance().getAccountInfo() != null) {
            identityFlag = CoreProvider.getInstance().getAccountInfo().getIIdentityFlag();
        }
        int height = DisplayUtils.getScreenHeight();
        this.screenWidth = DisplayUtils.getScreenWidth();
        //大图显示最大界限，宽的3/4，高的1/3
        this.mediaMaxWidth = screenWidth * 3 / 4;
        // Example: a 1080 x 1920 screen gives mediaMaxWidth 1080 * 3 / 4 = 810 and mediaMaxHeight
        // 1920 / 3 = 640.
        this.mediaMaxHeight = height / 3;
        Resources resources = mContext.getResources();
        int photoMargin = resources.getDimensionPixelSize(R.dimen.moment_photo_margin);
        float listMarginRight = resources.getDimension(R.dimen.moment_list_margin_right);
        // Example: screenWidth 1080 and a right margin of 48 px give 1080 - 96 = 984; the float
        // product is truncated by the int cast.
        this.contentWidth = (int)(this.screenWidth - (listMarginRight *2));
        // With contentWidth 984 and a photo margin of 6 px, photoSize is (984 - 12) / 2 = 486 and
        // photoSizeSmall is 972 / 3 = 324.
        this.photoSize = (this.contentWidth - photoMargin * 2) / 2;
        this.photoSizeSmall = (this.contentWidth - photoMargin * 2) / 3;

        // Example: 984 * 9 / 16 = 553 after integer division; the dimension cap below may lower it
        // further.
        this.videoMaxHeight = this.contentWidth * 9 / 16;

        int videoImageMaxHeight = resources.getDimensionPixelSize(R.dimen.moment_video_image_max_height);
        if (videoMaxHeight > videoImageMaxHeight) {
            videoMaxHeight = videoImageMaxHeight;
        }

        // mContext must already be set, because the badge text and colour come from resources and
        // the skin.
        if (isDetailListType()) {
            this.bestBadgeBitmap = createBestBadge(mContext.getResources());
        }

    }

    public final boolean hasAdminPermission() {
        // Needs both a positive flag and the lowest bit: identityFlag 5 grants admin, 4 does not,
        // and a negative value never does. A contact type of 3 also grants it.
        boolean hasAdmin = identityFlag > 0 && (identityFlag & 1) != 0;
        boolean isSpecialUser = ContactHelper.getContactType(userName) == 3;
        if (isSpecialUser) {
            hasAdmin = true;
        }
        // Checked last, so neither the flag nor the contact type can give admin outside the
        // viewer's own union.
        if (!isSelfUnion) {
            hasAdmin = false;
        }
        return hasAdmin;
    }

    //初始化控件
    public final void initViews() {
        // Inflating with no parent leaves the root without layout params, so AbsListView params
        // are set to give the header full width and content height inside a list.
        headView = View.inflate(mContext, R.layout.item_sns_detail_head, null);
        headView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        // Created before any lookup below; bindHeadView and most refresh methods reach their views
        // through this holder.
        this.headHolder = new MomentImagesHolder(headView);
        headRootLayout = headView.findViewById(R.id.rl_head);
        // The moment's view flag hides the whole head root here; unlockContent and hideHeadLayout
        // are the only other places that change it.
        if (mMoment != null && mMoment.isCanViewFlag()) { //不可访问动态
            headRootLayout.setVisibility(View.GONE);
        }
        // Empty hook, called after headHolder and headRootLayout exist and before the remaining
        // views are looked up.
        onHeadInit();
        avatarView = headView.findViewById(R.id.iv_avatar);
        videoDetailsView = headView.findViewById(R.id.cd_video_details1);
        videoDetailsView.setIvBackShow(false);
        rewardLayout = headView.findViewById(R.id.moment_reward);
        rewardPointView = headView.findViewById(R.id.tv_reward_point);
        longTextRewardLayout = headView.findViewById(R.id.moment_longtext_reward);
        longTextRewardView = headView.findViewById(R.id.tv_longtext_reward_point);
        likesRecycler = headView.findViewById(R.id.rv_likes);
        // The liker avatars scroll horizontally and are filled through likesAdapter.
        likesRecycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        commentTitleLayout = headView.findViewById(R.id.rl_head_comment_title);

        // Each share holder wraps a stub or container found here; later code null-checks the
        // holders before use.
        linkHolder = new LinkShareViewHolder(headView.findViewById(R.id.link_vs));
        youtubeHolder = new HtmlContentHolder(headView.findViewById(R.id.evreza_vs), rootView);
        activitiesHolder = new ActivitiesViewHolder((ViewStub) headView.findViewById(R.id.activities_vs));
        liveHolder = new MomentVideoHolder(headView.findViewById(R.id.live_vs));
        // sourceHolder and sourceLayout wrap the same view id.
        sourceHolder = new ReferMomentHolder(headView.findViewById(R.id.source_ll));
        sourceLayout = headView.findViewById(R.id.source_ll);

        chatRoomHolder = new ChatRoomViewHolder((ViewStub) headView.findViewById(R.id.chatroom_vs));
        unionHolder = new ChatRoomShareHolder((ViewStub) headView.findViewById(R.id.union_vs));
        gameLayout = headView.findViewById(R.id.ll_game);
        gameLayout.setOnClickListener(this);
        commentLoadingView = headView.findViewById(R.id.comment_loading_view);
        commentLoadingView.setVisibility(View.GONE);
        collectionTagsView= headView.findViewById(R.id.tv_collection_tags);
        collectionTagsView.setVisibility(View.GONE);
        emptyCommentView = headView.findViewById(R.id.tv_head_empty_comment);
        emptyCommentView.setVisibility(View.GONE);
        operatorLayout = headView.findViewById(R.id.layout_operator);
        headPointLayout = headView.findViewById(R.id.layout_head_point);
        likesAdapter = new LikeAwardAdapter(mContext);
        // Clicks on likers and award items are passed to MomentCommentClickListener, which reaches
        // back into this holder through the static accessors.
        likesAdapter.setItemClickListener(new MomentCommentClickListener(this));
        likesRecycler.setAdapter(likesAdapter);
        likeCountView = headView.findViewById(R.id.tv_list_like_count);
        commentCountView = headView.findViewById(R.id.tv_head_comment_title_count);
        commentTitleView = headView.findViewById(R.id.tv_head_comment_title);
        headView.findViewById(R.id.ll_like_title).setOnClickListener(this);

        likesListLayout = headView.findViewById(R.id.ll_list_likes);
        titleNumLayout = headView.findViewById(R.id.layout_title_num);
        rewardTitleView = headView.findViewById(R.id.tv_head_reward_title);
        rewardCountView = headView.findViewById(R.id.tv_head_reward_title_count);
        rewardTitleView.setVisibility(View.GONE);
        rewardCountView.setText("");
        titleNumLayout.setOnClickListener(this);
        headPointLayout.setOnClickListener(this);

        // The whole header stays hidden until show() is called.
        headView.setVisibility(View.GONE);
        gameMastLayout = headView.findViewById(R.id.ll_game_mast);
        gameMastTitle = headView.findViewById(R.id.tv_game_mast_title);
        gameMastClose = headView.findViewById(R.id.iv_game_mast_close);
        // The close icon on the top-gamer strip uses HideViewClickListener, which is given this
        // holder.
        gameMastClose.setOnClickListener(new HideViewClickListener(this));
        gameMastList = headView.findViewById(R.id.lv_game_mast_list);
        // TopGamerBinder supplies the rows of the top-gamer list from this holder's topGamers.
        gameMastList.setI_dataBridge(new TopGamerBinder(this));
        likeRecommendLayout = headView.findViewById(R.id.ll_detail_like_recommend);
        statsDetailsView = headView.findViewById(R.id.cd_details3);
        recommendView = headView.findViewById(R.id.cr_recommend1);
    }

    /**
     * Intentionally empty in this class; initViews calls it once while building the views.
     */
    public final void onHeadInit() {
    }

    public void show() {
        // Only the outer header is shown; a head root hidden for an unviewable moment stays
        // hidden.
        headView.setVisibility(View.VISIBLE);
    }

    public View getHeadView() {
        return headView;
    }

    public void hideHeadLayout() {
        // Null-checked because the view is looked up during construction and may be missing from
        // the layout.
        if(headRootLayout != null) {
            headRootLayout.setVisibility(View.GONE);
        }
    }

    public void setActionHandler(MomentActions actionHandler) {
        // bindHeadView passes this handler to the binders and share holders, so setting it before
        // bindHeadView gives them a non-null handler.
        this.actionHandler = actionHandler;
    }

    public void onLikeClick(Moment moment) {
        // Does nothing for a null moment; with no network it only shows a toast, and lastLikeTime
        // is left unchanged.
        if (moment == null) {
            return;
        }
        if (!DeviceUtils.isNetworkConnected(mContext)) {
            ToastUtil.showResShort(R.string.announcement_network_txt);
            return;
        }
        // 1秒内不重复处理点赞
        if (!MomentUtils.isMomentHidden(moment) && System.currentTimeMillis() - lastLikeTime >= 1000L) {
            // Sent as a like when the like flag is anything but 1, otherwise as an unlike.
            // Example: lastLikeTime 0 lets the first tap through, while a second tap 600 ms later
            // is dropped. Hidden moments are skipped entirely.
            boolean like = moment.getLikeFlag().intValue() != 1;
            if (like) {
                if (!AnimationSettings.isLowPerformance()) {
                    headHolder.playLikeAnimation(mHandler);
                }
                IGGAgent.getInstance().onEvent("07040001");
                // Only likes, not unlikes, play the animation (unless low-performance mode is on)
                // and record analytics events, chosen by momentType and, for type 4, by whether
                // the moment has a union id other than empty or "0".
                if (momentType == 6) {
                    IGGAgent.getInstance().onEvent("07040002");
                } else if (momentType == 8) {
                    IGGAgent.getInstance().onEvent("07040003");
                } else if (momentType == 4) {
                    if (!TextUtils.isEmpty(moment.getUnionId()) && !"0".equals(moment.getUnionId())) {
                        IGGAgent.getInstance().onEvent("07040006");
                    } else {
                        IGGAgent.getInstance().onEvent("07040004");
                    }
                } else if (momentType == 1) {
                    IGGAgent.getInstance().onEvent("07040006");
                } else if (momentType == 1) {
                    IGGAgent.getInstance().onEvent("03010300");
                }
            }
            // Updated only when a tap is processed, so dropped taps do not extend the 1000 ms
            // window.
            lastLikeTime = System.currentTimeMillis();
            // Reports "create" for a like and "delete" for an unlike, with the reason code mapped
            // from momentType. The moment's own like flag is not changed here.
            ClientCommentEvent.reportClientComment(like ? "create" : "delete", "good", moment.getUnionId(), moment.getMomentId(),
                    moment.getIGameId(), moment.getUserName(), ReasonCodeMapper.toReasonCode(momentType),
                    moment.getPllTagId(), moment.getTagActivitIds(), moment.getIAuthorFollowed());
        }
    }

    public void setRecommendMoments(List<Moment> moments) {
        // Old items are removed before the divider and new items are added, so repeated calls do
        // not stack recommendations.
        if (!moments.isEmpty()) {
            this.recommendMoments = moments;
            likeRecommendLayout.removeAllViews();
            likeRecommendLayout.setVisibility(View.VISIBLE);
            View divider = View.inflate(mContext, R.layout.item_sns_detail_divider, null);
            likeRecommendLayout.addView(divider);
            for (int i = 0; i < moments.size(); i++) {
                addRecommendItem(moments.get(i));
            }
        } else {
            // An empty list only hides the section; its old child views stay attached.
            likeRecommendLayout.setVisibility(View.GONE);
        }
    }

    public final void addRecommendItem(Moment moment) {
        // Each recommended moment is reported as read with the reason code for 17 as soon as its
        // item is added.
        UserReadSnsReport.addReport(moment.getMomentId(), ReasonCodeMapper.toReasonCode(17));
        CommonRecommend2Child child = new CommonRecommend2Child(mContext);
        child.setData(moment);
        child.setTvCountTxt(mContext.getResources().getString(R.string.post_guessyoulike));
        child.setOnClickListener(new MomentClickListener2(this, moment));
        // This listener is set last, after the MomentClickListener2 above. It logs an event and
        // opens the moment's detail with source 17.
        child.setOnClickListener(view -> {
            IGGAgent.getInstance().onEvent("03051001");
            SnsDetailLauncher.openDetail(mContext, moment.getMomentId(), 17);
        });
        likeRecommendLayout.addView(child);
    }

    public void openMomentUser(Moment moment) {
        // Works on mMoment, not on its argument. A union id other than "0" for momentType 1 or 2
        // with no local union record means the viewer is not in that union.
        UnionInfo unionInfo = MomentUtils.findUnion(mMoment.getUnionId());
        if (!"0".equals(mMoment.getUnionId())
                && (momentType == 1 || momentType == 2) && unionInfo == null) {
            if (isUnionDissolved) {
                ToastUtil.showResShort(R.string.moments_dissolutiongroup_txt_msg);
            } else {
                ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
            }
            // SnsDetailActivity receives result_quit_union in its result; every host except
            // MainActivity is then finished.
            if (mContext instanceof SnsDetailActivity) {
                Intent intent = new Intent();
                intent.putExtra("result_quit_union", true); //退出俱乐部
                mContext.setResult(Activity.RESULT_OK, intent);
            }
            if (!(mContext instanceof MainActivity)) {
                mContext.finish();
            }
            return;
        }
        // Type 11 moments open no profile.
        if (mMoment.getType().intValue() == 11) {
            return;
        }
        // Type 101, and type 103 with a non-zero privacy value, open nothing. Other moments open
        // the union or game-room member screen when the author is in the local union, and the
        // general profile otherwise.
        if (mMoment.getType().intValue() != 101
                && (mMoment.getType().intValue() != 103 || mMoment.getPrivacy().intValue() == 0)) {
            if (unionInfo != null && MomentUtils.isUnionMember(unionInfo, mMoment.getUserName())) {
                if (unionInfo.isGameRoom) {
                    GameRoomMemberDetailActivity.launchWithUserName(mContext, mMoment.getUserName(), unionInfo.getUnionId().longValue());
                } else {
                    UnionMemberDetailActivity.start(mContext, mMoment.getUserName(), unionInfo.getUnionId().longValue());
                }
            } else {
                ProfileRouter.openProfile(mContext, mMoment.getUserName(), 125, "");
            }
        }
    }

    public void showTopMenu(Moment moment) {
        if (moment == null) {
            return;
        }
        // Extension flag bit 32 decides whether the second item offers the "not on top" wording or
        // the "top" wording; MomentOptionClickListener receives that state.
        boolean isTop = ValueUtils.hasFlag(moment.getIExtFlag(), 32L);
        String topText = mContext.getString(R.string.cha_set_btn_top_chat);
        String topItem = isTop ? mContext.getString(R.string.recent_chat_txt_not_on_top) : topText;
        String[] items = {mContext.getString(R.string.message_chat_btn_forward), topItem};
        ItemListAdapter adapter = new ItemListAdapter(mContext, items);
        // The items are passed as plain strings, so the listener gets the moment and isTop rather
        // than resource ids.
        DialogFactory.createListDialog(mContext, null, adapter, new MomentOptionClickListener(this, moment, isTop)).show();
    }

    public void onMomentVideoClick(Moment moment) {
        // A moment with the view flag set is only handed to actionHandler.unpinMoment; nothing is
        // played or opened.
        if (moment.isCanViewFlag()) {
            actionHandler.unpinMoment(moment);
            return;
        }
        // Moments with a video open their detail screen with the current momentType. Type 9 gets a
        // removal toast, and type 10 plays its live-history video when that data is present.
        if (moment.isExistVideo()) {
            SnsDetailLauncher.openDetail(mContext, moment.getMomentId(), momentType);
        } else if (moment.getType().intValue() == 9) {
            ToastUtil.showResShort(R.string.live_msg_weremove);
        } else if (moment.getType().intValue() == 10 && moment.liveHistoryShareBean != null) {
            playMomentVideo(moment);
        }
    }

    public void updateCommentTitle(Moment moment) {
        this.mMoment = moment;
        // With comments present, the comment title row is hidden. With none, it is shown and the
        // count view is hidden, with or without awards.
        if (mMoment.getCommentCount().intValue() > 0) {
            commentTitleView.setVisibility(View.VISIBLE);
            commentCountView.setText("");
            commentTitleLayout.setVisibility(View.GONE);
        } else {
            // Both branches of the award check show the row; only the no-award branch clears
            // rewardCountView.
            commentTitleView.setVisibility(View.VISIBLE);
            commentCountView.setText("");
            commentCountView.setVisibility(View.GONE);
            if (mMoment.getTotalAwardLikeCount() > 0L) {
                commentTitleLayout.setVisibility(View.VISIBLE);
            } else {
                rewardCountView.setText("");
                commentTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void bindHeadView(Moment moment) {
        this.mMoment = moment;
        // Returns before any view is touched when the moment is null, but mMoment is still
        // replaced.
        if (mMoment == null || headHolder == null) {
            return;
        }

        // A reposted moment renders its source moment's media and cards, while the title and text
        // stay the repost's own.
        Moment source = mMoment.sourceMoment;
        boolean hasRefer = mMoment.isReferMoment();
        // Reset first, so a value left from an earlier bind cannot keep the source root visible.
        sourceRendered = false;
        if (sourceHolder != null) {
            sourceRendered = sourceHolder.bindReferMoment(mContext, this.mMoment, actionHandler);
        }
        // Shown before bindContent, which may hide it again when the title and content are both
        // empty.
        headHolder.contentLayout.setVisibility(View.VISIBLE);
        // Only left-to-right layouts force top-left gravity; RTL layouts keep the gravity from
        // XML.
        if (!RtlCompat.isRtlLayout()) {
            headHolder.titleView.setGravity(Gravity.TOP | Gravity.LEFT);
            headHolder.contentView.setGravity(Gravity.TOP | Gravity.LEFT);
        }
        bindTitle(headHolder.titleView, mMoment);
        bindContent(headHolder.contentView, mMoment);
        headHolder.readsRewardsMoreView.setVisibility(View.GONE);

        // A new binder per bind takes the admin check at this moment. The later refresh calls go
        // to this latest binder.
        contentBinder = new MomentViewBinder(mContext, userName, momentType, isOwnerView, hasAdminPermission(), mMoment, 0, headHolder, false, bestBadgeBitmap,detailType);
        contentBinder.setActionListener(actionHandler);
        // Both union and chat-room cards start hidden; for type 16 content, one of them is shown
        // again further down.
        if (unionHolder != null) {
            unionHolder.setUnionVisibility(View.GONE);
        }
        if (chatRoomHolder != null) {
            chatRoomHolder.setChatRoomVisibility(View.GONE);
        }

        // A type 13 moment shows the long-text view instead of the media grid, so bindMedias is
        // skipped. Types 15 and 17 hide the grid because they render as link cards.
        if (!bindLongText(mMoment,headHolder,rootView)) {
            if (hasRefer) {
                if (source == null) {
                    headHolder.imagesRecycler.setVisibility(View.GONE);
                } else if (source.getType().intValue() == 15 || source.getType().intValue() == 17) {
                    headHolder.imagesRecycler.setVisibility(View.GONE);
                } else
                    bindMedias(source, headHolder.imagesRecycler);
            } else if (mMoment.getType().intValue() == 15 || mMoment.getType().intValue() == 17) {
                headHolder.imagesRecycler.setVisibility(View.GONE);
            } else
                bindMedias(mMoment, headHolder.imagesRecycler);
        }

        //打赏
        if ( mMoment.getIRewardCount().intValue() > 0) {
            // Only a positive reward count touches the labels; with zero, both reward layouts keep
            // whatever visibility they had before. Type 13 uses the long-text reward row and hides
            // the regular one.
            if (mMoment.getType().intValue() == 13 ) {
                longTextRewardView.setText(String.format(mContext.getResources().getString(R.string.points_txt_highqualityxx), mMoment.getIRewardCount().toString()));
                longTextRewardLayout.setVisibility(View.VISIBLE);
                rewardLayout.setVisibility(View.GONE);
            } else {
                rewardPointView.setText(String.format(mContext.getResources().getString(R.string.points_txt_highqualityxx), mMoment.getIRewardCount().toString()));
                longTextRewardLayout.setVisibility(View.GONE);
                rewardLayout.setVisibility(View.VISIBLE);
            }
        }

        // The game row is hidden only when both the game avatar and the game name are empty.
        recommendView.bind(mMoment.getGameAvatar(), mMoment.getGameName(), null);
        if(TextUtils.isEmpty(mMoment.getGameAvatar()) && TextUtils.isEmpty(mMoment.getGameName())) {
            gameLayout.setVisibility(View.GONE);
        } else {
            recommendView.bind(mMoment.getGameAvatar(), mMoment.getGameName(), null);
            gameLayout.setVisibility(View.VISIBLE);
        }


        //video layout
        if (hasRefer && source == null) {
            // A repost whose source is missing shows the refer placeholder and hides every card.
            // sourceRendered is set true so the refer root stays visible.
            if (sourceHolder != null) {
                sourceHolder.showReferLayout();
            }
            sourceRendered = true;
            if (linkHolder != null) {
                linkHolder.setLayoutVisibility(View.GONE);
            }
            if (youtubeHolder != null) {
                youtubeHolder.setContainerVisibility(View.GONE);
            }
            if (activitiesHolder != null) {
                activitiesHolder.setRootVisibility(View.GONE);
            }
            if (liveHolder != null) {
                liveHolder.setContainerVisibility(View.GONE);
            }
        } else {
            // The cards render from the source moment when the item is a repost and from the item
            // itself otherwise.
            Moment content = hasRefer ? source : mMoment;
            if (hasRefer) {
                if (sourceHolder != null) {
                    sourceHolder.bindRewards(content);
                }
            }
            // The first chain picks at most one card by type: 15 link HTML, 17 HTML content
            // holder, 16 room, 12 news, otherwise activities when present.
            if (content.getType().intValue() == 15) {
                showHtmlInfo(content);
                sourceRendered = true;
            } else if (content.getType().intValue() == 17) {
                bindYoutubeSource(content, headHolder, rootView);
                sourceRendered = true;
            } else if (content.getType().intValue() == 16) {
                sourceRendered = true;
                // The room JSON is parsed once and cached on the moment. Room types 1000 to 1002
                // use the chat-room card, any other type uses the union card, and a parse failure
                // leaves both hidden.
                try {
                    if (content.mChatRoomShareBean == null
                            && !TextUtils.isEmpty(content.getRoomObj())) {
                        content.mChatRoomShareBean = new Gson().fromJson(content.getRoomObj(), ChatRoomShareBean.class);
                    }
                    if (content.mChatRoomShareBean != null) {
                        if (content.mChatRoomShareBean.roomtype == 1000
                                || content.mChatRoomShareBean.roomtype == 1001
                                || content.mChatRoomShareBean.roomtype == 1002) {
                            showChatRoomInfo(content);
                        } else {
                            showUnionInfo(content);
                        }

                    }
                } catch (JsonParseException e) {
                    // 解析失败时不显示聊天室信息
                }

            } else if (content.getType().intValue() == 12) {
                showNewsInfo(content);
                sourceRendered = true;
            } else if (content.isExistActivities()) {
                showActivitiesInfo(content);
                sourceRendered = true;
            }

            // The second chain runs independently of the first, so a moment can get both a link or
            // room card and a video card. Type 9 goes to the live card, live history or a reposted
            // video goes to the video card, and a plain video or media only marks something as
            // rendered.
            if (content.getType().intValue() == 9) {
                showLiveSourceInfo(content);
                sourceRendered = true;
            } else if (content.isExistHistoryVideo()) {
                showLiveInfo(content);
                sourceRendered = true;
            } else if (hasRefer && content.isExistVideo()) {
                showLiveVideoInfo(content);
                sourceRendered = true;
            } else if (content.isExistVideo() || content.isExistMedias()) {
                sourceRendered = true;
            }

            // Example: a repost of a plain text moment with nothing rendered by bindReferMoment
            // leaves sourceRendered false and the source root hidden.
            if (sourceHolder != null) {
                sourceHolder.setRootVisibility(sourceRendered ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void refreshMedias(Moment moment) {
        this.mMoment = moment;
        // Decides repost from the refer id (non-empty and not "0") instead of isReferMoment, and
        // binds the source's media or hides the grid when the source is missing.
        if (!TextUtils.isEmpty(mMoment.getIReferId()) && !"0".equals(mMoment.getIReferId())) {
            Moment source = mMoment.sourceMoment;
            if (source != null) {
                bindMedias(source, headHolder.imagesRecycler);
            } else {
                headHolder.imagesRecycler.setVisibility(View.GONE);
            }
        } else {
            bindMedias(mMoment, headHolder.imagesRecycler);
        }
    }

    public boolean bindLongText(Moment moment, MomentImagesHolder holder, View parentView) {
        // Returns true only for type 13, after hiding the media container and grid. Any other type
        // re-shows the media container and returns false.
        if ((moment.getType().intValue() == 13)) {
            // show long text view.
            holder.mediaLayout.setVisibility(View.GONE);
            holder.imagesRecycler.setVisibility(View.GONE);

            // Created once with the first parent view given; later calls reuse it even when
            // another parentView is passed.
            if (longTextView == null) {
                longTextView = new LongTextView(mContext, parentView);
                longTextView.setListener(new PermissionResultListener(MomentDetailHeadViewHolder.this));
            }
            // Clearing the frame first detaches the reused long-text view before it is added
            // again; adding a View that still has a parent throws.
            holder.contentFrame.removeAllViews();
            holder.contentFrame.addView(longTextView.getView());
            longTextView.bind(moment, holder.contentFrame);
            return true;
        } else {
            holder.mediaLayout.setVisibility(View.VISIBLE);
        }
        return false;
    }

    public final void showChatRoomInfo(Moment moment) {
        // The chat-room and union cards share the same slot, so showing one hides the other.
        if (unionHolder != null) {
            unionHolder.setUnionVisibility(View.GONE);
        }
        if (chatRoomHolder != null) {
            chatRoomHolder.bind(moment, actionHandler);
        }
    }

    public final void showUnionInfo(Moment moment) {
        if (chatRoomHolder != null) {
            chatRoomHolder.setChatRoomVisibility(View.GONE);
        }
        if (unionHolder != null) {
            unionHolder.bindChatRoom(moment, actionHandler);
        }
    }

    public final void showLiveInfo(Moment moment) {
        if (liveHolder != null) {
            // Each live, video and HTML bind gets a new MomentCallback, which forwards inserted
            // moments to actionHandler.
            liveHolder.bindLiveHistory(moment, actionHandler, new MomentCallback(mContext));
        }
    }

    public final void showLiveVideoInfo(Moment contentSource) {
        if (liveHolder != null) {
            liveHolder.bindVideo(contentSource, actionHandler, new MomentCallback(mContext));
        }
    }

    public final void showLiveSourceInfo(Moment contentSource) {
        if (liveHolder != null) {
            liveHolder.bindLive(contentSource, actionHandler, new MomentCallback(mContext));
        }
    }

    public final void showActivitiesInfo(Moment contentSource) {

        if (activitiesHolder != null) {
            activitiesHolder.bind(contentSource, actionHandler);
        }
    }

    public final void showNewsInfo(Moment contentSource) {

        if (linkHolder != null) {
            linkHolder.bindNews(contentSource, actionHandler);
        }
    }

    public final void showHtmlInfo(Moment contentSource) {
        if (linkHolder != null) {
            linkHolder.bindHtml(contentSource, actionHandler, new MomentCallback(mContext));
        }
    }

    public final void bindYoutubeSource(Moment contentSource, MomentImagesHolder holder, View parentView) {

        if (youtubeHolder != null) {
            youtubeHolder.bindHtml(contentSource, actionHandler, new MomentCallback(mContext));
        }
    }

    /**
     * An inner class, so it reads the outer actionHandler at call time rather than when it is
     * created. It reports video and link support as true and handles no actions itself.
     */
    public class MomentCallback extends MomentRowBase {

        public MomentCallback(Context context) {
            super(context);
        }

        @Override
        public void bindMoment(Moment moment) {
            // Forwards to notifyMomentInserted; when no action handler is set, the call is
            // dropped.
            if (MomentDetailHeadViewHolder.this.actionHandler != null) {
                actionHandler.notifyMomentInserted(moment);
            }
        }

        @Override
        public boolean hasVideo() {
            return true;
        }

        @Override
        public boolean isLinkable() {
            return true;
        }

        @Override
        public boolean handleAction(int action, Moment moment) {
            // Returning false leaves every action to the default handling of the base row.
            return false;
        }
    }

    public static String getContentWithTags(Moment item) {
        // The content carries one "⑥" placeholder per tag. pllTagId and pcTagJson hold matching
        // "⑥"-separated lists that are walked in parallel, and pcTagJson needs at least as many
        // parts as pllTagId.
        String content = item.getContent();
        if (!TextUtils.isEmpty(item.getPllTagId())) {
            String languageCode = MingleConfig.getLanguageCode();
            String[] pllTagIds = item.getPllTagId().split("⑥");
            String[] pcTagJsons = item.getPcTagJson().split("⑥");

            // Each pass replaces the first remaining placeholder. Example: content "Play ⑥ now"
            // with one tag whose localized text is "Arena" becomes "Play #Arena# now"; an empty
            // tag text just removes the placeholder.
            for (int i = 0; i < pllTagIds.length; i++) {
                String gameTag = SnsManager.getGameTagContent(pcTagJsons[i], languageCode);
                if (!TextUtils.isEmpty(gameTag)) {
                    // quoteReplacement keeps "$" or "\" in tag text from being read as group
                    // references by replaceFirst.
                    content = content.replaceFirst("⑥", Matcher.quoteReplacement("#" + gameTag + "#"));
                } else {
                    content = content.replaceFirst("⑥", "");
                }
            }
        }

        return content;
    }

    public void updateStatsText(Moment summary, int velocity_update, long likeCount, long awardCount, long commentCount, boolean show_increment, boolean uiThread) {

        // Type 14 moments keep whatever the stats view already shows.
        if (summary.getType().intValue() == 14) {
            return;
        }

        String format = "";
        // With -1, both the visibility test and the numbers come from the moment. Otherwise the
        // passed counts decide which parts appear, while the numbers shown still come from the
        // moment. Example: likeCount 3 with a moment like count of 5 shows "5" plus the like
        // label.
        if(velocity_update == -1) {
            String strLike = summary.getLikeCount().intValue() > 0 ? summary.getLikeCount() + " " + mContext.getResources().getString(R.string.wenet_btn_good) : "";
            String strReward = summary.getIAwardCount().intValue() > 0 ?  summary.getIAwardCount() + " "+ mContext.getResources().getString(R.string.wenet_btn_rewards) : "";
            String strComment = summary.getCommentCount().intValue() > 0 ? summary.getCommentCount() + " " + mContext.getResources().getString(R.string.gamevideo_txt_comment) : format;

            statsDetailsView.setDetails(strLike,strReward, strComment);
            return;
        }

        String strLike = likeCount > 0 ? summary.getLikeCount() + " " + mContext.getResources().getString(R.string.wenet_btn_good) : "";
        String strReward = awardCount > 0 ?  summary.getIAwardCount() + " "+ mContext.getResources().getString(R.string.wenet_btn_rewards) : "";
        String strComment = commentCount > 0 ? summary.getCommentCount() + " " + mContext.getResources().getString(R.string.gamevideo_txt_comment) : format;

        statsDetailsView.setDetails(strLike,strReward,strComment);
    }

    public void refreshSummary(Moment moment,boolean isBottom) {
        // Needs contentBinder from a prior bindHeadView; isBottom is passed through to the
        // binder's menu.
        contentBinder.showMomentMenu(moment, isBottom);
    }

    public void refreshContentAward(Moment item) {
        mMoment = item;
        // Replaces mMoment first so later reads see the updated award data, then rebinds only the
        // award button.
        contentBinder.bindAwardButton(item, headHolder);
    }

    public void refreshContentLike(Moment item) {
        mMoment = item;
        // Rebinds the binder's content section, which includes the like state, without rebuilding
        // the media or source cards.
        contentBinder.bindContent(mMoment, headHolder);
    }

    public void updateContent(Moment m,  boolean isSetFollowVisible, boolean isUnionVisibleTo,  String unionId, String reasonCode) {
        // All menu options are decided by the caller and passed straight to the binder.
        contentBinder.showMomentSettingMenu(m, isSetFollowVisible, isUnionVisibleTo, unionId, reasonCode);

    }

    public void deleteMoment(Moment moment) {
        // Removal is left entirely to the action handler; when none is set, nothing happens.
        if (actionHandler != null) {
            actionHandler.removeMoment(moment);
        }
    }

    /**
     * 设置标题可见
     */
    public void setCommentTitleVisible(boolean visible) {
        // Only toggles visibility; the title and count texts are left as they are.
        if (visible) {
            commentTitleLayout.setVisibility(View.VISIBLE);
        } else {
            commentTitleLayout.setVisibility(View.GONE);
        }
    }

    public void scrollToGamer(String userName) {
        // Returns early for an empty list or empty name. Only the first gamer whose pcUserName
        // matches gets its row refreshed.
        if(topGamers == null || topGamers.isEmpty() || TextUtils.isEmpty(userName)) {
            return;
        }
        for (int i = 0; i < topGamers.size(); i++) {
            if(userName.equals(topGamers.get(i).pcUserName)) {
                gameMastList.refreshItemAt(i);
                break;
            }
        }
    }

    public void updateGamerFollow(String userName, boolean followed) {
        if(topGamers == null || topGamers.isEmpty() || TextUtils.isEmpty(userName)) {
            return;
        }
        for (int i = 0; i < topGamers.size(); i++) {
            // The matching entry is edited in place and stored back at the same index before its
            // row is redrawn. Only the first match is changed.
            if(userName.equals(topGamers.get(i).pcUserName)) {
                TopGamer topGamer = topGamers.get(i);
                topGamer.iFollowed = followed ? 1 : 0;
                topGamers.set(i, topGamer);
                gameMastList.refreshItemAt(i);
                break;
            }
        }
    }

    public boolean onBackPressed() {
        // The holder is created in initViews, so after construction the result is whatever the
        // HTML content holder reports.
        if (youtubeHolder != null) {
            return youtubeHolder.onBackPressed();
        }

        return false;
    }

    public void refreshRewardLayout(){

        // Reads counts from mMoment, so it reflects the last moment that was bound or refreshed.
        if (mMoment ==null) return;

        final long iAwardCount = mMoment.getTotalAwardLikeCount();
        final long commentCount = mMoment.getCommentCount();
        rewardTitleView.setVisibility(View.VISIBLE);
        // The title-number row appears only when there are no comments. Example: 4 awards and 0
        // comments show "4", 0 awards show an empty count, and any comment hides the row. The
        // likers list is hidden in every case.
        if (commentCount == 0) {
            if(iAwardCount > 0) {
                rewardCountView.setText(String.valueOf(iAwardCount));
            } else {
                rewardCountView.setText("");
            }
            titleNumLayout.setVisibility(View.VISIBLE);
        } else {
            titleNumLayout.setVisibility(View.GONE);
        }
        likesListLayout.setVisibility(View.GONE);

    }

    public void bindMedias(Moment moment, RecyclerView recycler) {
        // The pending check below calls actionHandler without a null check, so momentType 8
        // moments with extension flag bit 128 need a handler set.
        if (moment == null|| recycler==null) {
            return;
        }

        // When this returns, the recycler keeps its previous visibility and adapter.
        if (momentType == 8
                && ValueUtils.hasFlag(moment.getIExtFlag(), 128L)
                && actionHandler.isMomentPending()) {
            return;
        }

        List<MomentMedia> medias = moment.medias;
        if (medias == null || medias.isEmpty()) {
            // When the moment has no media list, its photo items are converted through the SNS
            // store and cached back on the moment, so later binds reuse them. With no photos
            // either, the grid is hidden.
            List<MomentPhoto> photos = moment.mPhotoItems;
            if (photos == null || photos.isEmpty()) {
                recycler.setVisibility(View.GONE);
                return;
            }

            medias = CoreProvider.getInstance().getSnsService().getStore().toMedias(photos, moment);
            moment.medias = medias;
        }

        // Only the first nine items are shown; subList is a view over moment.medias, not a copy.
        if (medias != null && medias.size() > 9) {
            medias = moment.medias.subList(0, 9);
        }
        recycler.setVisibility(View.VISIBLE);
        int size = medias.size();

        // Column count by item count: 1 gives one column, 2 or 4 give two (a 2 x 2 block for
        // four), and any other count gives three. Example: five items fill a row of three and a
        // row of two.
        int spanCount = 3;
        if (size == 1) {
            spanCount = 1;
        } else if (size == 2 || size == 4) {
            spanCount = 2;
        } else {
            spanCount = 3;
        }
        // A new layout manager and adapter are set on every bind, so stale sizes from a different
        // moment are not kept. Nested scrolling is off because the grid sits inside the list
        // header.
        recycler.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        recycler.setNestedScrollingEnabled(false);

        // The adapter receives all size limits computed in initDisplayMetrics and takes its
        // per-item layout from the moment.
        MomentMediaAdapter mediaAdapter = new MomentMediaAdapter(mContext);
        mediaAdapter.setMomentLayout(moment, screenWidth, contentWidth, photoSize, photoSizeSmall, mediaMaxWidth, mediaMaxHeight);
        recycler.setAdapter(mediaAdapter);
        mediaAdapter.setItems(medias);
        // Media taps go to MomentActionListener, which is given this holder.
        mediaAdapter.setActionListener(new MomentActionListener(this));
    }

    @Override
    public void onClick(View v) {
        // Runs before the view-id switch, so every tap on a union moment of momentType 1 or 2
        // whose union is not found locally ends in a toast and the screen closing, whatever was
        // tapped.
        final UnionInfo unionInfo = MomentUtils.findUnion(mMoment.getUnionId());
        if (!"0".equals(mMoment.getUnionId())
                && (momentType == 1 || momentType == 2)) {
            if (unionInfo == null) {
                if (isUnionDissolved) {
                    ToastUtil.showResShort(R.string.moments_dissolutiongroup_txt_msg);
                } else {
                    ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
                }
                if (mContext instanceof SnsDetailActivity) {
                    Intent intent = new Intent();
                    intent.putExtra("result_quit_union", true); //退出俱乐部
                    mContext.setResult(Activity.RESULT_OK, intent);
                }
                if (!(mContext instanceof MainActivity)) {
                    mContext.finish();
                }
                return;
            }
        }

        // The view id decides the action; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.ll_like_title:
            case R.id.layout_title_num: {
                // The like title and the title-number row both open the likers screen with source
                // 2.
                MomentLikeActivity.start(mContext, mMoment.getMomentId(), momentType, mMoment.getUnionId(), 2);
                IGGAgent.getInstance().onEvent("03031000");
                break;
                }

            case R.id.tv_follow: {
                if (actionHandler != null) {
                    // The follow tap is handed to the action handler as notifyMomentNew with the
                    // current moment.
                    actionHandler.notifyMomentNew(mMoment);
                }
                break;
            }
            case R.id.tv_delete_orange: {// 删除动态
                if (actionHandler != null) {
                    actionHandler.removeMoment(mMoment);
                }
                if (momentType == 1) {
                    IGGAgent.getInstance().onEvent("03010500");
                }
                break;
            }
            case R.id.tv_more_follow: {
                IGGAgent.getInstance().onEvent("07030201");
                FollowEvent followEvent = new FollowEvent();
                // Action 3345 is posted on the default EventBus; the screen does not change here.
                followEvent.action = 3345;
                EventBus.getDefault().post(followEvent);
                break;
            }
            case R.id.iv_avatar:
            case R.id.tv_username: {
                // Uses the same opening rules as openMomentUser, after the union check above has
                // already passed.
                if (mMoment.getType().intValue() == 11) {
                    return;
                }
                if (mMoment.getType().intValue() == 101
                        || (mMoment.getType().intValue() == 103 && mMoment.getPrivacy().intValue() != 0)) {
                    return;
                }
                if (unionInfo == null || !MomentUtils.isUnionMember(unionInfo, mMoment.getUserName())) {
                    ProfileRouter.openProfile(mContext, mMoment.getUserName(), 125, "");
                } else {
                    if (unionInfo.isGameRoom) {
                        GameRoomMemberDetailActivity.launchWithUserName(mContext, mMoment.getUserName(), unionInfo.getUnionId().longValue());
                    } else {
                        UnionMemberDetailActivity.start(mContext, mMoment.getUserName(), unionInfo.getUnionId().longValue());
                    }
                }
                break;
            }
            case R.id.video_play_img: {
                // A moment with the view flag set is unpinned instead of played, and then only
                // when a handler exists.
                if (mMoment.isCanViewFlag() && actionHandler != null) {
                    actionHandler.unpinMoment(mMoment);
                    return;
                }
                if (mMoment.isExistVideo()) {
                    playMomentVideo(mMoment);
                } else if (mMoment.getType().intValue() == 10 && mMoment.liveHistoryShareBean != null) {
                    playMomentVideo(mMoment);
                }
                break;
            }
            case R.id.source_ll:
            case R.id.tv_source_content: {
                if (actionHandler != null) {
                    // Taps on the source card only mark the moment read through the handler.
                    actionHandler.markMomentRead(mMoment);
                }
                break;
            }
            case R.id.url_content_layout: {
                onUrlContentClick(mMoment);
                break;
            }
            case R.id.evreza_content_layout: {
                onUrlContentClick(mMoment);
                break;
            }
            case R.id.activities_layout: {
                UnionAcitiviesDetailActivity.start(mContext, mMoment.getActivityId(), mMoment.getUnionIdByLong(), false);
                break;
            }
            case R.id.ll_game: {
                IGGAgent.getInstance().onEvent("07030005");
                // A positive game id opens the game profile; otherwise the timeline opens with
                // source 55 and the moment's union id.
                if (mMoment.getIGameId().intValue() > 0) {
                    GameProfileActivityNew.start(mContext, mMoment.getIGameId().intValue(), mMoment.getGameName(), null);
                } else {
                    TimeLineActivity.start(mContext, 55, mMoment.getUnionId());
                }
                break;
            }
            case R.id.layout_head_point:{

                // The dialog uses DismissDialogClickListener for its single button.
                // setCancelable(false) after show() means back presses and outside taps do not
                // close it.
                Dialog dialog = DialogFactory.createTitleResSingleButtonDialog(mContext, R.string.points_txt_highquality2,
                        R.string.points_txt_highquality, R.string.btn_ok,new DismissDialogClickListener(this) );
                dialog.show();
                dialog.setCancelable(false);
                break;
            }
            default:
                break;
        }
    }

    public void onUrlContentClick(Moment moment) {
        // Moments with the view flag set are unpinned through actionHandler without a null check,
        // and nothing opens.
        if (moment.isCanViewFlag()) {
            actionHandler.unpinMoment(moment);
            return;
        }
        // Type 12 opens the news item from the shared bean, or nothing when the bean is missing.
        if (moment.getType().intValue() == 12) {
            NewsShareBean newsShareBean = moment.newsShareBean;
            if (newsShareBean != null) {
                NewsNavigator.openByType(mContext, newsShareBean.objecttype, newsShareBean.infoid);
            }
        } else if (moment.getType().intValue() == 15) {
            String htmlUrl = moment.getHtmlUrl();
            // When the HTML url contains a post id, the linked moment's detail opens with source 0
            // instead of the web page.
            String linkedMomentId = MomentTextUtils.extractPostId(htmlUrl);
            if (!TextUtils.isEmpty(linkedMomentId)) {
                SnsDetailLauncher.openDetail(mContext, linkedMomentId, 0);
            } else {
                // ownerInList is true only for momentType 8 viewed by the owner, and the web
                // screen receives it with fromDetailPage.
                boolean ownerInList = momentType == 8 && isOwnerView;
                MomentWebActivity.start(mContext, moment.getMomentId(), htmlUrl, moment.getHtmlTitle(), momentType, ownerInList, fromDetailPage);
            }
            // The analytics event fires whenever a report id is present, whichever screen was
            // opened.
            if (!TextUtils.isEmpty(moment.getReportid())) {
                IGGAgent.getInstance().onEvent("04020458");
            }
        }
    }

    public void showReportMenu(Moment moment) {
        // The daily report allowance is checked before the menu is built; with none left, only a
        // toast is shown.
        if (!CoreProvider.getInstance().getFriendModule().canReportToday()) {
            ToastUtil.showResShort(R.string.report_tip);
            return;
        }
        // Titles and type ids come from ReportData for kind 2, and both go to the adapter so the
        // listener receives the chosen type id.
        ReportData data = new ReportData(mContext, 2);
        ItemListAdapter adapter = new ItemListAdapter(mContext, data.strArrTitle, data.typeIds);
        DialogFactory.createListDialog(mContext, null, adapter, new MomentItemClickListener(this, moment)).show();
    }

    public final void playMomentVideo(Moment moment) {
        // Null moments and moments with the view flag set play nothing.
        if (moment == null || moment.isCanViewFlag()) {
            return;
        }

        IGGAgent.getInstance().onEvent("03030000");

        /*优先播放本地视频*/
        if (moment.momentVideo != null && moment.momentVideo.isShowLocalPath(moment, userName)) {
            // A local file that the video object allows for this viewer plays first, skipping the
            // network checks below.
            PlayVideoActivity.start(mContext, moment.momentVideo.getFilepath());
            return;
        }
        /*播放视频*/
        String videoPath = null;
        // Otherwise the transcoded url is used. Type 10 replaces it with the live-history url, or
        // stops when no history video exists.
        if (moment.momentVideo != null) {
            videoPath = moment.momentVideo.getTranscodeUrl();
        }

        if (moment.getType().intValue() == 10) {
            LiveHistoryShareBean livingEndInfo = moment.liveHistoryShareBean;
            if (moment.isExistHistoryVideo()) {
                videoPath = livingEndInfo.videourl;
            } else {
                return;
            }
        }

        // An empty or null path plays nothing.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }

        // Only a connection without Wi-Fi asks for confirmation through PlayVideoClickListener.
        // With no connection at all, the player starts directly with the url.
        if (DeviceUtils.isNetworkConnected(mContext) && !DeviceUtils.isWifiEnabled2(mContext)) {
            //无WIFI
            Dialog dialog = DialogUtils.createConfirmDialog(mContext, R.string.moments_watchvideo_nowifi_msg, R.string.btn_yes, R.string.btn_cancel, new PlayVideoClickListener(this,videoPath), null);
            dialog.show();
        } else {
            PlayVideoActivity.start(mContext, videoPath);
        }
    }

    public void onTranslateClick(Moment item) {
        // Fetched for the type 13 path only, where a null SNS service makes the tap do nothing.
        SnsManager snsManager = CoreProvider.getInstance().getSnsService();

        // For type 13, a cached translation is dropped and the long text refreshed, while no
        // cached text makes longTextView show details. This expects longTextView created by an
        // earlier type 13 bind.
        if (item.getType() == 13) {
            if (snsManager != null) {
                boolean isShow = CachedTranslator.getCachedText(item.getMomentId()) != null;
                if (isShow) {
                    CachedTranslator.removeCached(item.getMomentId());
                    CachedTranslator.evictCached(item.getMomentId());
                    longTextView.refresh();
                } else {
                    longTextView.showDetails(false, item);
                }
            }
            return;
        }

        TranslateHelper.getInstance();
        String momentId = item.getMomentId();
        // Toggles on the moment's translation state: a shown translation is cleared along with its
        // cache, and actionHandler.shareMoment receives the moment.
        if (item.isTranslationShow()) {
            IGGAgent.getInstance().onEvent("04102002");
            item.setTranslationTitle("");
            item.setTranslation("", false, false);
            CachedTranslator.removeCached(momentId);
            CachedTranslator.evictCached(momentId);
            if (actionHandler != null) {
                actionHandler.shareMoment(item);
            }
        } else {
            IGGAgent.getInstance().onEvent("04102001");
            item.setTranslationTitle("");
            // Sets the translation field to the cancel-translate string with both flags true,
            // before the request is sent.
            item.setTranslation(mContext.getString(R.string.moment_copy_translate_cancel_translate), true, true);

            String content = item.getContent();
            // Without cached text, placeholders are replaced by tag text through
            // getContentWithTags; with cached text, the raw content is used.
            if (TextUtils.isEmpty(CachedTranslator.getCachedText(item.getMomentId()))) {
                content = getContentWithTags(item);
            }

            if (TextUtils.isEmpty(content)) {
                return;
            }
            // Content over 100 characters is cut to its first 100 plus "..." only when the view
            // flag is set. Example: 250 characters become 103.
            if (content.length() > 100 && item.isCanViewFlag()) {
                content = content.substring(0, 100) + "...";
            }

            // Type 11 content is Base64 text and is decoded to UTF-8 before sending, as
            // bindContent does for display.
            if (item.getType().intValue() == 11) {
                byte[] bytes = Base64.decode(content, 0);
                content = ValueUtils.decodeUtf8(bytes, "");
            }
            String title = item.getPcTitle();

            if (actionHandler != null) {
                // The request goes out through onMomentPublished with kind 1, the moment id, 0,
                // the title, the prepared content and the view flag.
                actionHandler.onMomentPublished(1, item.getMomentId(), 0L, title, content, item.getICanViewFlag().intValue());
            }
        }
    }

    public void showMomentMenu(Moment summary, boolean isBottom) {
            // Nothing is shown for a null moment.
            if (summary == null) {
                return;
            }
            boolean isBlocked = false;
            boolean isUnion = false;
            // A union id of 0 skips both lookups, so such moments always take the not-blocked
            // branch.
            long unionId = summary.getUnionIdByLong();

            if (unionId != 0) {
                isBlocked = SnsPresenter.isBlocked(unionId, userName);
                isUnion = SnsPresenter.isVisibleTo(unionId, summary.getUserName());
            }

            int translateText = R.string.moment_copy_translate_cancel_translate;
            int stickText = R.string.moments_group_txt_stick;
            int bestText = R.string.moments_group_txt_best;

            // Type 13 judges the translation state by the translation cache; other types use the
            // moment's own flag. A shown translation switches the entry to the original-text
            // label.
            boolean isTranslateTextShow;
            if (summary.getType().intValue() == 13) {
                isTranslateTextShow = CachedTranslator.getCachedText(summary.getMomentId()) != null;
            } else {
                isTranslateTextShow = summary.isTranslationShow();
            }

            if (isTranslateTextShow) {
                translateText = R.string.message_chat_btn_txtoriginal;
            }

            // Extension flag bits 8 and 16 switch the best and stick entries to their cancel
            // wording.
            if (ValueUtils.hasFlag(summary.getIExtFlag(), 8L)) {
                bestText = R.string.moments_best_txt_cancel;
            }
            if (ValueUtils.hasFlag(summary.getIExtFlag(), 16L)) {
                stickText = R.string.moments_stick_txt_cancel;
            }
            int[] menuIds;
            // When SnsPresenter.isBlocked is true, stick and best come first. The author also gets
            // delete, and others get report, plus delete when isVisibleTo holds. The translate
            // entry appears only when the moment has text content.
            if (isBlocked) {

                if (!TextUtils.isEmpty(userName) && userName.equals(summary.getUserName())) {
                    menuIds = new int[]{stickText, bestText, R.string.moment_del_delete, R.string.btn_cancel};
                } else {
                    if (isUnion) {
                        if (TextUtils.isEmpty(summary.getContent())) {
                            menuIds = new int[]{stickText, bestText, R.string.common_btn_report, R.string.moment_del_delete, R.string.btn_cancel};
                        } else {
                            menuIds = new int[]{stickText, bestText, translateText, R.string.common_btn_report, R.string.moment_del_delete, R.string.btn_cancel};
                        }
                    } else {
                        if (TextUtils.isEmpty(summary.getContent())) {
                            menuIds = new int[]{stickText, bestText, R.string.common_btn_report, R.string.btn_cancel};
                        } else {
                            menuIds = new int[]{stickText, bestText, translateText, R.string.common_btn_report, R.string.btn_cancel};
                        }
                    }
                }
            } else {
                // Otherwise the author sees delete and cancel, and others see report and cancel,
                // preceded by translate when there is text content.
                if (!TextUtils.isEmpty(userName) && userName.equals(summary.getUserName())) {
                    menuIds = new int[]{R.string.moment_del_delete, R.string.btn_cancel};
                } else {
                    if (TextUtils.isEmpty(summary.getContent())) {
                        menuIds = new int[]{R.string.common_btn_report, R.string.btn_cancel};

                    } else {
                        menuIds = new int[]{translateText, R.string.common_btn_report, R.string.btn_cancel};

                    }
                }
            }

            // Resolves each id to its display string in the same order.
            String[] menu = new String[menuIds.length];
            for (int i = 0; i < menuIds.length; i++) {
                menu[i] = mContext.getString(menuIds[i]);
            }
            // Passing menuIds lets MomentMenuItemClickListener3 act on the chosen string id rather
            // than on a position.
            ItemListAdapter adapter = new ItemListAdapter(mContext, menu, menuIds);
            Dialog dialog = DialogFactory.createListDialog(mContext, null, adapter, new MomentMenuItemClickListener3(MomentDetailHeadViewHolder.this, summary, isBottom));
            dialog.show();
    }

    //点击评论头像
    public final void onCommentAvatarClick(MomentComment item) {
        // isOpen is true when the commenter's user info is missing or has no small head image url,
        // and is passed on as 1; otherwise -1 is passed.
        UserInfo user = item.getUserInfo(accountInfo, mMoment.getUnionId());

        boolean isOpen = user == null || TextUtils.isEmpty(user.getPcSmallHeadImgUrl());

        // Moments outside a union open the commenter's profile for a result straight away.
        if ("0".equals(mMoment.getUnionId())) {
            ProfileRouter.openProfileForResult(mContext, item.getUserName(), 125, "", isOpen ? 1 : -1);
            return;
        }
        // For momentType 4 and 5, a union moment's comment avatar opens nothing.
        if (momentType == 4 || momentType == 5) {
            return;
        }

        //判断是否俱乐部粉丝
        UnionInfo unionInfo = MomentUtils.findUnion(mMoment.getUnionId());
        // A missing local union record means the viewer is not in it, so only a toast is shown.
        if (unionInfo == null) {
            ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
            return;
        }

        // Commenters who are not in the union open their profile; members open the game-room or
        // union member screen.
        if (!MomentUtils.isUnionMember(unionInfo, item.getUserName())) {
            ProfileRouter.openProfileForResult(mContext, item.getUserName(), 125, "", isOpen ? 1 : -1);
        } else {

            if (unionInfo.isGameRoom) {
                GameRoomMemberDetailActivity.launchWithUserName(mContext, item.getUserName(), unionInfo.getUnionId().longValue());
            } else {
                UnionMemberDetailActivity.start(mContext, item.getUserName(), unionInfo.getUnionId().longValue());
            }
        }
    }

    public void bindTitle(TextView titleView, Moment moment) {
        // Hides the title for a null moment; bindContent later checks this visibility when
        // deciding whether to hide the whole content block.
        if (moment == null) {
            titleView.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(moment.getPcTitle())) {
            // Non-empty titles are limited to eight lines and take focus.
            titleView.setMaxLines(8);
            titleView.requestFocus();
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(moment.getPcTitle());
        } else {
            titleView.setText("");
            titleView.setVisibility(View.GONE);
        }
    }

    public void bindContent(TextView contentView, Moment item) {
        // The null check only skips work; the content view keeps its previous text.
        if (item == null) {
            return;
        }

        // The text colour is reset from the skin on every bind, before visibility is decided.
        contentView.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
        headHolder.contentLayout.setVisibility(View.VISIBLE);
        // With no plain or XML content, the text view is hidden, and the whole block is hidden too
        // unless the title is showing. bindTitle therefore has to run first.
        if (TextUtils.isEmpty(item.getContent()) && TextUtils.isEmpty(item.getXmlContent())) {
            contentView.setVisibility(View.GONE);

            if(headHolder.titleView.getVisibility() != View.VISIBLE) {
                headHolder.contentLayout.setVisibility(View.GONE);
            }
        } else {
            // The long-click copy menu is attached before the text is set.
            contentView.setVisibility(View.VISIBLE);
            bindContentText(headHolder,item);

            // The current text size in pixels sizes the mention and emoji spans, so they match the
            // surrounding text.
            int iBigSize = (int) contentView.getTextSize();
            CharSequence content;
            //长文本显示解析
            if ((item.getType().intValue() == 13)
                    && (item.longTextSimpleBean != null)){
                // A type 13 moment with long-text data shows that data's HTML instead of the plain
                // content and also marks the source as rendered.
                content = Html.fromHtml(item.longTextSimpleBean.getContent());
                sourceRendered = true;
            } else {
                content = item.getContent();
            }
                // The spans are applied in order: activity links, localized tags, mentions, emoji,
                // and then a trailing newline is trimmed.
                content = MomentTextUtils.applyActivityLink(mContext, item, content);
                content = SpanUtils.applyMomentTags(mContext, item, content, MingleConfig.getLanguageCode());
                content = MomentTextUtils.applyMomentMentions(mContext, content, item, iBigSize);
                content = EmojiUtils.applyEmojiToText(mContext, content, iBigSize);
                content = MomentTextUtils.trimTrailingNewline(content);

            // Type 11 content is decoded from Base64 and shown as HTML, replacing the span
            // pipeline result. Its background and rewards row are cleared too.
            if (item.getType().intValue() == 11 && !TextUtils.isEmpty(item.getContent())) {
                //base64
                try {
                    byte[] bytes = Base64.decode(item.getContent(), 0);
                    if (bytes != null) {
                        contentView.setText(Html.fromHtml(ValueUtils.decodeUtf8(bytes, "")));
                    }
                    contentView.setBackgroundDrawable(null);

                    if (headHolder.rewardsLayout != null) {
                        headHolder.rewardsLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Decoding or HTML errors are logged with the stack trace, and the view keeps
                    // its previous text.
                    LogUtils.errorLink("MomentDetailHeadViewHolder" + LogHelper.getStackTraceString(e));
                }
            } else {
                contentView.setText(content);
            }

            // Receives the author name of mMoment with -1 and 1000 as passed here.
            MomentTextUtils.getLineCount(mContext, contentView, mMoment.getUserName(),-1, 1000);
            // LinkMovementMethod makes the link and mention spans react to taps.
            headHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        SkinUtils.applyTextSkin(contentView);
    }

    public void setTopGamers(List<TopGamer> gamerer) {
        // The list is stored and the strip shown only when the layout exists. notifyDataSetChanged
        // makes the list read the new data through TopGamerBinder.
        hasTopGamers = true;
        if(gameMastLayout != null) {
            gameMastLayout.setVisibility(View.VISIBLE);
            this.topGamers = gamerer;
            gameMastList.notifyDataSetChanged();
        }
    }

    /** The collection tags of a collected moment, under the content; empty tags hide the row. */
    public void setCollectTag(String tagName) {
        // A null view means the layout has no tag row; the call is ignored.
        if(collectionTagsView == null){
            return;
        }
        if(TextUtils.isEmpty(tagName)){
            collectionTagsView.setVisibility(View.GONE);
        }else{
            collectionTagsView.setText(tagName);
            // The tag icon is tinted with the t3 colour and drawn 13 dp square at the start side,
            // respecting RTL.
            Drawable drawableLeft = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_titlebar_tag,R.color.t3);
            drawableLeft.setBounds(0, 0, DisplayUtils.dpToPx(13.0F), DisplayUtils.dpToPx(13.0F));
            RtlCompat.setDrawables(collectionTagsView,drawableLeft,null,null,null);
            collectionTagsView.setVisibility(View.VISIBLE);
        }
    }

    public final Bitmap createBestBadge(Resources resources) {
        // Sizes the badge from the measured text plus 3 dp padding on each side. Example at 3x
        // density with text bounds 40 x 12 px: 40 + 18 = 58 wide and 12 + 18 - 2 = 28 high.
        int paddingVertical = DisplayUtils.dpToPx(3.0F);
        int paddingHorizontal = DisplayUtils.dpToPx(3.0F);
        String text = resources.getString(R.string.moments_group_txt_best);
        Paint paint = new Paint();
        paint.setTextSize(DisplayUtils.spToPx(resources, 10.0F));
        paint.setStyle(Paint.Style.STROKE);
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // ARGB_8888 keeps the area outside the rounded border transparent.
        Bitmap bitmap = Bitmap.createBitmap(textBounds.width() + paddingHorizontal * 2,
                textBounds.height() + paddingVertical * 2 - 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF border = new RectF();
        border.left = 0.0F;
        border.top = 0.0F;
        // The right and bottom edges stop one pixel short so the stroked border fits inside the
        // bitmap.
        border.right = bitmap.getWidth() - 1;
        border.bottom = bitmap.getHeight() - 1;
        paint.setColor(SkinManager.getInstance().getColor(R.color.skin_color_c11));
        canvas.drawRoundRect(border, DisplayUtils.dpToPx(3.0F), DisplayUtils.dpToPx(3.0F), paint);
        // The border is stroked and the text then filled in the same skin colour.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(SkinManager.getInstance().getColor(R.color.skin_color_c11));
        // English text draws its baseline half a dp higher. Example: a text height of 12 and
        // padding of 9 give 12 + 4 = 16, and 16 - 1 = 15 for English at 3x density.
        if (LanguageUtils.getLanguageKey(mContext).equals("en")) {
            canvas.drawText(text, paddingHorizontal,
                    textBounds.height() + paddingVertical / 2 - DisplayUtils.dpToPx(1.0F) / 2, paint);
        } else {
            canvas.drawText(text, paddingHorizontal, textBounds.height() + paddingVertical / 2, paint);
        }
        // Created once per holder in initDisplayMetrics and shared with every MomentViewBinder
        // built afterwards.
        return bitmap;
    }

    public void bindContentText(MomentViewHolder2 holder, Moment moment) {
        // The guard is set up before the listener is attached. The long-click listener gets the
        // holder and the moment so it can open showCopyMenu.
        ViewUtils.setupLongClickGuard(holder.contentView);
        holder.contentView.setOnLongClickListener(new MomentLongClickListener(this, holder, moment));
    }

    public final boolean showCopyMenu(MomentViewHolder2 holder, Moment moment) {
        // copyMenuShowing keeps a second long press from stacking another dialog while one is
        // open.
        if (copyMenuShowing) {
            return false;
        }
        String[] items;
        // The author gets the copy array; other readers get the translate array, whose second
        // entry switches to the original-text label while a translation shows. userName must not
        // be null here.
        if (userName.equals(moment.getUserName())) {
            items = mContext.getResources().getStringArray(R.array.moment_copy_cancel);
        } else {
            items = mContext.getResources().getStringArray(R.array.moment_copy_translate_cancel);
            if (moment.isTranslationShow()) {
                items[1] = mContext.getString(R.string.message_chat_btn_txtoriginal);
            }
        }
        ItemListAdapter adapter = new ItemListAdapter(mContext, items);
        Dialog dialog = DialogFactory.createListDialog(mContext, null, adapter, new MomentMenuItemClickListener2(this, moment, holder));
        dialog.show();
        // The flag is set only after show(). MomentDialogDismissListener, which is given this
        // holder, runs when the dialog closes.
        copyMenuShowing = true;
        dialog.setOnDismissListener(new MomentDialogDismissListener(this));
        return true;
    }

    /** Binds the head again for the moment it holds (likers, counts, content). */
    public void refresh() {
        // A full rebind, so contentBinder is recreated and sourceRendered recomputed before the
        // likers list is redrawn.
        bindHeadView(mMoment);
        likesAdapter.notifyDataSetChanged();
    }

    /** A tag edit failed: the row shows the given tags again. */
    public void restoreCollectTag(String tags) {
        setCollectTag(tags);
    }

    /** A translation arrived or was dropped: the title and content are bound again. */
    public void updateTranslation(Moment moment) {
        mMoment = moment;
        // Title first, because bindContent hides the content block only when the title is not
        // visible.
        bindTitle(headHolder.titleView, moment);
        bindContent(headHolder.contentView, moment);
    }

    /** The "no comments yet" line under the head: shown while the comment list is empty. */
    public void showEmptyComment(boolean empty) {
        emptyCommentView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** Content the viewer may now see: the head's content block is shown again. */
    public void unlockContent() {
        // Undoes the hiding that initViews applies to moments with the view flag set.
        headRootLayout.setVisibility(View.VISIBLE);
    }
}
