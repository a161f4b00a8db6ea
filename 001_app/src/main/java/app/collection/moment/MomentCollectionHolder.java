/*
 * Binds one collected moment into a list row and handles what the user does with that row.
 * bindData first hides the delete notice, the buttons and the translation area. It then calls
 * bindMoment, which fills the title, body, counters and translation and wires the listeners, and
 * bindVisibility, which hides the body of status-2 moments. Body text passes through emoji,
 * activity-link, tag and mention spans, then a runnable posted after layout measures it to decide
 * on the "more" suffix. The finished text, plus read_more/cut_line flags, is cached per moment id
 * and view flag. Long-press opens a copy/translate dialog, item clicks dispatch on moment type to
 * a detail screen, and fetchHtmlInfo lets every caller share one background fetch per URL through
 * an owner-supplied map.
 */
package app.collection.moment;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.CancellationToken;
import c.CancelableTask;
import app.task.TaskRunner;
import bolts.CancellationTokenSource;
import bolts.Task;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.fenbevo.ui.sns.details.MomentGalleryActivity;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.fenbevo.ui.widget.FlowLikeView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonPost2_4;
import com.pelvobex.appres.view.CommonPost3_1;

import app.moment.ui.SnsDetailLauncher;
import app.moment.ui.ReasonCodeMapper;
import moment.collect.callback.MomentCollectCallback;
import album.media.MomentTextUtils;
import app.parse.util.ToastUtil;
import app.parse.util.HtmlParser;
import app.ui.util.EmojiUtils;
import app.ui.util.IntentUtils;
import app.resources.strings.CoreProvider;
import app.sns.SnsDataCache;
import app.sns.SnsManager;
import app.sns.moment.anim.ViewAnimUtils;
import app.game.storage.MingleConfig;
import app.chat.room.LanguageUtil;
import app.chat.room.ConvertUtil;
import app.analytics.event.UserReadSnsReport;
import app.async.AsyncExecutors;
import app.translate.CachedTranslator;
import com.syvitia.util2.AppUtil;
import app.util.DisplayUtils;
import app.compat.RtlCompat;
import app.imageshow.glide.ViewTags;
import app.skin.callback.SkinViewFactory;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.skin.SkinUtils;
import newskin.attr.SkinItem;

import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Holders are reused for different items, so every bind has to reset each view an earlier item may
 * have hidden, filled or disabled.
 */
public abstract class MomentCollectionHolder extends CollectionViewHolder {
    public ClickPreventableTextView contentView;
    public TextView titleView;
    public LinearLayout contentLinear;
    public CommonPost2_4 readsRewardsMore;
    public SkinItem contentSkin;
    public RelativeLayout buttonsLayout;
    public TextView deleteMomentText;

    public CommonPost3_1 post3View;

    public FlowLikeView likeView;

    public LottieAnimationView likeAnimView;

    /**
     * findViews looks this up with the same id as momentContentLayout, so both fields point at one
     * view and a visibility change through either field affects the other.
     */
    public View momentContentRoot;
    public View deleteCollectView;

    public View momentContentLayout;
    /**
     * Per-holder cache of rendered body text and the read_more/cut_line flags, keyed by momentId +
     * "0" + view flag; it is cleared once in the constructor.
     */
    public SnsDataCache cache = new SnsDataCache();

    /**
     * Maps a URL to the moments waiting on its page fetch. It has no initializer, so
     * setPendingHtmlMoments must run before fetchHtmlInfo, which reads it without a null check.
     */
    public Map<String, LinkedList<Moment>> pendingHtmlMoments;

    public int screenWidth; // 屏幕的宽
    /**
     * Token source for HTML fetches. fetchHtmlInfo creates it on first use unless
     * setCancelableTask already supplied one, and every later fetch shares its token.
     */
    public CancellationTokenSource cancelableTask;

    /**
     * Read once at construction and used by bindContentText for tag spans, while
     * bindTranslatedText reads MingleConfig again on every call.
     */
    public String languageCode;

    public int imageHeight;
    public int imageMaxHeight;
    public int thirdImageWidth;
    public int halfImageWidth;
    public int contentWidth;
    public int videoHeight;
    public int imagePadding;


    public View translateLayout;
    public TextView translateTitleView;
    public TextView translateContentView;
    public GlideImageView translateAnimView;
    public AnimationDrawable translateAnim;

    /**
     * Guards against stacking copy dialogs: set after show and cleared by the dialog's dismiss
     * listener.
     */
    public boolean menuShowing = false;

    /**
     * setCommentCount resets this to false; isCommentPending exposes it.
     */
    public boolean commentPending = false;

    /**
     * Passed as the module argument to every launcher in openMoment and openCollect.
     */
    public int moduleType = 13;

    /**
     * Kept as a single instance so setCommentCount can remove exactly the runnable that
     * playLikeAnimation posted.
     */
    public Runnable commentTextUpdater = new CommentTextUpdater(this);

    public CommonPost3_1.ICommonPost3_1 post3Callback = new PostActionListener(this);

    /**
     * findViews runs inside the constructor and calls computeImageSizes, which reads mContext and
     * contentLayout, so the super constructor must already have set both.
     */
    public MomentCollectionHolder(View itemView, MomentCollectCallback callback,boolean showName) {
        super(itemView, callback,showName);
        this.languageCode = MingleConfig.getLanguageCode();
        cache.clear();
        findViews(itemView);
    }

    @Override
    public void bindData(CollectionBean collectBean, CollectionViewHolder holder, int position) {
        super.bindData(collectBean, holder, position);

        // Rows without a moment are left untouched; the three resets below run only when there is
        // a moment to rebind.
        if (collectBean.mMoment != null) {

            deleteMomentText.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.GONE);
            translateLayout.setVisibility(View.GONE);

            bindMoment(collectBean, holder);
            bindVisibility(collectBean);

            // Records a read of this moment, using the reason code mapped from 13.
            UserReadSnsReport.addReport(collectBean.getMomentId(), ReasonCodeMapper.toReasonCode
                    (13));
        }
    }

    public final void bindMoment(final CollectionBean collectBean, CollectionViewHolder holder) {
        try {

            if (isMomentCollection(collectBean)) {
                if (collectBean.mMoment == null) {
                    return;
                }

                int status = collectBean.mMoment.getStatus();
                collectBean.mMoment.getGameName();

                // Status 1 enables the buttons and status 2 shows the delete notice and disables
                // them. Any other status leaves buttonsLayout enabled or disabled as the last
                // binding left it.
                if (status == 1) {
                    deleteMomentText.setVisibility(View.GONE);
                    buttonsLayout.setEnabled(true);
                } else if (status == 2) {
                    deleteMomentText.setVisibility(View.VISIBLE);
                    buttonsLayout.setEnabled(false);
                }

                // Must run before bindTranslatedText, which may overwrite the title and the
                // contentView text set here.
                bindTitleAndContent(collectBean.mMoment);

                bindLikeFlag(collectBean.mMoment);
                bindAwardFlag(collectBean.mMoment);
                bindCommentCount(collectBean.mMoment);
                bindTranslatedText(collectBean.mMoment);


                //赞
                post3View.setHolder(holder);
                post3View.setICommonPost3_1(post3Callback);
                // Tags the post view with the current bean so code that reads the tag sees this
                // item and not a previous one.
                ViewTags.setDefaultTag(post3View, collectBean);

                // Listeners are reassigned on every bind so the lambdas capture the current bean
                // rather than an earlier item.
                deleteCollectView.setOnClickListener(v -> callback.deleteCollection(collectBean));
                contentView.setOnLongClickListener(v -> showCopyMenu(collectBean.mMoment));

                // Type 101 or status 2 hides the buttons; every other case shows them, overriding
                // the GONE set in bindData.
                if (collectBean.mMoment.getType() == 101 || status == 2) {
                    buttonsLayout.setVisibility(View.GONE);
                } else {
                    buttonsLayout.setVisibility(View.VISIBLE);
                }
            }
            } catch (JsonSyntaxException e) {
        }
    }

    /**
     * 是否动态收藏
     */
    public final boolean isMomentCollection(CollectionBean collectBean) {
        // True only for collection types 12 or 13 that also carry a moment.
        return (collectBean.getICollectionType() == 12L
                || collectBean.getICollectionType() == 13L)
                && collectBean.mMoment != null;

    }

    /**
     * 获取当前用户名
     */
    public final String getUserName() {
        // Can return null; bindTitleAndContent and bindTranslatedText check for that, but
        // showCopyMenu calls equals on the result directly.
        return CoreProvider.getInstance().getCurrentUser().getUserName();
    }

    //region 点赞奖励评论显示

    public void bindLikeFlag(Moment moment) {
        // like is true only when the like flag is exactly 1.
        boolean like = moment != null && moment.getLikeFlag() == 1;
        int count = moment.getLikeCount();

        post3View.updateLike(count, like);
    }

    public void bindAwardFlag(Moment moment) {
        if (moment == null) {
            return;
        }
        boolean bAward = moment.getIAwardFlag() == 1;
        int count = moment.getIAwardCount();
        post3View.updateAward(count, bAward);
    }

    public void bindCommentCount(Moment moment) {
        //评论
        setCommentCount(moment.getCommentCount());
    }

    /**
     * Stops the comment icon animation and shows the final count, then removes any
     * commentTextUpdater still queued on likeAnimView so a delayed run from playLikeAnimation
     * cannot act after the count is set.
     */
    public void setCommentCount(int commentCount) {
        if (post3View != null) {
            //评论
            if (post3View.getIvComment() != null) {
                //停止动画
                post3View.stopCommentAnim();
                ViewAnimUtils.cancelAnimation(post3View.getIvComment());
            }
            if (post3View.getTvComment() != null) {
                post3View.setTvComment(commentCount);
            }
            commentPending = false;
        }
        if (likeAnimView != null) {
            likeAnimView.removeCallbacks(commentTextUpdater);
        }

    }


    //endregion

    public final void findViews(View v) {
        // Runs once per holder. Ids the layout does not contain give null, which is why likeView,
        // likeAnimView and translateAnimView are null-checked before use.
        momentContentLayout = v.findViewById(R.id.liner_moment_content);
        contentLinear = v.findViewById(R.id.content_ll);
        titleView = v.findViewById(R.id.tv_title);
        contentView = v.findViewById(R.id.tv_content);
        readsRewardsMore = v.findViewById(R.id.tv_reads_rewards_more);
        SkinViewFactory skinViewFactory = SkinUtils.asSkinContext(itemView.getContext());
        contentSkin = SkinUtils.skinView(contentView, skinViewFactory);
        buttonsLayout = v.findViewById(R.id.moment_buttons);
        deleteMomentText = v.findViewById(R.id.txt_collect_delete_moment);
        likeView = v.findViewById(R.id.divergeView_collect);
        likeAnimView = v.findViewById(R.id.like_anim_collect);
        momentContentRoot = v.findViewById(R.id.liner_moment_content);
        deleteCollectView = v.findViewById(R.id.txt_collect_delete);

        post3View = itemView.findViewById(R.id.cp_post3_1);

        // Placed after the lookups; it depends only on screen metrics, resources and
        // contentLayout.
        computeImageSizes();

        if (likeAnimView != null) {
            likeAnimView.addAnimatorListener(new LikeAnimatorListener(this));
        }


        //翻译
        translateLayout = v.findViewById(R.id.ll_translate);
        translateTitleView = v.findViewById(R.id.tv_content_title_translate);
        translateContentView = v.findViewById(R.id.tv_content_translate);
        translateAnimView = v.findViewById(R.id.iv_translate_anim);
        if (translateAnimView != null) {
            // Casts the image's current drawable; bindTranslateAnim retries the lookup if this is
            // null.
            translateAnim = (AnimationDrawable) translateAnimView.getDrawable();

        }
    }

    /**
     * Timeline: the Lottie like animation starts at once, CommentIconUpdater runs at 300 ms and
     * commentTextUpdater at 1300 ms. Both are posted on likeAnimView, so removeCallbacks on that
     * view cancels them.
     */
    public void playLikeAnimation(Handler animator) {
        likeAnimView.setVisibility(View.VISIBLE);
        likeAnimView.playAnimation();
        //延迟300后执行评论动画
        likeAnimView.postDelayed(new CommentIconUpdater(this), 300);
        //并延迟1300后执行结束动画，
        likeAnimView.postDelayed(commentTextUpdater, 1300);
    }

    //region 刷新子views
    public void bindVisibility(CollectionBean collectBean) {
        //已删除隐藏内容
        if (isMomentCollection(collectBean)) {
            Moment item = getMoment(collectBean);

            if (item == null) {
                return;
            }

            // Status 2 hides post1View, the body and the buttons and shows deleteCollectView.
            // Otherwise the buttons are made visible only for collection type 12 and are not
            // touched here for type 13.
            if (item.getStatus() == 2) {
                post1View.setVisibility(View.GONE);
                momentContentRoot.setVisibility(View.GONE);
                buttonsLayout.setVisibility(View.GONE);
                deleteCollectView.setVisibility(View.VISIBLE);
            } else {
                post1View.setVisibility(View.VISIBLE);
                deleteCollectView.setVisibility(View.GONE);

                if (collectBean.getICollectionType() == 12L) {
                    buttonsLayout.setVisibility(View.VISIBLE);
                }
            }

            // A non-empty keyword hides deleteCollectView in every case, overriding the status-2
            // branch above.
            if (!TextUtils.isEmpty(keyword)) {
                deleteCollectView.setVisibility(View.GONE);
            }
        }
    }

    public boolean isCommentPending() {
        return commentPending;
    }
    //endregion

    public boolean showCopyMenu(final Moment moment) {
        // Returning false when a dialog is already open leaves the long press unconsumed.
        if (menuShowing) {
            return false;
        }
        String[] items;
        // Your own moments get the copy/cancel list and others get copy/translate/cancel. When a
        // translation is showing, item 1 is relabelled with the "original" string.
        if (getUserName().equals(moment.getUserName())) {
            items = mContext.getResources().getStringArray(R.array.moment_copy_cancel);
        } else {
            items = mContext.getResources().getStringArray(R.array.moment_copy_translate_cancel);
            if (moment.isTranslationShow()) {
                items[1] = mContext.getString(R.string.message_chat_btn_txtoriginal);
            }
        }
        ItemListAdapter adapter = new ItemListAdapter(mContext, items);
        // Position 0 copies text and position 1 toggles translation. The translation toggle is
        // checked again against the owner because the own-moment array has a different item at
        // index 1.
        Dialog dialog = DialogFactory.createListDialog(mContext, null, adapter, (AdapterView<?> parent, View v, int position, long id) -> {
            if (position == 0) {
                if (moment.isCanViewFlag()) {
                    // With the can-view flag set it copies the text as displayed, which may be
                    // translated or truncated. Otherwise it copies the content with tag
                    // placeholders expanded.
                    IntentUtils.copyToClipboard(mContext, contentView.getText().toString());
                } else {
                    IntentUtils.copyToClipboard(mContext, getContentWithTags(moment));
                }
            }
            if (position == 1) {
                if (!getUserName().equals(moment.getUserName())) {
                    onTranslateClicked(moment);
                }
            }
        });
        dialog.show();
        menuShowing = true;
        dialog.setOnDismissListener(dialog1 -> menuShowing = false);
        // Returning true consumes the long click so no regular click follows it.
        return true;
    }

    public final void bindTitleAndContent(Moment item) {
        if (item == null) {
            return;
        }
        // Stops before any view is touched when there is no current user name.
        if (getUserName() == null) {
            return;
        }

        // Your own moments hide the like view; everyone else's show it.
        if (likeView != null) {
            if (getUserName().equals(item.getUserName())) {
                likeView.setVisibility(View.GONE);
            } else {
                likeView.setVisibility(View.VISIBLE);
            }
        }

        // With a title, the title is bold at 18sp and the body limit is 4 lines; without one the
        // title is hidden and the body gets 6. contentMaxLine is stored on the moment so the
        // posted runnables and the cached path read the same limit.
        if (!TextUtils.isEmpty(item.getPcTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.getPaint().setFakeBoldText(true);
            titleView.setText(item.getPcTitle());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            translateContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.contentMaxLine = 4;
        } else {
            titleView.setVisibility(View.GONE);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            translateContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.contentMaxLine = 6;
        }

        // Clears leftover text from the previous item, since on a cache miss the final text only
        // arrives after the posted runnable runs.
        contentView.setText("");
        contentView.setMaxLines(item.contentMaxLine);
        contentView.setVisibility(View.VISIBLE);
        contentLinear.setVisibility(View.VISIBLE);
        // This may hide contentView and contentLinear again when the moment has no content.
        bindContentText(item);

        // The wrapper stays visible if the body or the rewards view is visible and collapses only
        // when both are hidden.
        if (contentLinear.getVisibility() == View.VISIBLE || readsRewardsMore.getVisibility() == View.VISIBLE) {
            momentContentLayout.setVisibility(View.VISIBLE);
        } else {
            momentContentLayout.setVisibility(View.GONE);
        }

        ViewTags.setDefaultTag(contentView, item);

        if (item.getType() == 101 && item.getType() == 103) {
            item.getType();
        }

        momentContentRoot.setVisibility(View.VISIBLE);
    }

    /**
     * 翻译文字
     */
    public void bindTranslatedText(Moment item) {
        if (item == null) {
            return;
        }
        int status = item.getStatus();
        String userName = getUserName();
        // Applies only to other users' moments that have content and a status other than 2.
        // Otherwise the text from bindContentText stays as it is.
        if (!TextUtils.isEmpty(item.getContent()) && userName != null && !userName.equals(item.getUserName()) && status != 2) {
            String title, content;
            TextView view = contentView;
            final int textSize = (int) view.getTextSize();

            if (item.isTranslationShow()) {
                // While a translation is in progress the loading animation is shown and the text
                // is left unchanged.
                if (bindTranslateAnim(item)) {
                    return;
                }
                content = item.translationContent;
                title = item.translationTitle;
            } else {
                content = item.getContent();
                // Type 11 content is Base64; malformed input makes decode throw
                // IllegalArgumentException, and that case shows an empty body.
                if (item.getType() == 11) {
                    try {
                        content = ConvertUtil.bytesToString(Base64.decode(content, Base64.DEFAULT), "");
                    } catch (IllegalArgumentException e) {
                        content = "";
                    }
                }
                title = item.getPcTitle();
            }

            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            // Span pipeline order: emoji first, then the activity link, tags and mentions, then
            // the trailing newline is trimmed.
            Spannable emojiText = EmojiUtils.applyEmojiToText(mContext, content, textSize);
            CharSequence spanText = MomentTextUtils.applyActivityLink(mContext, item, emojiText);
            spanText = MomentTextUtils.applyTags(mContext, item, spanText, MingleConfig.getLanguageCode());
            spanText = MomentTextUtils.applyMomentMentions(mContext, spanText, item, textSize);
            spanText = MomentTextUtils.trimTrailingNewline(spanText);

            // Type 13, and untranslated type 11, are shown through Html.fromHtml of the plain
            // string, so the spans built above are dropped in those cases.
            if (item.getType() == 13 || (item.getType() == 11 && !item.isTranslationShow())) {
                view.setText(Html.fromHtml(spanText.toString()));
            } else {
                view.setText(spanText);
            }
            // Posted so it runs after layout, when getLineCount is valid. It re-applies emoji and
            // mention spans to whatever text the view then holds.
            view.post(() -> {
                MomentTextUtils.getCollapsedLineCount(
                        mContext, view, item.getUserName(), -1, 1000, item.getICanViewFlag());
                CharSequence text = view.getText();
                Spannable spannable = EmojiUtils.applyEmojiToText(mContext, text, textSize);
                view.setText(MomentTextUtils.applyMomentMentions(mContext, spannable, item, textSize));
                view.setMovementMethod(LinkMovementMethod.getInstance());
                SkinUtils.applyTextColorSkin(view);

                SpannableString labelText = MomentTextUtils.createMoreTextSpan(item, mContext);

                boolean shouldEllipsize;

                int ellipsizeMode = MomentTextUtils.getCollapsedLineCount(
                        mContext, view, item.getUserName(), item.contentMaxLine, 1000, item.getICanViewFlag());
                // Bit 0 of the returned mode forces the suffix. For example, mode 5 (binary 101)
                // has bit 0 set, so the suffix is appended even if the line count fits.
                shouldEllipsize = (ellipsizeMode & 1) == 1;

                // The "more" suffix is added when the text overflows contentMaxLine or bit 0 is
                // set, and always for types 13 and 101.
                if (view.getLineCount() > item.contentMaxLine || shouldEllipsize) {
                    MomentTextUtils.appendSuffixToLines(view, labelText, item.contentMaxLine);
                } else if (item.getType() == 13 || item.getType() == 101) {

                    MomentTextUtils.appendSuffixToLines(view, labelText, item.contentMaxLine);
                }
                SkinUtils.applyTextSkin(view);
            });
        }
    }

    public void fetchHtmlInfo(final Moment moment) {
        final String url = moment.getHtmlUrl();
        final LinkedList<Moment> matched = pendingHtmlMoments.get(url);
        // A fetch for this URL is already running: the moment joins its waiting list under that
        // list's lock, and duplicates are skipped.
        if (matched != null) {
            synchronized (matched) {
                if (!matched.contains(moment)) {
                    matched.add(moment);
                }
            }
            return;
        }
        final LinkedList<Moment> waitingList = new LinkedList<>();
        waitingList.add(moment);
        // The first caller for a URL registers the list and starts the fetch. Later callers,
        // including other holders that share this map, only append.
        pendingHtmlMoments.put(url, waitingList);
        if (cancelableTask == null) {
            cancelableTask = new CancellationTokenSource();
        }
        final CancellationToken token = cancelableTask.getToken();
        final Context context = AppUtil.getAppContext(mContext);
        Task
                .call(() -> {
                    HtmlBean bean = HtmlParser.fetchHtmlBean(context, url);
                    Moment[] waiting;
                    synchronized (waitingList) {
                        // Takes a snapshot under the lock so moments added while the list is
                        // iterated cannot cause a concurrent-modification failure.
                        waiting = waitingList.toArray(new Moment[waitingList.size()]);
                    }
                    for (Moment x : waiting) {
                        // A moment is filled in, and callback.showMoment called, only when the
                        // parsed page has a non-empty title.
                        if (bean != null && !TextUtils.isEmpty(bean.title)) {
                            x.setHtmlImage(bean.firstImgURL);
                            x.setHtmlTitle(bean.title);
                            x.setHtmlHost(bean.host);

                            if (callback != null) {
                                callback.showMoment(x);
                            }
                        }
                    }

                    return bean;
                }, AsyncExecutors.getPoolExecutor(), token)
                .continueWith((task) -> {
                    // Runs on the UI thread, and removes the URL entry here so a later call for
                    // the same URL starts a new fetch.
                    pendingHtmlMoments.remove(url);
                    // Only a non-null parsed bean triggers a list refresh.
                    if (task.getResult() != null) {
                        listHost.refreshCollect();
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR, token);
    }

    public void setPendingHtmlMoments(Map<String, LinkedList<Moment>> pendingHtmlMoments) {
        this.pendingHtmlMoments = pendingHtmlMoments;
    }

    @Override
    public void onTranslateClicked(final Moment moment) {
        LanguageUtil.getLanguageTag();
        // Toggle back: clears the translation, logs an event, calls callback.showText and
        // updateMoment, and rebinds so the original text shows again.
        if (moment.isTranslationShow()) {
            moment.setTranslationTitle("");
            moment.setTranslation("", false, false);
            IGGAgent.getInstance().onEvent("04102002");
            callback.showText(moment.getMomentId());
            bindTranslatedText(moment);
            callback.updateMoment(moment);
        } else {
            moment.setTranslationTitle("");
            // Puts the placeholder translate string in place before the request is handed to the
            // callback.
            moment.setTranslation(mContext.getString(R.string.moment_copy_translate_cancel_translate), true, true);
            String text = moment.getContent();
            // When CachedTranslator has nothing for this moment, the text to send is the
            // tag-expanded content; otherwise it is the raw content.
            if (TextUtils.isEmpty(CachedTranslator.getCachedText(moment.getMomentId()))) {
                text = getContentWithTags(moment);
            }

            if (TextUtils.isEmpty(text)) {
                return;
            }

            //只取出前100个字符
            if (text.length() > 100 && moment.isCanViewFlag()) {
                text = text.substring(0, 100) + "...";
            }
            String content = text;
            // Type 11 text is decoded from Base64 before it is handed over.
            if (moment.getType() == 11) {
                content = ConvertUtil.bytesToString(Base64.decode(text, Base64.DEFAULT), "");
            }
            String title = moment.getPcTitle();

            IGGAgent.getInstance().onEvent("04102001");
            // Passes the id, title, prepared content and view flag to callback.showShare.
            callback.showShare(moment.getMomentId(), title, content, moment.getICanViewFlag());
        }
    }
    /**
     * 将标签占位符替换为 #标签名# 后的文本
     */
    public static String getContentWithTags(Moment item) {
        // Each placeholder in the content is replaced in order with "#name#" for the matching tag,
        // or removed when that tag has no name for the current language. pcTagJson must split into
        // at least as many parts as pllTagId, otherwise jsons[j] throws.
        String textToTranslate = item.getContent();
        if (!TextUtils.isEmpty(item.getPllTagId())) {
            String lang = MingleConfig.getLanguageCode();
            String[] tags = item.getPllTagId().split("\u2465");
            String[] jsons = item.getPcTagJson().split("\u2465");
            for (int j = 0; j < tags.length; j++) {
                String name = SnsManager.getGameTagContent(jsons[j], lang);
                if (!TextUtils.isEmpty(name)) {
                    // quoteReplacement stops a "$" or "\" in a tag name from being read as a group
                    // reference by replaceFirst.
                    textToTranslate = textToTranslate.replaceFirst("\u2465", Matcher.quoteReplacement("#" + name + "#"));
                } else {
                    textToTranslate = textToTranslate.replaceFirst("\u2465", "");
                }
            }
        }

        return textToTranslate;
    }
    /**
     * 绑定翻译的动画
     */
    public final boolean bindTranslateAnim(Moment item) {
        // Returns true while translating, which tells bindTranslatedText to stop. Otherwise it
        // hides the translation views and returns false.
        if (item.isTranslationIng()) {
            translateLayout.setVisibility(View.VISIBLE);

            translateAnimView.setVisibility(View.VISIBLE);
            if (translateAnim == null) {
                translateAnim = (AnimationDrawable) translateAnimView.getDrawable();
            }
            if (translateAnim != null) {
                translateAnim.start();
            }
            return true;
        } else {
            translateLayout.setVisibility(View.GONE);

            if (translateAnim != null) {
                translateAnim.stop();
            }
            translateAnimView.setVisibility(View.GONE);
        }
        return false;
    }

    //region 内容、图片显示
    public final void bindContentText(Moment item) {
        // No content and no XML content: the body is hidden, and the whole block is hidden only
        // when there is no title either.
        if (TextUtils.isEmpty(item.getContent()) && TextUtils.isEmpty(item.getXmlContent())) {
            contentView.setText("");
            contentView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getPcTitle())) {
                contentLinear.setVisibility(View.GONE);
            }
            return;
        }
        // For type 13 the moment's content is replaced by the long-text bean's content, or by ""
        // when there is no bean. This changes the model itself, not just the display.
        if (item.getType() == 13) {
            if (item.longTextSimpleBean != null) {
                item.setContent(item.longTextSimpleBean.getContent());
            } else {
                item.setContent("");
            }
        }

        // Text is aligned left, or right in RTL layouts, before the text is set.
        if (!RtlCompat.isRtlLayout()) {
            contentView.setGravity(Gravity.TOP | Gravity.LEFT);
        } else {
            contentView.setGravity(Gravity.TOP | Gravity.RIGHT);
        }

        // Example key: momentId "abc" with view flag 1 gives "abc01", so the same moment rendered
        // under a different view flag gets its own entry.
        CharSequence contentText = cache.getText(item.getMomentId() + "0" + item.getICanViewFlag());
        if (contentText == null) {

            final int textSize = (int) contentView.getTextSize();

            CharSequence original = item.getType() == 13 ? Html.fromHtml(item.getContent()) : item.getContent();
            Spannable emojiText = EmojiUtils.applyEmojiToText(mContext, original, textSize);

            CharSequence spanText = MomentTextUtils.applyActivityLink(mContext, item, emojiText);
            spanText = MomentTextUtils.applyTags(mContext, item, spanText, languageCode);

            // Type 11 shows the decoded HTML and drops the span text built above. Any decode
            // failure clears the view instead of throwing.
            if (item.getType() == 11) {
                try {
                    byte[] bytes = Base64.decode(item.getContent(), Base64.DEFAULT);
                    contentView.setText(Html.fromHtml(ConvertUtil.bytesToString(bytes, "")));
                } catch (Throwable e) {
                    contentView.setText(null);
                }
            } else {
                contentView.setText(spanText);
            }

            // Runs after layout so line counts are known; the final text is cached at the end, and
            // later binds take the cached branch.
            contentView.post(() -> {
                TextView view = contentView;
                final Context context = view.getContext();

                SpannableString labelText = MomentTextUtils.createMoreTextSpan(item, context);

                int moreTextMode = MomentTextUtils.getCollapsedLineCount(context, view, item.getUserName(), item.contentMaxLine, 1000, item.getICanViewFlag());
                CharSequence text = view.getText();
                Spannable spannable = EmojiUtils.applyEmojiToText(mContext, text, textSize);
                view.setText(MomentTextUtils.applyMomentMentions(mContext, spannable, item, textSize));


                // The mode packs flags. Example: 11 (binary 1011) means ellipsize (bit 0), cut
                // line (bit 1) and endLineIndex 11 >> 2 = 2.
                boolean shouldEllipsize = (moreTextMode & 1) == 1;
                boolean cutLineFlag = (moreTextMode & 2) == 2;
                int endLineIndex = moreTextMode >> 2;

                if (view.getLineCount() > item.contentMaxLine || shouldEllipsize) {
                    MomentTextUtils.appendSuffixToLines(view, labelText, item.contentMaxLine);
                    // Stores read_more, and cut_line when bit 1 is set, in the cache under the
                    // same key as the text.
                    cache.putValue("read_more", "true", item.getMomentId() + "0" + item.getICanViewFlag());
                    if (cutLineFlag) {
                        cache.putValue("cut_line", String.valueOf(endLineIndex), item.getMomentId() + "0" + item.getICanViewFlag());
                    }
                } else if (item.getType() == 13 || item.getType() == 101) {
                    MomentTextUtils.appendSuffixToLines(view, labelText, item.contentMaxLine);
                }
                cache.putText(view.getText(), item.getMomentId() + "0" + item.getICanViewFlag());
            });
        } else {
            // On a cache hit a stored cut_line replaces the max lines that bindTitleAndContent
            // set; otherwise contentMaxLine is kept.
            Object cutLine = cache.getValue("cut_line", item.getMomentId() + "0" + item.getICanViewFlag());
            if (cutLine != null && cutLine instanceof String) {
                contentView.setMaxLines(ConvertUtil.toInt(cutLine));
            } else {
                contentView.setMaxLines(item.contentMaxLine);
            }
            contentView.setText(contentText);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
    //endregion


    /**
     * 打开详情
     */
    public final void openMoment(final Moment item, final boolean isImage, CollectionBean collect) {
        if (item == null) {
            return;
        }
        // Status 2 only shows a toast. Every other case dispatches on the moment type, and all
        // those branches except type 103 cast mContext to Activity, so mContext must be an
        // Activity.
        if (item.getStatus() == 2) {
            ToastUtil.showResShort(R.string.news_err_deleted);
        } else if (item.getType() == 101) {
            // 问答收藏
            AskDetailActivity.a((Activity) mContext, item.getClientId(), moduleType, collect.getTagContent(), 107);
        } else if (item.getType() == 103) {
            // 回复收藏
            if (item.sourceMoment != null) {
                // Type 103 does nothing without a source moment and passes the client id through
                // ConvertUtil.toLong.
                AskDetailActivity.b(mContext, item.sourceMoment.getClientId(), ConvertUtil.toLong(item.getClientId()), moduleType);
            }
        } else if (item.getType() == 102) {
            // 评论收藏
            if (item.sourceMoment != null) {
                // For type 102, a privacy value above 0 goes to MomentCommentReplyActivity;
                // otherwise the source moment's id goes to SnsDetailLauncher.b.
                if (item.getPrivacy() > 0) {
                    MomentCommentReplyActivity.a((Activity) mContext, moduleType, item.sourceMoment.getMomentId(), ConvertUtil.toLong(item.getClientId()), 0, item.getUserName(), item.getNickName(),
                            item.sourceMoment.getUserName(), 200);
                } else {
                    SnsDetailLauncher.b((Activity) mContext, item.sourceMoment.getMomentId(), 2, ConvertUtil.toLong(item.getClientId()), moduleType, 105);
                }
            }
        } else if (item.getType() == 14) {
            // For type 14, isImage true calls SnsDetailLauncher.b and false launches
            // MomentGalleryActivity at index 0.
            if (isImage) {
                SnsDetailLauncher.b((Activity) mContext, 103, item.getMomentId(), false, 10, false);
            } else {
                MomentGalleryActivity.launch((Activity) mContext, 103, item.getMomentId(), 0, moduleType, false, false);
            }
        } else {
            // Every other type goes through openCollect with isVideo false.
            openCollect(false, item.getMomentId(), isImage, collect);
        }
    }

    /**
     * 打开详情
     */
    public final void openCollect(boolean isVideo, String momentId, boolean isImage, CollectionBean collectionBean) {
        // The collection id is passed as a string, together with the bean's tag content, and needs
        // a non-null bean.
        SnsDetailLauncher.a((Activity) mContext, 106, momentId, isVideo, moduleType, isImage, collectionBean.getTagContent(), String.valueOf(collectionBean.getICollectionId()));
    }

    @Override
    public void onItemClicked(CollectionBean collectBean) {
        // While selectedCollections is non-null, item clicks are ignored here.
        if (selectedCollections != null) {
            return;
        }

        if (isMomentCollection(collectBean)) {
            openMoment(getMoment(collectBean), false, collectBean);
        }
    }

    @Override
    public boolean canSelect(CollectionBean collectBean) {
        // Type 13 is never selectable. Type 12 needs a moment whose status is not 2. Every other
        // type is selectable.
        if (collectBean.getICollectionType() == 12L) {
            Moment moment = getMoment(collectBean);
            if (moment == null) {
                return false;
            }
            if (moment.getStatus() == 2) {
                return false;
            }
        }

        if (collectBean.getICollectionType() == 13L) {
            return false;
        }

        return true;

    }

    @Override
    public boolean canShowCheckBox(CollectionBean collectBean) {
        if (collectBean == null) {
            return false;
        }
        // Besides returning false, this hides selectBox for type 13 and for deleted type-12
        // moments; the true paths leave its visibility alone.
        if (collectBean.getICollectionType() == 13L) {
            selectBox.setVisibility(View.GONE);
            return false;
        }

        if (collectBean.getICollectionType() == 12L) {
            Moment moment = getMoment(collectBean);
            if (moment == null) {
                // Unlike canSelect, a type-12 bean without a moment shows the checkbox.
                return true;
            }
            if (moment.getStatus() == 2) {
                selectBox.setVisibility(View.GONE);
                return false;
            }
        }

        return true;
    }

    public Moment getMoment(CollectionBean collectBean) {
        if (collectBean == null) {
            return null;
        }

        if (collectBean.mMoment != null) {
            return collectBean.mMoment;
        }

        return null;
    }


    /**
     * 计算图片的尺寸
     *
     */
    public final void computeImageSizes() {
        // Example: a 1080×1920 screen gives imageHeight 810 and imageMaxHeight 640. With margin
        // 16px, padding 24px and imageMargin 8px, contentWidth is 1080 − 32 − 48 = 1000,
        // halfImageWidth (1000 − 16) / 2 = 492 and thirdImageWidth 984 / 3 = 328.
        int screenHeight = DisplayUtils.getScreenHeight();
        screenWidth = DisplayUtils.getScreenWidth();
        imageHeight = screenWidth * 3 / 4;
        imageMaxHeight = screenHeight / 3;
        Resources res = mContext.getResources();
        int imageMargin = res.getDimensionPixelSize(R.dimen.moment_photo_margin);

        int padding = contentLayout.getPaddingLeft();
        float margin = res.getDimension(R.dimen.moment_list_margin_right);
        contentWidth = (int) (screenWidth - margin * 2 - padding * 2);

        halfImageWidth = (contentWidth - imageMargin * 2) / 2;
        thirdImageWidth = (contentWidth - imageMargin * 2) / 3;
        // 视频按16:9的高，但不能超过最大高度
        videoHeight = contentWidth * 9 / 16;
        int videoMaxHeight = res
                .getDimensionPixelSize(R.dimen.moment_video_image_max_height);
        // The 16:9 height is capped at moment_video_image_max_height.
        if (videoHeight > videoMaxHeight) {
            videoHeight = videoMaxHeight;
        }
        imagePadding = (int) res.getDimension(R.dimen.moment_image_item_padding);

    }


    /**
     * Lets the owner supply a shared token source; fetchHtmlInfo only creates its own when this is
     * still null.
     */
    public void setCancelableTask(CancellationTokenSource task) {
        cancelableTask = task;
    }
}
