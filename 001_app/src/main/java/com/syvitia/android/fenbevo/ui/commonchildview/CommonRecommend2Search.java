/*
 * Fills a search-result row, inherited from CommonRecommend2, from a NetSearchBean whose Moment
 * decides the layout. bindSearchBean stores both keywords on the view first, because the two
 * binders read them later when highlighting. It then shows the name, hides the time, follows the
 * bean's isShowSNSLine for the separator and picks a binder by moment type. bindMoment caches its
 * formatted text on the bean, so binding the same bean again skips the span work unless the bean's
 * refresh flag is set.
 */
package com.syvitia.android.fenbevo.ui.commonchildview;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.search.model.NetSearchBean;
import com.pelvobex.appres.view.CommonRecommend2;

import app.platform.client.main.moment.HtmlUrlHelper;
import app.platform.base.widget.text.TextHelper;
import com.syvitia.im.core.util.ValueUtils;
import app.platform.im.core.module.user.name.UserNameHelper;
import core.lib.theme.base.manager.ImageLoader2;
import app.res.ui.span.SpanHelper;

public class CommonRecommend2Search extends CommonRecommend2 {
    /**
     * Term highlighted in titles and content; reassigned on each bindSearchBean call before either
     * binder runs.
     */
    public String keyword;
    /**
     * Second keyword, read only by bindMoment, which passes it to
     * HtmlUrlHelper.formatMomentContent.
     */
    public String pcKeyword;

    public CommonRecommend2Search(Context context) {
        super(context);
    }

    public void bindSearchBean(NetSearchBean bean, String keyword, String pcKeyword) {
        this.keyword = keyword;
        this.pcKeyword = pcKeyword;
        nameView.setVisibility(View.VISIBLE);
        timeView.setVisibility(GONE);
        if (bean.isShowSNSLine) {
            lineView.setVisibility(VISIBLE);
        } else {
            lineView.setVisibility(GONE);
        }
        // type 101 is shown with its answer count instead of the moment layout
        if (bean.mMoment.getType() == 101) {
            bindTextMoment(bean);
        } else {
            bindMoment(bean);
        }
    }

    /**
     * The title is built from the raw content and highlighted in the t3 color, not the skinning
     * color that bindMoment uses; null or empty content clears it. The name combines user name and
     * nickname, the count uses the answer-count string, and both badges are hidden.
     */
    public final void bindTextMoment(NetSearchBean bean) {
        Moment feed = bean.mMoment;
        Context context = getContext();
        if (feed.getContent() == null || TextUtils.isEmpty(feed.getContent())) {
            titleView.setText("");
        } else {
            CharSequence charSeq = SpanHelper.highlight(feed.getContent(), keyword, SpanHelper.HIGHLIGHT_STYLE, ImageLoader2.getInstance().getColor(R.color.t3));
            titleView.setText(charSeq);
        }
        titleView.setVisibility(VISIBLE);
        nameView.setText(UserNameHelper.format(feed.getUserName(), feed.getNickName()));
        countView.setText(context.getString(R.string.faqcommunity_txt_answernum, String.valueOf(feed.getCommentCount())));
        topView.setVisibility(View.GONE);
        eliteView.setVisibility(View.GONE);
    }

    /**
     * A video thumbnail with the play icon takes precedence, then the first media's small image
     * without the icon; with neither, the picture area is hidden.
     */
    public final void bindMoment(NetSearchBean bean) {
        Moment feed = bean.mMoment;
        if (null != feed.momentVideo) {
            picLayout.setVisibility(View.VISIBLE);
            playImageView.setVisibility(VISIBLE);
            avatarView.setAvatarOther(feed.momentVideo.getThumburl());
        } else if (null != feed.medias && feed.medias.size() > 0) {
            picLayout.setVisibility(View.VISIBLE);
            playImageView.setVisibility(GONE);
            avatarView.setAvatarOther(feed.medias.get(0).getUrlSmall());
        } else {
            picLayout.setVisibility(View.GONE);
        }
        CharSequence charSeq;
        Context context = getContext();
        // Text is rebuilt only when nothing is cached or refresh is set, and clearing refresh
        // means the next bind reuses the cache. The chain highlights displayStr, formats @-users
        // at the title's current text size, decorates the result, and then applies
        // formatMomentContent with pcKeyword.
        if (bean.cacheContent == null || bean.refresh) {
            bean.refresh = false;
            int textSize = (int) titleView.getTextSize();
            charSeq = SpanHelper.highlight(bean.displayStr, keyword, SpanHelper.HIGHLIGHT_STYLE, ImageLoader2.getInstance().getColor(R.color.skinning_key_spann));
            charSeq = HtmlUrlHelper.formatMomentContent(context, feed, TextHelper.decorate(context, HtmlUrlHelper.formatAtUsers(context, charSeq,
                    feed.atUserArr, feed.atNickNameArr, feed.atMemberList, textSize, 0, 0), textSize), pcKeyword);
            bean.cacheContent = charSeq;
        }
        if (bean.cacheContent != null && bean.cacheContent.length() > 0) {
            titleView.setText(bean.cacheContent);
        } else {
            titleView.setText("");
        }
        boolean hasTitle = !TextUtils.isEmpty(feed.getPcTitle());
        // When the content yields no text, the highlighted pc title is used. Failing that, a
        // moment with an HTML URL or of type 15 shows its HTML title parsed by Html.fromHtml. If
        // none of these applies, the title stays empty.
        if (titleView.getText() == null || titleView.getText().length() == 0) {
            if (hasTitle) {
                charSeq = SpanHelper.highlight(feed.getPcTitle(), keyword, SpanHelper.HIGHLIGHT_STYLE, ImageLoader2.getInstance().getColor(R.color.skinning_key_spann));
                titleView.setText(charSeq);
            } else if (((!TextUtils.isEmpty(feed.getHtmlUrl())) || feed.getType() == 15)
                    && !TextUtils.isEmpty(feed.getHtmlTitle())
            ) {
                CharSequence title = Html.fromHtml(feed.getHtmlTitle());
                titleView.setText(title);
            }
        }
        // Both badges are reset first so a rebind never keeps a badge from an earlier bean. Top
        // wins over elite: a moment with a positive recommend-top value and also flag 64 shows
        // only the top badge.
        topView.setVisibility(View.GONE);
        eliteView.setVisibility(View.GONE);
        if (feed.getRecommendTop() > 0
                || ValueUtils.hasFlag(feed.getIExtFlag(), 128L)
                || ValueUtils.hasFlag(feed.getIExtFlag(), 16L)
        ) {
            topView.setVisibility(View.VISIBLE);
        } else if (ValueUtils.hasFlag(feed.getIExtFlag(), 64L)
                || ValueUtils.hasFlag(feed.getIExtFlag(), 8L)) {
            eliteView.setVisibility(View.VISIBLE);
        }
        nameView.setText(feed.getNickName());
        // Unlike bindTextMoment, the name is the bare nickname and the count uses the
        // comment-count string.
        countView.setText(context.getString(R.string.search_txt_comnum, String.valueOf(feed.getCommentCount())));
    }

    public CommonRecommend2Search(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRecommend2Search(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonRecommend2Search(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
