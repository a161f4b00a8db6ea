/*
 * Handles the result of one media upload on a background thread. It loads the media and its
 * moment, then records either the uploaded URLs or a failure status. When every media of the
 * moment has reached status 12 with http or https URLs, it posts the moment. doInBackground sets
 * mMoment, which notifyListeners reads later. Its Boolean result decides whether listeners get a
 * moment-saved notice: this is true only when a status was changed to a failure value, and false
 * on early exits and after posting.
 */
package app.sns;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.module.sns.model.SNSUploadBean;

import java.util.Collection;
import java.util.List;

import app.chat.room.MomentUtils;
import app.listener.Listener;
import app.presenter.CallbackPresenter;
import app.task.async.ListenerDispatchTask;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

public class MediaUploadTask extends ListenerDispatchTask<SNSUploadBean, Boolean> {
  private final SnsManager snsManager;

  private Moment mMoment;

  public MediaUploadTask(SnsManager snsManager, CallbackPresenter presenter, SNSUploadBean param) {
    super(presenter, param);
    this.snsManager = snsManager;
  }

  @Override
  public Boolean doInBackground(SNSUploadBean param) {
    // A missing media or moment ends the task with false, so no notification is sent.
    MomentMedia media = SnsManager.getMomentStore(snsManager).getMomentMediaByMediaId(param.clientMediaID);
    if (media == null) {
      return false;
    }
    mMoment = SnsManager.getMomentStore(snsManager).getMomentFull(media.getMomentId());
    if (mMoment == null) {
      return false;
    }
    // For a moment in status 16, its files are deleted and the upload result is otherwise ignored.
    if (mMoment.getStatus() == 16) {
      SnsManager.getMomentStore(snsManager).deleteMomentFiles(mMoment);
      return false;
    }
    // If this moment is already waiting to be sent, nothing is recorded here.
    if (SnsManager.checkMomentPendingSendOf(snsManager, mMoment.getClientId())) {
      return false;
    }

    // Success requires iRet 0 plus non-empty big and thumbnail URLs; the original URL may be
    // empty. Anything else takes the failure branch.
    if (param.iRet == 0 && !TextUtils.isEmpty(param.strUrl) && !TextUtils.isEmpty(param.strThumbUrl)) {
      MomentUtils.reportUploadError(param.clientMediaID, param.iRet, param.strUrl);
      media.setStatus(12);
      media.setUrlOriginal(param.strOrgUrl);
      media.setUrlBig(param.strUrl);
      media.setUrlSmall(param.strThumbUrl);
      boolean updateResult = SnsManager.getMomentStore(snsManager).updateMediaUrls(param.clientMediaID, 12, param.strOrgUrl, param.strUrl, param.strThumbUrl);
      // When the URL update reports false, the whole media row is saved instead as a second
      // attempt.
      if (!updateResult) {
        SnsManager.getMomentStore(snsManager).saveMomentMedia(media);
        LogUtils.error("SnsModule", "upload Media DB ReUpdate,mediaId:" + param.clientMediaID + ",bigUrl:" + param.strUrl);
      } else {
        MomentUtils.logDebug("SnsModule", "upload Media DB Success,mediaId:" + param.clientMediaID + ",bigUrl:" + param.strUrl);
      }
      List<MomentMedia> momentMedias = SnsManager.getMomentStore(snsManager).getMomentMedias(media.getMomentId());
      for (MomentMedia momentMedia : momentMedias) {
        // For the media just uploaded, the in-memory copy is checked in place of the stored one.
        if (momentMedia.getMediaId().equals(media.getMediaId())) {
          momentMedia = media;
        }
        // Any media not yet at status 12 means other uploads are still pending. The task returns
        // false and waits for their results before posting.
        if (momentMedia.getStatus() != 12) {
          return false;
        }
        if ((!TextUtils.isEmpty(momentMedia.getUrlBig()) && !momentMedia.getUrlBig().startsWith("http://") && !momentMedia.getUrlBig().startsWith("https://"))
            || (!TextUtils.isEmpty(momentMedia.getUrlOriginal()) && !momentMedia.getUrlOriginal().startsWith("http://") && !momentMedia.getUrlOriginal().startsWith("https://"))) {
          LogUtils.error("SnsModule", "upload media failure,mediaId:" + momentMedia.getMediaId() + ",bigUrl:" + momentMedia.getUrlBig());
          SnsManager.getMomentStore(snsManager).updateMediaStatus(momentMedia.getMediaId(), 13);
          return true;
        }
      }
      // At this point every media is uploaded with valid URLs, so the stored list is attached and
      // the moment is posted.
      mMoment.medias = momentMedias;
      LogUtils.error("SnsModule", "Upload media to snsPost");

      SnsManager.postMomentOf(snsManager, mMoment);
      return false;
    } else {
      MomentUtils.reportUploadError(param.clientMediaID, param.iRet, null);
      // The status comes from mapErrorCode. It is forced to 13 once the read count reaches
      // maxRetryCount, or once the moment is more than 480 seconds old. For example, with a
      // timestamp of 1000 and a current time of 1481, the status becomes 13.
      int status = MomentUtils.mapErrorCode(param.iRet);
      if (SnsManager.maxRetryCount <= mMoment.getReadCount() || mMoment.getTimestamp() + 480 < TimeUtils.currentSeconds()) {
        status = 13;
      }
      media.setStatus(status);
      SnsManager.getMomentStore(snsManager).saveMomentMedia(media);
      mMoment.setStatus(status);
      // If the status-only update reports false, the full moment is written instead.
      if (!SnsManager.getMomentStore(snsManager).updateMomentStatus(media.getMomentId(), status)) {
        LogUtils.error("SnsModule", "N2A_SNS_Upload_dbMng.updateMomentByMomentID_error" + ",clientMediaID:" + media.getMomentId());
        SnsManager.getMomentStore(snsManager).updateMoment(mMoment);
      }
    }
    return true;
  }

  @Override
  public void notifyListeners(Boolean result, Collection<Listener> listeners) {
    // Listeners are told only when doInBackground returned true; mMoment is the moment loaded
    // there.
    if (result && null != listeners) {
      SnsManager.notifyMomentSavedOf(snsManager, listeners, false, param.iRet, mMoment, "");
    }
  }
}
