/*
 * Post holder for link-preview moments. It adds a preview image, its container and a
 * like-animation view to the base post holder. bindView makes the like view visible and sizes the
 * image from the presenter's content width and video height. It then loads the link image, and
 * passes the moment to presenter.handleMomentAt when both the title and the host are empty.
 */
package app.moment.feed.holder2;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitia.android.fenbevo.ui.widget.FlowLikeView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.widget.AvatarImageView;

public class HtmlLinkViewHolder extends MomentPostViewHolder {
    public AvatarImageView avatarView;
    public View container;
    public FlowLikeView flowLikeView;

    public HtmlLinkViewHolder(View itemView) {
        super(itemView);
        this.avatarView = itemView.findViewById(R.id.iv_evreza_img);
        this.container = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
        this.flowLikeView = itemView.findViewById(R.id.divergeView);
    }

    public void bindView(Moment entity, MomentItemPresenter presenter) {
        this.flowLikeView.setVisibility(View.VISIBLE);
        // The layout params are changed in place from presenter fields, so every link card takes
        // the same box size.
        this.avatarView.getLayoutParams().width = presenter.contentWidth;
        this.avatarView.getLayoutParams().height = presenter.videoHeight;
        this.avatarView.setAvatarOther(entity.getHtmlImage());
        boolean emptyTitle = TextUtils.isEmpty(entity.getHtmlTitle());
        boolean emptyHost = TextUtils.isEmpty(entity.getHtmlHost());
        // handleMomentAt runs only when both are empty; a moment with just a title or just a host
        // skips it.
        if (emptyTitle && emptyHost) {
            presenter.handleMomentAt(entity, this.itemView.getContext());
        }
    }
}
