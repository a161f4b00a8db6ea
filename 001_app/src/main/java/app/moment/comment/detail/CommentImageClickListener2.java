/*
 * Forwards a tap on a comment image to the adapter listener, but only when the tapped view carries
 * a bound comment in its tag.
 */
package app.moment.comment.detail;

import android.view.View;

import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.imageshow.GlideImageView;

public class CommentImageClickListener2 implements View.OnClickListener {
    public final MomentCommentAdapter.CommentViewHolder holder;

    public CommentImageClickListener2(MomentCommentAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        // The cast assumes the view is a GlideImageView; a missing tag means no comment is bound,
        // and the tap is ignored.
        MomentComment tag = (MomentComment) ((GlideImageView) v).getMyTag();

        if (null == tag) {
            return;
        }

        if (holder.owner.getListener() != null) {
            holder.owner.getListener().onImageClick(v);
        }
    }
}
