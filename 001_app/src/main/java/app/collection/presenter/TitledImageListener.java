/*
 * Receives title translation results from shareCollection and passes them to the view with the
 * title flag true.
 */
package app.collection.presenter;

import android.text.TextUtils;

import app.translate.CachedTranslator;

/**
 * 功能描述：标题翻译后
 */
public class TitledImageListener implements CachedTranslator.ResultListener {

    private final MomentCollectionPresenter presenter;

    public TitledImageListener(MomentCollectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int type, String collectionId, long id, String content) {
        if (presenter.view != null) {
            // The key was built as clientId plus "title"; replace removes every occurrence, so
            // "42title" becomes "42" again.
            presenter.view.onCollectRecorded(type, collectionId.replace("title", ""), id, content, true);
        }
    }

    @Override
    public void onFailure(int code, String collectionId, long id, String content) {
        if (presenter.view != null) {
            // An empty or null id is skipped before replace is called.
            if (!TextUtils.isEmpty(collectionId)) {
                presenter.view.onCollectUpdated(code, collectionId.replace("title", ""), id, content, true);
            }
        }
    }
}
