/*
 * Renders a link preview card, with image, title and host line, from an inflated stub, in two
 * forms. bindNews reads the moment's newsShareBean. bindHtml reads the moment's HTML title, host,
 * image and first media size. Each bind stores the actions listener, tags the layout with the
 * moment and attaches new click and long-click listeners that read that stored listener at click
 * time. bindHtml also keeps a MomentRowBase helper: its sizes set the image box, and its
 * bindMoment runs when neither title nor host is present.
 */
package app.moment.detail.share;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.imageshow.glide.ViewTags;
import app.moment.row.MomentRowBase;
import app.skin.SkinUtils;
import sns.moment.callback.MomentActions;

public class LinkShareViewHolder {
    public LinearLayout layout;
    public TextView titleText;
    public TextView hostText;
    public AvatarImageView imageView;
    public MomentRowBase mHelper;
    public MomentActions mListener;

    public LinkShareViewHolder(View view) {
        // The passed view must be a ViewStub, and what it inflates must be a LinearLayout, or the
        // casts fail.
        layout = (LinearLayout) SkinUtils.inflateStub((ViewStub) view);
        titleText = (TextView) layout.findViewById(R.id.tv_html_title);
        hostText = (TextView) layout.findViewById(R.id.tv_html_host);
        imageView = (AvatarImageView) layout.findViewById(R.id.iv_html_img);
        layout.setVisibility(View.GONE);
    }

    public static MomentActions getListener(LinkShareViewHolder holder) {
        return holder.mListener;
    }

    public void setLayoutVisibility(int visibility) {
        layout.setVisibility(visibility);
    }

    /**
     * A null moment or a missing newsShareBean hides the card and leaves the stored listener
     * unchanged.
     */
    public void bindNews(final Moment moment, MomentActions listener) {
        if (moment == null || moment.newsShareBean == null) {
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
            return;
        }
        mListener = listener;
        layout.setVisibility(View.VISIBLE);
        ViewTags.setDefaultTag(layout, moment);
        layout.setOnClickListener(new NewsShareClickListener(this, moment));
        layout.setOnLongClickListener(new NewsShareLongClickListener(this));
        // Without a thumb URL the default image is set, so the card does not keep a thumbnail from
        // an earlier bind.
        if (!TextUtils.isEmpty(moment.newsShareBean.thumb)) {
            imageView.setAvatarOther(moment.newsShareBean.thumb);
        } else {
            imageView.setImageResource(R.drawable.moment_default_img);
        }
        if (!TextUtils.isEmpty(moment.newsShareBean.title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(moment.newsShareBean.title);
        } else {
            titleText.setVisibility(View.GONE);
            titleText.setText("");
        }
        // The host line is always hidden for news cards.
        hostText.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * The helper must be non-null whenever the moment is, because its sizes are read before the
     * later null check on mHelper.
     */
    public void bindHtml(final Moment moment, MomentActions momentActions, MomentRowBase helper) {
        if (moment == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        mListener = momentActions;
        mHelper = helper;
        layout.setVisibility(View.VISIBLE);
        ViewTags.setDefaultTag(layout, moment);
        layout.setOnClickListener(new HtmlShareClickListener(this, moment));
        layout.setOnLongClickListener(new HtmlShareLongClickListener(this));
        if (moment.medias != null && !moment.medias.isEmpty()) {
            MomentMedia momentMedia = moment.medias.get(0);
            // A first media item with both width and height above zero gets a contentWidth by
            // videoHeight box; an unknown size, or no media at all, gets a thirdImageSize square.
            if (momentMedia.getWidth() > 0 & momentMedia.getHeigth() > 0) {
                imageView.getLayoutParams().width = mHelper.contentWidth;
                imageView.getLayoutParams().height = mHelper.videoHeight;
            } else {
                imageView.getLayoutParams().width = mHelper.thirdImageSize;
                imageView.getLayoutParams().height = mHelper.thirdImageSize;
            }
        } else {
            imageView.getLayoutParams().width = mHelper.thirdImageSize;
            imageView.getLayoutParams().height = mHelper.thirdImageSize;
        }

        String image = moment.getHtmlImage();
        imageView.setAvatarOther(image);
        String title = moment.getHtmlTitle();
        boolean b_title = TextUtils.isEmpty(title);
        if (!b_title) {
            titleText.setVisibility(View.VISIBLE);
            // The title is parsed as HTML, so markup in it is rendered instead of shown as raw
            // text.
            titleText.setText(Html.fromHtml(title));
        } else {
            titleText.setVisibility(View.GONE);
            titleText.setText("");
        }
        String host = moment.getHtmlHost();
        boolean b_host = TextUtils.isEmpty(host);
        if (!b_host) {
            hostText.setVisibility(View.VISIBLE);
            hostText.setText(host);
        } else {
            hostText.setVisibility(View.GONE);
            // With no host the line is hidden but still holds the URL.
            hostText.setText(moment.getHtmlUrl());
        }
        // Only when title and host are both empty is the helper asked to bind the moment.
        if (b_title && b_host && mHelper != null) {
            mHelper.bindMoment(moment);
        }
        layout.setVisibility(View.VISIBLE);
    }
}
