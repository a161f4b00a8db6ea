/*
 * Relays results of a CachedTranslator request to the SnsPresenter's view, with false as the last
 * argument in both cases.
 */
package app.feed.askobject;

import app.translate.CachedTranslator;

public class ItemActionListener implements CachedTranslator.ResultListener {
    public final SnsPresenter presenter;

    public ItemActionListener(SnsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int id, String caption, long rightIconId, String itemResult) {
        if (this.presenter.view != null) {
            this.presenter.view.onItemActionResult(id, caption, rightIconId, itemResult, false);
        }
    }

    @Override
    public void onFailure(int id, String caption, long rightIconId, String itemResult) {
        // A failure is reported through onReplyResult instead of onItemActionResult, with the same
        // four values. With no view, both outcomes are dropped.
        if (this.presenter.view != null) {
            this.presenter.view.onReplyResult(id, caption, rightIconId, itemResult, false);
        }
    }
}
