/*
 * Applies a video upload result to the matching MomentVideo and its moment. It finds the video by
 * client media id and then the moment, and removes a moment whose status is 16. On a zero code it
 * merges non-empty URLs into the video and stores them, and once isUpdateFinish holds it sets
 * status 12 and posts the moment. On failure it stores an error status on both the video and the
 * moment. Only the failure path returns true, so only a failure raises notifyListeners'
 * unsuccessful saved-moment event.
 */
package app.sns;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.module.sns.model.SNSUploadBean;

import java.util.Collection;

import app.chat.room.MomentUtils;
import app.listener.Listener;
import app.presenter.CallbackPresenter;
import app.task.async.ListenerDispatchTask;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

public class VideoUploadTask extends ListenerDispatchTask<SNSUploadBean, Boolean> {
    public final SnsManager snsManager;
    public Moment mMoment;

    public VideoUploadTask(SnsManager snsManager, CallbackPresenter callbackPresenter, SNSUploadBean param) {
        super(callbackPresenter, param);
        this.snsManager = snsManager;
    }

    @Override
    public Boolean doInBackground(SNSUploadBean snsUploadBean) {
        MomentVideo mv = SnsManager.getMomentStore(snsManager).getMomentVideo(snsUploadBean.clientMediaID);
        if (mv == null) {
            return false;
        }

        mMoment = SnsManager.getMomentStore(snsManager).getMomentById(mv.getMomentid());
        if (mMoment == null)
            return false;

        // A moment with this status is removed rather than updated, and no event is raised.
        if (mMoment.getStatus().intValue() == 16) {
            SnsManager.getMomentStore(snsManager).removeMoment(mMoment);
            return false;
        }

        if (snsUploadBean.iRet == 0) {
            // Only non-empty URLs overwrite, so values stored earlier survive a reply that lacks
            // them.
            if (!TextUtils.isEmpty(snsUploadBean.strUrl)) {
                mv.setTranscodeUrl(snsUploadBean.strUrl);
            }
            if (!TextUtils.isEmpty(snsUploadBean.strOrgUrl)) {
                mv.setUrl(snsUploadBean.strOrgUrl);
            }
            if (!TextUtils.isEmpty(snsUploadBean.strThumbUrl)) {
                mv.setThumburl(snsUploadBean.strThumbUrl);
            }
            // The merged URLs are stored even when the video is not yet complete.
            SnsManager.getMomentStore(snsManager).updateMomentVideoUrls(mv.getMomentid(), mv.getTranscodeUrl(), mv.getUrl(), mv.getThumburl());

            // Until isUpdateFinish reports true, the task stops after storing URLs, with no post
            // and no event.
            if (!mv.isUpdateFinish()) {
                return false;
            }

            mv.setStatus(12);
            SnsManager.getMomentStore(snsManager).updateMomentVideoStatus(mv.getMomentid(), mv.getStatus());

            mMoment.momentVideo = mv;

            // send moment to sns
            LogUtils.error("SnsModule", "Upload video to snsPost");
            // Returns false after posting, so this task raises no listener event for a successful
            // upload.
            SnsManager.postMomentOf(snsManager, mMoment);
            return false;
        }

        // Same override as the other upload paths: for example, a timestamp of 1000 and a current
        // time of 1481 exceed the 480-second window and give 13.
        int status = MomentUtils.mapErrorCode(snsUploadBean.iRet);
        // 最多重试几次还不行，直接标记为硬失败
        if (SnsManager.maxRetryCount <= mMoment.getReadCount() || mMoment.getTimestamp() + 480L < TimeUtils.currentSeconds()) {
            status = 13;
        }
        mv.setStatus(status);
        SnsManager.getMomentStore(snsManager).updateMomentVideo(mv);

        mMoment.setStatus(status);
        // If the update by moment id fails, the whole moment is saved so that the new status still
        // persists.
        if (!SnsManager.getMomentStore(snsManager).updateMomentStatus(mv.getMomentid(), status)) {
            LogUtils.error("SnsModule", "N2A_SNS_Upload_dbMng.updateMomentByMomentID_error:" + mv.getMomentid());
            SnsManager.getMomentStore(snsManager).saveMoment(mMoment);
        }
        return true;
    }

    @Override
    public void notifyListeners(Boolean aBoolean, Collection<Listener> listeners) {
        if (aBoolean && null != listeners) {
            // Reports failure with the upload's own code and an empty message.
            SnsManager.notifyMomentSavedOf(snsManager, listeners, false, param.iRet, mMoment, "");
        }
    }
}
