/*
 * Runs in the background to prepare the local picture attached to a pending comment before it is
 * sent. The stored picture JSON is parsed, and the image is copied, re-drawn with its rotation
 * applied, or compressed into the temp directory. Its real size is recorded, and the updated JSON
 * is saved back to the comment row by client id. Listeners are then told the comment changed.
 * Every return statement yields 0; a failed step just leaves the comment as it was.
 */
package com.syvitia.im.core.module.sns;

import android.graphics.Point;
import android.os.Environment;
import android.text.TextUtils;

import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.sns.model.CommentPicBean;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;

final class CommentPicTask extends ResultTask {
    final SnsModule module;
    final MomentComment momentComment;

    CommentPicTask(SnsModule module, MomentComment momentComment) {
        this.module = module;
        this.momentComment = momentComment;
    }

    @Override
    protected final Object doInBackground(Object data) {
        return prepareCommentPic((MomentComment) data);
    }

    /**
     * The picture data is read from the comment held in the field, not from the argument.
     */
    private Integer prepareCommentPic(MomentComment momentComment) {
        CommentPicBean commentPicBean = null;
        try {
            // Parse errors are swallowed, so a malformed or missing pcImg simply ends the task
            // with nothing changed.
            commentPicBean = SnsModule.parseCommentPic(this.momentComment.getPcImg());
        } catch (Exception e) {
        }
        if (commentPicBean == null)
            return 0;

        // Work is done only when external storage is mounted and a local thumbnail path exists.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && !TextUtils.isEmpty(commentPicBean.thumburl)) {
            LogUtils.debug("SnsModule", "submitComment_qualityType:" + commentPicBean.qualityType);

            int srcReverse = ImgToolKit.readExifRotation(commentPicBean.thumburl);
            // With no EXIF rotation the thumbnail path can double as the full-size url.
            if (srcReverse == 0) {
                commentPicBean.url = commentPicBean.thumburl;
            }

            int imageFormat = FileStorage.getImageFormat(commentPicBean.thumburl);
            // Format 1 sets type "6" and quality 0, which sends it to the copy branch below; other
            // formats get quality 2 and are compressed unless their type is already 6.
            if (imageFormat == 1) {
                commentPicBean.type = "6";
                commentPicBean.qualityType = 0;
            } else {
                commentPicBean.qualityType = 2;
            }

            String dstFile;
            int imgType = ValueUtils.parseInt(commentPicBean.type);
            if (commentPicBean.qualityType.equals(1) || imgType == 6) {
                // The temp file is named after the comment's client id, so each pending comment
                // gets its own file.
                dstFile = FileStorage.getTempDir() + File.separator + this.momentComment.getClientId();

                boolean bSucceed;
                // A rotated image that is not type 6 is re-drawn with the rotation applied;
                // otherwise the bytes are copied unchanged.
                if (imgType != 6 && srcReverse != 0) {
                    bSucceed = ImgToolKit.loadScaledAndSave(srcReverse, commentPicBean.thumburl,
                            dstFile);
                } else {
                    bSucceed = FileUtils.copyFileByPath(commentPicBean.thumburl, dstFile);
                }
                if (bSucceed) {
                    commentPicBean.thumburl = dstFile;
                } else {
                    dstFile = null;
                }

            } else {
                // The last argument is true only when quality is 0.
                dstFile = FileStorage.compressImageToTempDir(commentPicBean.thumburl,
                        this.momentComment.getClientId(),
                        commentPicBean.qualityType.intValue() == 0);
            }
            // A failed copy or compression leaves an empty path and ends the task without saving
            // anything.
            if (!TextUtils.isEmpty(dstFile)) {
                commentPicBean.thumburl = dstFile;
            } else {
                return 0;
            }

            // Width and height are read from the processed file, because rotation or compression
            // can change them; stored values that fail to parse are replaced as well.
            Point point = ImgToolKit.getImageSize(dstFile);
            int imgWidth = point.x;
            int imgHeight = point.y;
            try {
                if (imgWidth != Integer.parseInt(commentPicBean.width)
                        || imgHeight != Integer.parseInt(commentPicBean.height)) {
                    commentPicBean.width = String.valueOf(imgWidth);
                    commentPicBean.height = String.valueOf(imgHeight);
                }
            } catch (Exception e) {
                commentPicBean.width = String.valueOf(imgWidth);
                commentPicBean.height = String.valueOf(imgHeight);
            }
            // The bean is written back as JSON, saved by client id, and announced so listeners see
            // the processed picture.
            this.momentComment.setPcImg(SnsModule.commentPicToJson(commentPicBean));
            this.module.momentDb.saveCommentByClientId(this.momentComment);
            SnsModule.notifyCommentChanged(this.module, this.momentComment);
        }
        return 0;
    }

}
