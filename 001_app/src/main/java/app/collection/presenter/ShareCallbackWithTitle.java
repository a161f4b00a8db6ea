/*
 * CachedTranslator listener that works like ShareCallback but removes every occurrence of "title"
 * from the result text. It also passes true as the last view argument.
 */
package app.collection.presenter;

import android.text.TextUtils;

import app.translate.CachedTranslator;

public class ShareCallbackWithTitle implements CachedTranslator.ResultListener {

    public final CollectionTagPresenter presenter;

    public ShareCallbackWithTitle(CollectionTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int index, String result, long bizId, String displayProto) {
        if (CollectionTagPresenter.getView(presenter) != null) {
            // String.replace removes all occurrences, so "titleHello" becomes "Hello".
            result = result.replace("title", "");
            CollectionTagPresenter.getView(presenter).onShareResult(index, result, bizId, displayProto, true);
        }
    }

    @Override
    public void onFailure(int index, String result, long bizId, String displayProto) {
        // Failures with a null or empty result are dropped, which also keeps replace from running
        // on null.
        if (CollectionTagPresenter.getView(presenter) != null && !TextUtils.isEmpty(result)) {
            result = result.replace("title", "");
            CollectionTagPresenter.getView(presenter).onShareFailed(index, result, bizId, displayProto,
                    true);
        }
    }
}
