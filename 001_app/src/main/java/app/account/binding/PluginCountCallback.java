/*
 * Handles a plugin count result: code 0 asks GameAssistantPresenter to load new categories; any
 * other code ends loading on the view, when one exists, with that code.
 */
package app.account.binding;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class PluginCountCallback extends CacheHolder<Integer> {

    private final GameAssistantPresenter presenter;

    public PluginCountCallback(GameAssistantPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, Integer resp) {
        if (code == 0) {
            presenter.loadNewCategories();
        } else {
            if (GameAssistantPresenter.getView(presenter) != null) {
                GameAssistantPresenter.getView(presenter).onLoadFinished(code);
            }
        }
    }
}
