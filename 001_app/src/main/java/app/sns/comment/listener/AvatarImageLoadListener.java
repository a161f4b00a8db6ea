/*
 * Glide listener that runs after an avatar image file for a comment has been downloaded. On
 * success it first shows the image in the avatar view through ImageShow. It then reads the
 * MomentComment tagged on that view, fills in the comment's cached file type from the downloaded
 * file if it is still unknown, and may switch the view to CENTER_INSIDE for small images. Both
 * callbacks return false, so Glide still gives the result to its target as usual.
 */
package app.sns.comment.listener;

import com.bumptech.glide.request.target.Target;

import android.text.TextUtils;
import android.widget.ImageView;

import app.imageshow.glide.ViewTags;
import app.parse.util.ChatStorageUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.AvatarImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 加载评论头像
 *
 */
public class AvatarImageLoadListener implements RequestListener<File> {

    private final MomentCommentReplyActivity activity;
    private final AvatarImageView avatarView;
    private final String imageUrl;
    private final RequestOptions displayOptions;
    /**
     * Compared against both the tagged comment's showUrlWidth and showUrlHeight; neither side is
     * scaled.
     */
    private final int minWidth;

    public AvatarImageLoadListener(MomentCommentReplyActivity activity, AvatarImageView avatarView, String imageUrl, RequestOptions displayOptions, int minWidth) {
        this.activity = activity;
        this.avatarView = avatarView;
        this.imageUrl = imageUrl;
        this.displayOptions = displayOptions;
        this.minWidth = minWidth;
    }

    // Load failed: nothing to do.
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        // Returning false marks the failure as not handled, so Glide still passes it on to the
        // target.
        return false;
    }

    // The image file is ready.
    @Override
    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        // Without a view, its context or a URL there is nothing to display into, so the method
        // stops before any work.
        if (avatarView == null || avatarView.getContext() == null || TextUtils.isEmpty(imageUrl)) {
            return false;
        }

        // The image is displayed before the tag checks, so it appears even when the checks below
        // end the method early.
        ImageShow.getInstance().displayImage(activity, imageUrl, avatarView, displayOptions);

        String path = resource.getAbsolutePath();
        // The view's default tag must hold a MomentComment; any other object type makes this cast
        // throw ClassCastException.
        MomentComment data = (MomentComment) ViewTags.getDefaultTag(avatarView);
        // A missing tag or a zero width or height stops here, so neither the scale type nor the
        // background is changed.
        if (data == null || data.showUrlWidth == 0 || data.showUrlHeight == 0) {
            return false;
        }

        // A value of -1 means the format is not known yet; it is worked out once from the
        // downloaded file and stored on the comment, so later loads skip this step.
        if (data.showUrlFileType == -1) {
            data.showUrlFileType = ChatStorageUtil.getImageFormat(path);
        }

        // Images of file type 2 smaller than minWidth are centered instead of scaled.
        if (data.getType() != 6 && data.showUrlFileType == 2) {
            // Either side below the threshold is enough: with minWidth 100, a 80x300 image gets
            // CENTER_INSIDE, but a 120x300 image keeps its scale type.
            if (data.showUrlWidth < minWidth || data.showUrlHeight < minWidth) {
                avatarView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }

        // Applied whenever the tag checks pass, whether or not the scale type was changed.
        avatarView.setBackgroundResource(R.color.gray_weak);
        return false;
    }
}
