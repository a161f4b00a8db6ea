/*
 * Prepares a saved moment's files before publishing and reports the outcome to a PublishCallback.
 * It runs syncMedia on the moment's medias and keeps the returned flag as isFresh. Any attached
 * video is copied to the moment's video path, the temporary source is deleted and the updated
 * video record is saved. The result is isValidTag for the client id, and onResult passes it to the
 * listener together with the fields set here.
 */
package app.moment.publish;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;

import app.chat.room.MomentUtils;
import app.parse.util.ChatStorageUtil;
import app.task.async.SimpleBackgroundTask;
import app.util.FileUtils;

import java.util.List;

/**
 * 数据处理
 */
public final class MomentPrepareTask extends SimpleBackgroundTask<Moment, Boolean> {

    /**
     * May be null, in which case the result is dropped.
     */
    public final MomentPublishPresenter.PublishCallback listener;
    public List<MomentMedia> medias;
    public String filePath;
    public boolean isFresh = false;

    public MomentPrepareTask(final Moment moment, final MomentPublishPresenter.PublishCallback listener) {
        super(moment);
        this.listener = listener;
    }

    @Override
    public Boolean doInBackground(Moment input) {
        medias = input.medias;
        isFresh = MomentPublishPresenter.syncMedia(medias, true);
        //video
        if (input.isExistVideo()) {
            final MomentVideo video = input.momentVideo;
            final String filePathNew = MomentUtils.videoFilePath(input.getMomentId());
            // If the copy fails, the source file is kept, the record keeps its old path and
            // filePath stays null.
            if (FileUtils.copyFileContentsPath(video.getFilepath(), filePathNew)) {
                ChatStorageUtil.deleteTempFile(video.getFilepath());
                filePath = filePathNew;
                video.setFilepath(filePath);
                MomentPublishPresenter.getManager().getStore().getMomentVideoDao().save(video);
            }
        }
        return MomentPublishPresenter.isValidTag(input.getClientId());
    }

    @Override
    public void onResult(Boolean result) {
        if (listener != null) {
            listener.onMediaSubmitted(result, isFresh, param.getClientId(), medias, filePath);
        }
    }
}
