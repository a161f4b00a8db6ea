/*
 * Binds a shared-link moment into a row: it shows the link block, sizes the preview image from the
 * first media's dimensions, loads the HTML image, and fills the title and host lines. The link
 * layout is tagged with the moment and given the presenter as its click listener, plus a
 * long-click listener that does not consume the press. When both title and host are empty, the
 * presenter's handleMomentAt is called with the moment and the row's context.
 */
package app.moment.feed.holder2;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.FlowLikeView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.pelvobex.appres.view.widget.AvatarImageView;

import java.util.List;

import app.imageshow.glide.ViewTags;

public class HtmlLinkViewHolder2 extends MomentPostViewHolder {

    public AvatarImageView htmlImageView;
    public TextView htmlTitleView;
    public TextView htmlHostView;
    public LinearLayout urlContentLayout,linkLayout;
    public View rootLayout2;
    public View whiteView2;
    public FlowLikeView divergeView;
    public RecyclerView imagesRecycler;

    public HtmlLinkViewHolder2(View itemView) {
        super(itemView);
        urlContentLayout = ((LinearLayout) itemView.findViewById(R.id.url_content_layout));
        htmlTitleView = (TextView) itemView.findViewById(R.id.tv_html_title);
        htmlHostView = (TextView) itemView.findViewById(R.id.tv_html_host);
        htmlImageView = (AvatarImageView) itemView.findViewById(R.id.iv_html_img);
        imagesRecycler = (RecyclerView) itemView.findViewById(R.id.imagesRv);
        linkLayout = (LinearLayout) itemView.findViewById(R.id.link_ll);
        rootLayout2 = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
        whiteView2 = itemView.findViewById(R.id.v_white);
        divergeView= (FlowLikeView) itemView.findViewById(R.id.divergeView);
    }

    public void bind(Moment moment, MomentItemPresenter presenter) {
        // Visibility is set on every bind rather than carried over from a previous row.
        linkLayout.setVisibility(View.VISIBLE);
        urlContentLayout.setVisibility(View.VISIBLE);
        divergeView.setVisibility(View.VISIBLE);
        // Each row's layout carries its own moment as a tag while sharing the one presenter as
        // listener.
        ViewTags.setDefaultTag(urlContentLayout, moment);
        urlContentLayout.setOnClickListener(presenter);
        urlContentLayout.setOnLongClickListener(new LinkLongClickListener(this));
        List<MomentMedia> medias = moment.medias;
        // Example: a first media of 640 by 360 gives a contentWidth by videoHeight image; a width
        // or height of 0, or no media at all, gives a photoSizeThird square.
        if (medias != null && !medias.isEmpty()) {
            MomentMedia media = moment.medias.get(0);
            // both sizes are read, even when the width is not positive
            boolean isShowImg = media.getWidth() > 0 & media.getHeigth() > 0;
            if (isShowImg) {
                htmlImageView.getLayoutParams().width = presenter.contentWidth;
                htmlImageView.getLayoutParams().height = presenter.videoHeight;

            }else {
                htmlImageView.getLayoutParams().width = presenter.photoSizeThird;
                htmlImageView.getLayoutParams().height = presenter.photoSizeThird;
            }
        } else {
            htmlImageView.getLayoutParams().width = presenter.photoSizeThird;
            htmlImageView.getLayoutParams().height = presenter.photoSizeThird;
        }
        htmlImageView.setAvatarOther(moment.getHtmlImage());
        String title = moment.getHtmlTitle();
        boolean bTitleEmpty = TextUtils.isEmpty(title);
        // A non-empty title is parsed as HTML before display; an empty one hides the view and
        // clears its text.
        if (!bTitleEmpty) {
            htmlTitleView.setVisibility(View.VISIBLE);
            htmlTitleView.setText(Html.fromHtml(title));
        } else {
            htmlTitleView.setVisibility(View.GONE);
            htmlTitleView.setText("");
        }
        String host = moment.getHtmlHost();
        boolean bHostEmpty = TextUtils.isEmpty(host);
        if (!bHostEmpty) {
            htmlHostView.setVisibility(View.VISIBLE);
            htmlHostView.setText(host);
        } else {
            // An empty host hides the line but still stores the URL in it.
            htmlHostView.setVisibility(View.GONE);
            htmlHostView.setText(moment.getHtmlUrl());
        }
        // The presenter gets this extra call only when neither a title nor a host is present.
        if (bTitleEmpty && bHostEmpty) {
            presenter.handleMomentAt(moment, itemView.getContext());
        }
    }

}
