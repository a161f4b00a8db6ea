/*
 * Binds a collected moment that shares a web link as a thumbnail, the page title and the host.
 * bindData parses the moment and calls hideLinkViews when the status is 2 or parsing throws
 * JsonSyntaxException. Otherwise it makes the link row visible and calls bindLink. bindLink sizes
 * the image from the first media entry, loads the image or a default, fills the title and host,
 * and calls bindEmptyLink when both are empty.
 */
package app.collection.moment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.chat.room.MomentUtils;
import moment.collect.callback.MomentCollectCallback;

import java.util.List;

public class MomentLinkHolder extends MomentCollectionHolder {
    public LinearLayout linkLayout;
    public AvatarImageView imageView;
    public TextView titleView;
    public TextView hostView;

    public MomentLinkHolder(View v, MomentCollectCallback callBack,
                            boolean showSelf) {
        super(v, callBack, showSelf);
    }

    @Override
    public void inflateContent() {
        View.inflate(this.mContext, R.layout.item_moment_list_link_collect, this.contentLayout);
        this.titleView = (TextView) this.contentLayout.findViewById(R.id.tv_html_title);
        this.hostView = (TextView) this.contentLayout.findViewById(R.id.tv_html_host);
        this.imageView = (AvatarImageView) this.contentLayout.findViewById(R.id.iv_html_img);
        this.linkLayout = (LinearLayout) this.contentLayout.findViewById(R.id.link_ll);
    }

    @Override
    public void bindData(CollectionBean collectionBean, BaseMomentHolder baseMomentHolder, int i) {
        super.bindData(collectionBean, baseMomentHolder, i);
        if (collectionBean != null) {
            if (collectionBean.mMoment != null) {
                try {
                    Moment moment = parseMoment(collectionBean);
                    if (moment != null) {
                        // Status 2 and unparseable JSON both end in hideLinkViews; a null parse
                        // result leaves the views as they were.
                        if (moment.getStatus().intValue() == 2) {
                            hideLinkViews();
                            return;
                        }
                        // These are shown explicitly because hideLinkViews on an earlier bind of
                        // this holder may have hidden them.
                        this.linkLayout.setVisibility(View.VISIBLE);
                        this.imageView.setVisibility(View.VISIBLE);
                        bindLink(moment);
                    }
                } catch (JsonSyntaxException e) {
                    hideLinkViews();
                }
            }
        }
    }

    public void bindLink(Moment moment) {
        boolean hasHost = true;
        if (moment != null) {
            List list = moment.medias;
            // Without media, the image is a thumbSize square.
            if (list == null || list.isEmpty()) {
                this.imageView.getLayoutParams().width = this.thumbSize;
                this.imageView.getLayoutParams().height = this.thumbSize;
            } else {
                MomentMedia momentMedia = (MomentMedia) moment.medias.get(0);
                // The first media's width and height must both be positive to use the larger
                // mediaWidth by mediaHeight box. A zero or negative value in either one falls back
                // to the thumbSize square.
                if ((momentMedia.getWidth().intValue() > 0) & (momentMedia.getHeigth().intValue() <= 0 ? false : true)) {
                    this.imageView.getLayoutParams().width = this.mediaWidth;
                    this.imageView.getLayoutParams().height = this.mediaHeight;
                } else {
                    this.imageView.getLayoutParams().width = this.thumbSize;
                    this.imageView.getLayoutParams().height = this.thumbSize;
                }
            }
            // An empty image URL loads the default drawable; otherwise the URL goes through
            // MomentUtils.decodeUrl before loading.
            if (TextUtils.isEmpty(moment.getHtmlImage())) {
                this.imageView.setImageResource(R.drawable.moment_default_img);
            } else {
                this.imageView.setAvatarOther(MomentUtils.decodeUrl(moment.getHtmlImage()));
            }
            String htmlTitle = moment.getHtmlTitle();
            boolean isEmpty = TextUtils.isEmpty(htmlTitle);
            // An empty title is hidden and its text cleared so no earlier text stays. Otherwise
            // the title is parsed as HTML, so tags and entities in it render.
            if (isEmpty) {
                this.titleView.setVisibility(View.GONE);
                this.titleView.setText("");
            } else {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(Html.fromHtml(htmlTitle));
            }
            String htmlHost = moment.getHtmlHost();
            if (TextUtils.isEmpty(htmlHost)) {
                hasHost = false;
            }
            if (hasHost) {
                this.hostView.setVisibility(View.VISIBLE);
                this.hostView.setText(htmlHost);
            } else {
                this.hostView.setVisibility(View.GONE);
                this.hostView.setText(moment.getHtmlUrl());
            }
            // Neither title nor host is available for this link
            if (isEmpty && !hasHost) {
                // By this point the title and host views are both already hidden.
                bindEmptyLink(moment);
            }
        }
    }

    /**
     * Hides all four link views; the title and host keep their text.
     */
    private void hideLinkViews() {
        this.titleView.setVisibility(View.GONE);
        this.hostView.setVisibility(View.GONE);
        this.imageView.setVisibility(View.GONE);
        this.linkLayout.setVisibility(View.GONE);
    }
}
