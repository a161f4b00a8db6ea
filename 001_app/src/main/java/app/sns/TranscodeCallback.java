/*
 * Handles the reply to a request that creates a video transcoding job for one video key. There are
 * three outcomes. With no body, the status is reported with the reply code and onSnsUpload gets
 * -1. An already transcoded result reports success and the output URL. Otherwise the input object
 * name is stored on the moment's video fields.
 */
package app.sns;

import com.syvitia.android.im.core.response.CreateTranscoderJobResponse;
import com.syvitia.im.core.listener.sns.UpVideoStatus;

import com.syvitia.im.core.module.sns.MomentDataManager;
import app.chat.room.MomentUtils;
import app.net.api.ResponseListener;

public class TranscodeCallback implements ResponseListener<CreateTranscoderJobResponse> {
    public final SnsManager manager;
    public final String videoKey;

    public TranscodeCallback(SnsManager manager, String videoKey) {
        this.manager = manager;
        this.videoKey = videoKey;
    }

    @Override
    public void onResponse(int code, String errorMsg, int errorCode, CreateTranscoderJobResponse data) {
        if (data == null) {
            SnsManager.notifyVideoStatusOf(manager, UpVideoStatus.TRANSCODING_COMPLETE, code, videoKey, errorMsg);
            manager.onSnsUpload(-1, videoKey, null, null, null, 4);
        } else if (data.iIsTransed == 1L) {
            MomentUtils.logDebug("SnsModule", "CreateTranscoder_iIsTransed:" + data.iIsTransed + ",url:" + data.pcOutPutUrl);
            SnsManager.notifyVideoStatusOf(manager, UpVideoStatus.TRANSCODING_COMPLETE, 0, videoKey, null);
            manager.onSnsUpload(code, videoKey, null, data.pcOutPutUrl, null, 4);
        } else {
            MomentUtils.logDebug("SnsModule", "CreateTranscoder_iIsTransed:" + data.iIsTransed + ",ObjectName:" + data.pcInputObjectName);
            MomentDataManager momentStore = SnsManager.getMomentStore(manager);
            momentStore.updateMomentVideoUrls(videoKey, data.pcInputObjectName, null, null);
        }
    }
}
