/*
 * Forwards taps on a comment image to the adapter's listener. The view must be a GlideImageView
 * whose tag holds the comment. A view with no tag is ignored, and only the view is passed on.
 */
package app.moment.comment.detail;

import android.view.View;

import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.imageshow.GlideImageView;

public class CommentImageClickListener implements View.OnClickListener {
    public final CommentDetailAdapter.CommentViewHolder holder;

    public CommentImageClickListener(CommentDetailAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

        @Override
        public void onClick(View view) {
            // The cast fails on any view that is not a GlideImageView.
            MomentComment comment = (MomentComment) ((GlideImageView) view).getMyTag();
            if (comment != null) {
                if (holder.adapter.listener != null) {
                    holder.adapter.listener.onImageClick(view);
                }

            }
        }
    }
