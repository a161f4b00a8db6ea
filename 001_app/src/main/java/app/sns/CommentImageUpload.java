/*
 * Handles the result of uploading a comment's image. It finds the comment by the upload's client
 * media id and then loads its moment. On success it writes the new URLs into the comment's picture
 * JSON, stores the comment and sends the comment request. Otherwise it stores an error status. The
 * Boolean result is true only when the comment was sent.
 */
package app.sns;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.sns.model.CommentPicBean;
import com.syvitia.im.core.module.sns.model.SNSUploadBean;

import app.presenter.CallbackPresenter;
import app.task.async.ListenerDispatchTask;
import app.chat.room.MomentUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

/**
 * 评论图片上传完成回调
 */
public class CommentImageUpload extends ListenerDispatchTask<SNSUploadBean, Boolean> {
    public final SnsManager snsManager;
    /**
     * Both fields are filled during doInBackground; comment stays null when the task returns
     * early.
     */
    public MomentComment comment = null;
    public Moment mMoment;

    public CommentImageUpload(SnsManager snsManager, CallbackPresenter callbackPresenter, SNSUploadBean param) {
        super(callbackPresenter, param);
        this.snsManager = snsManager;
    }

    @Override
    public Boolean doInBackground(SNSUploadBean snsUploadBean) {
        comment = SnsManager.getMomentStore(snsManager).getCommentByClientId(snsUploadBean.clientMediaID);
        if (comment == null) {
            return false;
        }

        // The moment is loaded before the branch because the failure path reads its retry count
        // and timestamp.
        mMoment = SnsManager.getMomentStore(snsManager).getMomentFull(comment.getMomentId());
        // Success needs a zero code and non-empty full and thumbnail URLs; a zero code with either
        // URL empty takes the failure path.
        if (snsUploadBean.iRet == 0 && !TextUtils.isEmpty(snsUploadBean.strUrl) && !TextUtils.isEmpty(snsUploadBean.strThumbUrl)) {
            MomentUtils.reportUploadError(snsUploadBean.clientMediaID, snsUploadBean.iRet, snsUploadBean.strUrl);
            comment.setStatus(12);

            //update pic info
            if (!TextUtils.isEmpty(comment.getPcImg())) {
                // If the stored picture text cannot be parsed, it is kept as it is, but the
                // comment is still updated and sent.
                CommentPicBean pic = snsManager.parseCommentPic(comment.getPcImg());
                if (pic != null) {
                    pic.thumburl = snsUploadBean.strThumbUrl;
                    pic.url = snsUploadBean.strUrl;
                    pic.originalurl = snsUploadBean.strOrgUrl;

                    comment.setPcImg(snsManager.commentPicToJson(pic));
                }
            }

            SnsManager.getMomentStore(snsManager).updateComment(comment);

            //send comment
            LogUtils.error("SnsModule", "Upload media to snsCommentUploadResultByImage");
            SnsManager.sendCommentRequestOf(snsManager, comment, false);
            return true;
        } else {
            MomentUtils.reportUploadError(snsUploadBean.clientMediaID, snsUploadBean.iRet, null);

            // The mapped status is replaced by 13 once the retry count reaches the limit or the
            // moment is more than 480 seconds old; for example, timestamp 1000 and current time
            // 1481 give 1480 < 1481, so 13.
            int status = MomentUtils.mapErrorCode(snsUploadBean.iRet);
            if (SnsManager.maxRetryCount <= mMoment.getReadCount().intValue() || mMoment.getTimestamp() + 480L < TimeUtils.currentSeconds()) {
                status = 13;
            }

            comment.setStatus(status);
            SnsManager.getMomentStore(snsManager).updateComment(comment);
            return false;
        }
    }
}
