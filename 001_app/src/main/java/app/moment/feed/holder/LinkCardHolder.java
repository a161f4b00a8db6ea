/*
 * Binds a link-preview row: a cover image whose size depends on the moment's first media, an
 * HTML-formatted title and a host label, each hidden when empty. Clicks on the link area go to
 * onMomentSynced through LinkCardHolderClickListener. When both title and host are empty, the
 * moment is passed on to the row's bindMoment.
 */
package app.moment.feed.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.pelvobex.appres.view.widget.AvatarImageView;

import java.util.List;

public class LinkCardHolder extends MomentPostHolder {
    public LinearLayout linkContainer;
    public TextView titleView, hostView;
    public AvatarImageView coverImage;
    public LinkCardHolder(Context context, View itemView) {
        super(context, itemView);
    }
    @Override
    public void bindViews() {
        linkContainer = (LinearLayout) findViewById(R.id.ll_link_content);
        titleView = (TextView) findViewById(R.id.tv_html_title);
        hostView = (TextView) findViewById(R.id.tv_html_host);
        coverImage = (AvatarImageView) findViewById(R.id.iv_html_img);
    }
    @Override
    public void bindContent() {
        // The listener reads this holder's position and moment at click time, not the values bound
        // here.
        linkContainer.setOnClickListener(new LinkCardHolderClickListener(this));
        List<MomentMedia> medias = moment.medias;
        // Without media, the cover falls back to a square thumbnail one third of the grid width.
        if (medias == null || medias.isEmpty()) {
            coverImage.getLayoutParams().width = row.thirdImageSize;
            coverImage.getLayoutParams().height = row.thirdImageSize;
        } else {
            MomentMedia momentMedia = moment.medias.get(0);
            // The non-short-circuit & evaluates both getters; the wide layout needs a width and a
            // height both above zero.
            boolean hasSize = momentMedia.getWidth() > 0 & momentMedia.getHeigth() > 0;
            if (hasSize) {
                // A sized first media gets a banner that is contentWidth wide and videoHeight
                // tall, the same 16:9 shape, capped, that video rows use.
                coverImage.getLayoutParams().width = row.contentWidth;
                coverImage.getLayoutParams().height = row.videoHeight;
            } else {
                coverImage.getLayoutParams().width = row.thirdImageSize;
                coverImage.getLayoutParams().height = row.thirdImageSize;
            }
        }
        coverImage.setAvatarOther(moment.getHtmlImage());
        String linkTitle = moment.getHtmlTitle();
        boolean titleEmpty = TextUtils.isEmpty(linkTitle);
        if (!titleEmpty) {
            titleView.setVisibility(View.VISIBLE);
            // The title is parsed as HTML, so markup in it is rendered rather than shown as text.
            titleView.setText(Html.fromHtml(linkTitle));
        } else {
            titleView.setVisibility(View.GONE);
            titleView.setText("");
        }
        String linkHost = moment.getHtmlHost();
        boolean hostEmpty = TextUtils.isEmpty(linkHost);
        if (!hostEmpty) {
            hostView.setVisibility(View.VISIBLE);
            hostView.setText(linkHost);
        } else {
            hostView.setVisibility(View.GONE);
            // An empty host hides the label while still placing the URL in it as its text.
            hostView.setText(moment.getHtmlUrl());
        }
        // Only the case where both labels are empty hands the moment on to the row.
        if (titleEmpty && hostEmpty) {
            row.bindMoment(moment);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_game_row_moment_link;
    }
}
