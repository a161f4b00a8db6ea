/*
 * Binds a link-preview row the same way LinkCardHolder does. The cover size comes from the first
 * media, the title is rendered from HTML, and the host is shown or hidden with the URL as hidden
 * text. A click goes through LinkCardHolderAltClickListener to onMomentSynced. If both title and
 * host are empty, the moment is given to the row's bindMoment.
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

public class LinkCardHolderAlt extends MomentPostHolder {
    public LinearLayout linkContainer;
    public TextView titleView, hostView;
    public AvatarImageView coverImage;
    public LinkCardHolderAlt(Context context, View itemView) {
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
        // Click handling reads position and moment from this holder when the click fires, so it
        // follows later binds.
        linkContainer.setOnClickListener(new LinkCardHolderAltClickListener(this));
        List<MomentMedia> medias = moment.medias;
        // With no media, a square cover of thirdImageSize on each side is used.
        if (medias == null || medias.isEmpty()) {
            coverImage.getLayoutParams().width = row.thirdImageSize;
            coverImage.getLayoutParams().height = row.thirdImageSize;
        } else {
            MomentMedia momentMedia = moment.medias.get(0);
            // Both sides of & are always evaluated. Only a first media with positive width and
            // positive height counts as sized.
            boolean hasSize = momentMedia.getWidth() > 0 & momentMedia.getHeigth() > 0;
            if (hasSize) {
                // A sized media gives a full content-width cover with height videoHeight, for
                // example 990 by 556 pixels.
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
            // Html.fromHtml turns the stored title markup into styled text before it is shown.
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
            // When there is no host, the label is hidden but still receives the link URL.
            hostView.setText(moment.getHtmlUrl());
        }
        // The row's bindMoment is reached only when title and host are both empty.
        if (titleEmpty && hostEmpty) {
            row.bindMoment(moment);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_game_row_moment_link;
    }
}
