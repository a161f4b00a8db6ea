/*
 * Receives the content translation results requested by shareCollection and passes them to the
 * view with the title flag false.
 */
package app.collection.presenter;

import app.translate.CachedTranslator;

/**
 * 功能描述：内容翻译后
 */
public class ImageListener implements CachedTranslator.ResultListener {

    private final MomentCollectionPresenter presenter;

    public ImageListener(MomentCollectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int type, String collectionId, long timestamp, String content) {
        if (presenter.view != null) {
            presenter.view.onCollectRecorded(type, collectionId, timestamp, content, false);
        }
    }

    @Override
    public void onFailure(int code, String msg, long id, String content) {
        if (presenter.view != null) {
            // Failures carry the code, message, id and content to onCollectUpdated; nothing
            // happens without a view.
            presenter.view.onCollectUpdated(code, msg, id, content, false);
        }
    }
}
