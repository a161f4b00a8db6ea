package lib.client.im.core.module.moment.upload;

import com.syvitia.im.core.dao.model.MomentVideo;

import app.resources.strings.CoreProvider;
import app.sns.SnsManager;

/**
 * A video post that came back with -436 (the video is not transcoded yet): the transcoding of the
 * stored video with this address is asked for again. The post goes on when the transcoded address
 * arrives (SnsManager's transcode callback).
 */
public final class MomentTranscodeTask {

    public interface Listener {
        /** sent is false when no stored video has this address or the request could not go out. */
        void onTranscodeRequested(String momentId, boolean sent);
    }

    private MomentTranscodeTask() {
    }

    public static void start(String videoUrl, Listener listener) {
        SnsManager sns = CoreProvider.getInstance().getSnsManager();
        MomentVideo video = sns.getStore().getMomentVideoByTranscodeUrl(videoUrl);
        String momentId = video != null ? video.getMomentid() : null;
        boolean sent = momentId != null && sns.createTranscoderJob(momentId, videoUrl);
        if (listener != null) {
            listener.onTranscodeRequested(momentId, sent);
        }
    }
}
