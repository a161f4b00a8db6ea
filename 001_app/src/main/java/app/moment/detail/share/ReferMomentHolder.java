/*
 * Renders the block for a moment that quotes another moment: the source's title and formatted
 * excerpt, a deleted-source notice and a rewards button. bindReferMoment checks whether a source
 * exists and wires click handlers that report the moment as read to MomentActions. It hands text
 * rendering to bindSourceText, whose true result means body text was shown. bindSourceText runs
 * the body through mention, emoji, activity-link and tag span passes. After layout it appends a
 * styled "more" suffix when the text spans two or more lines.
 */
package app.moment.detail.share;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.CommonPost2_4;

import album.media.MomentTextUtils;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.game.storage.MingleConfig;
import app.imageshow.glide.ViewTags;
import app.skin.SkinUtils;
import app.ui.util.EmojiUtils;
import sns.moment.callback.MomentActions;

/**
 * 被引用的moment
 */
public class ReferMomentHolder {

    public LinearLayout rootLayout;
    public LinearLayout sourceHeadLayout;
    public TextView sourceTitle;
    public ClickPreventableTextView sourceContent;
    public TextView referDelText;
    public CommonPost2_4 rewardsMore;

    public MomentActions listener;
    public Context mContext;

    /**
     * Reset to false by bindReferMoment and set to true by bindSourceText once a title or body is
     * shown.
     */
    public boolean hasContent = false;

    /**
     * The passed view must be the LinearLayout holding these ids. The block starts hidden until
     * showReferLayout or setRootVisibility shows it.
     */
    public ReferMomentHolder(View v) {
        rootLayout = (LinearLayout) v;

        sourceHeadLayout = (LinearLayout) rootLayout.findViewById(R.id.layout_moment_detail_head_source);
        sourceTitle = (TextView) rootLayout.findViewById(R.id.tv_source_title);
        sourceContent = (ClickPreventableTextView) rootLayout.findViewById(R.id.tv_source_content);
        sourceTitle.getPaint().setFakeBoldText(true);
        referDelText = (TextView) rootLayout.findViewById(R.id.refer_moment_del_txt);
        rewardsMore = (CommonPost2_4) rootLayout.findViewById(R.id.tv_source_reads_rewards_more);

        rootLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the deleted-source notice in place of the rewards button, but only when both views
     * exist in the layout.
     */
    public void showReferLayout() {
        if(referDelText != null && rewardsMore != null){
            referDelText.setVisibility(View.VISIBLE);
            rewardsMore.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setRootVisibility(int visibility) {
        if (rootLayout != null) {
            rootLayout.setVisibility(visibility);
        }
    }

    /**
     * Returns true only when bindSourceText showed body text; every other path returns false, and
     * a null moment also hides the block. The content view and the root share one listener that
     * calls markMomentRead with the outer moment, not its source.
     */
    public boolean bindReferMoment(Context context, final Moment moment, MomentActions actions) {
        if (moment == null) {
            rootLayout.setVisibility(View.GONE);
            return false;
        }

        mContext = context;
        this.listener = actions;

        final Moment sourceMoment = moment.sourceMoment;
        final boolean hasSource = moment.isReferMoment();

        hasContent = false;
        if (hasSource) {
            ViewTags.setDefaultTag(rootLayout, moment);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.markMomentRead(moment);
                    }
                }
            };

            sourceContent.setOnClickListener(onClickListener);
            rootLayout.setOnClickListener(onClickListener);

            // Sources of type 15 or 12 get an emptied, hidden title and body and a false result.
            // Any other source goes to bindSourceText, including a null one, which hides both
            // views.
            if(sourceMoment != null &&
                    (sourceMoment.getType().intValue() == 15 || sourceMoment.getType().intValue() == 12)) {
                sourceTitle.setText("");
                sourceContent.setText("");
                sourceTitle.setVisibility(View.GONE);
                sourceContent.setVisibility(View.GONE);
            }else {
                return bindSourceText(sourceTitle, sourceContent, sourceMoment, hasSource);
            }
        } else {
            // Without a source, the head background is removed unless the moment itself is type 15
            // with a non-empty HTML URL.
            if (moment.getType().intValue() == 15 && !TextUtils.isEmpty(moment.getHtmlUrl())) {
            } else {
                sourceHeadLayout.setBackgroundResource(0);
            }
        }
        return false;
    }

    /**
     * The button appears only when isCanViewFlag is set, with text built from getIViewPrice. Its
     * click handler reads the moment from the view tag rather than the captured one. It calls
     * unpinMoment only when that moment is non-null and not hidden and a listener is set.
     */
    public void bindRewards(final Moment moment) {
        if (moment == null) {
            rewardsMore.setVisibility(View.GONE);
            return;
        }

        if (moment.isCanViewFlag()) {
            rewardsMore.setVisibility(View.VISIBLE);
            ViewTags.setDefaultTag(rewardsMore, moment);
            rewardsMore.setText(rewardsMore.getContext().getResources().getString(R.string.circle_posts_txt_rewards, String.valueOf(moment.getIViewPrice())));
            rewardsMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Moment tag_moment = (Moment) ViewTags.getDefaultTag(view);
                    if (tag_moment != null && !MomentUtils.isMomentHidden(tag_moment)) {
                        if (listener != null) {
                            listener.unpinMoment(tag_moment);
                        }
                    }
                }
            });
        } else {
            rewardsMore.setVisibility(View.GONE);
        }
    }

    /**
     * A title raises the line limit to 4; without one the limit is 2. The limit is stored on
     * moment.contentMaxLine and then applied. When both content strings are empty it returns
     * false, even if a title was shown and set hasContent.
     */
    public final boolean bindSourceText(final TextView tvTitle, final TextView tvContent, final Moment moment, boolean hasSource) {
        if (moment == null) {
            tvTitle.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            return false;
        }

        //title
        if (!TextUtils.isEmpty(moment.getPcTitle())) {
            hasContent = true;
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(moment.getPcTitle());
            moment.contentMaxLine = 4;
        } else {
            tvTitle.setVisibility(View.GONE);
            moment.contentMaxLine = 2;
        }

        //content
        if (TextUtils.isEmpty(moment.getContent()) && TextUtils.isEmpty(moment.getXmlContent())) {
            tvContent.setText("");
            tvContent.setVisibility(View.GONE);
            return false;
        } else {
            hasContent = true;
            tvContent.setMaxLines(moment.contentMaxLine);
            tvContent.setVisibility(View.VISIBLE);

            int topic_size = (int) tvContent.getTextSize();
            // For type 13 the body is the HTML of longTextSimpleBean, or an empty string when that
            // bean is null. Other types use the raw content.
            CharSequence cs = moment.getType().intValue() == 13 ?
                    (moment.longTextSimpleBean != null ? Html.fromHtml(moment.longTextSimpleBean.getContent()) : "") :
                    moment.getContent();

            cs = MomentTextUtils.applyMomentMentions(mContext, cs, moment, topic_size);
            Spannable emojiSpan = EmojiUtils.applyEmojiToText(mContext, cs, topic_size);
            cs = MomentTextUtils.applyActivityLink(mContext, moment, emojiSpan);
            cs = SpanUtils.applyMomentTags(mContext, moment, cs, MingleConfig.getLanguageCode());

            if (!TextUtils.isEmpty(cs)) {
                // Drops one trailing newline only: "hi\n\n" becomes "hi\n".
                if (cs.toString().endsWith("\n")) {
                    cs = cs.subSequence(0, cs.length() - 1);
                }
            }

            // For type 11 the span result is discarded. The content is Base64-decoded, turned into
            // a string and shown as HTML, and any failure along the way clears the text.
            if (moment.getType().intValue() == 11) {
                try {
                    byte[] dataBuf = Base64.decode(moment.getContent(), Base64.DEFAULT);
                    String content = ConvertUtil.bytesToString(dataBuf, "");
                    Spanned sp = Html.fromHtml(content);

                    tvContent.setText(sp);
                } catch (Throwable e) {
                    tvContent.setText(null);
                }
            } else {
                tvContent.setText(cs);
            }
            SkinUtils.applyTextSkin(tvContent);
            // Posted so the check runs after the new text has been laid out, which getLineCount
            // depends on.
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    Context context = tvContent.getContext();
                    MomentTextUtils.getCollapsedLineCount(context, tvContent, moment.getUserName(), 4, 1000, moment.getICanViewFlag().intValue());

                    // The skin is applied again after appendSuffixToLines because the suffix
                    // changes the text.
                    if (tvContent.getLineCount() >= 2) {
                        SpannableString more_span = MomentTextUtils.createForegroundSpan(" "+mContext.getString(R.string.posts_share_txt_more)+"  \t", 0xff8f969e);
                        more_span.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.tip_text_size_level_1_A)), 0, more_span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        MomentTextUtils.appendSuffixToLines(tvContent, more_span, 2);

                        SkinUtils.applyTextSkin(tvContent);
                    }
                }
            });

            int moment_type = moment.getType().intValue();
            boolean isSpecialMomentType = moment_type == 15 || moment_type == 12;
            // Only types 15 and 12 enter here. The body's click handler is removed and the root
            // gets one that marks this moment, the source, as read.
            if (hasSource || isSpecialMomentType) {
                if (isSpecialMomentType) {
                    ViewTags.setDefaultTag(rootLayout, moment);
                    //取消文本的点击事件
                    tvContent.setOnClickListener(null);
                    //调整引用内容的点击事件
                    rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.markMomentRead(moment);
                            }
                        }
                    });
                }
            }

            referDelText.setVisibility(View.GONE);
            return true;
        }
    }
}
