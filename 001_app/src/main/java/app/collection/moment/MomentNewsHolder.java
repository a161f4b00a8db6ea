/*
 * Binds a collected moment that shares a news article, reusing the link item layout but filling it
 * from newsShareBean. bindData parses the moment and hides the news views for status 2 or a
 * JsonSyntaxException. Otherwise bindNews shows the thumbnail and title, keeps the host hidden and
 * tags the content block with the moment.
 */
package app.collection.moment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.imageshow.glide.ViewTags;
import moment.collect.callback.MomentCollectCallback;

public class MomentNewsHolder extends MomentCollectionHolder {
    /**
     * This is the inner block found inside contentLayout, the parent the layout is inflated into.
     * Hiding it hides only the news content.
     */
    public LinearLayout contentLayout2;
    public AvatarImageView imageView;
    public TextView titleView;
    public TextView hostView;

    public MomentNewsHolder(View v, MomentCollectCallback callBack,
                            boolean showSelf) {
        super(v, callBack, showSelf);
    }

    @Override
    public void inflateContent() {
        // This uses the same layout resource as the link holder, so the ids url_content_layout,
        // tv_html_title, tv_html_host and iv_html_img have to exist in it.
        View.inflate(this.mContext, R.layout.item_moment_list_link_collect, this.contentLayout);
        this.contentLayout2 = (LinearLayout) this.contentLayout.findViewById(R.id.url_content_layout);
        this.titleView = (TextView) this.contentLayout.findViewById(R.id.tv_html_title);
        this.hostView = (TextView) this.contentLayout.findViewById(R.id.tv_html_host);
        this.imageView = (AvatarImageView) this.contentLayout.findViewById(R.id.iv_html_img);
    }

    @Override
    public void bindData(CollectionBean collectionBean, BaseMomentHolder baseMomentHolder, int i) {
        super.bindData(collectionBean, baseMomentHolder, i);
        if (collectionBean != null) {
            if (collectionBean.mMoment != null) {
                try {
                    Moment moment = parseMoment(collectionBean);
                    if (moment != null) {
                        // Status 2 hides all four views and skips bindNews.
                        if (moment.getStatus().intValue() == 2) {
                            hideNewsViews();
                            return;
                        }
                        bindNews(moment);
                    }
                } catch (JsonSyntaxException e) {
                    hideNewsViews();
                }
            }
        }
    }

    private void hideNewsViews() {
        this.contentLayout2.setVisibility(View.GONE);
        this.titleView.setVisibility(View.GONE);
        this.hostView.setVisibility(View.GONE);
        this.imageView.setVisibility(View.GONE);
    }

    public void bindNews(Moment moment) {
        if (moment != null) {
            // Missing news data hides only the content block; the title, host and image keep their
            // earlier visibility inside it.
            if (moment.newsShareBean == null) {
                this.contentLayout2.setVisibility(View.GONE);
                return;
            }
            this.contentLayout2.setVisibility(View.VISIBLE);
            this.imageView.setVisibility(View.VISIBLE);
            // The host view is hidden on every news bind; only thumb and title from newsShareBean
            // are shown.
            this.hostView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(moment.newsShareBean.thumb)) {
                this.imageView.setImageResource(R.drawable.moment_default_img);
            } else {
                this.imageView.setAvatarOther(moment.newsShareBean.thumb);
            }
            // An empty title is hidden and cleared; otherwise the title is set as plain text,
            // without HTML parsing.
            if (TextUtils.isEmpty(moment.newsShareBean.title)) {
                this.titleView.setVisibility(View.GONE);
                this.titleView.setText("");
            } else {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(moment.newsShareBean.title);
            }
            // The moment is tagged on the content block after it is filled, and only when news
            // data exists.
            ViewTags.setDefaultTag(this.contentLayout2, moment);
        }
    }

}
