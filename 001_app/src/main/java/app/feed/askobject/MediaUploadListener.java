package app.feed.askobject;

import com.syvitia.im.core.dao.model.MomentMedia;

import app.moment.publish.MomentPublishPresenter;

import java.util.List;

/**
 * The media of a moment being sent were prepared: the fetch flag is cleared and the row shows
 * the result.
 */
public class MediaUploadListener implements MomentPublishPresenter.PublishCallback {

    public final SnsPresenter presenter;

    public MediaUploadListener(SnsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMediaSubmitted(boolean result, boolean hasChanged, String clientId, List<MomentMedia> medias, String errMsg) {
        presenter.isFetching = false;
        if (presenter.view != null) {
            presenter.view.onMediaUploaded(result, hasChanged, clientId, medias, errMsg);
        }
    }
}
