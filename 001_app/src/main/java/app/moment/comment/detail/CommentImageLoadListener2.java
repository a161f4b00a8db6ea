/*
 * Acts as a Glide bitmap listener that, once an image has loaded, finds the cached file on a
 * background thread and then, on the UI thread, may change how the avatar image is scaled. The
 * decision uses the comment currently tagged on holder.avatarImage, not the one captured at
 * construction. That way a holder rebound to another comment while the lookup was running is
 * judged by its new data. Small images get CENTER_INSIDE so they are not scaled up.
 */
package app.moment.comment.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.imageshow.ImageShow;

import app.parse.util.ChatStorageUtil;
import bolts.Task;

public class CommentImageLoadListener2 implements RequestListener<Bitmap> {
    public final MomentCommentAdapter.CommentViewHolder holder;
    public final MomentComment comment;
    public final int minSize;

    public CommentImageLoadListener2(MomentCommentAdapter.CommentViewHolder holder, MomentComment comment, int minSize) {
        this.holder = holder;
        this.comment = comment;
        this.minSize = minSize;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide run its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        final MomentComment comment = this.comment;
        // File lookup happens off the main thread; the continuation runs on
        // Task.UI_THREAD_EXECUTOR because it touches the view.
        Task.callInBackground(() -> {
            return ImageShow.getInstance().getFile(holder.owner.getActivity(),
                    comment.imgShowUrl);

        }).continueWith(task -> {
            if (null != task.getResult() && task.getResult().exists()) {
                String path = task.getResult().getAbsolutePath();
                MomentComment mComment = (MomentComment) holder.avatarImage.getMyTag();

                // Without a tagged comment or with a zero width or height, there is nothing to
                // compare, so the view is left as is.
                if (null == mComment
                        || 0 == mComment.showUrlWidth
                        || 0 == mComment.showUrlHeight) {
                    return null;
                }

                // A file type of -1 is filled in once from the file, and the result is stored on
                // the comment for later binds.
                if (-1 == mComment.showUrlFileType) {
                    mComment.showUrlFileType = ChatStorageUtil.getImageFormat(path);
                }

                // Only comments whose type is not 6 and whose file type is 2 go on to the size
                // check.
                if (6 == mComment.getType() || 2 != mComment.showUrlFileType) {
                    return null;
                }

                // With minSize 100, a 80×300 image fails the width check and is centered without
                // scaling up; a 120×150 image keeps its current scale type.
                if (mComment.showUrlWidth < minSize
                        || mComment.showUrlHeight < minSize) {
                    holder.avatarImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
        // Returning false lets Glide still set the bitmap on the target; the scale change happens
        // later, on its own.
        return false;
    }
}
