/*
 * Glide callback for the image file of a comment. When the file is ready, it is shown in the
 * holder's image view. The image format is then detected and stored on the comment, and the view's
 * scale type and background are adjusted from it. Both callbacks return false, so Glide still goes
 * on with its normal handling of the target.
 */
package app.moment.hotcomment.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.imageshow.ImageShow;

import java.io.File;

import app.moment.hotcomment.adapter.MomentCommentAdapter.CommentViewHolder;
import app.parse.util.ChatStorageUtil;

public class ImageLoadListener implements RequestListener<File> {
    public final CommentViewHolder viewHolder;
    /**
     * Edge length below which a small image is centered rather than scaled to fill the view.
     */
    public final int thumbSize;

    public ImageLoadListener(CommentViewHolder viewHolder, int thumbSize) {
        this.viewHolder = viewHolder;
        this.thumbSize = thumbSize;
    }

    @Override
    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        // Returns without touching the view if the activity, the view or its context is gone, or
        // if no file arrived.
        if (MomentCommentAdapter.getActivity(this.viewHolder.adapter) == null || CommentViewHolder.getAvatarView(this.viewHolder) == null
                || CommentViewHolder.getAvatarView(this.viewHolder).getContext() == null || resource == null) {
            return false;
        }

        ImageShow.getInstance().a(MomentCommentAdapter.getActivity(this.viewHolder.adapter), resource, CommentViewHolder.getAvatarView(this.viewHolder));
        String bitmapPath = resource.getAbsolutePath();
        MomentComment comment = (MomentComment) CommentViewHolder.getAvatarView(this.viewHolder).getMyTag();
        if (comment != null && comment.showUrlWidth != 0 && comment.showUrlHeight != 0) {
            // -1 marks a format that is not yet known. Detecting it once from the file path stores
            // the result on the comment, so later binds skip this step.
            if (comment.showUrlFileType == -1) {
                comment.showUrlFileType = ChatStorageUtil.getImageFormat(bitmapPath);
            }
            // This applies only to comments whose type is not 6 and whose format code is 2. With
            // thumbSize 120, an 80x300 image has a width below 120, so it gets CENTER_INSIDE and
            // is not enlarged.
            if (comment.getType().intValue() != 6 && comment.showUrlFileType == 2) {
                if (comment.showUrlWidth < this.thumbSize || comment.showUrlHeight < this.thumbSize) {
                    CommentViewHolder.getAvatarView(this.viewHolder).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
            // The gray background is set whenever both display sizes are non-zero, whatever the
            // format.
            CommentViewHolder.getAvatarView(this.viewHolder).setBackgroundResource(R.color.gray_weak);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        return false;
    }
}
