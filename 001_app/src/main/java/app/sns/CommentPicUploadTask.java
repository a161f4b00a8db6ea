/*
 * Prepares the picture attached to a pending moment comment in the background before upload. It
 * parses the comment's image JSON, turns the local thumbnail into a temp file (copied, rotated or
 * recompressed), corrects the stored width and height from that file, writes the new JSON back to
 * the comment row and then asks SnsManager to upload it. If parsing fails, external storage is not
 * mounted, the thumbnail path is empty or no temp file is produced, the comment is not passed on.
 * It works on the comment given at construction, not on the param, and returns 0 on every path.
 */
package app.sns;

import android.graphics.Point;
import android.os.Environment;
import android.text.TextUtils;

import app.task.async.SimpleBackgroundTask;
import app.chat.room.ConvertUtil;
import app.parse.util.ChatStorageUtil;
import app.parse.util.ImageTool;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.sns.model.CommentPicBean;

import java.io.File;

class CommentPicUploadTask extends SimpleBackgroundTask<MomentComment, Integer> {
    private final SnsManager snsManager;
    private final MomentComment momentComment;

    CommentPicUploadTask(SnsManager snsManager, MomentComment momentComment) {
        this.snsManager = snsManager;
        this.momentComment = momentComment;
    }

    @Override
    public Integer doInBackground(MomentComment param) {
        CommentPicBean temppicBean = null;
        // Parse errors are swallowed; a null bean ends the task at the check below.
        try {
            temppicBean = snsManager.parseCommentPic(momentComment.getPcImg());
        } catch (Exception ex) {
        }
        if (temppicBean == null) {
            return 0;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && !TextUtils.isEmpty(temppicBean.thumburl)) {
            LogUtils.debug("SnsModule", "submitComment_qualityType:"+temppicBean.qualityType);
            String dstPath = null;
            int degree = ImageTool.readExifRotation(temppicBean.thumburl);

            // Without an EXIF rotation the thumbnail path also becomes the full image url; with a
            // rotation url keeps its parsed value.
            if (degree == 0) {
                temppicBean.url = temppicBean.thumburl;
            }
            // Image format 1 forces type "6" and quality 0; every other format gets quality 2.
            if (ChatStorageUtil.getImageFormat(temppicBean.thumburl) == 1) {
                temppicBean.type = String.valueOf(6);
                temppicBean.qualityType = 0;
            } else {
                temppicBean.qualityType = 2;
            }
            int type = ConvertUtil.toInt(temppicBean.type);
            // qualityType was just set to 0 or 2, so this branch runs only when type is 6, which
            // includes every format 1 image.
            if (temppicBean.qualityType.equals(1) || type == 6) {
                // The temp path is named by the comment's client id, so each run for the same
                // comment uses the same file.
                dstPath = ChatStorageUtil.getTempDir() + File.separator + momentComment.getClientId();
                boolean result = false;
                // 有旋转角度时转换图片，否则直接复制
                if (type != 6 && degree != 0) {
                    result = ImageTool.convertFile(degree, temppicBean.thumburl, dstPath);
                } else {
                    result = FileUtils.copyFileContentsPath(temppicBean.thumburl, dstPath);
                }
                if (result) {
                    temppicBean.thumburl = dstPath;
                } else {
                    // A failed copy or conversion clears dstPath, which skips the size, save and
                    // upload steps below.
                    dstPath = null;
                }
            } else {
                // Reached only with qualityType 2, so the last flag is false here.
                dstPath = ChatStorageUtil.saveToTempImage(temppicBean.thumburl, momentComment.getClientId(), temppicBean.qualityType == 0);
            }

            //生成图片成功再进行下一步处理
            if (!TextUtils.isEmpty(dstPath)) {
                temppicBean.thumburl = dstPath;
                // 读取图片显示大小
                Point size = ImageTool.readImageSize(dstPath);
                if (size != null) {
                    // 添加显示大小
                    int width = size.x, height = size.y;
                    // Width and height are stored as strings; when they differ from the real size
                    // or fail to parse, both are replaced, e.g. stored "0" by "0" with a 640x480
                    // file becomes "640" and "480".
                    try {
                        if (width != Integer.parseInt(temppicBean.width) || height != Integer
                                .parseInt(temppicBean.height)) {
                            temppicBean.width = "" + width;
                            temppicBean.height = "" + height;
                        }
                    } catch (Exception ex) {
                        temppicBean.width = "" + width;
                        temppicBean.height = "" + height;
                    }
                }

                // The comment row is updated before the upload call so it already points at the
                // temp file and the corrected size.
                momentComment.setPcImg(snsManager.commentPicToJson(temppicBean));
                snsManager.getMomentStore().updateComment(momentComment);

                //发送评论中下一步操作
                snsManager.uploadCommentPic(momentComment);
            }
        }
        return 0;
    }
}
