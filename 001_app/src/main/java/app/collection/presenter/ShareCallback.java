/*
 * CachedTranslator result listener that relays success and failure to the view of
 * CollectionTagPresenter. It passes the index, result text, business id and display value
 * unchanged, with false as the last argument.
 */
package app.collection.presenter;

import app.translate.CachedTranslator;

public class ShareCallback implements CachedTranslator.ResultListener {
    public final CollectionTagPresenter presenter;

    public ShareCallback(CollectionTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int index, String result, long bizId, String displayProto) {
        // Skipped when no view is attached; ShareCallbackWithTitle passes true in this position
        // instead.
        if (CollectionTagPresenter.getView(presenter) != null) {
            CollectionTagPresenter.getView(presenter).onShareResult(index, result, bizId, displayProto, false);
        }
    }

    @Override
    public void onFailure(int index, String result, long bizId, String displayProto) {
        if (CollectionTagPresenter.getView(presenter) != null) {
            CollectionTagPresenter.getView(presenter).onShareFailed(index, result, bizId, displayProto,
                    false);
        }
    }
}
