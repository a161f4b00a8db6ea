/*
 * Glide callback for an image downloaded as a file. On success it shows the file in the holder's
 * avatarImage, then sets scale and background from the comment stored in that view's tag. Both
 * callbacks return false, so Glide still goes on with its own target handling.
 */
package app.moment.comment.detail;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.imageshow.ImageShow;

import app.parse.util.ChatStorageUtil;

import java.io.File;

public class CommentImageLoadListener implements RequestListener<File> {
    public final CommentDetailAdapter.CommentViewHolder holder;
    public final int thumbSize;

    public CommentImageLoadListener(CommentDetailAdapter.CommentViewHolder holder, int thumbSize) {
        this.holder = holder;
        this.thumbSize = thumbSize;
    }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
            // Does nothing once the activity, the image view or its context is gone.
            if (holder.adapter.activity != null && holder.avatarImage != null && holder.avatarImage.getContext() != null) {
                String absolutePath = file.getAbsolutePath();
                ImageShow.getInstance().displayFileImage(holder.adapter.activity, file, holder.avatarImage);
                MomentComment comment = (MomentComment) holder.avatarImage.getMyTag();
                // A zero width or height means the size is unknown; then the format, scale and
                // background are left as they are.
                if (comment != null && comment.showUrlWidth != 0 && comment.showUrlHeight != 0) {
                    // -1 means the format is not known yet. It is read once from the file and
                    // stored on the comment, so later loads reuse it.
                    if (comment.showUrlFileType == -1) {
                        comment.showUrlFileType = ChatStorageUtil.getImageFormat(absolutePath);
                    }

                    // small images of file type 2 are not scaled up
                    if (comment.getType() != 6 && comment.showUrlFileType == 2 && (comment.showUrlWidth < thumbSize || comment.showUrlHeight < thumbSize)) {
                        holder.avatarImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }

                    holder.avatarImage.setBackgroundResource(R.color.gray_weak);
                }
            }

            return false;
        }
    }
