/*
 * Binds one Moment onto a MomentViewHolder row and handles the taps made on that row. bindMoment
 * is the entry point. It sets the header, the delete or more controls and the footer, then calls
 * bindTranslation, bindLikeState and bindAwardState. It then sends either the moment or its
 * forwardMoment through bindHtmlLink, bindLiveShare, bindNewsShare, bindMediaGrid and bindVideo.
 * Most clickable views get the Moment as their tag and this binder as their click listener, so
 * onClick reads the moment back from the tag and dispatches on the view id. Work that follows a
 * tap goes to MomentPresenter, to background bolts tasks, or to the host's MomentItemListener, and
 * the sizes computed in the constructor drive the image and video layout.
 */
package com.syvitia.android.fenbevo.moment.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.google.gson.Gson;
import com.syvitia.android.fenbevo.moment.adapter.MomentMediaAdapter;
import com.syvitia.android.fenbevo.translate.MomentTranslationCache;
import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentDetailActivity;
import com.syvitia.android.fenbevo.ui.moment.TimeLineActivity;
import com.syvitia.android.fenbevo.ui.moment.presenter.AwardCommentTask;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentDeleteTask;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentLikeTask;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.moment.presenter.HtmlParseTask;
import com.syvitia.android.fenbevo.ui.news.NewsRouter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.widget.FlowLikeView;
import com.syvitia.android.fenbevo.utils.ImagePixelator;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.agent.IggAgent;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.module.message.model.CollectionSnsBean;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.dialog.ListAdapter2;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;
import java.util.regex.Matcher;

/**
 * 时间线动态条目 渲染器
 */
public final class MomentViewBinder implements View.OnClickListener {

    /**
     * Used for resources and dialogs. onClick also casts it to Activity to call finish, setResult
     * and UnionAcitiviesDetailActivity.start, so those tap paths need an Activity context.
     */
    Context                    mContext;
    /**
     * Captured once in the constructor; the long-press copy menu compares each moment's author
     * against this account's user name.
     */
    private final AccountInfo currentAccount;
    /**
     * Scene values the code checks: 0 fires statistics events on comment, like, delete and group
     * taps. 1 shows the more menu instead of the delete icon and hides the translate operator. 3
     * also hides the operator and makes copy take the displayed text. 4 and 5 skip the union
     * membership gate in onClick.
     */
    int                       sceneType;
    /**
     * When true, onClick skips the union membership gate even for moments whose union is not found
     * locally.
     */
    private boolean                   isUnionContext = false;

    /**
     * Receives like, award, translation, report, collection, stick/best and delete work; its
     * noMoreData flag also picks the toast text in the union gate of onClick.
     */
    MomentPresenter momentPresenter;
    /**
     * Host callbacks set after construction. bindMediaGrid calls onMomentAction (when no
     * mediaClickListener is set) and onMediaAction without a null check, so it must be assigned
     * before a media grid can be tapped.
     */
    public MomentItemListener        actionListener;
    /**
     * Used only to post the delayed restore of the delete icon after the refresh icon has spun for
     * a reposted moment.
     */
    private Handler                   mHandler;
    /**
     * Time in milliseconds of the last like tap that was acted on; taps less than 1000 ms after it
     * are ignored. It only advances when actionListener is set.
     */
    private long lastLikeClickTime = 0L;


    private int screenWidth;                    // 手机屏幕宽度
    private int screenHeight;                   // 手机屏幕高度
    private int halfScreenWidth;               // 屏幕宽度的一半
    /**
     * Caps the height of portrait videos in bindVideo and is passed to the media adapter as
     * maxHeight.
     */
    private int thirdScreenHeight;                       // 屏幕高度的三分之一
    private int photoMargin;                    // 图片间距
    /**
     * Width that one image or video may take in a normal row; failed rows use photoMaxWidthNarrow
     * instead.
     */
    private float photoMaxWidth;                // 图片区域最大宽度
    private float photoMaxWidthNarrow;          // 发送失败条目中的图片区域最大宽度
    private DisplayImageOptions imageOptions; //图片显示配置
    private DisplayImageOptions imageOptionsRounded; // 图片显示配置, 用于 isMomentRemovable 的动态
    private DisplayImageOptions htmlImageOptions; //外链图片显示配置
    /**
     * Padding applied to all four sides of the link placeholder icon and handed to the media
     * adapter.
     */
    private int imagePadding;
    /**
     * Created lazily on the first link image load and then shared by every later load; it only
     * paints a gray background once a bitmap has arrived.
     */
    private SimpleImageLoadingListener imageLoadListener;

    /**
     * Read once at construction and compared with each moment's author to decide which own-post
     * controls show; when it is empty no moment counts as the user's own.
     */
    String currentUserName;

    /**
     * All screen sizes and dimensions are read only here, so a later change in screen size is not
     * seen until a new binder is built. sceneType and isUnionContext fix which controls and checks
     * apply to every row this binder binds.
     */
    public MomentViewBinder(Context context, int sceneType, MomentPresenter momentPresenter, Handler handler, 
                            boolean isUnionContext) {
        mContext = context;
        this.momentPresenter = momentPresenter;
        mHandler = handler;
        this.sceneType = sceneType;
        this.isUnionContext = isUnionContext;

        // Both account lookups dereference their results directly, so the core module must already
        // hold a logged-in user when the binder is created.
        currentAccount = CoreModuleHolder.getInstance().getAccountInfo();
        currentUserName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();

        screenHeight = ScreenUtil.getScreenHeight();
        screenWidth = ScreenUtil.getScreenWidth();

        // Integer division; for example a 1080 × 1920 screen gives halfScreenWidth 540 and
        // thirdScreenHeight 640.
        halfScreenWidth = screenWidth / 2;
        thirdScreenHeight = screenHeight / 3;

        // 计算图片显示尺寸
        Resources res = mContext.getResources();
        photoMargin = res.getDimensionPixelSize(R.dimen.moment_photo_margin);
        float ctxPadding = res.getDimension(R.dimen.MiddleMargin);
        float avatarWidth = res.getDimension(R.dimen.avatar_lst_item);
        float scrollBarWidth = res.getDimension(R.dimen.moment_photo_margin_right);
        float recFailPadding = res.getDimension(R.dimen.moment_fail_padding) + 0.5F;
        // The row content width is the screen width minus three margins, the avatar and the scroll
        // bar. For example, 1080 − 3 × 30 − 120 − 10 = 860 px.
        photoMaxWidth = (float) screenWidth - ctxPadding * 3 - avatarWidth - scrollBarWidth;
        // A failed row loses the fail padding on both sides. With a padding of 20 (20.5 after the
        // added half pixel) the 860 px example becomes 860 − 41 = 819 px.
        photoMaxWidthNarrow = photoMaxWidth - recFailPadding * 2;

        // 图片显示配置
        imageOptions = ImageOptions.createScaledOptions(true, ImageScaleType.IN_SAMPLE_POWER_OF_2);
        imageOptionsRounded = ImageOptions.createScaledOptions(false, ImageScaleType.IN_SAMPLE_POWER_OF_2);
        // Used only for the link preview thumbnail in bindHtmlLink.
        htmlImageOptions = ImageOptions.createSampledOptionsAlt();
        imagePadding = (int) res.getDimension(R.dimen.moment_image_item_padding);
    }

    /**
     * Holders bound with isFailed true must be ShareMomentViewHolder instances, because the failed
     * branch casts to that type. A null moment returns at once and leaves the holder showing
     * whatever it showed before.
     */
    public void bindMoment(final Moment moment, MomentViewHolder holder, boolean isFailed) {
        if (moment == null) {
            return;
        }
        // 顶部头像和名称
        final String displayName = moment.showNickName;
        final String userName = moment.getUserName();
        long identityFlag = moment.getIIdentityFlag();
        int sex = moment.getSex();
        
        // Type 11 moments take the avatar URL and nick name straight from the moment with identity
        // 0. Other types use the display name and head image fields together with the identity
        // flag and a sex icon.
        if (moment.getType() == 11) {
            holder.avatar.setIdentity(0);
            holder.avatar.setAvatar(moment.getHeadImgUrl());
            holder.username.setName(moment.getNickName());
        } else {
            holder.avatar.setAvatar(userName, sex, moment.showHeadImgUrl);
            holder.username.setIdentity(identityFlag);
            holder.username.setTextWithIdentity(displayName, userName);
            // Sex 1 gets the male icon and 2 the female icon; any other value sets a null end
            // drawable, so a recycled row drops the icon it had before.
            holder.username.setEndDrawable(sex == 1 ? mContext.getResources().getDrawable(R.drawable.ic_male) : sex == 2 ? mContext.getResources().getDrawable(R.drawable.ic_female) : null);
        }
         
        // Bit 1 of the identity flag shows the talent icon, but never on type 11 moments.
        boolean hasStatusPub = ValueUtils.hasFlag(identityFlag, 1);
        if (hasStatusPub && moment.getType() != 11) {
            holder.talentIcon.setVisibility(View.VISIBLE);
        } else {
            holder.talentIcon.setVisibility(View.GONE);
        }

        // 精简条目不显示删除按钮和翻译区域
        if (holder instanceof SpacedMomentViewHolder) {
            holder.del_img.setVisibility(View.GONE);
            holder.translateLayout.setVisibility(View.GONE);
        } else {
            // 场景 1 显示更多操作菜单
            if (sceneType == 1) {
                holder.del_img.setVisibility(View.GONE);
                holder.item_moment_refresh_img.setVisibility(View.GONE);
                holder.iv_showmore.setVisibility(View.VISIBLE);

                // Statuses 11 and 13 leave the more button visible but disabled.
                final int status = moment.getStatus();
                if (status == 11 || status == 13) {
                    holder.iv_showmore.setEnabled(false);
                } else {
                    holder.iv_showmore.setEnabled(true);
                }

                // The listener is replaced on every bind so it captures this row's moment; passing
                // true to showOperationMenu lets operateMoment fire its detail statistics events.
                holder.iv_showmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOperationMenu(moment, true);
                    }
                });

            } else {
                holder.iv_showmore.setVisibility(View.GONE);

                // Only the author gets the delete icon; everyone else has both the delete and the
                // refresh icons hidden.
                if (!TextUtils.isEmpty(currentUserName) && currentUserName.equals(userName)) {
                    holder.del_img.setVisibility(View.VISIBLE);
                    // A status 11 moment flagged isJustRePost swaps the delete icon for a spinning
                    // refresh icon. After 1000 ms the posted Runnable puts the delete icon back.
                    // Clearing the flag right away means a rebind within or after that second does
                    // not replay the spin.
                    if (moment.getStatus() == 11 && moment.isJustRePost) {
                        holder.del_img.setVisibility(View.GONE);
                        holder.item_moment_refresh_img.setVisibility(View.VISIBLE);
                        holder.item_moment_refresh_img.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate_re));
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.item_moment_refresh_img.clearAnimation();
                                holder.item_moment_refresh_img.setVisibility(View.GONE);
                                holder.del_img.setVisibility(View.VISIBLE);
                            }
                        }, 1000);

                        moment.isJustRePost = false;

                    } else {
                        // For the author's other moments this drops any rotation left on the
                        // refresh icon by a recycled row.
                        holder.item_moment_refresh_img.clearAnimation();
                        holder.item_moment_refresh_img.setVisibility(View.GONE);
                    }

                } else {
                    holder.del_img.setVisibility(View.GONE);
                    holder.item_moment_refresh_img.setVisibility(View.GONE);
                }
            }
        }

        // The moment is stored as the tag, and onClick reads it back to know which moment the
        // header or delete icon belongs to.
        holder.username.setTag(moment);
        holder.avatar.setTag(moment);
        holder.del_img.setTag(moment);
        holder.username.setOnClickListener(this);
        holder.avatar.setOnClickListener(this);
        holder.del_img.setOnClickListener(this);

        // 翻译部分
        bindTranslation(moment, holder);

        // 底部时间等
        if (moment != null) {
            // The timestamp is in seconds and is multiplied by 1000 to milliseconds before
            // relative formatting.
            String timeDisplay = TimeUtils.formatRelativeTime(moment.getTimestamp() * 1000, mContext);
            String address = moment.getAddress();
            // Besides empty values, the literal strings "null" and "(null)", in any case, are
            // treated as no address.
            if (!TextUtils.isEmpty(address) && !"null".equalsIgnoreCase(address) && !"(null)".equalsIgnoreCase(address)) {
                holder.locationText.setVisibility(View.VISIBLE);
                holder.locationText.setText(address);
            } else {
                holder.locationText.setVisibility(View.GONE);
            }

            // Union moments show the time in timeText next to a clickable group name and hide the
            // share button. Other moments show the time in gameTimeText and the share button.
            if (!TextUtils.isEmpty(moment.unionName)) {
                holder.gameTimeText.setVisibility(View.GONE);
                holder.game_circle_share.setVisibility(View.GONE);

                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(timeDisplay);
                holder.groupLayout.setVisibility(View.VISIBLE);
                holder.groupNameText.setText(moment.unionName);
                holder.groupNameText.setTag(moment);
                holder.groupNameText.setOnClickListener(this);

            } else {
                holder.gameTimeText.setVisibility(View.VISIBLE);
                holder.gameTimeText.setText(timeDisplay);

                // The share button shows only for moments that MomentUtils does not report as
                // removable; it stays tagged and listened either way.
                if (!MomentUtils.isMomentRemovable(moment)) {
                    holder.game_circle_share.setVisibility(View.VISIBLE);
                } else {
                    holder.game_circle_share.setVisibility(View.GONE);
                }
                holder.game_circle_share.setTag(moment);
                holder.game_circle_share.setOnClickListener(this);

                holder.timeText.setVisibility(View.GONE);
                holder.groupLayout.setVisibility(View.GONE);
                // The listener is cleared so a recycled row's hidden group name no longer opens a
                // union timeline.
                holder.groupNameText.setOnClickListener(null);
            }

            // 原帖不存在的转发动态无法再转发
            String iReferId = moment.getIReferId();
            // For example, iReferId "0" or empty enables sharing. A repost whose forwardMoment is
            // loaded is also enabled. A repost with iReferId set and forwardMoment null is
            // disabled, which matches onClick forwarding forwardMoment for reposts.
            if (TextUtils.isEmpty(iReferId) || "0".equals(iReferId) || moment.forwardMoment != null) {
                holder.game_circle_share.setEnabled(true);
            } else {
                holder.game_circle_share.setEnabled(false);
            }
        }

        // 点赞状态
        bindLikeState(moment, holder);

        // Award state
        bindAwardState(moment, holder);

        // 活动
        if (!moment.isCreateActivities()) {
            holder.activitiesLayout.setVisibility(View.GONE);

        } else {
            // momentActivities is read here without a null check, so isCreateActivities returning
            // true implies it is set.
            holder.activitiesTitle.setText(moment.momentActivities.getTitle());
            holder.activitiesTime.setText(DateFormats.formatSecondsPattern(moment.momentActivities.getBeginTime(), "MM-dd HH:mm"));
            holder.activitiesLayout.setVisibility(View.VISIBLE);
            holder.activitiesLayout.setTag(moment);
            holder.activitiesLayout.setOnClickListener(this);
        }

        // 转发的动态显示原帖的内容
        if (!TextUtils.isEmpty(moment.getIReferId()) && !"0".equals(moment.getIReferId())) {
            // A repost shows the original post's link, live, news, media and video areas, while
            // its own header, counters and translation stay bound to the repost itself.
            final Moment fwdMoment = moment.forwardMoment;
            if (fwdMoment != null) {
                bindHtmlLink(fwdMoment, holder);
                bindLiveShare(fwdMoment, holder);
                bindNewsShare(fwdMoment, holder);
                bindMediaGrid(fwdMoment, holder, isFailed);
                bindVideo(fwdMoment, holder, isFailed);
            } else {
                // When the original post is not loaded all five content areas are hidden, so no
                // stale content from a recycled row remains.
                holder.url_content_layout.setVisibility(View.GONE);
                holder.live_content_layout.setVisibility(View.GONE);
                holder.imagesList.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.newsContentLayout.setVisibility(View.GONE);
            }
        } else {
            // 原帖图片和链接
            bindHtmlLink(moment, holder);
            bindLiveShare(moment, holder);
            bindNewsShare(moment, holder);
            bindMediaGrid(moment, holder, isFailed);
            bindVideo(moment, holder, isFailed);
        }

        // 发送失败的动态渲染
        if (isFailed) {
            // This cast is why failed moments must be bound with a ShareMomentViewHolder.
            ShareMomentViewHolder shareHolder = (ShareMomentViewHolder)holder;

            shareHolder.divergeView.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the delete icon's space, so the header layout does not
            // shift in failed rows.
            shareHolder.del_img.setVisibility(View.INVISIBLE);
            shareHolder.translateOperator.setVisibility(View.GONE);
            // 发送失败的提示标题
            if (moment.isExistVideo() && moment.getMediaCount()>0) {
                shareHolder.shareTitle.setText(R.string.moments_videopost_hint_transcodingfailed);
            } else {
                shareHolder.shareTitle.setText(R.string.moments_post_failure1_btn);
            }

            // Both views route through onClick with the moment as their tag, so their view ids
            // decide which onClick case handles them.
            shareHolder.shareImage.setTag(moment);
            shareHolder.shareImage.setOnClickListener(this);
            shareHolder.shareIcon.setTag(moment);
            shareHolder.shareIcon.setOnClickListener(this);
        }
    }

    /**
     * 渲染 翻译区域
     */
    public void bindTranslation(Moment moment, MomentViewHolder holder) {
        if (moment != null) {
            if (TextUtils.isEmpty(moment.getContent())
                    || moment.getUserName().equals(currentUserName)) {
                holder.translateOperator.setVisibility(View.GONE);
                holder.translateLayout.setVisibility(View.GONE);
            } else {

                holder.translateOperator.setVisibility(View.VISIBLE);
                holder.translateOperator.setTag(moment);
                holder.translateOperator.setOnClickListener(this);

                TextView resutlView = holder.translateContent;
                if (moment.isTranslationShow()) {

                    holder.translateLayout.setVisibility(View.VISIBLE);
                    holder.translateOperator.setText(R.string.message_chat_btn_txtoriginal);
                    ViewGroup.LayoutParams layoutParams = resutlView.getLayoutParams();
                    boolean isTranslating = false;
                    // The spinner drawable is the third entry of RtlHelper.getRelativeDrawables,
                    // cast to AnimationDrawable and cached on the holder. It runs while
                    // isTranslationIng is set and is stopped and reset to its first frame
                    // otherwise.
                    if (moment.isTranslationIng()) {
                        isTranslating = true;
                        if(holder.animDrawable == null){
                            android.graphics.drawable.Drawable[] drawables = RtlHelper.getRelativeDrawables(holder.translateContent);
                            holder.animDrawable = (AnimationDrawable) drawables[2];
                        }
                        if(holder.animDrawable != null){
                            holder.animDrawable.start();
                        }
                    } else {
                        if(holder.animDrawable != null){
                            holder.animDrawable.stop();
                            holder.animDrawable.selectDrawable(0);
                        }
                    }
                    // The result view wraps its content while translating and fills the width once
                    // a translation is shown.
                    if (isTranslating) {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    resutlView.setLayoutParams(layoutParams);

                    // 获取正文文字大小
                    String translation = moment.getTranslation();
                    int textSize = (int)resutlView.getTextSize();
                    CharSequence mentionText = SpanUtils.applyMomentAtMentions(mContext, 1, translation, moment, textSize);
                    CharSequence spannable = EmojiParser.toEmojiSpannable(mContext, mentionText, textSize);
                    if (moment.getType() == 11) {
                        resutlView.setText(Html.fromHtml(spannable.toString()));
                    } else {
                        resutlView.setText(spannable);
                    }
                    // SpanUtils then applies its ellipsizing with link handling, and
                    // LinkMovementMethod makes the link spans in the result tappable.
                    SpanUtils.ellipsizeTextWithLinks(mContext, resutlView, moment.getUserName(), -1, 1000, moment.getICanViewFlag());
                    resutlView.setMovementMethod(LinkMovementMethod.getInstance());

                } else {
                    holder.translateLayout.setVisibility(View.GONE);
                    // Clearing the text means a later show does not flash the previous moment's
                    // translation.
                    resutlView.setText("");
                    holder.translateOperator.setText(R.string.moment_copy_translate_cancel_translate);
                }

                // These scenes hide the operator even after it was set up above. In scene 1,
                // translation is reached through the operation menu instead.
                if (sceneType == 1
                        || sceneType == 3) {
                    holder.translateOperator.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 渲染 图片区域
     */
    public void bindMediaGrid(Moment moment, MomentViewHolder holder, boolean isFailed) {
        if (moment != null) {
            final List<MomentMedia> mms = moment.medias;
            if (mms == null || mms.isEmpty()) {
                holder.imagesList.setVisibility(View.GONE);

            } else {
                holder.imagesList.setVisibility(View.VISIBLE);

                // 通过最大宽度和间距得到一个图片宽度
                float imgMaxWidth = photoMaxWidth;
                if (isFailed) {
                    imgMaxWidth = photoMaxWidthNarrow;
                }

                // Two or three tiles share the width minus their gaps. With 860 px and a 10 px
                // margin: half = (860 − 10) / 2 = 425, third = (860 − 20) / 3 = 280.
                int halfImgWidth = (int) ((imgMaxWidth - photoMargin) / 2F);
                int thirdImgWidth = (int) ((imgMaxWidth - photoMargin * 2) / 3F);

                int count = mms.size();
                int colCount = 3;
                // One image gets one column, and two or four images get two columns, so four
                // images make a 2 × 2 square. Three, five or more use three columns.
                if (count == 1) {
                    colCount = 1;
                } else if (count == 2 || count == 4) {
                    colCount = 2;
                } else {
                    colCount = 3;
                }
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, colCount);
                holder.imagesList.setLayoutManager(layoutManager);

                MomentMediaAdapter mediaAdpter = new MomentMediaAdapter(mContext);
                // Every size is set on the adapter before setAdapter and setItems, so the first
                // layout already has them.
                mediaAdpter.displayOptions = pickImageOptions(moment);
                mediaAdpter.moment = moment;
                mediaAdpter.panoramaThreshold = screenWidth;
                mediaAdpter.maxWidth = (int) imgMaxWidth;
                mediaAdpter.mediumSize = halfImgWidth;
                mediaAdpter.smallSize = thirdImgWidth;
                mediaAdpter.maxLongSide = halfScreenWidth;
                mediaAdpter.maxHeight = thirdScreenHeight;
                mediaAdpter.padding = imagePadding;
                holder.imagesList.setAdapter(mediaAdpter);
                mediaAdpter.setItems(mms);
                mediaAdpter.listener = new MomentMediaAdapter.MomentMediaListener() {
                    @Override
                    public void onMomentClick(Moment moment) {
                        momentPresenter.notifyMomentUpdate(moment);
                    }

                    @Override
                    public void onMediaClick(Moment moment, int position) {
                        // A mediaClickListener set by the host takes the tap first; otherwise the
                        // tapped position goes to actionListener.onMomentAction.
                        if (mediaClickListener != null) {
                            mediaClickListener.onMediaClick(moment, position);
                        } else {
                            actionListener.onMomentAction(moment, position);
                        }
                    }

                    @Override
                    public boolean interceptMediaLongClick(MomentMedia media) {
                        return actionListener.onMediaAction(media);
                    }

                    // Opens the collect menu with only the media set, so choosing collect there
                    // ends in actionListener.onMediaOpenAction.
                    @Override
                    public void onMediaAction(Moment moment, MomentMedia media, MomentVideo video) {
                        showCollectMenu(null, media, null);
                    }
                };
            }
        }
    }

    /**
     * Moments that MomentUtils reports as removable use imageOptionsRounded; all others use
     * imageOptions.
     */
    private DisplayImageOptions pickImageOptions(Moment moment) {
        return MomentUtils.isMomentRemovable(moment) ? imageOptionsRounded : imageOptions;
    }

    /**
     * 渲染 视频区域
     */
    private void bindVideo(final Moment moment, MomentViewHolder holder, boolean isFailed) {
        if (!moment.isExistVideo()) {
            holder.videoLayout.setVisibility(View.GONE);
        } else {
            int photoWidth = (int) photoMaxWidth;
            if (isFailed) {
                photoWidth = (int) photoMaxWidthNarrow;
            }
            final MomentVideo momentVideo = moment.momentVideo;
            holder.videoLayout.setVisibility(View.VISIBLE);

            int minVideoSize = (photoWidth / 2);

            // 使用视频参数
            int mediaWidth = momentVideo.getWidth();
            // momentVideo is read without a null check, so isExistVideo returning true implies it
            // is set.
            int mediaHeight = momentVideo.getHeight();

            // 缩小视频
            if (mediaWidth < mediaHeight) {
                // 高度超过屏幕高度的三分之一时按比例缩小
                if (mediaHeight > thirdScreenHeight) {
                    // Multiplying before dividing keeps integer precision. For example, with
                    // thirdScreenHeight 640 and a minimum of 430, a 720 × 1280 video gives 720 ×
                    // 640 / 1280 = 360, which is raised to 430, giving a 430 × 640 box.
                    int scaleWidth = mediaWidth * thirdScreenHeight / mediaHeight;
                    mediaHeight = thirdScreenHeight;
                    mediaWidth = scaleWidth < minVideoSize ? minVideoSize : scaleWidth;
                }
            } else if (mediaHeight < mediaWidth) {
                // 宽度超过最大宽度时按比例缩小
                if (mediaWidth > photoWidth) {
                    // With photoWidth 860, a 1920 × 1080 video gives 1080 × 860 / 1920 = 483, so
                    // 860 × 483. A 1920 × 300 video gives 134, which is raised to 430, so 860 ×
                    // 430.
                    int scaleHeight = mediaHeight * photoWidth / mediaWidth;
                    if (scaleHeight < minVideoSize) {
                        mediaWidth = photoWidth;
                        mediaHeight = minVideoSize;
                    } else {
                        mediaWidth = photoWidth;
                        mediaHeight = scaleHeight;
                    }
                }
            } else {
                // 宽高相同且超过最大宽度时缩小
                if (mediaHeight == mediaWidth &&
                        mediaHeight > photoWidth) {
                    mediaWidth = photoWidth;
                    mediaHeight = photoWidth;
                }
            }

            // 调整最小尺寸
            if (mediaWidth < minVideoSize || mediaHeight < minVideoSize) {
                mediaWidth = minVideoSize;
                mediaHeight = minVideoSize;
            }

            holder.videoLayout.getLayoutParams().width = mediaWidth;
            holder.videoLayout.getLayoutParams().height = mediaHeight;

            // 加载视频封面
            DisplayImageOptions options = pickImageOptions(moment);
            // The URL is stored as the tag so the completion callback ignores a load that no
            // longer matches this view, for example after the row was rebound to another video.
            holder.videoImage.setTag(momentVideo.imgShowUrl);
            holder.videoImage.setBackgroundResource(R.drawable.image_loading);
            ImageLoader.getInstance().displayImage(momentVideo.imgShowUrl,
                    holder.videoImage, options, new SimpleImageLoadingListener() {
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            String url = (String)view.getTag();
                            if(!TextUtils.isEmpty(imageUri) && !TextUtils.isEmpty(url) && url.equals(imageUri)) {
                                view.setBackgroundResource(R.color.transparent);
                                // When the view flag is 1, the loaded cover is replaced by a
                                // pixelated copy.
                                if(moment.getICanViewFlag()==1 && loadedImage!=null){
                                        //马赛克图片
                                    ImagePixelator pixelator = new ImagePixelator();
                                    Bitmap inShowBitmap=pixelator.pixelate(loadedImage, 7);
                                    holder.videoImage.setImageBitmap(inShowBitmap);
                                }
                            }
                        }
                    });
            // A long press does nothing without a listener or for statuses 15 and 11. With view
            // flag 1 it only asks the presenter to update the moment. Otherwise the video is
            // stamped with the author's name and handed to onVideoAction. Returning false leaves
            // the event unconsumed.
            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (actionListener != null
                            && moment.getStatus() != 15
                            && moment.getStatus() != 11){
                        if(moment.getICanViewFlag() == 1){
                            momentPresenter.notifyMomentUpdate(moment);
                        }else {
                            momentVideo.username = moment.getUserName();
                            actionListener.onVideoAction(momentVideo);
                        }

                    }
                    return false;
                }
            };
            // A tap on the play button goes through onClick, which checks the view flag again
            // before playing.
            holder.videoPlayImage.setTag(moment);
            holder.videoPlayImage.setOnClickListener(this);

            holder.videoPlayImage.setOnLongClickListener(longClickListener);
            holder.videoImage.setOnLongClickListener(longClickListener);
        }
    }

    /**
     * 渲染 链接区域
     */
    public void bindHtmlLink(final Moment moment, MomentViewHolder holder) {
        // 如果是外链网址
        if (TextUtils.isEmpty(moment.getHtmlUrl())) {
            holder.url_content_layout.setVisibility(View.GONE);
            holder.url_content_layout.setTag(null);

        } else {

            holder.url_content_layout.setVisibility(View.VISIBLE);
            holder.url_content_layout.setTag(moment);
            holder.url_content_layout.setOnClickListener(this);

            // The listener is told first, then the collect menu opens with the moment, so
            // collecting submits a link bean for this URL.
            holder.url_content_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (actionListener != null) {
                        actionListener.onHtmlLongPressAction(moment);
                    }
                    showCollectMenu(moment, null, null);
                    return false;
                }
            });

            // 加载图片
            if (!TextUtils.isEmpty(moment.getHtmlImage())) {
                String decodedUrl = MomentUtils.getDecodedHtmlImage(moment);
                Object tagObj = holder.iv_html_img.getTag();
                // If the image view's tag already holds the same decoded URL, neither the
                // placeholder nor the load is redone, so rebinding the same link does not restart
                // the image.
                if (tagObj instanceof String && tagObj.equals(decodedUrl)) {
                    // 图片标签相同, 不更新

                } else {
                    // 设置链接图标的占位图
                    bindHtmlImagePlaceholder(holder);

                    if (imageLoadListener == null) {
                        imageLoadListener = new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                if (mContext != null) {
                                    if (loadedImage != null) {
                                        view.setBackgroundResource(R.color.gray_weak);
                                    }
                                }
                            }
                        };
                    }
                    // The tag is set before the load starts so the next bind's comparison sees
                    // this URL.
                    holder.iv_html_img.setTag(decodedUrl);
                    ImageLoader.getInstance().displayImage(decodedUrl, holder.iv_html_img,
                            htmlImageOptions, imageLoadListener);
                }
            } else {
                // Without an image the tag is cleared, so a later moment that does have an image
                // URL is always loaded.
                bindHtmlImagePlaceholder(holder);
                holder.iv_html_img.setTag(null);
            }

            // 链接标题 & 地址
            String htmlTitle = moment.getHtmlTitle();
            boolean hasTitle = !TextUtils.isEmpty(htmlTitle);
            if (hasTitle) {
                // The title is parsed as HTML, so entities and tags in it are rendered rather than
                // shown literally.
                holder.tv_html_title.setText(Html.fromHtml(htmlTitle));

            } else {
                holder.tv_html_title.setText("");
            }
            String htmlHost = moment.getHtmlHost();
            boolean hasHost = !TextUtils.isEmpty(htmlHost);
            if (hasHost) {
                holder.tv_html_host.setText(htmlHost);
            } else {
                // Without a host, the full link URL is shown in its place.
                holder.tv_html_host.setText(moment.getHtmlUrl());
            }

            // 如果没有标题和域名, 需要进行解析
            if (!hasTitle && !hasHost) {
                // isParseHtml is set before the task is queued, so each moment is parsed at most
                // once per object, and only while the device reports a network.
                if (moment != null && !moment.isParseHtml && DeviceUtil.isNetworkConnected(mContext)) {
                    moment.isParseHtml = true;
                    bolts.Task.callInBackground(new HtmlParseTask(momentPresenter, moment, mContext));
                }
            }
        }
    }

    /**
     * 加载直播分享的内容
     */
    private void bindLiveShare(Moment moment, MomentViewHolder holder) {
        int type = moment.getType();
        if (type == 9 || type == 10) {
            holder.live_content_layout.setVisibility(View.VISIBLE);
            holder.live_content_layout.setTag(moment);
            holder.live_content_layout.setOnClickListener(this);
            String url = "";
            String title = "";
            try {
                if (type == 9) {
                    // 直播间分享
                    Gson gson = new Gson();
                    LiveShareBean liveShareBean = gson.fromJson(moment.getLiveObj(), LiveShareBean.class);
                    // sharemode 1 builds the title from the room name and id; every other mode
                    // uses the admin's nick name. Both modes use the room cover.
                    if (liveShareBean.sharemode == 1) {
                        url = liveShareBean.roomcover;
                        title = mContext.getResources().getString(R.string.gamelive_app_txt_sharewg, liveShareBean.roomname, String.valueOf(liveShareBean.roomid));
                    } else {
                        url = liveShareBean.roomcover;
                        title = mContext.getResources().getString(R.string.live_share_txt_gamecircle, liveShareBean.adminnickname);
                    }
                } else if (type == 10) {
                    Gson gson = new Gson();
                    LiveHistoryShareBean liveHistoryShareBean = gson.fromJson(moment.getLiveObj(), LiveHistoryShareBean.class);
                    url = liveHistoryShareBean.roomcover;
                    title = mContext.getResources().getString(R.string.live_share_txt_gamecircle, liveHistoryShareBean.adminnickname);
                }
                // 封面和标题
                holder.live_iv_avatar.setAvatar(url);
                holder.live_share_title_txt.setText(title);
            } catch (Exception e) {
            }

        } else {
            holder.live_content_layout.setVisibility(View.GONE);
            holder.live_content_layout.setTag(null);
        }
    }

    /**
     * 加载新闻分享的内容
     */
    private void bindNewsShare(Moment moment, MomentViewHolder holder) {
        if (moment.getType() == 12) {
            holder.newsContentLayout.setVisibility(View.VISIBLE);
            holder.newsContentLayout.setTag(moment);
            holder.newsContentLayout.setOnClickListener(this);
            try {
                Gson gson = new Gson();
                NewsShareBean liveShareBean = gson.fromJson(moment.getNewsObj(), NewsShareBean.class);

                // 缩略图和标题
                holder.newsAvatar.setAvatar(liveShareBean.thumb);
                holder.newsShareTitle.setText(liveShareBean.title);
            } catch (Exception e) {
            }

        } else {
            holder.newsContentLayout.setVisibility(View.GONE);
            holder.newsContentLayout.setTag(null);
        }
    }

    /**
     * 渲染 点赞状态
     */
    public void bindLikeState(Moment moment, MomentViewHolder holder) {
        if (moment != null) {
            if (MomentUtils.isMomentRemovable(moment)) {
                holder.momentButtons.setVisibility(View.GONE);
            } else {
                holder.momentButtons.setVisibility(View.VISIBLE);
            }

            // The comment count is set even when the button row is hidden.
            holder.setCommentCount(moment.getCommentCount());

            int count = moment.getLikeCount();
            boolean isLiked = false;
            if (count > 0) {
                if (moment.getLikeFlag() == 1) {
                    // 已点赞
                    holder.likeLayout.setSelected(true);
                    holder.likeIcon.setSelected(true);
                    isLiked = true;

                } else {
                    // 未点赞
                    holder.likeLayout.setSelected(false);
                    holder.likeIcon.setSelected(false);
                }

            } else {
                // 未点赞
                holder.likeIcon.setSelected(false);
                holder.likeLayout.setSelected(false);
            }

            // 显示点赞数量
            MomentViewHolder.setCountText(holder.likeText, count);
            holder.likeText.setSelected(isLiked);

            // 按键
            holder.likeLayout.setTag(moment);
            holder.commentLayout.setTag(moment);

            holder.likeLayout.setOnClickListener(this);
            holder.commentLayout.setOnClickListener(this);
        }
    }

    /**
     * 渲染 打赏状态
     */
    public void bindAwardState(Moment moment, MomentViewHolder holder) {
        if (moment != null) {
            if (moment.getICanViewFlag() == 1) {
                holder.rewardsLayout.setVisibility(View.GONE);
            } else {
                if (MomentUtils.isMomentRemovable(moment) || moment.getType() == 11) {
                    holder.rewardsLayout.setVisibility(View.GONE);
                } else {
                    holder.rewardsLayout.setVisibility(View.VISIBLE);
                }

                int count = moment.getIAwardCount();
                boolean isLiked = false;
                if (count > 0) {
                    if (moment.getIAwardFlag() == 1) {
                        // 已打赏
                        holder.rewardsLayout.setSelected(true);
                        holder.rewardsIcon.setSelected(true);
                        isLiked = true;

                    } else {
                        // 未打赏
                        holder.rewardsLayout.setSelected(false);
                        holder.rewardsIcon.setSelected(false);
                    }

                } else {
                    // 未打赏
                    holder.rewardsLayout.setSelected(false);
                    holder.rewardsIcon.setSelected(false);
                }

                // 显示打赏数量
                MomentViewHolder.setCountText(holder.rewardsText, count);
                holder.rewardsText.setSelected(isLiked);

                // 按键
                holder.rewardsLayout.setTag(moment);
                // On tap this shows a toast when offline or when the tapper is the author.
                // Otherwise it floats a reward icon over divergeView. For moments not reported as
                // removable it also queues the award task and calls onShareAction.
                holder.rewardsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tagObj = v.getTag();
                        if(tagObj instanceof Moment) {
                            Moment tappedMoment = (Moment)tagObj;
                            FlowLikeView divergeView = holder.divergeView;
                            if (!DeviceUtil.isNetworkConnected(mContext)) {
                                ToastUtil.showResId(R.string.announcement_network_txt);
                            } else if (!TextUtils.isEmpty(currentUserName) && currentUserName.equals(tappedMoment.getUserName())) {
                                ToastUtil.showResId(R.string.wenet_rewards_txt_own);
                            } else {
                                // 飘出打赏图标的动画
                                View contentView = new View(divergeView.getContext());
                                // Picks a random drawable from the FlowLikeView's list, which must
                                // not be empty, since Random.nextInt throws for a bound of zero.
                                contentView.setBackgroundDrawable(divergeView.drawables.get(divergeView.mRandom.nextInt(divergeView.drawables.size())));
                                contentView.setLayoutParams(divergeView.layoutParams);
                                divergeView.addView(contentView);
                                // The icon travels from bottom centre to top centre over 1500 ms.
                                // The start x is offset by the icon width so the icon is centred,
                                // and RemoveViewOnEndListener takes the view off once the set ends.
                                ValueAnimator flowAnimator = ValueAnimator.ofObject(divergeView.new BezierPointEvaluator(divergeView.generateCTRLPointF(1), divergeView.generateCTRLPointF(2)), new PointF((float) ((divergeView.viewWidth - divergeView.iconWidth) / 2), (float) divergeView.viewHeight), new PointF((float) (divergeView.viewWidth / 2), (float) 0));
                                flowAnimator.setDuration((long) 1500);
                                flowAnimator.addUpdateListener(divergeView.new FlowPositionUpdateListener(contentView));
                                flowAnimator.setTarget(contentView);
                                // The single animator is wrapped in a set so the removal listener
                                // runs once the whole set ends.
                                AnimatorSet animatorSet = new AnimatorSet();
                                animatorSet.setTarget(contentView);
                                animatorSet.playTogether(flowAnimator);
                                animatorSet.addListener(divergeView.new RemoveViewOnEndListener(contentView));
                                animatorSet.start();

                                // For removable moments the animation still plays, but no award is
                                // sent and the listener is not called.
                                if (!MomentUtils.isMomentRemovable(tappedMoment)) {
                                    // 打赏
                                    bolts.Task.callInBackground(new AwardCommentTask(momentPresenter, tappedMoment));
                                    if(actionListener!=null){
                                        actionListener.onShareAction(tappedMoment);
                                    }
                                }
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * Shows the empty-link icon as a background behind a transparent image. The relative padding
     * on all four sides keeps the icon inset the same way in right-to-left layouts.
     */
    private void bindHtmlImagePlaceholder(MomentViewHolder holder) {
        holder.iv_html_img.setImageResource(R.color.transparent);
        holder.iv_html_img.setBackgroundResource(R.drawable.ic_links_empty);
        ViewCompat.setPaddingRelative(holder.iv_html_img, imagePadding, imagePadding, imagePadding, imagePadding);
    }

    /**
     * 收藏菜单
     */
    private void showCollectMenu(final Moment moment, final MomentMedia media, MomentVideo video) {
        ListAdapter2 listAdapter2 = new ListAdapter2(mContext, new String[]{mContext.getString(R.string.message_collection_button_collect1),
                mContext.getString(R.string.btn_cancel)});
        DialogUtils.createListDialog(mContext,
                null,
                listAdapter2,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            if(moment!=null){
                                CollectionSnsBean bean = new CollectionSnsBean();
                                bean.createtime = moment.getTimestamp();
                                bean.type = 4;
                                bean.linkurl = moment.getHtmlUrl();
                                bean.username = moment.getUserName();
                                momentPresenter.submitCollection(bean);
                            }else if(media!=null && actionListener!=null){
                                actionListener.onMediaOpenAction(media);
                            }
                        }
                    }
                }).show();
    }

    /**
     * 操作菜单: 置顶, 精华, 翻译 or 原文, 举报, 删除
     */
    public void showOperationMenu(final Moment moment, final boolean isDetail) {
        if (moment != null) {
            // 联盟权限检查
            boolean noNotice = false;
            boolean hasDelNotice = false;
            long unionId = moment.getUnionIdByLong();
            if (unionId != 0) {
                noNotice = momentPresenter.clearNoticeRead(unionId, currentUserName);
                String userName = moment.getUserName();
                String selfUserName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
                // hasDelNotice is true when markNoticeRead passes for the logged-in user.
                // Otherwise it is false if clearNoticeRead passes for the author, and failing that
                // it is the result of clearNoticeRead for the logged-in user.
                if (momentPresenter.markNoticeRead(unionId, selfUserName)) {
                    hasDelNotice = true;
                } else if (momentPresenter.clearNoticeRead(unionId, userName)) {
                    hasDelNotice = false;
                } else {
                    hasDelNotice = momentPresenter.clearNoticeRead(unionId, selfUserName);
                }
            }

            int translateId = R.string.moment_copy_translate_cancel_translate;
            int operateStickId = R.string.moments_group_txt_stick;
            int operateBestId = R.string.moments_group_txt_best;
            

            // The labels flip to their undo forms: original text while a translation shows,
            // cancel-best for ext flag bit 8 and cancel-stick for bit 16.
            if (moment.isTranslationShow()) {
                translateId = R.string.message_chat_btn_txtoriginal;
            }

            if (ValueUtils.hasFlag(moment.getIExtFlag(), 8L)) {
                operateBestId = R.string.moments_best_txt_cancel;
            }
            if (ValueUtils.hasFlag(moment.getIExtFlag(), 16L)) {
                operateStickId = R.string.moments_stick_txt_cancel;
            }

            // For example, with noNotice true, a moment by someone else, hasDelNotice true and
            // some content, the menu is stick, best, translate, report, delete, cancel. Without
            // noNotice the author gets only delete and cancel. An empty content always leaves out
            // translate.
            int[] array;
            if (noNotice) {
                if (!TextUtils.isEmpty(currentUserName) && currentUserName.equals(moment.getUserName())) {
                    array = new int[]{
                            operateStickId,
                            operateBestId,
                            R.string.moment_del_delete,
                            R.string.btn_cancel};
                } else if (hasDelNotice) {
                    if (TextUtils.isEmpty(moment.getContent())) {
                        array = new int[]{
                                operateStickId,
                                operateBestId,
                                R.string.common_btn_report,
                                R.string.moment_del_delete,
                                R.string.btn_cancel};

                    } else {
                        array = new int[]{
                                operateStickId,
                                operateBestId,
                                translateId,
                                R.string.common_btn_report,
                                R.string.moment_del_delete,
                                R.string.btn_cancel};
                    }
                } else {
                    if (TextUtils.isEmpty(moment.getContent())) {
                        array = new int[]{
                                operateStickId,
                                operateBestId,
                                R.string.common_btn_report,
                                R.string.btn_cancel};

                    } else {
                        array = new int[]{
                                operateStickId,
                                operateBestId,
                                translateId,
                                R.string.common_btn_report,
                                R.string.btn_cancel};
                    }
                }
            } else {
                if (!TextUtils.isEmpty(currentUserName) && currentUserName.equals(moment.getUserName())) {
                    array = new int[]{
                            R.string.moment_del_delete,
                            R.string.btn_cancel};
                } else {
                    if (TextUtils.isEmpty(moment.getContent())) {
                        array = new int[]{
                                R.string.common_btn_report,
                                R.string.btn_cancel};
                    } else {
                        array = new int[]{
                                translateId,
                                R.string.common_btn_report,
                                R.string.btn_cancel};
                    }
                }
            }

            // The labels are resolved in the same order as the ids, so position i shows array[i].
            String[] items = new String[array.length];
            for (int i = 0; i < array.length; ++i) {
                items[i] = mContext.getString(array[i]);
            }

            // The ids are given to the adapter alongside the labels, and the click handler
            // switches on the item id as a string resource id.
            ListAdapter2 listAdapter2 = new ListAdapter2(mContext, items, array);
            DialogUtils.createListDialog(mContext,
                    null,
                    listAdapter2,
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch ((int) id) {
                                case R.string.common_btn_report:
                                    // A report opens only when ChatIdUtil.canSendReport allows it.
                                    // The chosen reason's position in the reason array is sent
                                    // with the moment id, after the waiting dialog is shown.
                                    if (!ChatIdUtil.canSendReport()) {
                                        ToastUtil.showResId(R.string.report_tip);

                                    } else {
                                        String[] reportSnsReason = mContext.getResources().getStringArray(R.array.reoprt_sns_reason);
                                        ListAdapter2 listAdapter2 = new ListAdapter2(mContext, reportSnsReason);
                                        DialogUtils.createListDialog(mContext,
                                                null,
                                                listAdapter2,
                                                new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        showProgressDialog();
                                                        momentPresenter.reportMoment(position, moment.getMomentId());
                                                    }
                                                }).show();
                                    }
                                    break;
                                // Both translate labels map to toggleTranslation, which itself
                                // checks which way to toggle.
                                case R.string.message_chat_btn_txtoriginal:
                                case R.string.moment_copy_translate_cancel_translate:
                                    toggleTranslation(moment);
                                    break;
                                case R.string.moment_del_delete:
                                    confirmDelete(moment);
                                    break;
                                // Each menu label maps to the operation code passed as status: 12
                                // cancels stick, 11 sticks, 10 cancels best and 9 sets best.
                                // Cancel matches no case and only closes the dialog.
                                case R.string.moments_stick_txt_cancel:
                                    operateMoment(moment, 12, isDetail);
                                    break;
                                case R.string.moments_group_txt_stick:
                                    operateMoment(moment, 11, isDetail);
                                    break;
                                case R.string.moments_best_txt_cancel:
                                    operateMoment(moment, 10, isDetail);
                                    break;
                                case R.string.moments_group_txt_best:
                                    operateMoment(moment, 9, isDetail);
                                    break;
                            }
                        }
                    }).show();
        }
    }

    /**
     * Does nothing unless momentPresenter.canOperate(true) passes. Sticking (11) or setting best
     * (9) from the operation menu fires a statistics event, as does cancelling stick (12) on a
     * type 11 moment. The request then goes to the SNS module with the moment id, after the
     * waiting dialog is shown.
     */
    private void operateMoment(Moment moment, int status, boolean isDetail) {

        if (momentPresenter.canOperate(true)) {

            // 统计事件
            if (isDetail) {
                if(status == 11){
                    IggAgent.getInstance().onEvent("03010604");
                }else if(status == 9){
                    IggAgent.getInstance().onEvent("03010605");
                }
            }

            if(status == 12 && moment.getType() == 11){
                IggAgent.getInstance().onEvent("03010705");
            }

            showProgressDialog();
            MomentPresenter.getSnsModule().requestSnsObjectOpt(moment.getMomentId(), status, 0, "", 0);
        }
    }

    /**
     * Asks for confirmation first. On yes, every SNS listener learns of the delete. Statuses 12
     * and 5 resync comments and refresh the view. Statuses 13 and 15 do the same under the moment
     * id, or the client id when the moment id is empty. Any other status queues MomentDeleteTask
     * with the client id.
     */
    private void confirmDelete(final Moment moment) {
        if (moment != null) {
            Dialog dialog = DialogUtils.createNoticeResDialog(mContext,
                    R.string.dynamic_delete_content,
                    R.string.btn_cancel,
                    R.string.btn_yes,
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            String clientId = moment.getClientId();
                            int status = moment.getStatus();
                            String momentId = moment.getMomentId();
                            // Only statuses 12 and 5 count as requestDelete, so listeners get
                            // false for every other status, including 13 and 15.
                            boolean requestDelete = status == 12
                                    || status == 5;

                            for (MomentCallback callback : MomentPresenter.getSnsModule().getListeners()) {
                                callback.onMomentDelete(momentId, clientId, requestDelete);
                            }
                            if (requestDelete) {
                                MomentPresenter.syncComments(momentId, 1, 0);
                                // This path refreshes only when the presenter has a view and the
                                // moment id is not empty.
                                if(momentPresenter.view!=null && !TextUtils.isEmpty(momentId))
                                momentPresenter.view.refreshList();
                            } else if (status == 13
                                    || status == 15) {

                                String noticeId = TextUtils.isEmpty(momentId) ? clientId : momentId;
                                MomentPresenter.syncComments(noticeId, 1, 0);
                                if(momentPresenter.view!=null)
                                momentPresenter.view.refreshList();
                            } else {
                                bolts.Task.callInBackground(new MomentDeleteTask(momentPresenter, clientId));
                            }
                            // The host is told of the delete by client id in every branch, once
                            // the branch's own work is started.
                            if (actionListener != null) {
                                actionListener.onDeleteAction(clientId);
                            }

                            // 统计事件
                            if (moment.getType() == 11) {
                                IggAgent.getInstance().onEvent("03010706");
                            }
                        }
                    });
            dialog.show();
        }
    }

    /**
     * The key combines the moment id and the current locale's language tag. Turning a translation
     * off clears it on the moment and drops the presenter's entry under that key. Turning it on
     * shows the cancel label as a placeholder and sends the source text to the presenter. Both
     * directions end by telling the listener.
     */
    final void toggleTranslation(Moment moment) {
        String localeTag = LanguageUtil.getLanguageTag(LanguageUtil.getCurrentLocale());
        if (moment.isTranslationShow()) {
            moment.setTranslation("", false, false);
            momentPresenter.removeTranslation(moment.getMomentId()+localeTag);
        } else {
            moment.setTranslation(mContext.getString(R.string.moment_copy_translate_cancel_translate), true, true);
            String sourceStr = moment.getContent();

            // 客户端翻译缓存
            String sourceText = MomentTranslationCache.findTranslation(moment.getMomentId()+localeTag+moment.getICanViewFlag());
            if (TextUtils.isEmpty(sourceText)) {
                sourceStr  = getDisplayContent(moment);
            }
            
            // Only moments with view flag 1 are cut down. For example, 150 characters become the
            // first 100 plus "...", which is 103 characters.
            if (sourceStr.length() > 100 && moment.getICanViewFlag() == 1) {
                sourceStr = sourceStr.substring(0, 100) + "...";
            }

            // 类型 11 的内容经过 Base64 编码, 需要先解码
            String htmlStr = sourceStr;
            if (moment.getType() == 11) {
                byte[] encodeStr = Base64.decode(sourceStr, Base64.DEFAULT);
                // Type 11 text is decoded from Base64 bytes into a UTF-8 string, with "" passed to
                // ValueUtils.decodeUtf8 as its fallback.
                htmlStr = ValueUtils.decodeUtf8(encodeStr, "");
            }

            // The text goes out through sendComment with the view flag. The moment keeps the
            // placeholder set above until its translation is updated elsewhere.
            momentPresenter.sendComment(1, moment.getMomentId(), 0, htmlStr, moment.getICanViewFlag());
        }
        if (actionListener != null) {
            actionListener.onTranslateAction(moment);
        }
    }


    /**
     * Replaces each "⑥" placeholder in the content, in order, with "#" + localized tag + "#". The
     * localized tag comes from the matching "⑥"-separated entry of getPcTagJson in the configured
     * language. For example, "Play ⑥ now" with one tag that localizes to L gives "Play #L# now".
     * The tag JSON must have at least as many entries as there are tag ids.
     */
    public static String getDisplayContent(Moment moment){
        String sourceStr = moment.getContent();
        if (!TextUtils.isEmpty(moment.getPllTagId())) {
            String currentLang = MingleConfig.getLanguageOrDefault();
            String[] tagIds = moment.getPllTagId().split("⑥");
            String[] tagContens = moment.getPcTagJson().split("⑥");
            for (int i = 0; i < tagIds.length; i++) {
                String tagContent = tagContens[i];
                String displayContent = SnsModule.getLocalizedContent(tagContent, currentLang);
                // quoteReplacement keeps any "$" or "\" in the localized text literal instead of
                // reading it as a group reference. replaceFirst uses the placeholder only as a
                // literal search pattern.
                sourceStr = sourceStr.replaceFirst("⑥", Matcher.quoteReplacement("#"+displayContent+"#"));
            }
        }
        return sourceStr;
    }

    /**
     * A long press on the content text first tells the listener and then, if no copy menu is open,
     * shows one. For the author, position 0 copies and 1 collects. For others, 0 copies, 1 toggles
     * translation and 2 collects, and item 1 is relabeled to show the original text while a
     * translation is displayed.
     */
    public void bindLongClickMenu(final MomentViewHolder holder, final Moment moment) {
        ViewUtil.initLongClickTouch(holder.contentText);
        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (actionListener != null) {
                    actionListener.onLongPressAction(moment);
                }
                boolean intercepted = false;
                // isMenuShowing blocks a second menu while one is open; it is set after show and
                // cleared by the dismiss listener.
                if (!isMenuShowing) {
                    final String[] items;
                    final String userName = currentAccount.getUserName();
                    if (moment.getUserName().equals(userName)) {
                        items = mContext.getResources().getStringArray(R.array.moment_copy_cancel);

                    } else {
                        items = mContext.getResources().getStringArray(R.array.moment_copy_translate_cancel);
                        if (moment.isTranslationShow()) {
                            items[1] = mContext.getString(R.string.message_chat_btn_txtoriginal);
                        }
                    }
                    ListAdapter2 listAdapter2 = new ListAdapter2(mContext, items);
                    Dialog menuDialog = DialogUtils.createListDialog(mContext,
                            null,
                            listAdapter2,
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position == 0) {
                                        //翻译场景或受限内容复制显示的文本, 否则复制原文
                                        if(sceneType == 3
                                                ||moment.getICanViewFlag() == 1){
                                            ClipboardUtils.copyToClipboard(mContext, holder.contentText.getText().toString());
                                        }else{
                                            // Outside these cases the copy takes the content with
                                            // its tag placeholders replaced, not the raw content.
                                            String displayContnent = getDisplayContent(moment);
                                            ClipboardUtils.copyToClipboard(mContext, displayContnent);
                                        }
                                    }
                                    if (moment.getUserName().equals(userName)) {
                                        if (position == 1) {
                                            // Collection takes the text as currently displayed in
                                            // the content view.
                                            momentPresenter.collectMoment(moment, holder.contentText.getText().toString());
                                        }

                                    } else {
                                        if (position == 1) {
                                            toggleTranslation(moment);
                                        } else if (position == 2) {
                                            momentPresenter.collectMoment(moment, holder.contentText.getText().toString());
                                        }
                                    }
                                }
                            });

                    menuDialog.show();
                    isMenuShowing = true;
                    menuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isMenuShowing = false;
                        }
                    });
                    intercepted = true;

                }
                //长按事件以后标识点击事件不再响应
                if(intercepted){
                    v.setTag(R.id.TAG_LONG_CLICK,true);
                }
                // The long press is always consumed, even when a menu was already open and nothing
                // new was shown.
                return true;
            }
        });
    }
    /**
     * Shared by every row this binder binds, so only one copy menu can be open at a time across
     * the list.
     */
    boolean isMenuShowing = false;

    @Override
    public void onClick(View v) {
        // Views whose tag is not a Moment are ignored, which is why every listened view is tagged
        // during binding.
        Object tag = v.getTag();
        if (tag instanceof Moment) {
            final Moment moment = (Moment)tag;
            UnionInfo unionInfo = MomentUtils.getUnionById(moment.getUnionId());
            
            // A moment from a union not found locally is blocked unless the scene is 4 or 5 or the
            // binder runs in a union context. The toast then says the union was dissolved when the
            // presenter has noMoreData, and otherwise that the user is not a member. A detail
            // screen returns result_quit_union, and every screen except MainActivity is finished.
            if (!("0".equals(moment.getUnionId())) 
                    && sceneType != 4
                    && sceneType != 5
                    && !isUnionContext 
                    && unionInfo == null) {
                if (momentPresenter.noMoreData) {
                    ToastUtil.showResId(R.string.moments_dissolutiongroup_txt_msg);
                } else {
                    ToastUtil.showResId(R.string.moments_notgroupmember_txt_msg);
                }

                if (mContext instanceof MomentDetailActivity) {
                    Intent data = new Intent();
                    data.putExtra("result_quit_union", true);
                    ((Activity) mContext).setResult(Activity.RESULT_OK, data);
                }
                
                if (!(mContext instanceof MainActivity)) {
                    ((Activity) mContext).finish();
                }

            } else {
                switch (v.getId()) {
                    case R.id.iv_avatar:
                    case R.id.tv_username:
                        // Taps on the avatar or name of type 11 moments do nothing. For others, an
                        // author who is a member of the local union opens the game room or union
                        // member detail, chosen by isGameRoom; anyone else opens the plain
                        // profile.
                        if (moment.getType() != 11) {
                            if (MomentUtils.isUnionMember(unionInfo, moment.getUserName())) {
                                if(unionInfo.isGameRoom) {
                                    GameRoomMemberDetailActivity.launchWithUserName(mContext, moment.getUserName(),
                                            unionInfo.getUnionId());
                                } else {
                                    UnionMemberDetailActivity.start(mContext, moment.getUserName(),
                                            unionInfo.getUnionId());
                                }
                            } else {
                                ProfileRouter.openProfile(mContext, moment.getUserName(), 0x7D, "");

                            }
                        }
                        break;
                    case R.id.translate_operator_txt:
                        toggleTranslation(moment);
                        break;
                    case R.id.ll_comment:
                        // Comment taps on removable moments do nothing; scene 0 also fires a
                        // statistics event before the listener is asked to open comments.
                        if (!MomentUtils.isMomentRemovable(moment)) {
                            if (actionListener != null) {
                                if(sceneType == 0){
                                    IggAgent.getInstance().onEvent("03010400");
                                }
                                 actionListener.onCommentAction(false, moment.getMomentId(), true);
                            }
                        }
                        break;
                    case R.id.del_img:
                    case R.id.btn_delete_orange:
                        // The statistics event in scene 0 fires when the confirmation opens,
                        // whether or not the delete is confirmed.
                        confirmDelete(moment);

                        //统计事件
                        if(sceneType == 0){
                            IggAgent.getInstance().onEvent("03010500");
                        }
                        break;
                    case R.id.game_circle_share: //转发
                        if (actionListener != null) {
                            // An original post forwards itself and a repost forwards its loaded
                            // original. bindMoment disables this button when the original is
                            // missing.
                            if (TextUtils.isEmpty(moment.getIReferId()) || "0".equals(moment.getIReferId())) {
                                actionListener.onForwardAction(moment);
                            } else {
                                actionListener.onForwardAction(moment.forwardMoment);
                            }
                        }

                        break;
                    case R.id.ll_like:
                        if (!MomentUtils.isMomentRemovable(moment)) {
                            // For example, a tap at 10000 ms is handled, one at 10600 ms is
                            // ignored, and one at 11000 ms is handled, since the check is at least
                            // 1000 ms.
                            long curTime = System.currentTimeMillis();
                            // 1 秒内不重复响应
                            if (curTime - lastLikeClickTime >= 1000) {
                                if(sceneType == 0){
                                    IggAgent.getInstance().onEvent("03010300");
                                }
                                if (actionListener != null) {
                                    lastLikeClickTime = curTime;

                                    // 点赞动画
                                    final ImageView likeIcon = (ImageView) v.findViewById(R.id.iv_like);
                                    if (likeIcon != null) {
                                        ScaleAnimation growAnimation = new ScaleAnimation(1F, 1.5F, 1F, 1.5F,
                                                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                                        growAnimation.setDuration(500);
                                        growAnimation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                ScaleAnimation shrinkAnimation = new ScaleAnimation(1.5F, 1.0F, 1.5F, 1.0F,
                                                        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                                                shrinkAnimation.setDuration(500);
                                                likeIcon.startAnimation(shrinkAnimation);
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }

                                        });
                                        likeIcon.startAnimation(growAnimation);

                                    }

                                    // The like request runs in the background and the listener is
                                    // called right away, without waiting for its result.
                                    bolts.Task.callInBackground(new MomentLikeTask(momentPresenter, moment));

                                    actionListener.onLikeAction(moment, v);
                                }
                            }
                        }
                        break;
                    case R.id.groupname_txt:
                        // The extra 55 is passed unchanged to launchForUnion with the union id.
                        TimeLineActivity.launchForUnion(mContext, 55, moment.getUnionId());
                        if(sceneType == 0){
                            IggAgent.getInstance().onEvent("03010600");
                        }
                        break;

                    case R.id.btn_resend:{
                        if (actionListener != null) {
                            actionListener.onResendAction(moment);
                        }
                    }
                    break;

                    case R.id.activities_layout: {
                        UnionAcitiviesDetailActivity.start((Activity)mContext, moment
                                .getActivityId(), moment.getUnionIdByLong(), false);
                    }
                    break;

                    case R.id.url_content_layout: { // 打开链接
                        
                        // The link opens with its stored title and URL; moments with a report id
                        // also fire a statistics event.
                        BrowserWebActivity.start(mContext, moment.getHtmlTitle(), moment.getHtmlUrl());
                        
                        if (!TextUtils.isEmpty(moment.getReportid())) {
                            IggAgent.getInstance().onEvent("04020458");
                        }
                    }
                    break;

                    case R.id.live_content_layout: {
                        CoreModuleHolder.getInstance().getLiveModule();
                        // Type 9 opens the live room from the share bean; type 10 opens a recorded
                        // video with its many bean fields. Other types do nothing here.
                        if (moment.getType() == 9) {
                            Gson gson = new Gson();
                            LiveShareBean liveShareBean = gson.fromJson(moment.getLiveObj(), LiveShareBean.class);
                            // 打开直播间
                            LiveCenterProfileActivity.start(mContext,
                                    liveShareBean.roomid, liveShareBean.adminheadimg,
                                    liveShareBean.adminnickname, liveShareBean.roomcover);
                        } else if (moment.getType() == 10) {
                            Gson gson = new Gson();
                            LiveHistoryShareBean liveShareBean = gson.fromJson(moment.getLiveObj(), LiveHistoryShareBean.class);
                            // 打开直播回放
                            long gamebelongid = -1;
                            try {
                                gamebelongid = Long.parseLong(liveShareBean.gamebelongid);
                            } catch (Exception e) {
                            }
                            LiveCenterProfileActivity.startVideo(mContext, liveShareBean.videoid, liveShareBean.videourl,
                                    liveShareBean.roomid, liveShareBean.videocover, liveShareBean.adminnickname,
                                    liveShareBean.adminheadimg, liveShareBean.videoreadcount, liveShareBean.ifollowed,
                                    liveShareBean.adminusername, liveShareBean.adminlevel, liveShareBean.videotitle,
                                    gamebelongid, ValueUtils.parseLong(liveShareBean.anchorid));
                        }
                    }
                    break;

                    case R.id.news_content_layout: { // 打开新闻
                        Gson gson = new Gson();
                        NewsShareBean liveShareBean = gson.fromJson(moment.getNewsObj(), NewsShareBean.class);
                        NewsRouter.open((Activity)mContext, liveShareBean.objecttype, liveShareBean.infoid);
                    }
                    break;

                    case R.id.video_play_img: {// 播放video
                        // Nothing plays when the video is missing or the view flag is 1. A showing
                        // floating voice window is closed first. A local file is played when
                        // isShowLocalPath allows it. Otherwise, on a network connection with Wi-Fi
                        // off the user confirms first, and in every other case, including no
                        // connection, the transcoded URL plays at once.
                        if(moment!=null && moment.momentVideo!=null && moment.getICanViewFlag()!=1){
                            if (FloatWindowVoiceManager.isWindowShowing()) {//播放视频，停止直播悬浮窗
                                FloatWindowVoiceManager.removeWindow(mContext);
                            }

                            //播放视频：手机中有优先播放手机存储的视频
                            //没在手机存储视频：移动网络下弹出提示框, 否则直接播放网络视频
                            final MomentVideo momentVideo = moment.momentVideo;
                            IggAgent.getInstance().onEvent("03030000");//统计：时间线点击播放视频
                            if (momentVideo.isShowLocalPath(moment, currentUserName)) {
                                VideoUtils.playVideo(momentVideo.getFilepath(), mContext);

                            } else {
                                if (DeviceUtil.isNetworkConnected(mContext) && !DeviceUtil.isWifiEnabled2(mContext)) {
                                    DialogUtils.createNoticeResDialog(mContext,
                                            R.string.moments_watchvideo_nowifi_msg,
                                            R.string.btn_cancel,
                                            R.string.btn_yes,
                                            null,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();

                                                    VideoUtils.playOnlineVideo(momentVideo.getTranscodeUrl(), mContext);
                                                }
                                            }).show();
                                } else {
                                    VideoUtils.playOnlineVideo(momentVideo.getTranscodeUrl(), mContext);
                                }
                            }
                        }

                    }
                    break;
                }
            }
        }
    }

    /**
     * Only a BaseActivity context gets the waiting dialog; with any other context the call does
     * nothing.
     */
    final void showProgressDialog() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showWaitingDialog(true);
        }
    }

    /**
     * Callbacks the host screen implements to act on row events; the binder calls them after its
     * own checks and, where noted, after starting presenter or background work.
     */
    public interface MomentItemListener {
        /**
         * bindMediaGrid passes the tapped media position as momentAction when no
         * mediaClickListener is set.
         */
        void onMomentAction(Moment moment, int momentAction);

        void onLikeAction(Moment moment, View view);

        void onVideoAction(MomentVideo momentVideo);

        void onCommentAction(boolean openForward, String momentId, boolean focus);

        /**
         * Returned from the adapter's interceptMediaLongClick, so this result decides whether the
         * adapter treats the long press as handled.
         */
        boolean onMediaAction(MomentMedia momentMedia);

        void onMediaOpenAction(MomentMedia momentMedia);

        /**
         * Receives the client id, not the moment id, after every confirmed delete.
         */
        void onDeleteAction(String clientId);

        /**
         * Called after the award request is queued; it receives the rewarded moment.
         */
        void onShareAction(Moment shareMoment);

        void onTranslateAction(Moment moment);

        void onResendAction(Moment failedMoment);

        /**
         * Its result is not read by the binder; the collect menu opens regardless.
         */
        boolean onHtmlLongPressAction(Moment moment);

        boolean onLongPressAction(Moment moment);

        void onForwardAction(Moment moment);

        // Row events that no binder code sends: empty unless a listener answers them.
        default void onContentClick(Moment moment, View view) {
        }

        default boolean onMomentMenuRequest(Moment moment) {
            return false;
        }

        default void onMomentExtend(Moment enclosure) {
        }

        default void onMomentUpdated(Moment moment) {
        }
    }


    /** A screen that shows the photos itself (the moment detail) takes the media taps here. */
    public OnMediaClickListener mediaClickListener;

    /**
     * Overrides the default media tap routing in bindMediaGrid; index is the tapped position in
     * the media grid.
     */
    public interface OnMediaClickListener {
        void onMediaClick(Moment moment, int index);

        /** Nothing in the binder offers paying to view yet. */
        default void onPayClick(Moment moment) {
        }
    }
}
