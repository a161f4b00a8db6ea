/*
 * Base holder for moment posts in the feed. initViews inflates the subclass layout into the shared
 * content frame, finds the shared header, text, translation, status and bottom-bar views, and then
 * lets the subclass find its own views. Each bind stores the position, moment, row, source flag
 * and listener in fields, then runs bindMoment, then bindContent and finally bindListeners.
 * bindMoment fills the header, bottom bar, send status, title, text and view price in a fixed
 * order, because later steps read visibility that earlier steps set. updateLike, updateAward and
 * the like-animation methods refresh parts of a bound row without a full rebind.
 */
package app.moment.feed.holder;

import com.syvitia.android.fenbevo.utils.SpanUtils;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.fenbevo.ui.widget.FlowLikeView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonPost1;
import com.pelvobex.appres.view.CommonPost2_4;
import com.pelvobex.appres.view.CommonPost3_1;
import com.pelvobex.appres.view.CommonPost3_2;
import com.pelvobex.appres.view.widget.PressedImageButton;

import app.ui.util.EmojiUtils;
import app.ui.util.ViewUtils;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinItem;
import app.skin.core.SkinManager;
import app.imageshow.glide.ViewTags;
import app.sns.moment.anim.ViewAnimUtils;
import app.ui.sns.game.listener.MomentActionListener;
import app.moment.row.MomentRowBase;
import album.media.MomentTextUtils;
import album.media.TimeFormatUtil;
import app.skin.SkinUtils;
import app.compat.RtlCompat;

public abstract class MomentPostHolder extends BaseMomentHolder {
    /**
     * Adapter position from the last bind; position 0 hides the divider line, and
     * FenneVanClickListener reports this value.
     */
    public int position;

    /**
     * Moment from the last bind, bindMoment(Moment), updateLike or updateAward call; every bind
     * step reads it.
     */
    public Moment moment;
    public MomentRowBase row;

    public View lineView;
    public CommonPost1 headInfo;
    public View textContentLayout;
    public LinearLayout contentLayout;

    public TextView titleView;
    public ClickPreventableTextView contentView;

    public CommonPost2_4 rewardsMore;
    public LinearLayout translateLayout;
    public TextView titleTranslate;
    public TextView contentTranslate;
    public GlideImageView translateAnim;
    /**
     * Taken from translateAnim in initViews; updateTranslateState fetches it again if it was null
     * then.
     */
    public AnimationDrawable translateDrawable;
    public CommonPost3_1 bottomBar;

    public FlowLikeView divergeView;
    public RelativeLayout statusLayout;
    public CommonPost3_2 sendFailView;
    public TextView sendFailText;
    public PressedImageButton sendFailRefresh;

    public CommonPost3_2 sendingView;

    public LottieAnimationView likeAnim;

    /**
     * May be null; FenneVanClickListener checks it before use.
     */
    public MomentActionListener actionListener;
    public long lastClickTime = 0;
    public boolean fromList;
    public boolean likeAnimating = false;
    /**
     * Set once the like animation has brought the comment icon back (ShowCommentIconTask).
     */
    public boolean isCommentShown;
    /**
     * Kept in a field so resetLikeAnimation can remove the same instance that playLikeAnimation
     * posted.
     */
    public Runnable hideLikeRunnable = new ShowCommentTextTask(this);
    /**
     * Skin entry of contentView; applyBubbleStyle registers the theme binder on it, or applies the
     * binder directly when it is null.
     */
    public SkinItem skinItem;

    public MomentPostHolder(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * Runs from the BaseMomentHolder constructor, so getLayoutId must return a constant and must
     * not depend on subclass fields.
     */
    @Override
    public void initViews() {
        // A layout id of zero or less skips inflation, which leaves the content frame as the row
        // layout has it.
        if (getLayoutId() > 0) {
            inflater.inflate(getLayoutId(), (ViewGroup) findViewById(R.id.fl_moment_content));
        }
        lineView = findViewById(R.id.v_line);

        headInfo = findViewById(R.id.layout_head_info);

        textContentLayout = findViewById(R.id.layout_moment_txt_content);
        contentLayout = findViewById(R.id.ll_content);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        rewardsMore = findViewById(R.id.tv_reads_rewards_more);

        translateLayout = findViewById(R.id.ll_translate);
        titleTranslate = findViewById(R.id.tv_title_translate);
        contentTranslate = findViewById(R.id.tv_content_translate);
        translateAnim = findViewById(R.id.iv_translate_anim);
        // The image's drawable must be an AnimationDrawable or this cast throws; a null drawable
        // is allowed and fetched again later.
        translateDrawable = (AnimationDrawable) translateAnim.getDrawable();

        bottomBar = findViewById(R.id.layout_btns);

        statusLayout = findViewById(R.id.rl_status);

        sendFailView = findViewById(R.id.layout_post_send_fail);
        sendFailText = sendFailView.getTv();
        sendFailRefresh = sendFailView.getmViewProgress();
        sendFailRefresh.setImageDrawable(
                SkinManager.getInstance()
                        .getDrawableWithTint(R.drawable.svg_chat_refresh, R.color.c10));
        sendingView = findViewById(R.id.layout_post_sending);
        divergeView = findViewById(R.id.diverge_view);
        likeAnim = findViewById(R.id.iv_like_anim);
        // The listener is added once per holder rather than per bind, so rebinding a recycled row
        // does not stack listeners.
        likeAnim.addAnimatorListener(new LikeAnimatorListener(this));

        if (titleView != null) {
            // Fake bold is set on the paint, so the title looks bold whatever typeface the view
            // uses.
            titleView.getPaint().setFakeBoldText(true);
        }

        if (contentView != null) {
            skinItem = SkinUtils.getViewSkin(contentView);
        }

        // Subclass lookups run last, after the subclass layout has been inflated into the frame,
        // so their ids can be found.
        bindViews();
    }

    public abstract int getLayoutId();

    public abstract void bindViews();

    public abstract void bindContent();

    @Override
    public void bind(int position, Moment moment, MomentRowBase momentRow, boolean fromList, MomentActionListener momentActionList) {
        this.position = position;
        this.moment = moment;
        this.row = momentRow;
        this.fromList = fromList;
        this.actionListener = momentActionList;

        bindMoment();
        bindContent();
        bindListeners();
    }

    /**
     * Binds the shared parts of the row from the current moment and row fields, which bind or
     * bindMoment(Moment) must set first.
     */
    public final void bindMoment() {
        boolean hasPendingStatus = false;

        {
            // The divider is hidden only for the first row; a recycled row is switched back on for
            // any other position.
            if (position == 0) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }

            // statuses 13 and 15 show the send-failed view
            if (moment.getStatus() == 13 || moment.getStatus() == 15) {
                hasPendingStatus = true;
            }
        }
        {
            String nickName = moment.showNickName;
            String headUrl = moment.showHeadImgUrl;
            long flag = moment.getIIdentityFlag();
            int sex = moment.getSex();
            boolean isVip = false;
            // isVip needs flag value 1 in the identity flag and a type other than 11.
            if (ConvertUtil.hasFlag(flag, 1) && moment.getType().intValue() != 11) {
                isVip = true;
            }
            // The timestamp is multiplied by 1000 for milliseconds, so 60 becomes 60000; the long
            // literal keeps the product in long arithmetic.
            String strDate = TimeFormatUtil.formatRelativeDate(moment.getTimestamp() * 1000L, context);

            boolean followed = false;
            if (moment.getIAuthorFollowed() == 1) {
                followed = true;
            }
            // the author's own posts never show as followed
            String loginUserName = CoreProvider.getInstance().getLoginUser().getUserName();
            if (!TextUtils.isEmpty(loginUserName) && loginUserName.equals(moment.getUserName())) {
                followed = false;
            }

            // Both header flags come from the ext flag: value 128 sets bShowFollow and value 64,
            // through hasFlag64, sets hasTalkFlag.
            boolean bShowFollow = ConvertUtil.hasFlag(moment.getIExtFlag(), 128);

            boolean hasTalkFlag = hasFlag64(moment);

            boolean hasVideo = row.hasVideo();

            // For types 101 and 103 with a non-zero privacy value, the nickname is replaced by a
            // string resource and headInfo gets a null avatar URL.
            if ((moment.getType().intValue() == 101
                    || moment.getType().intValue() == 103)
                    && moment.getPrivacy().intValue() != 0) {
                nickName = context.getString(R.string.faqcommunity_txt_anuser);
                headUrl = null;
            }

            int vipGrade = moment.getIGrade().intValue();

            headInfo.bindPost(
                    headUrl,
                    moment.getUserName(),
                    sex,
                    isVip, nickName,
                    flag,
                    strDate,
                    false,
                    null,
                    false,
                    bShowFollow,
                    hasTalkFlag,
                    false,
                    hasVideo,
                    followed,
                    vipGrade
            );
            // Clears isJustRePost on the first bind of the user's own post with status 11 when its
            // type is neither 101 nor 103, so later binds see it false.
            if (!TextUtils.isEmpty(currentUserName) && currentUserName.equals(moment.getUserName())
                    && moment.getType().intValue() != 101
                    && moment.getType().intValue() != 103
                    && moment.getStatus().intValue() == 11
                    && moment.isJustRePost) {
                moment.isJustRePost = false;
            }
        }

        // Clears leftover like-animation state from the previous moment of a recycled row before
        // the bottom bar is refilled.
        resetLikeAnimation();

        if (MomentUtils.isMomentHidden(moment)) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
        bottomBar.setTvComment(moment.getCommentCount());
        bottomBar.setLlLikeShow(moment.getType().intValue() != 101);
        boolean showFood = true;
        int praiseNum = moment.getLikeCount();
        boolean isSelected = false;
        // The like icon is selected only when the count is above zero and the like flag is 1; a
        // count of 0 with flag 1 still shows unselected.
        if (praiseNum > 0) {
            if (moment.getLikeFlag() == 1) {
                isSelected = true;
                bottomBar.setIvLike(true);
            } else {
                bottomBar.setIvLike(false);
            }
        } else {
            bottomBar.setIvLike(false);
        }

        bottomBar.setLikeCount(praiseNum, isSelected);
        int awardNum = 0;
        // With the can-view flag set, the rewards button is hidden and its icon and count are not
        // touched.
        if (moment.isCanViewFlag()) {
            bottomBar.setLlRewardsShow(false);
        } else {
            // Otherwise the button shows unless the moment is hidden or is type 101; the icon
            // follows the same count-and-flag rule as likes.
            if (MomentUtils.isMomentHidden(moment)
                    || moment.getType().intValue() == 101) {
                bottomBar.setLlRewardsShow(false);
            } else {
                bottomBar.setLlRewardsShow(true);
            }

            awardNum = moment.getIAwardCount();
            boolean isSelectedRewards = false;
            if (awardNum > 0) {
                if (moment.getIAwardFlag() == 1) {
                    isSelectedRewards = true;
                    bottomBar.setIvRewards(true);
                } else {
                    bottomBar.setIvRewards(false);
                }
            } else {
                bottomBar.setIvRewards(false);
            }
            bottomBar.setRewardsCount(awardNum, isSelectedRewards);
        }

        String referId = moment.getIReferId();

        // showMore is true when the refer id is empty or "0", or when a source moment is attached;
        // for example, referId "42" without a source gives false.
        boolean showMore = TextUtils.isEmpty(referId)
                || "0".equals(referId)
                || moment.sourceMoment != null;

        if (!MomentUtils.isMomentHidden(moment)) {
            TextUtils.isEmpty(moment.unionName);
        }
        // Types 101, 102 and 103 switch off the first share option passed to setShareState.
        if (moment.getType().intValue() == 101 || moment.getType().intValue() == 103 || moment.getType().intValue() == 102) {
            showFood = false;
        }
        bottomBar.setShareState(showFood, showMore);

        {
            // For statuses 13 and 15, the fail view is shown with a video-specific text when a
            // video with at least one media item exists.
            if (hasPendingStatus) {
                // failed
                sendFailView.setVisibility(View.VISIBLE);
                divergeView.setVisibility(View.GONE);
                titleTranslate.setVisibility(View.GONE);

                if (moment.isExistVideo() && moment.getMediaCount().intValue() > 0) {
                    sendFailText.setText(R.string.moments_videopost_hint_transcodingfailed);
                } else {
                    sendFailText.setText(R.string.moments_post_failure1_btn);
                }

                // Attaches the moment to the refresh button, whose click listener is set in
                // bindListeners.
                ViewTags.setDefaultTag(sendFailRefresh, moment);
                if (sendingView != null)
                    sendingView.hide();
            } else {
                if (sendFailView != null) {
                    sendFailView.setVisibility(View.GONE);
                }

                // A hidden moment that has not failed shows the sending view; for video, the text
                // follows the upload stage: no URL, then a URL without a transcode URL, then both.
                if (MomentUtils.isMomentHidden(moment)) {
                    if (sendingView != null) {
                        sendingView.show();
                    }
                    if (moment.isExistVideo()) {
                        if (TextUtils.isEmpty(moment.momentVideo.getUrl())) {
                            sendingView.setText(R.string.post_video_uploading);
                        } else if ((!TextUtils.isEmpty(moment.momentVideo.getUrl())
                                && TextUtils.isEmpty(moment.momentVideo.getTranscodeUrl()))) {
                            sendingView.setText(R.string.post_video_uploading2);
                        } else {
                            sendingView.setText(R.string.post_txt_uploading);
                        }
                    }
                } else {
                    if (sendingView != null)
                        sendingView.hide();
                }
            }
        }

        // This runs after the status block, so its visibility for divergeView is the one that
        // stays, including for failed posts.
        if (divergeView != null) {
            if (currentUserName.equals(moment.getUserName())) {
                divergeView.setVisibility(View.GONE);
            } else {
                divergeView.setVisibility(View.VISIBLE);
            }
        }
        {
            // a title leaves fewer lines for the content
            if (!TextUtils.isEmpty(moment.getPcTitle())) {
                titleView.setVisibility(View.VISIBLE);
                titleTranslate.setVisibility(View.VISIBLE);
                titleView.setText(moment.getPcTitle());
                // The limit is stored on the moment, so bindContentText, bindTranslatedContent and
                // the cached-text fallback all read the same value.
                moment.contentMaxLine = 4;
            } else {
                titleView.setText("");
                titleView.setVisibility(View.GONE);
                titleTranslate.setVisibility(View.GONE);
                moment.contentMaxLine = 6;
            }

            // Title and content align to the start edge of the current layout direction.
            if (!RtlCompat.isRtlLayout()) {
                titleView.setGravity(Gravity.TOP | Gravity.LEFT);
                contentView.setGravity(Gravity.TOP | Gravity.LEFT);
            } else {
                titleView.setGravity(Gravity.TOP | Gravity.RIGHT);
                contentView.setGravity(Gravity.TOP | Gravity.RIGHT);
            }
            // Text, line limit and visibility are reset before the text is bound, because a
            // recycled row may still have them hidden or filled.
            contentView.setText("");
            contentView.setMaxLines(moment.contentMaxLine);
            contentView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);

            // Translated text is used only when translation is shown and none is in progress. The
            // indicator state is refreshed on every bind so a recycled row does not keep it.
            boolean translating = updateTranslateState();
            if (moment.isTranslationShow() && !translating) {
                bindTranslatedContent();
            } else {
                bindContentText();
            }
        }

        // Runs before the visibility check below because it sets rewardsMore's visibility.
        bindRewards();

        // The text block stays visible if either the content line or the view-price line is
        // visible.
        if (contentLayout.getVisibility() == View.VISIBLE
                || rewardsMore.getVisibility() == View.VISIBLE) {
            textContentLayout.setVisibility(View.VISIBLE);
        } else {
            textContentLayout.setVisibility(View.GONE);
        }

        ViewTags.setDefaultTag(contentView, moment);
        ViewUtils.setupLongClickGuard(contentView);
    }

    /**
     * Binds the original content text, using the row's cached text when present.
     */
    public final void bindContentText() {
        // Only the content layout waits on the title: with a visible title, the layout stays and
        // only the text view is hidden.
        if (TextUtils.isEmpty(moment.getContent()) && TextUtils.isEmpty(moment.getXmlContent())
        ) {
            contentView.setText("");
            contentView.setVisibility(View.GONE);
            if (titleView.getVisibility() != View.VISIBLE) {
                contentLayout.setVisibility(View.GONE);
            }
            return;
        }

        // For type 13, the content is replaced from longTextSimpleBean, or emptied without it,
        // before the cache lookup and rendering.
        if (moment.getType().intValue() == 13) {
            if (moment.longTextSimpleBean != null) {
                moment.setContent(moment.longTextSimpleBean.getContent());
            } else {
                moment.setContent("");
            }
        }

        // The cut_line lookup below builds its key with the same expression, so the two must stay
        // in sync.
        CharSequence cachedText = row.imageOptions.getText(moment.getMomentId() + moment.getType() + moment.getICanViewFlag());

        if (cachedText == null) {
            // On a cache miss, the text is built in this order: HTML parsing for type 13, emoji at
            // the view's text size, activity links, tags, then trailing-newline trimming.
            int fontSize = (int) contentView.getTextSize();
            CharSequence content = null;
            if (moment.getType().intValue() == 13) {
                content = Html.fromHtml(moment.getContent());
            } else {
                content = moment.getContent();
            }
            Spannable contentSpan = EmojiUtils.applyEmojiToText(context, content, fontSize);
            CharSequence contentText = MomentTextUtils.applyActivityLink(context, moment, contentSpan);
            contentText = SpanUtils.applyMomentTags(context, moment, contentText, languageCode);
            contentText = MomentTextUtils.trimTrailingNewline(contentText);

            // Repeats the empty-content handling above for text that became empty only after
            // processing.
            if (TextUtils.isEmpty(contentText)) {
                contentView.setText("");
                contentView.setVisibility(View.GONE);
                if (titleView.getVisibility() != View.VISIBLE) {
                    contentLayout.setVisibility(View.GONE);
                }
                return;
            }
            // type 11 carries Base64-encoded HTML
            if (moment.getType().intValue() == 11) {
                // Type 11 shows the decoded raw content rather than contentText, so the span
                // processing above does not reach this text; any decoding error leaves it empty.
                try {
                    byte[] decodedBytes = Base64.decode(moment.getContent(), Base64.DEFAULT);
                    contentView.setText(Html.fromHtml(ConvertUtil.bytesToString(decodedBytes, "")));
                } catch (Throwable t) {
                    contentView.setText("");
                }
            } else {
                contentView.setText(contentText);
            }
            ViewTags.setDefaultTag(contentView, moment);
            // Posted so MomentTextSpanRunnable runs on a later pass of the UI thread rather than
            // inside bind, with the font size used for the spans.
            contentView.post(new MomentTextSpanRunnable(this, fontSize));
        } else {
            // On a cache hit, a cut_line value stored as a String sets the line limit, so "3"
            // gives 3 lines; any other value falls back to contentMaxLine.
            Object offset = row.imageOptions.getValue("cut_line", moment.getMomentId() + moment.getType() + moment.getICanViewFlag());
            if (offset != null && offset instanceof String) {
                contentView.setMaxLines(ConvertUtil.toInt(offset));
            } else {
                contentView.setMaxLines(moment.contentMaxLine);
            }
            contentView.setText(cachedText);
            // Without LinkMovementMethod, clickable spans in the cached text would not respond to
            // touches.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        SkinUtils.applyTextSkin(contentView);

        // Runs on both the cached and uncached paths, but not after the early returns for empty
        // content.
        applyBubbleStyle(row.themeListener);
    }

    /**
     * Shows the translating indicator while {@link Moment#isTranslationIng()} is set.
     *
     * @return true while a translation is in progress
     */
    public final boolean updateTranslateState() {
        if (moment.isTranslationIng()) {
            translateLayout.setVisibility(View.VISIBLE);
            translateAnim.setVisibility(View.VISIBLE);
            // Recovers the drawable if it was null when initViews ran.
            if (translateDrawable == null) {
                translateDrawable = (AnimationDrawable) translateAnim.getDrawable();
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
            translateAnim.setVisibility(View.GONE);

            return false;
        }
    }

    /**
     * New listener objects are made on each bind, and each is given this holder.
     */
    public final void bindListeners() {
        itemView.setOnClickListener(new MomentActionClickListener(this));
        rewardsMore.setOnClickListener(new MomentContentClickListener(this));

        contentView.setOnClickListener(new MomentDetailClickListener(this));
        contentView.setOnLongClickListener(new MomentLongClickListener(this));

        headInfo.setICommonPost1(new MomentPostActionListener(this));
        bottomBar.setICommonPost3_1(new MomentPostBarListener(this));

        sendFailRefresh.setOnClickListener(new MomentMoreClickListener(this));
    }

    /**
     * Refreshes the reward count and state.
     *
     * @param moment the updated moment
     */
    public void updateAward(Moment moment) {
        // Only the reward icon and count are refreshed here; the button's visibility stays as
        // bindMoment set it, even when the can-view flag is on.
        this.moment = moment;
        if (bottomBar != null) {
            int awardNum = moment.getIAwardCount();
            boolean isSelectedRewards = false;
            if (awardNum > 0) {
                if (moment.getIAwardFlag() == 1) {
                    isSelectedRewards = true;
                    bottomBar.setIvRewards(true);
                } else {
                    bottomBar.setIvRewards(false);
                }
            } else {
                bottomBar.setIvRewards(false);
            }
            bottomBar.setRewardsCount(awardNum, isSelectedRewards);
        }
    }

    /**
     * Refreshes the like count and state.
     *
     * @param moment the updated moment
     */
    public void updateLike(Moment moment) {
        // Uses the same rule as bindMoment: the icon is selected only when the count is positive
        // and the like flag is 1.
        this.moment = moment;
        if (bottomBar != null) {
            int praiseNum = moment.getLikeCount();
            boolean isSelected = false;
            if (praiseNum > 0) {
                if (moment.getLikeFlag() == 1) {
                    isSelected = true;
                    bottomBar.setIvLike(true);
                } else {
                    bottomBar.setIvLike(false);
                }
            } else {
                bottomBar.setIvLike(false);
            }

            bottomBar.setLikeCount(praiseNum, isSelected);
        }
    }

    /**
     * Shows the Lottie view, posts ShowCommentIconTask after 300 ms and hideLikeRunnable after
     * 1300 ms; resetLikeAnimation can remove the latter through its field.
     */
    public void playLikeAnimation() {
        likeAnim.setVisibility(View.VISIBLE);
        likeAnim.playAnimation();
        likeAnim.postDelayed(new ShowCommentIconTask(this), 300);
        likeAnim.postDelayed(hideLikeRunnable, 1300);

    }

    public boolean isLikeAnimating() {

        return likeAnimating;
    }

    /**
     * Resets the comment icon and its count, clears likeAnimating while the bottom bar exists, and
     * removes the pending hideLikeRunnable.
     */
    public final void resetLikeAnimation() {
        if (bottomBar != null) {
            if (bottomBar.getIvComment() != null) {
                bottomBar.resetCommentIcon();
                ViewAnimUtils.cancelAnimation(bottomBar.getIvComment());
            }
            if (bottomBar.getTvComment() != null) {
                bottomBar.setTvComment(moment.getCommentCount());
            }
            likeAnimating = false;
        }
        if (likeAnim != null) {
            likeAnim.removeCallbacks(hideLikeRunnable);
        }

    }


    public final boolean hasFlag64(Moment moment) {
        // bindMoment passes the result to headInfo as hasTalkFlag.
        return ConvertUtil.hasFlag(moment.getIExtFlag(), 64);
    }


    /**
     * Shows the view price when the moment has the can-view flag.
     */
    public final void bindRewards() {
        if (moment.isCanViewFlag()) {
            rewardsMore.setVisibility(View.VISIBLE);
            ViewTags.setDefaultTag(rewardsMore, moment);
            // The view price goes into the format string as text; for example, a price of 5 gives
            // "5".
            String rewardsTxt = context.getResources().getString(R.string.circle_posts_txt_rewards, String.valueOf(moment.getIViewPrice()));
            rewardsMore.setText(rewardsTxt);
        } else {
            rewardsMore.setVisibility(View.GONE);
        }
    }

    public void bindTranslatedContent() {
        // Runs when the translation is shown and none is in progress, and only if the title,
        // content or XML content is non-empty.
        if (!TextUtils.isEmpty(moment.getPcTitle())
                || !TextUtils.isEmpty(moment.getContent())
                || !TextUtils.isEmpty(moment.getXmlContent())
        ) {
            // the author's own posts are not translated
            if (currentUserName.equals(moment.getUserName())) {
                // Returning here leaves the content text empty, since bindMoment cleared it before
                // calling.
                return;
            }
            TextView content = contentView;

            String contentTxt = moment.translationContent;

            String titleTxt = moment.translationTitle;
            // An empty translated title keeps the original title that bindMoment set.
            if (!TextUtils.isEmpty(titleTxt)) {
                titleView.setText(titleTxt);
            }

            int fontSize = (int) content.getTextSize();
            // Builds the translated text with mentions, emoji, activity links and tags, using the
            // current MingleConfig language code rather than the cached languageCode.
            CharSequence contentText = MomentTextUtils.applyMomentMentions(context, contentTxt, moment, fontSize);
            Spannable contentSpan = EmojiUtils.applyEmojiToText(context, contentText, fontSize);
            CharSequence linkedText = MomentTextUtils.applyActivityLink(context, moment, contentSpan);
            linkedText = SpanUtils.applyMomentTags(context, moment, linkedText, MingleConfig.getLanguageCode());
            linkedText = MomentTextUtils.trimTrailingNewline(linkedText);

            // For type 13, the processed text is converted to a plain string and parsed as HTML.
            content.setText(
                    moment.getType().intValue() == 13 ? Html.fromHtml(linkedText.toString()) : linkedText
            );
            MomentTextUtils.getCollapsedLineCount(
                    context, content, moment.getUserName(), -1, 1000, moment.getICanViewFlag()
            );
            content.setMovementMethod(LinkMovementMethod.getInstance());
            SkinUtils.applyTextColorSkin(content);

            SpannableString typeSuffix = MomentTextUtils.createMoreTextSpan(moment, context);
            // The overflow test reads the lowest bit of the result: 5 means overflow, 4 does not.
            boolean isOverflow = ((MomentTextUtils.getCollapsedLineCount(context, content, moment.getUserName(), moment.contentMaxLine, 1000, moment.getICanViewFlag()) & 1) == 1);
            // The suffix is added when the text exceeds contentMaxLine or overflows; types 13 and
            // 101 always get it.
            if (content.getLineCount() > moment.contentMaxLine || isOverflow) {
                MomentTextUtils.appendSuffixToLines(content, typeSuffix, moment.contentMaxLine);
            } else {
                if (moment.getType().intValue() == 13 || moment.getType().intValue() == 101) {
                    MomentTextUtils.appendSuffixToLines(content, typeSuffix, moment.contentMaxLine);
                }
            }
            SkinUtils.applyTextSkin(content);
        }

    }

    public void applyBubbleStyle(BubbleStyleBinder themeBinder) {
        // With a skin item, the binder is registered on it; otherwise it is applied to contentView
        // at once with null extra arguments.
        if (skinItem != null) {
            skinItem.addBinder(themeBinder);
        } else {
            themeBinder.apply(contentView, null, null);
        }
    }

    /** The view the moment's text is bound to. */
    public ClickPreventableTextView getContentTextView() {
        return contentView;
    }

    /**
     * Binds the row again to a fresh copy of its moment, as bind does, keeping its position, row
     * and listener.
     */
    public void bindMoment(Moment moment) {
        // Position, row, fromList and listener keep their values from the last bind, so this needs
        // a prior bind; bindMoment reads row through row.hasVideo.
        this.moment = moment;
        bindMoment();
        bindContent();
        bindListeners();
    }
}
