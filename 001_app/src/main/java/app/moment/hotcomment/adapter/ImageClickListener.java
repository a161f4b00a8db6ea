/*
 * Passes a tap on a comment image to the adapter's listener, but only when the tapped view carries
 * a MomentComment tag.
 */
package app.moment.hotcomment.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.imageshow.GlideImageView;

import app.moment.hotcomment.adapter.MomentCommentAdapter.CommentViewHolder;

public class ImageClickListener implements View.OnClickListener {
    public final CommentViewHolder viewHolder;

    public ImageClickListener(CommentViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes this listener is attached to a GlideImageView. A null tag means no
        // comment is bound to the view yet, so the tap is ignored.
        MomentComment comment = (MomentComment) ((GlideImageView) v).getMyTag();
        if (comment == null) {
            return;
        }
        if (MomentCommentAdapter.getListener(this.viewHolder.adapter) != null) {
            MomentCommentAdapter.getListener(this.viewHolder.adapter).onImageClick(v);
        }
    }
}
