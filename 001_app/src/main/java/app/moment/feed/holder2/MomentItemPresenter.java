/*
 * Binds a moment post to its row view holder and reacts to taps and long presses on that row, such
 * as opening profiles, liking, awarding, translating, sharing, deleting, reporting and playing
 * video. The host screen supplies a MomentActionListener, and many actions end in one of its
 * callbacks after local checks for network, login, hidden state or repeated taps. bindMoment is
 * the entry point for a row: it records the display mode, runs the header, content, share, like
 * and reward binders while holding the moment's lock, and then sets up the failed or sending
 * footer. Views are tagged with their Moment so that the shared onClick can recover which post was
 * tapped. Photo and video sizes are computed once in the constructor from the screen size.
 */
package app.moment.feed.holder2;

import com.syvitia.android.fenbevo.utils.SpanUtils;
import app.analytics2.IGGAgent;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.sns.details.MomentWebActivity;
import com.syvitia.android.fenbevo.ui.sns.home.TimeLineActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.video.player.PlayVideoActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.eventbus.model.FollowEvent;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.view.CommonPost1;
import com.pelvobex.appres.view.CommonPost3_1;
import com.pelvobex.appres.view.CommonPost3_2;

import app.ui.util.EmojiUtils;
import app.ui.util.ViewUtils;
import app.parse.util.ToastUtil;
import app.chatroom.listener2.ChatRoomLauncher;
import app.gameroom.profile.GameRoomNavigator;
import app.login.tips.LoginTipsManager;
import app.feed.askobject.FollowRelationHelper;
import app.moment.media2.MomentMediaAdapter;
import app.moment.ui.ReasonCodeMapper;
import app.moment.ui.SnsDetailLauncher;
import app.news.listener.NewsNavigator;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.resources.strings.CoreProvider;
import app.analytics.event.ClientCommentEvent;
import app.game.storage.MingleConfig;
import app.contact.helper.ContactHelper;
import app.sns.SnsManager;
import app.chat.msgxml.VideoUtils;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import com.syvitia.android.fenbevo.translate.BaseTranslator;
import album.media.MomentTextUtils;
import album.media.TimeFormatUtil;
import app.skin.core.SkinManager;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.skin.SkinUtils;
import app.union.profile.listener.UnionProfileOpener;
import app.util.DeviceUtils;
import app.util.DisplayUtils;
import app.imageshow.glide.ViewTags;

import java.util.List;
import java.util.regex.Matcher;

/**
 * 瞬间列表项逻辑：点击、长按、点赞、分享、翻译、打赏、删除等。
 */
public class MomentItemPresenter implements View.OnClickListener {

    /**
     * Display mode of the current list, overwritten by every bindMoment call. showMomentActions,
     * bindReferVisibility and bindHeader read it, so they reflect the mode of the most recent
     * bind.
     */
    public int mode;
    public MomentActionListener mActionListener;
    /**
     * Final veto in hasManageRight: when false, no identity bit or contact type can grant
     * management rights.
     */
    public boolean canManage = false;
    /**
     * When true, bindPhotos marks the media adapter read-only; setCompactMode also shrinks
     * photoSize.
     */
    public boolean compactMode = false;
    /**
     * Wall-clock time of the last accepted like tap, used by toggleLike to drop taps that come
     * within one second of it.
     */
    public long lastLikeTime = 0L;
    public final long clickIntervalMs;
    /**
     * Guards showCopyDialog against opening a second copy dialog while one is visible. It is set
     * to true after show(), and the dismiss listener gets this presenter so that it can clear the
     * flag.
     */
    public boolean dialogShowing;
    /**
     * Both header and footer listeners are built once per presenter and attached to every row in
     * bindHeader. They call back into this presenter through the static access methods.
     */
    public CommonPost1.PostActionListener commonPost1Listener;
    public CommonPost3_1.CommonPost3_1ActionListener commonPost3Listener;
    public Context mContext;
    public int pageType;
    /**
     * Identity bits of the signed-in user, read only once in the constructor. The value stays 0
     * when no user info is available at that time, which denies the identity-based branch of
     * hasManageRight.
     */
    public long identityFlags;
    public int screenWidth;
    /**
     * 屏幕宽度的3/4
     */
    public int threeQuarterWidth;
    /**
     * 1/3屏幕高度
     */
    public int screenThirdHeight;
    /**
     * Screen width minus the list's left and right margins; the base for all photo and video
     * sizes.
     */
    public int contentWidth;
    /**
     * 两列图片大小
     */
    public int photoSize;
    /**
     * 三列图片大小
     */
    public int photoSizeThird;
    /**
     * 视频主图高度
     */
    public int videoHeight;

    /**
     * Derives all layout sizes from the screen once. Example with a 1080x1920 screen, a 30 px
     * right margin and a 5 px photo margin: contentWidth = 1080 - 60 = 1020, photoSize = (1020 -
     * 10) / 2 = 505, photoSizeThird = 1010 / 3 = 336, threeQuarterWidth = 810, screenThirdHeight =
     * 640, and videoHeight = 1020 * 9 / 16 = 573 unless the max-height dimension is smaller.
     */
    public MomentItemPresenter(Context context, int pageType, Handler handler, boolean canManage) {
        clickIntervalMs = 1500L;
        dialogShowing = false;
        // The fully qualified name is required because the nested interface MomentActionListener
        // shadows the same-named class in this package; the simple name would refer to the
        // interface.
        commonPost1Listener = new app.moment.feed.holder2.MomentActionListener(this);
        commonPost3Listener = new MomentItemListener(this);
        mContext = context;
        this.pageType = pageType;
        this.canManage = canManage;
        // The user info is checked for null first so that construction does not fail before login;
        // identityFlags then keeps its default of 0.
        if (CoreProvider.getInstance().getUserInfo() != null) {
            identityFlags = CoreProvider.getInstance().getUserInfo().getIIdentityFlag();
        }
        int screenHeight = DisplayUtils.getScreenHeight();
        screenWidth = DisplayUtils.getScreenWidth();
        // Integer math multiplies before dividing so that no precision is lost to an early
        // truncation: 1080 * 3 / 4 = 810.
        threeQuarterWidth = screenWidth * 3 / 4;
        // 屏幕的1/3
        screenThirdHeight = screenHeight / 3;
        Resources resources = mContext.getResources();
        int photoMargin = resources.getDimensionPixelSize(R.dimen.moment_photo_margin);
        float listMarginRight = resources.getDimension(R.dimen.moment_list_margin_right);
        // 可用宽度
        contentWidth = (int) (screenWidth - listMarginRight * 2.0F);
        int width = contentWidth;
        int margins = photoMargin * 2;
        // Two photo margins are subtracted before the division, so two or three cells plus their
        // gaps fit in contentWidth; the integer division rounds the cell size down.
        photoSize = (width - margins) / 2;
        photoSizeThird = (width - margins) / 3;
        // 视频高度为9/16
        videoHeight = width * 9 / 16;
        int videoMaxHeight = resources.getDimensionPixelSize(R.dimen.moment_video_image_max_height);
        // Caps the 16:9 height with a dimension resource, so wide screens do not produce a video
        // image taller than that limit.
        if (videoHeight > videoMaxHeight) {
            videoHeight = videoMaxHeight;
        }
    }

    /**
     * Static pass-throughs that let the listener helper classes in this package reach presenter
     * members and private flows without holding their own copies of the state.
     */
    public static void accessConfirmMomentAction(MomentItemPresenter presenter, Moment moment, int action,
                                                 boolean isBusinessMoment) {
        presenter.confirmMomentAction(moment, action, isBusinessMoment);
    }

    public static void accessShowLoading(MomentItemPresenter presenter) {
        presenter.showLoading();
    }

    public static Context accessContext(MomentItemPresenter presenter) {
        return presenter.mContext;
    }

    public static String accessCurrentUserName(MomentItemPresenter presenter) {
        return presenter.getCurrentUserName();
    }

    public static int accessPageType(MomentItemPresenter presenter) {
        return presenter.pageType;
    }

    public static void accessOpenGameProfile(MomentItemPresenter presenter, View view) {
        presenter.openGameProfile(view);
    }

    public static void accessTryAward(MomentItemPresenter presenter, Moment moment, MomentPostViewHolder holder) {
        presenter.tryAward(moment, holder);
    }

    public static boolean accessShowCopyDialog(MomentItemPresenter presenter, MomentPostViewHolder holder,
                                               Moment moment) {
        return presenter.showCopyDialog(holder, moment);
    }

    /**
     * Writes the flag directly and returns the value it was given, so a caller can set the flag
     * and use the result in the same expression.
     */
    public static boolean accessSetDialogShowing(MomentItemPresenter presenter, boolean showing) {
        presenter.dialogShowing = showing;
        return showing;
    }

    public static void accessOpenUserProfile(MomentItemPresenter presenter, View view) {
        presenter.openUserProfile(view);
    }

    public static void accessToggleLike(MomentItemPresenter presenter, View view, MomentPostViewHolder holder) {
        presenter.toggleLike(view, holder);
    }

    /**
     * 把内容中的标签占位符替换为 #标签名#
     */
    public static String buildContentWithTags(Moment moment) {
        // Content holds one separator placeholder per tag. Tag ids and tag JSON are lists joined
        // by the same separator and must be in the same order; the JSON list needs at least as
        // many entries as the id list, or indexing it throws. Example: two tag ids and content "hi
        // X and X", where X is the placeholder; with tag texts "A" and "B" the result is "hi #A#
        // and #B#".
        String content = moment.getContent();
        if (!TextUtils.isEmpty(moment.getPllTagId())) {
            String languageCode = MingleConfig.getLanguageCode();
            String[] tagList = moment.getPllTagId().split("\u2465");
            String[] tagJsonList = moment.getPcTagJson().split("\u2465");
            for (int i = 0; i < tagList.length; i++) {
                String tagContent = SnsManager.getGameTagContent(tagJsonList[i], languageCode);
                if (!TextUtils.isEmpty(tagContent)) {
                    // replaceFirst consumes the placeholders left to right, which pairs the i-th
                    // tag with the i-th placeholder. quoteReplacement keeps a '$' or '\' inside
                    // tag text from being read as a group reference.
                    content = content.replaceFirst("\u2465", Matcher.quoteReplacement("#" + tagContent + "#"));
                } else {
                    // A tag with no text for the current language still consumes its placeholder;
                    // this keeps later tags aligned with their placeholders.
                    content = content.replaceFirst("\u2465", "");
                }
            }
        }
        return content;
    }

    /**
     * Only a BaseActivity host can show the waiting indicator; any other context is silently
     * skipped.
     */
    public final void showLoading() {
        Context context = this.mContext;
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showWaiting(true);
        }
    }

    /**
     * Same routing as the avatar case in onClick, reached from the header listener. Type 11 posts
     * and private posts of type 101 or 103 open nothing. A member of the post's union opens the
     * game-room or union member page, and everyone else opens the general profile.
     */
    public final void openUserProfile(View view) {
        Object tag = ViewTags.getDefaultTag(view);
        if (tag != null && tag instanceof Moment) {
            Moment moment = (Moment) tag;
            if (moment.getType().intValue() == 11) {
                return;
            }
            // 匿名帖子，不让点击头像
            if ((moment.getType().intValue() == 101 || moment.getType().intValue() == 103)
                    && moment.getPrivacy().intValue() != 0) {
                return;
            }
            // The union lookup may return null, for example when the post has no union. In that
            // case the member check is skipped and the general profile is used.
            UnionInfo uInfo = MomentUtils.findUnion(moment.getUnionId());
            if (uInfo != null) {
                MomentActionListener listener = this.mActionListener;
                if (listener != null && listener.isUnionMember(uInfo, moment.getUserName())) {
                    if (uInfo.isGameRoom) {
                        GameRoomMemberDetailActivity.launchWithUserName(mContext, moment.getUserName(), uInfo.getUnionId().longValue());
                        return;
                    }
                    UnionMemberDetailActivity.start(mContext, moment.getUserName(), uInfo.getUnionId().longValue());
                    return;
                }
            }
            // The general profile is the fallback both for posts outside a known union and for
            // authors the listener does not report as members.
            ProfileRouter.openProfile(mContext, moment.getUserName(), 125, "");
        }
    }

    /**
     * 打赏
     */
    public final void sendAward(Moment moment) {
        // Hidden moments are ignored here, but tryAward has already played the burst animation
        // before calling in.
        if (MomentUtils.isMomentHidden(moment)) {
            return;
        }

        IGGAgent.getInstance().onEvent("07050001");
        if (pageType == 1) {
            IGGAgent.getInstance().onEvent("07050006");
        }

        IGGAgent.getInstance().onEvent("07050002");
        // The reason code is derived from the page type, so the same award is reported differently
        // depending on which feed it came from.
        String renson4Integral = ReasonCodeMapper.toReasonCode(pageType);
        ClientCommentEvent.reportClientComment("create", "award", moment.getUnionId(), moment.getMomentId(), moment.getIGameId(), moment.getUserName(), renson4Integral, moment.getPllTagId(), moment.getTagActivitIds(), moment.getIAuthorFollowed());

        if (mActionListener != null) {
            mActionListener.onAwardSent(moment);
        }
    }

    /**
     * A positive game id opens that game's profile page; any other value opens timeline mode 55
     * for the post's union instead.
     */
    public final void openGameProfile(View view) {
        Object tag = ViewTags.getDefaultTag(view);
        if (tag != null && tag instanceof Moment) {
            Moment moment = (Moment) tag;
            if (moment.getIGameId().intValue() > 0) {
                if (6 == pageType) {
                    IGGAgent.getInstance().onEvent("07030002");
                }
                GameProfileActivityNew.start(mContext, moment.getIGameId().intValue(), moment.getGameName(), null);
            } else {
                TimeLineActivity.start(mContext, 55, moment.getUnionId());
            }
        }
    }

    /**
     * 判断是否有权限
     */
    public final boolean hasManageRight() {
        // Requires bit 1 of the identity flags; identityFlags > 0 also excludes negative values.
        // Example: flags 5 give 5 & 1 = 1, so the right is granted; flags 4 do not grant it.
        // Contact type 3 grants the right as well. canManage false then overrides both, so the
        // order of these checks matters.
        boolean right = identityFlags > 0 && (identityFlags & 1) != 0;
        if (ContactHelper.getContactType(getCurrentUserName()) == 3) {
            right = true;
        }
        if (!canManage) {
            right = false;
        }
        return right;
    }

    /**
     * Should be called after construction, because it replaces the computed two-column photoSize
     * with a fixed 120 dp. The new size only affects adapters created by later bindPhotos calls.
     */
    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
        this.photoSize = DisplayUtils.dpToPx(120.0F);
    }

    /**
     * Type 102 posts get the comment-delete wording and every other type gets the generic text.
     * The actual delete runs in MomentDeleteListener when the user presses yes.
     */
    public void confirmDelete(Moment moment) {
        if (moment == null) {
            return;
        }

        String msg;
        if (moment.getType() == 102) {
            msg = mContext.getString(R.string.moment_comment_msg_deleteconfirm);
        } else {
            msg = mContext.getString(R.string.dynamic_delete_content);
        }
        Dialog alertDialog = DialogFactory.createNoticeDialog(mContext, msg,
                R.string.btn_yes, R.string.btn_cancel, new MomentDeleteListener(this, moment), null);
        alertDialog.show();
    }

    /**
     * Offers forward and pin. Ext flag bit 32 marks the post as already pinned, so the second item
     * reads unpin. The same flag is passed to the click listener so that it knows which way to
     * toggle.
     */
    public final void showMomentMenu(Moment moment) {
        if (moment == null) {
            return;
        }
        boolean hasFlag = ConvertUtil.hasFlag(moment.getIExtFlag(), 32L);
        String topChat = mContext.getString(R.string.cha_set_btn_top_chat);
        // 已经置顶了
        String topText = hasFlag ? mContext.getString(R.string.recent_chat_txt_not_on_top) : topChat;
        String[] stringArray = new String[]{mContext.getString(R.string.message_chat_btn_forward), topText};
        ItemListAdapter adapter = new ItemListAdapter(mContext, stringArray);
        DialogFactory.createListDialog(mContext, null, adapter,
                new MomentItemClickListener(this, moment, hasFlag)).show();
    }

    /**
     * Posts flagged as view-only go straight to the listener; this path does not null-check
     * mActionListener. Video posts whose status is not 11 or 13 open the detail screen.
     */
    public void onMomentClick(Moment moment) {
        if (moment.isCanViewFlag()) {
            mActionListener.onOpenMoment(moment);
            return;
        }
        // For posts without video, every remaining branch shows the same removed message; only the
        // live-forbid check and the type decide which branch runs.
        if (moment.isExistVideo()) {
            if (moment.getStatus().intValue() != 11 && moment.getStatus().intValue() != 13) {
                SnsDetailLauncher.openDetail(mContext, moment.getMomentId(), pageType);
            }
        } else if (CoreProvider.getInstance().getAccountInfo() != null && CoreProvider.getInstance().getAccountInfo().isLiveForbid()) {
            if (moment.getType() == 9) {
                ToastUtil.showResShort(R.string.live_msg_weremove);
            } else if (moment.getType() == 10) {
                ToastUtil.showResShort(R.string.live_msg_weremove);
            }
        } else {
            ToastUtil.showResShort(R.string.live_msg_weremove);
        }
    }

    /**
     * View-only posts and posts without a video object are ignored. Play order is a local file
     * when the author's own copy is still on the device, then a confirmation on metered networks,
     * then the transcoded online stream.
     */
    public final void playVideo(Moment moment) {
        if (moment != null && moment.momentVideo != null && !moment.isCanViewFlag()) {
            MomentVideo video = moment.momentVideo;
            IGGAgent.getInstance().onEvent("03030000");
            // The local copy is used for the author's own post before upload completes, so it can
            // be played without network.
            if (video.isShowLocalPath(moment, getCurrentUserName())) {
                PlayVideoActivity.startFromContext(mContext, video.getFilepath());
            } else if (DeviceUtils.isNetworkConnected(mContext) && !DeviceUtils.isWifiEnabled2(mContext)) {
                // 非WiFi下先提示
                DialogFactory.createNoticeMessageResDialog(mContext,
                        R.string.moments_watchvideo_nowifi_msg, R.string.btn_yes, R.string.btn_cancel,
                        new VideoOpenClickListener(this, video), null).show();
            } else {
                // Reached when there is no network or Wi-Fi is on; with no network the player is
                // still handed the online transcoded URL.
                VideoUtils.playOnlineVideo(video.getTranscodeUrl(), mContext);
            }
        }
    }

    /**
     * Checks run in order: network first, then self-award, and only then the animation. A failed
     * check shows a toast and plays no animation.
     */
    public final void tryAward(Moment moment, MomentPostViewHolder holder) {
        if (!DeviceUtils.isNetworkConnected(mContext)) {
            ToastUtil.showResShort(R.string.announcement_network_txt);
            return;
        }
        // 不能给自己打赏
        if (!TextUtils.isEmpty(getCurrentUserName()) && getCurrentUserName().equals(moment.getUserName())) {
            ToastUtil.showResShort(R.string.wenet_rewards_txt_own);
            return;
        }
        // The burst animation is played before sendAward's hidden-moment check, so it plays even
        // for hidden posts.
        holder.likeBurstView.playAnimation();
        sendAward(moment);
    }

    /**
     * 翻译中显示加载动画
     */
    public final boolean showTranslationLoading(Moment moment, MomentPostViewHolder holder) {
        // While a translation is in progress the row shows the looping animation and returns true,
        // so that bindContent skips text binding. The AnimationDrawable is read from the view once
        // and cached on the holder for later stop calls.
        if (moment.isTranslationIng()) {
            holder.translateLayout.setVisibility(View.VISIBLE);
            holder.translateAnimView.setVisibility(View.VISIBLE);
            if (holder.translateAnimation == null) {
                holder.translateAnimation = (AnimationDrawable) holder.translateAnimView.getDrawable();
            }
            AnimationDrawable animation = holder.translateAnimation;
            if (animation != null) {
                animation.start();
            }
            return true;
        }
        // When no translation is pending, the layout is hidden and any running animation is
        // stopped, so a recycled holder does not keep animating.
        holder.translateLayout.setVisibility(View.GONE);
        AnimationDrawable animation = holder.translateAnimation;
        if (animation != null) {
            animation.stop();
        }
        holder.translateAnimView.setVisibility(View.GONE);
        return false;
    }

    /**
     * Type 12 opens the shared news item and type 15 opens a web link. View-only posts are handed
     * to the listener first. The context is cast to Activity for news, so this path requires an
     * Activity context.
     */
    public final void openSourceLink(Moment moment) {
        if (moment.isCanViewFlag()) {
            mActionListener.onOpenMoment(moment);
            return;
        }
        if (moment.getType() == 12) {
            NewsShareBean newsShareBean = moment.newsShareBean;
            if (newsShareBean != null) {
                NewsNavigator.openByType((Activity) mContext, newsShareBean.objecttype, newsShareBean.infoid);
            }
        } else if (moment.getType() == 15) {
            String url = moment.getHtmlUrl();
            // When the URL carries a post id, that post's native detail opens with page type 0;
            // otherwise the URL loads in the in-app web screen under the current page type.
            String hotsId = MomentTextUtils.extractPostId(url);
            if (!TextUtils.isEmpty(hotsId)) {
                SnsDetailLauncher.openDetail(mContext, hotsId, 0);
            } else {
                MomentWebActivity.start(mContext, moment.getMomentId(), url, moment.getHtmlTitle(), pageType, false, false);
            }
            if (!TextUtils.isEmpty(moment.getReportid())) {
                IGGAgent.getInstance().onEvent("04020458");
            }
        }
    }

    /**
     * Builds the long-press menu from string resource ids and passes the same ids to the adapter
     * as item ids, so the click listener can act on the chosen id. Union admin rights are only
     * looked up when the post belongs to a union (id not 0); otherwise both admin flags are false.
     */
    public void showMomentActions(Moment moment, boolean isTopFlag) {
        if (moment == null) {
            return;
        }
        long unionId = moment.getUnionIdByLong();
        boolean unionAdmin;
        boolean roomAdmin;
        if (unionId != 0) {
            unionAdmin = FollowRelationHelper.isAdminOf(unionId, getCurrentUserName());
            roomAdmin = FollowRelationHelper.canManageRoom(unionId, moment.getUserName());
        } else {
            roomAdmin = false;
            unionAdmin = false;
        }

        // Default labels are replaced when the post is already in the state the action would set,
        // so each item doubles as its own undo. Ext flag bits 8, 16 and 32 drive best, crown and
        // pin.
        int translate = R.string.moment_copy_translate_cancel_translate;//翻译
        int setQun = R.string.moments_group_txt_stick;//皇冠
        int setBest = R.string.moments_group_txt_best;//精华
        int topChat = R.string.cha_set_btn_top_chat;

        if (moment.isTranslationShow()) {
            //取消翻译
            translate = R.string.message_chat_btn_txtoriginal;
        }
        if (ConvertUtil.hasFlag(moment.getIExtFlag(), 8L)) {
            //已经是精华了
            setBest = R.string.moments_best_txt_cancel;
        }
        if (ConvertUtil.hasFlag(moment.getIExtFlag(), 16L)) {
            //已经是皇冠了
            setQun = R.string.moments_stick_txt_cancel;
        }
        if (ConvertUtil.hasFlag(moment.getIExtFlag(), 32L)) {
            //已经置顶了
            topChat = R.string.recent_chat_txt_not_on_top;
        }

        // Branches are checked in order and the first match wins. Example: a union admin viewing
        // someone else's post with text, who also passes the room check, gets five items: crown,
        // best, translate, report, delete. Translate is left out whenever the content is empty.
        final int[] menus;
        if (unionAdmin) {
            if (!TextUtils.isEmpty(getCurrentUserName()) && getCurrentUserName().equals(moment.getUserName())) {
                // 自己
                menus = new int[]{setQun, setBest, R.string.moment_del_delete};
            } else if (roomAdmin) {
                if (TextUtils.isEmpty(moment.getContent())) {
                    menus = new int[]{setQun, setBest, R.string.common_btn_report, R.string.moment_del_delete};
                } else {
                    menus = new int[]{setQun, setBest, translate, R.string.common_btn_report, R.string.moment_del_delete};
                }
            } else if (TextUtils.isEmpty(moment.getContent())) {
                menus = new int[]{setQun, setBest, R.string.common_btn_report};
            } else {
                menus = new int[]{setQun, setBest, translate, R.string.common_btn_report};
            }
        } else if (pageType == 11 && hasManageRight() && mode == 2) {
            if (!TextUtils.isEmpty(getCurrentUserName()) && getCurrentUserName().equals(moment.getUserName())) {
                // 自己
                menus = new int[]{topChat, R.string.moment_del_delete};
            } else if (TextUtils.isEmpty(moment.getContent())) {
                menus = new int[]{topChat, R.string.common_btn_report};
            } else {
                menus = new int[]{translate, topChat, R.string.common_btn_report};
            }
        } else if (pageType == 15) {
            menus = new int[]{R.string.gamepage_txt_mod10, R.string.gamepage_txt_mod11, R.string.gamepage_txt_mod12};
        } else if (!TextUtils.isEmpty(getCurrentUserName()) && getCurrentUserName().equals(moment.getUserName())) {
            // 自己
            menus = new int[]{R.string.moment_del_delete};
        } else if (moment.getStatus().intValue() == 11) {
            menus = new int[]{R.string.moment_del_delete, R.string.btn_cancel};
        } else if (TextUtils.isEmpty(moment.getContent())) {
            menus = new int[]{R.string.common_btn_report};
        } else {
            menus = new int[]{translate, R.string.common_btn_report};
        }

        // Labels are resolved in the same order as menus, so position i in the dialog maps to
        // menus[i].
        String[] actions = new String[menus.length];
        for (int i = 0; i < menus.length; i++) {
            actions[i] = mContext.getString(menus[i]);
        }
        ItemListAdapter adapter = new ItemListAdapter(mContext, actions, menus);
        Dialog alertDialog = DialogFactory.createListDialog(mContext, null, adapter, new MomentOptionClickListener(this, moment, isTopFlag));
        alertDialog.show();
    }

    /**
     * Respects the daily report limit before building the reason list. Report category 2 supplies
     * the titles and their type ids to the adapter.
     */
    public void reportMoment(Moment moment) {
        if (!CoreProvider.getInstance().getFriendModule().canReportToday()) {
            ToastUtil.showResShort(R.string.report_tip);
            return;
        }
        ReportData mReportData = new ReportData(mContext, 2);
        ItemListAdapter adp = new ItemListAdapter(mContext, mReportData.strArrTitle, mReportData.typeIds);
        Dialog dialog = DialogFactory.createListDialog(mContext, null, adp, new MomentMenuItemListener(this, moment));
        dialog.show();
    }

    /**
     * 翻译 / 取消翻译
     */
    public void toggleTranslation(Moment moment) {
        BaseTranslator.getInstance();
        // Showing a translation switches back to the original: both translation fields are cleared
        // and the listener receives the moment id.
        if (moment.isTranslationShow()) {
            moment.setTranslationTitle("");
            moment.setTranslation("", false, false);
            IGGAgent.getInstance().onEvent("04102002");
            if (mActionListener != null) {
                mActionListener.onTranslationCleared(moment.getMomentId());
            }
        } else {
            moment.setTranslationTitle("");
            // Before requesting, the placeholder text is stored with both flags set to true; the
            // meaning of those flags is defined by Moment. onTranslateDone then lets the row
            // rebind and show the loading state.
            moment.setTranslation(mContext.getString(R.string.moment_copy_translate_cancel_translate), true, true);
            String content = moment.getContent();
            // With no cached translation for this moment, tag placeholders are expanded first so
            // that tag text is translated as readable words.
            if (TextUtils.isEmpty(CoreProvider.getInstance().getSnsManager().getStore().getTranslationCache(moment.getMomentId()))) {
                content = buildContentWithTags(moment);
            }
            // Empty content returns here, before onTranslateDone, so the listener gets neither the
            // request nor the done callback in this case.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // 无查看权限时只翻译前100个字符
            if (content.length() > 100 && moment.isCanViewFlag()) {
                content = content.substring(0, 100) + "...";
            }
            // Type 11 content is stored Base64-encoded, so it is decoded with default flags before
            // it is sent; other types are sent as they are.
            String text = moment.getType().intValue() == 11
                    ? ConvertUtil.bytesToString(Base64.decode(content, 0), "") : content;
            String title = moment.getPcTitle();
            IGGAgent.getInstance().onEvent("04102001");
            if (mActionListener != null) {
                mActionListener.onTranslated(1, moment.getMomentId(), 0L, title, text, moment.getICanViewFlag().intValue());
            }
        }
        // Called after either branch, except the early return above, so that the host can refresh
        // the row.
        if (mActionListener != null) {
            mActionListener.onTranslateDone(moment);
        }
    }

    /**
     * Never returns null; a missing name becomes "". The account info itself must be non-null, or
     * this call throws.
     */
    public final String getCurrentUserName() {
        String userName = CoreProvider.getInstance().getAccountInfo().getUserName();
        return TextUtils.isEmpty(userName) ? "" : userName;
    }

    /**
     * Shared click handler for every tagged view in a row. Image views carry their moment in their
     * own tag slot, and all other views use the default tag. Views without a Moment tag are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        Object tag;
        if (v instanceof GlideImageView) {
            tag = ((GlideImageView) v).getMyTag();
        } else {
            tag = ViewTags.getDefaultTag(v);
        }

        if (tag != null && tag instanceof Moment) {
            Moment moment = (Moment) tag;
            UnionInfo uInfo = MomentUtils.findUnion(moment.getUnionId());
            // On feeds 1 and 2, a post whose union can no longer be found means the user left or
            // the union was dissolved. The toast explains which case applies, and the screen
            // closes unless it is the main activity; that closing path requires an Activity
            // context.
            if (!"0".equals(moment.getUnionId())
                    && (pageType == 1 || pageType == 2)
                    && uInfo == null) {
                // 群已解散或已被移出群
                if (mActionListener != null) {
                    if (mActionListener.isUnionDissolved()) {
                        ToastUtil.showResShort(R.string.moments_dissolutiongroup_txt_msg);
                    } else {
                        ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
                    }
                }
                if (!(mContext instanceof MainActivity)) {
                    ((Activity) mContext).finish();
                }
                return;
            }

            // Dispatch depends on which child view was tapped; the ids must match those set in the
            // row layouts and in bindMoment.
            switch (v.getId()) {
                case R.id.tv_follow:
                    // 关注
                    if (mActionListener != null) {
                        mActionListener.onFollow(moment);
                    }
                    break;
                case R.id.iv_avatar:
                case R.id.tv_username:
                    // 点击头像进入个人页
                    if (moment.getType() == 11) {
                        break;
                    }
                    if ((moment.getType() == 101 || moment.getType() == 103) && moment.getPrivacy() != 0) {
                        // 匿名帖子，不让点击头像
                        return;
                    }
                    // Same member routing as openUserProfile: members of a game room or union open
                    // the member detail, and everyone else opens the general profile with source
                    // 125.
                    if (uInfo != null && mActionListener != null && mActionListener.isUnionMember(uInfo, moment.getUserName())) {
                        if (uInfo.isGameRoom) {
                            GameRoomMemberDetailActivity.launchWithUserName(mContext, moment.getUserName(), uInfo.getUnionId().longValue());
                        } else {
                            UnionMemberDetailActivity.start(mContext, moment.getUserName(), uInfo.getUnionId().longValue());
                        }
                    } else {
                        ProfileRouter.openProfile(mContext, moment.getUserName(), 125, "");
                    }
                    break;
                case R.id.iv_moment_setting:
                    showMomentMenu(moment);
                    break;
                case R.id.iv_share:
                    if (mActionListener != null) {
                        mActionListener.onShare(moment);
                    }
                    break;
                case R.id.source_ll:
                case R.id.tv_source_content: {
                    if (moment.getType() == 15) {
                        openSourceLink(moment);
                        return;
                    }
                    // A repost opens its source post. If that source is itself a repost, the
                    // original one level further down is opened instead; deeper chains are not
                    // followed.
                    Moment sourceMoment = moment.sourceMoment;
                    if (sourceMoment == null) {
                        return;
                    }
                    //原创不为空，则跳转到原创详情
                    Moment originMoment = sourceMoment.sourceMoment;
                    if (originMoment != null) {
                        sourceMoment = originMoment;
                    }
                    if (mActionListener != null) {
                        mActionListener.onCommentRequested(false, sourceMoment, false);
                    }
                    break;
                }
                case R.id.url_content_layout:
                    openSourceLink(moment);
                    break;
                case R.id.tv_more_follow: {
                    IGGAgent.getInstance().onEvent("07030201");
                    FollowEvent event = new FollowEvent();
                    event.action = 3345;
                    // Follow requests are broadcast through EventBus with action 3345 instead of a
                    // direct callback, so any registered subscriber can handle them.
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                    break;
                }
                // Both ids reach the resend callback, so the fail footer's progress icon works as
                // a retry button.
                case R.id.btn_resend:
                // the failed row's resend button is its CommonPost3_2's button (bindMoment)
                case R.id.post3_2_loading_processBar:
                    // 重发
                    if (mActionListener != null) {
                        mActionListener.onResend(moment);
                    }
                    break;
                case R.id.tv_delete_orange:
                    confirmDelete(moment);
                    break;
                case R.id.activities_layout:
                    UnionAcitiviesDetailActivity.start((Activity) mContext, moment.getActivityId(), moment.getUnionIdByLong(), false);
                    break;
                case R.id.chatroom_layout:
                    if (moment.getType() == 16) {
                        // 聊天室分享
                        Gson gson = new Gson();
                        // Gson parses the stored room JSON. A null or unparsable result is skipped
                        // by the null check only if fromJson returns null; malformed JSON would
                        // throw.
                        ChatRoomShareBean mChatRoomData = gson.fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
                        if (mChatRoomData != null) {
                            ChatRoomLauncher.openChatRoom((FragmentActivity) mContext, mChatRoomData.roomid, mChatRoomData.roomname);
                        }
                    }
                    break;
                case R.id.union_layout:
                    if (moment.getType() == 16) {
                        // 聊天室分享
                        Gson gson = new Gson();
                        ChatRoomShareBean mChatRoomData = gson.fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
                        if (mChatRoomData != null && mChatRoomData.roomid != 0) {
                            // Only room types 0 and 2000 open a profile; any other type, or a room
                            // id of 0, does nothing.
                            if (mChatRoomData.roomtype == 0) {
                                //群
                                UnionProfileOpener.openProfileCopy(mContext, (long) mChatRoomData.roomid);
                            } else if (mChatRoomData.roomtype == 2000) {
                                GameRoomNavigator.openGameRoomProfile(mContext, (long) mChatRoomData.roomid);
                            }
                        }
                    }
                    break;
                case R.id.translate_operator_txt:
                    // The extra page-6 event is logged only when turning translation on, before
                    // the state is toggled.
                    if (!moment.isTranslationShow()) {
                        if (pageType == 6) {
                            IGGAgent.getInstance().onEvent("01060403");
                        }
                    }
                    toggleTranslation(moment);
                    break;
                case R.id.ll_comment:// 评论动态
                    IGGAgent.getInstance().onEvent("07060001");
                    if (pageType == 6) {
                        IGGAgent.getInstance().onEvent("07060002");
                    } else if (pageType == 1) {
                        IGGAgent.getInstance().onEvent("07060006");
                    }

                    // Comment events are logged first, and the comment screen itself is blocked
                    // for hidden posts.
                    if (MomentUtils.isMomentHidden(moment)) {
                        return;
                    }
                    if (mActionListener != null) {
                        mActionListener.onCommentRequested(false, moment, true);
                    }
                    break;
                case R.id.video_layout:
                    // View-only posts go to the listener; otherwise an existing video plays, and
                    // types 9 and 10 without video show the removed message.
                    if (moment.isCanViewFlag() && mActionListener != null) {
                        mActionListener.onOpenMoment(moment);
                        return;
                    }

                    if (moment.isExistVideo()) {
                        playVideo(moment);
                    } else if (moment.getType() == 9) {
                        ToastUtil.showResShort(R.string.live_msg_weremove);
                    } else if (moment.getType() == 10) {
                        ToastUtil.showResShort(R.string.live_msg_weremove);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 关注/更多关注区域显隐
     */
    public void updateViewFlag(Moment moment, MomentPostViewHolder holder) {
        // Only page 6 shows follow prompts. View flag 1 shows the header follow area, 2 shows the
        // more-follow row, 3 shows both, and the divider appears whenever either one is shown. Any
        // other value hides all three.
        if (pageType == 6) {
            if (moment.getViewFlag() == 0) {
                holder.followDividerView.setVisibility(View.GONE);
                holder.moreFollowView.setVisibility(View.GONE);
                holder.headFollowLayout.setVisibility(View.GONE);
            } else if (moment.getViewFlag() == 1) {
                holder.followDividerView.setVisibility(View.VISIBLE);
                holder.moreFollowView.setVisibility(View.GONE);
                holder.headFollowLayout.setVisibility(View.VISIBLE);
            } else if (moment.getViewFlag() == 2) {
                holder.followDividerView.setVisibility(View.VISIBLE);
                holder.moreFollowView.setVisibility(View.VISIBLE);
                holder.headFollowLayout.setVisibility(View.GONE);
            } else if (moment.getViewFlag() == 3) {
                holder.followDividerView.setVisibility(View.VISIBLE);
                holder.moreFollowView.setVisibility(View.VISIBLE);
                holder.headFollowLayout.setVisibility(View.VISIBLE);
            } else {
                //其他情况都不显示
                holder.followDividerView.setVisibility(View.GONE);
                holder.moreFollowView.setVisibility(View.GONE);
                holder.headFollowLayout.setVisibility(View.GONE);
            }
            holder.moreFollowView.setOnClickListener(this);
            ViewTags.setDefaultTag(holder.moreFollowView, moment);
        }
    }

    /**
     * View-only posts never show the rewards row. Other posts show it unless they are hidden or of
     * type 11.
     */
    public void bindRewards(Moment moment, MomentPostViewHolder holder) {
        if (moment == null || holder.commentPostView == null) {
            return;
        }

        if (moment.isCanViewFlag()) {
            holder.commentPostView.setLlRewardsShow(false);
            return;
        }
        boolean showRewards = !MomentUtils.isMomentHidden(moment) && moment.getType() != 11;
        holder.commentPostView.setLlRewardsShow(showRewards);

        int awardNum = moment.getIAwardCount();
        // The awarded style needs both a positive count and award flag 1, so a stale flag with
        // zero awards renders as not awarded.
        holder.setRewardsState(awardNum, (awardNum > 0 && moment.getIAwardFlag() == 1));
        ViewTags.setDefaultTag(holder.commentPostView, moment);
    }

    /**
     * 文字的数据绑定
     */
    public void bindContent(final Moment moment, final MomentPostViewHolder holder) {
        // Only posts with content by other users are bound. Text is built in stages: HTML for type
        // 13, then emoji, activity links, tags, mentions, and finally trimming trailing newlines.
        // The stages must keep this order because each adds spans onto the previous result.
        if (moment == null) {
            return;
        }
        // 自己发布的不处理
        if (!TextUtils.isEmpty(moment.getContent()) && !getCurrentUserName().equals(moment.getUserName())) {
            final TextView contentView = holder.contentView;
            // A pending translation shows the loading animation instead of text, and binding stops
            // there.
            if (showTranslationLoading(moment, holder)) {
                return;
            }
            CharSequence content;
            String title;
            if (moment.isTranslationShow()) {
                content = moment.translationContent;
                title = moment.translationTitle;
            } else {
                content = moment.getContent();
                title = moment.getPcTitle();
            }

            if (!TextUtils.isEmpty(title)) {
                holder.titleView.setText(title);
            }

            int textSize = (int) contentView.getTextSize();
            // 类型13的内容为 html
            CharSequence source = moment.getType() == 13 ? Html.fromHtml(content.toString()) : content;
            // The emoji image size follows the view's text size, so emoji line up with the
            // surrounding text.
            Spannable emojiText = EmojiUtils.applyEmojiToText(mContext, source, textSize);

            CharSequence text = MomentTextUtils.applyActivityLink(mContext, moment, emojiText);

            text = SpanUtils.applyMomentTags(mContext, moment, text, MingleConfig.getLanguageCode());

            // 处理@，并去掉尾部的换行
            contentView.setText(MomentTextUtils.trimTrailingNewline(
                    MomentTextUtils.applyMomentMentions(mContext, text, moment, textSize)));
            // This first line-count pass uses -1 as its max-line argument and 1000 as a
            // width-related argument; its result is not used here.
            MomentTextUtils.getCollapsedLineCount(mContext, contentView, moment.getUserName(), -1, 1000, moment.getICanViewFlag().intValue());
            contentView.setMovementMethod(LinkMovementMethod.getInstance());

            SkinUtils.applyTextColorSkin(contentView);

            // Bit 1 of the line-count result signals that the text exceeds contentMaxLine. The
            // layout listener then applies the collapsed text and the more span after the view is
            // measured, since the real line count is known only after layout.
            final SpannableString momentTypeSpan = MomentTextUtils.createMoreTextSpan(moment, mContext);
            // 超过最大行数，缩略显示
            final boolean isEllipsize = (MomentTextUtils.getCollapsedLineCount(mContext, contentView, moment.getUserName(), moment.contentMaxLine, 1000, moment.getICanViewFlag().intValue()) & 1) == 1;

            // A global layout listener is added on every bind, so it runs after this text's layout
            // pass with the values captured here.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ContentLayoutListener(this, contentView, moment, isEllipsize, momentTypeSpan));
            SkinUtils.applyTextSkin(contentView);
        }
    }

    /**
     * The like action is computed from the pre-tap flag: likeFlag 1 gives action 0, an unlike
     * reported as "delete"; any other flag gives action 1, a like reported as "create". Page 15
     * ignores likes entirely.
     */
    public final void toggleLike(View v, MomentPostViewHolder holder) {
        Moment moment = (Moment) ViewTags.getDefaultTag(v);
        if (moment == null) {
            return;
        }
        if (pageType == 15) {
            return;
        }
        // 防重复点击
        if (!MomentUtils.isMomentHidden(moment) && System.currentTimeMillis() - lastLikeTime >= 1000L
                && DeviceUtils.isNetworkConnected(mContext)) {
            // Taps are ignored for hidden posts, without network, or within 1000 ms of the
            // previous accepted tap. The timestamp is recorded only for accepted taps.
            lastLikeTime = System.currentTimeMillis();
            int action = moment.getLikeFlag() != 1 ? 1 : 0;
            if (mActionListener != null) {
                mActionListener.onLike(moment);
            }

            if (action != 0) {
                if (!LoginTipsManager.isGuestLoginEnabled()) {
                    holder.playLikeAnimation();
                }
                IGGAgent.getInstance().onEvent("07040001");
                if (pageType == 6) {
                    IGGAgent.getInstance().onEvent("07040002");
                } else if (pageType == 1) {
                    IGGAgent.getInstance().onEvent("07040006");
                }
            } else {
                // On unlike, the footer is reset from the comment count instead of playing an
                // animation.
                holder.resetComment(moment.getCommentCount());
            }

            // Guest mode skips both the like animation and the server-side comment report, but
            // onLike has already been called.
            if (!LoginTipsManager.isGuestLoginEnabled()) {
                ClientCommentEvent.reportClientComment(action != 0 ? "create" : "delete",
                        "good", moment.getUnionId(), moment.getMomentId(), moment.getIGameId(),
                        moment.getUserName(), ReasonCodeMapper.toReasonCode(pageType), moment.getPllTagId(), moment.getTagActivitIds(),
                        moment.getIAuthorFollowed());
            }
        }
    }

    /**
     * 复制
     */
    public void bindCopy(final MomentPostViewHolder holder, final Moment moment) {
        // The long-click guard is installed before the listener; the listener shows the copy menu
        // via showCopyDialog.
        ViewUtils.setupLongClickGuard(holder.contentView);
        holder.contentView.setOnLongClickListener(new MomentLongClickListener(this, holder, moment));
    }

    /**
     * Returns false when a dialog is already open, so the long press is not consumed. The author
     * sees copy and cancel; other users also get translate at index 1, relabeled "original" when a
     * translation is showing. This requires that array to have at least two entries.
     */
    public final boolean showCopyDialog(final MomentPostViewHolder holder, final Moment moment) {
        if (dialogShowing) {
            return false;
        }
        String[] s;
        if (getCurrentUserName().equals(moment.getUserName())) {
            //自己的动态
            s = mContext.getResources().getStringArray(R.array.moment_copy_cancel);
        } else {
            s = mContext.getResources().getStringArray(R.array.moment_copy_translate_cancel);
            if (moment.isTranslationShow()) {
                s[1] = mContext.getString(R.string.message_chat_btn_txtoriginal);
            }
        }

        ItemListAdapter adapter = new ItemListAdapter(mContext, s);
        Dialog alertDialog = DialogFactory.createListDialog(mContext, null, adapter,
                new MomentCopyItemListener(this, moment, holder));
        alertDialog.show();
        // The flag is set after show(). The dismiss listener is attached afterwards and receives
        // this presenter, so it can reset the flag.
        dialogShowing = true;
        alertDialog.setOnDismissListener(new DialogDismissListener(this));
        return true;
    }

    /**
     * Entry point for binding one row. mode is stored first because the binders below read it. The
     * binders run while holding the moment's lock, so they see a consistent moment when other code
     * updates it under the same lock.
     */
    public void bindMoment(Moment moment, int position, MomentPostViewHolder holder, boolean showCopy, int mode, boolean isShowFollow) {
        if (moment == null) {
            return;
        }
        this.mode = mode;
        synchronized (moment) {
            this.bindHook(moment, holder, isShowFollow);
            this.bindContent(moment, holder);
            this.bindReferVisibility(moment, position, holder);
            this.bindLikeComment(moment, holder);
            this.bindRewards(moment, holder);
            this.updateViewFlag(moment, holder);
            this.bindHeader(moment, position, isShowFollow, holder);
        }

        if (showCopy) {
            // The fail footer is inflated from its stub once and cached on the holder; later binds
            // of the same holder reuse the views.
            if (holder.rootLayout == null) {
                holder.rootLayout = (RelativeLayout) SkinUtils.inflateStub(holder.failViewStub);
                holder.footerLayout = (LinearLayout) holder.rootLayout.findViewById(R.id.ll_fail_menu);
                CommonPost3_2 failPost = (CommonPost3_2) holder.rootLayout.findViewById(R.id.post3_2_fail);
                holder.iconView = failPost.getmViewProgress();
                holder.iconView.setImageDrawable(SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_refresh, R.color.c10));
                holder.subtitleView = (TextView) holder.rootLayout.findViewById(R.id.tv_delete_orange);
                holder.extraView = failPost.getTv();
            }

            // In the failed state the footer is shown and the like burst is hidden. The delete
            // text is hidden and the headline says either transcoding failed, for videos with
            // media, or posting failed.
            holder.rootLayout.setVisibility(View.VISIBLE);
            holder.likeBurstView.setVisibility(View.GONE);

            holder.subtitleView.setVisibility(View.GONE);
            // 转码失败标题
            if (moment.isExistVideo() && moment.getMediaCount() > 0) {
                holder.extraView.setText(R.string.moments_videopost_hint_transcodingfailed);
            } else {
                holder.extraView.setText(R.string.moments_post_failure1_btn);
            }

            // The retry icon and delete text are tagged with the moment and routed to onClick,
            // which dispatches them to resend and delete.
            ViewTags.setDefaultTag(holder.iconView, moment);
            holder.iconView.setOnClickListener(this);

            ViewTags.setDefaultTag(holder.subtitleView, moment);
            holder.subtitleView.setOnClickListener(this);

            if (holder.postSendingView != null) {
                holder.postSendingView.hide();
            }
        } else {
            if (holder.rootLayout != null) {
                holder.rootLayout.setVisibility(View.GONE);
            }
            // Hidden posts show the sending view. For video the message follows the upload stage:
            // no URL means uploading, a URL without a transcoded URL means transcoding, and both
            // present falls back to the generic text.
            if (MomentUtils.isMomentHidden(moment)) {
                if (holder.postSendingView != null) {
                    holder.postSendingView.show();
                }
                if (moment.isExistVideo()) {
                    if (TextUtils.isEmpty(moment.momentVideo.getUrl())) {//视频未上传
                        holder.postSendingTextView.setText(R.string.post_video_uploading);
                    } else if (!TextUtils.isEmpty(moment.momentVideo.getUrl()) && TextUtils.isEmpty(moment.momentVideo.getTranscodeUrl())) {//视频上传成功，转码中
                        holder.postSendingTextView.setText(R.string.post_video_uploading2);
                    } else {
                        holder.postSendingTextView.setText(R.string.post_txt_uploading);
                    }
                } else {
                    holder.postSendingTextView.setText(R.string.post_txt_uploading);
                }
            } else {
                if (holder.postSendingView != null) {
                    holder.postSendingView.hide();
                }
            }
        }

        // The white overlay is hidden on every bind, in both branches.
        if (holder.whiteView != null) {
            holder.whiteView.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing happens without a moment or a listener; without network a toast is shown and the
     * action is not forwarded.
     */
    public void handleMomentAction(Moment moment, int action) {
        if (moment != null && mActionListener != null) {
            if (!DeviceUtils.isNetworkConnected(mContext)) {
                ToastUtil.showResShort(R.string.network_tips_error);
                return;
            }
            mActionListener.onVideoAction(moment, action);
        }
    }

    /**
     * Runs only if the listener confirms login, showing its prompt if needed. For business posts
     * action 11 or 9 logs an extra event, and action 12 on a type 11 post logs another. The
     * loading indicator is shown before delegating, so the listener's flow is expected to clear
     * it.
     */
    public final void confirmMomentAction(Moment moment, int action, boolean isBusinessMoment) {
        MomentActionListener listener = this.mActionListener;
        if (listener != null && listener.ensureLoggedIn(true)) {
            if (isBusinessMoment) {
                if (action == 11) {
                    IGGAgent.getInstance().onEvent("03010604");
                } else if (action == 9) {
                    IGGAgent.getInstance().onEvent("03010605");
                }
            }

            if (action == 12 && moment.getType() == 11) {
                IGGAgent.getInstance().onEvent("03010705");
            }
            showLoading();
            this.mActionListener.onConfirmAction(moment, action);
        }
    }

    /**
     * 关联动态区域显隐处理
     */
    public final void bindReferVisibility(Moment moment, int position, MomentPostViewHolder holder) {
        if (moment == null) {
            return;
        }
        if (!MomentUtils.isMomentHidden(moment)) {
            TextUtils.isEmpty(moment.unionName);
        }
        int type = moment.getType();
        boolean isReferShow = true;
        // Sharing is disabled for types 103 and 102, for page 11 in mode 6, and for page 1. On
        // page 11 it additionally requires management rights. Example: page 6 with type 0 gives
        // true; page 1 always gives false.
        boolean isFlag = type != 103 && moment.getType().intValue() != 102
                && (pageType != 11 || mode != 6)
                && (pageType == 11 && hasManageRight() || pageType != 1);

        // 有引用但原动态不存在
        String referId = moment.getIReferId();
        // A reference id that is set and not "0" but has no loaded source post hides the reference
        // area; posts without a reference keep it shown.
        if (!TextUtils.isEmpty(referId) && !"0".equals(referId) && moment.sourceMoment == null) {
            isReferShow = false;
        }

        // Both flags go to the footer view, which decides how share and the referenced area
        // appear.
        if (holder.commentPostView != null) {
            holder.commentPostView.setShareState(isFlag, isReferShow);
        }
    }

    /**
     * 头部的数据绑定
     */
    public final void bindHeader(Moment moment, int position, boolean follow, MomentPostViewHolder holder) {
        // 发布者信息
        long identityFlag = moment.getIIdentityFlag();
        // Author fields come from three sources. Type 11 uses its own head image and nickname with
        // no user name. Non-private or non-101/103 posts use the display fields. Private 101/103
        // posts show the anonymous label with no avatar. A null user name keeps the header from
        // matching the current user.
        int usersex = moment.getSex();
        String headUrl;
        String nickName;
        String userName;
        if (moment.getType() == 11) {
            headUrl = moment.getHeadImgUrl();
            moment.getPcHeadImgFrameImg();
            nickName = moment.getNickName();
            userName = null;
        } else if ((moment.getType() != 101 && moment.getType() != 103) || moment.getPrivacy() == 0) {
            userName = moment.getUserName();
            headUrl = moment.showHeadImgUrl;
            moment.getPcHeadImgFrameImg();
            nickName = moment.showNickName;
        } else {
            // 匿名
            nickName = mContext.getString(R.string.faqcommunity_txt_anuser);
            headUrl = null;
            userName = null;
        }
        // The VIP badge needs identity bit 1 and is never shown for type 11.
        boolean isVip = ConvertUtil.hasFlag(identityFlag, 1L) && moment.getType() != 11;

        // The moment timestamp is in seconds and is converted to milliseconds for the
        // relative-date formatter.
        String time = TimeFormatUtil.formatRelativeDate(moment.getTimestamp() * 1000L, mContext);

        // 游戏名
        final String gameName;
        boolean isGameNameLinkable;
        boolean isGameNameVisible;
        if (TextUtils.isEmpty(moment.getGameName())) {
            isGameNameVisible = false;
            isGameNameLinkable = false;
            gameName = null;
        } else {
            gameName = moment.getGameName();
            isGameNameVisible = true;
            isGameNameLinkable = true;
        }

        // 推荐标记
        boolean recommendEventSigle;
        // The recommend mark depends on the feed. Page 6 marks posts with a positive recommend
        // rank among the first five rows. Page 5 uses ext flag bit 512. Page 11 in mode 2 marks
        // pinned posts (bit 32) among the first three rows.
        if (pageType == 6) {
            recommendEventSigle = moment.getRecommendTop() > 0L && position < 5;
        } else if (pageType == 5) {
            recommendEventSigle = ConvertUtil.hasFlag(moment.getIExtFlag(), 512L);
        } else {
            recommendEventSigle = pageType == 11 && mode == 2
                    && ConvertUtil.hasFlag(moment.getIExtFlag(), 32L) && position < 3;
        }

        final boolean isFollowing = !getCurrentUserName().equals(moment.getUserName())
                && moment.getIAuthorFollowed().longValue() != 1L
                ? moment.getIAuthorFollowed().longValue() == 1L : false;

        // On page 1 the icon is hidden for status 11 and 13.
        boolean isShowIcon;
        if (pageType == 1) {
            int momStatus = moment.getStatus();
            isShowIcon = momStatus != 11 && momStatus != 13;
        } else {
            if (!TextUtils.isEmpty(getCurrentUserName()) && getCurrentUserName().equals(userName)
                    && moment.getStatus() == 11 && moment.isJustRePost) {
                // For the author's own status-11 post, the just-reposted marker is cleared once it
                // has been rendered.
                moment.isJustRePost = false;
            }
            isShowIcon = true;
        }

        //是否显示关注按钮
        boolean isShowFollow;
        // The follow button is hidden for the author's own posts and on page 11. When follow is
        // true it appears only if the author is already followed; otherwise it is always shown.
        if (getCurrentUserName().equals(userName) || pageType == 11) {
            isShowFollow = false;
        } else if (follow) {
            isShowFollow = moment.getIAuthorFollowed().longValue() == 1L;
        } else {
            isShowFollow = true;
        }

        int level = moment.getIGrade().intValue();
        // The listener is attached before bindPost, so taps on the newly bound header reach this
        // presenter.
        holder.postView1.setICommonPost1(commonPost1Listener);
        holder.postView1.bindPost(headUrl, userName, usersex, isVip, nickName, identityFlag, time, isGameNameVisible, gameName, isGameNameLinkable, recommendEventSigle, false, isFollowing, isShowIcon, isShowFollow, level);
        ViewTags.setDefaultTag(holder.postView1, moment);
        if (holder.commentPostView != null) {
            holder.commentPostView.setHolder(holder);
            holder.commentPostView.setICommonPost3_1(commonPost3Listener);
        }
    }

    /**
     * 图片的数据绑定
     */
    public void bindPhotos(Moment moment, RecyclerView rvPhotos) {
        // Prefers media items and falls back to converting photo items through the listener. The
        // converted list is cached on the moment, so later binds skip the conversion. No media and
        // no photos hides the grid.
        if (moment == null || rvPhotos == null) {
            return;
        }
        List<MomentMedia> media = moment.medias;
        if (media == null || media.isEmpty()) {
            List<MomentPhoto> photos = moment.mPhotoItems;
            if (photos == null || photos.isEmpty()) {
                rvPhotos.setVisibility(View.GONE);
                return;
            }
            if (mActionListener != null) {
                media = mActionListener.convertPhotos(photos, moment);
                moment.medias = media;
            }
        }
        // 最多显示9张
        if (media != null && media.size() > 9) {
            // The grid is capped at nine items, and the sublist is taken from the cached list.
            media = moment.medias.subList(0, 9);
        }
        rvPhotos.setVisibility(View.VISIBLE);
        int size = media.size();
        // Columns follow the item count: 1 gives a single column, 2 and 4 give two (4 makes a 2x2
        // grid), and every other count uses three. Example: 5 items give three columns over two
        // rows.
        int spanCount = 3;
        if (size == 1) {
            spanCount = 1;
        } else if (size == 2 || size == 4) {
            spanCount = 2;
        }
        rvPhotos.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        rvPhotos.setNestedScrollingEnabled(false);
        // A new adapter is created on each bind. It receives the constructor's sizes so it can
        // size the cells.
        MomentMediaAdapter adapter = new MomentMediaAdapter(mContext);
        adapter.setMomentLayout(moment, screenWidth, contentWidth, photoSize, photoSizeThird,
                threeQuarterWidth, screenThirdHeight);
        adapter.setReadOnly(compactMode);
        rvPhotos.setAdapter(adapter);

        adapter.setItems(media);
        adapter.setActionListener(new MediaEventForwarder(this));
    }

    /**
     * 点赞、评论的数据绑定
     */
    public void bindLikeComment(Moment moment, final MomentPostViewHolder holder) {
        if (moment == null || holder.commentPostView == null) {
            return;
        }
        // Hidden posts hide the whole like and comment footer.
        if (MomentUtils.isMomentHidden(moment)) {
            holder.commentPostView.setVisibility(View.GONE);
        } else {
            holder.commentPostView.setVisibility(View.VISIBLE);
        }

        holder.setCommentCount(moment.getCommentCount());
        ViewTags.setDefaultTag(holder.commentPostView, moment);

        int likeNum = moment.getLikeCount();
        // Liked styling needs a positive count and like flag 1, matching the rewards rule.
        holder.setLikeState(likeNum, (likeNum > 0 && moment.getLikeFlag() == 1));
        ViewTags.setDefaultTag(holder.commentPostView, moment);
    }

    /**
     * Posts with neither a current nor a historical video are ignored. On metered networks
     * playback waits for confirmation, and the row position is passed to the dialog listener.
     */
    public void playVideoAt(int position, Moment moment) {
        if (moment == null || !moment.isExistVideoOrHistory()) {
            return;
        }
        IGGAgent.getInstance().onEvent("03030000");
        if (DeviceUtils.isNetworkConnected(mContext) && !DeviceUtils.isWifiEnabled2(mContext)) {
            Dialog dialog = DialogFactory.createNoticeMessageResDialog(mContext,
                    R.string.moments_watchvideo_nowifi_msg, R.string.btn_yes, R.string.btn_cancel,
                    new ItemDeleteClickListener(this, position), null);
            dialog.show();
        } else {
            if (mActionListener != null) {
                mActionListener.playVideoFromList(position);
            }
        }
    }

    /**
     * Forwards a tag tap and its context to the host; without a listener nothing happens.
     */
    public void handleMomentAt(Moment moment, Context context) {
        if (mActionListener != null) {
            mActionListener.onMomentTagClick(moment, context);
        }
    }

    /**
     * Must be set before rows are clicked. Several paths, such as onMomentClick and openSourceLink
     * on view-only posts, call the listener without a null check.
     */
    public void setActionListener(MomentActionListener mActionListener) {
        this.mActionListener = mActionListener;
    }

    public final void bindHook(Moment moment, MomentPostViewHolder holder, boolean isHasFollowShow) {
    }

    /**
     * Callbacks implemented by the host screen. The presenter performs local checks and analytics,
     * then delegates data changes, navigation that needs host state, and network requests here.
     */
    public interface MomentActionListener {
        /**
         * Returns whether the user may proceed; showPrompt lets the implementation ask the user to
         * log in first.
         */
        boolean ensureLoggedIn(boolean showPrompt);

        void onUnionChanged(String unionId);

        void playVideoFromList(int position);

        void onAwardSent(Moment moment);

        void onResend(Moment moment);

        void onTranslationCleared(String momentId);

        void onFollow(Moment moment);

        //1为翻译
        void onTranslated(int state, String momentId, long groupId, String title, String text, int canView);

        void onVideoAction(Moment moment, int action);

        /**
         * The first flag is passed as false from every call site shown; openInputDirectly is true
         * only from the comment button.
         */
        void onCommentRequested(boolean isNewMoment, Moment data, boolean openInputDirectly);

        boolean canShowMedia(MomentMedia item);

        /**
         * 确认对方用户是否为群成员
         */
        boolean isUnionMember(UnionInfo uInfo, String username);

        /**
         * The returned list is stored on the moment as its media and reused by later binds.
         */
        List<MomentMedia> convertPhotos(List<MomentPhoto> mPhotoItems, Moment moment);

        void onSubmitReport(int type, String reason, String extra);

        void onMomentTagClick(Moment moment, Context context);

        void onCommentDeleted(MomentComment comment);

        void onConfirmAction(Moment moment, int action);

        boolean isUnionDissolved();

        void onTextAction(int actionCode, String extra);

        void onMomentUpdated(Moment moment, int position);

        /**
         * Called once for each accepted tap; the presenter has already decided like versus unlike
         * from the flag before this call.
         */
        boolean onLike(Moment moment);

        void onReward(Moment moment);

        /**
         * 用户点击单独查看某条动态
         */
        void onOpenMoment(Moment moment);

        MomentComment findComment(String assistInfo, long snsCommentId);

        void onDeleteMoment(Moment moment);

        void onTranslateDone(Moment moment);

        void onShare(Moment moment);
    }
}
