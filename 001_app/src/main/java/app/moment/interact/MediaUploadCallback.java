/*
 * Receives the result of a media publish, clears the presenter's isPosting flag and forwards all
 * five values unchanged to the listener. The flag is cleared before the listener check, so it is
 * reset even when no listener is set.
 */
package app.moment.interact;

import com.syvitia.im.core.dao.model.MomentMedia;

import java.util.List;

import app.moment.publish.MomentPublishPresenter;

public class MediaUploadCallback implements MomentPublishPresenter.PublishCallback {

    public final MomentPresenter presenter;

    public MediaUploadCallback(MomentPresenter momentPresenter) {
        this.presenter = momentPresenter;
    }

    @Override
    public void onMediaSubmitted(boolean result, boolean isNotHasExistBaseId, String momentId, List<MomentMedia> medias, String errorMessage) {
        presenter.isPosting = false;
        if (presenter.listener != null) {
            presenter.listener.onMediaUploaded(result, isNotHasExistBaseId, momentId, medias, errorMessage);
        }
    }

}
