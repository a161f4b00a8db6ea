/*
 * Handles the plugin list result: on success with a positive count it asks the presenter to load
 * assistants, then shows the empty state if the assistant list is still empty.
 */
package app.account.binding;

import com.syvitia.android.im.core.response.GetPluginListResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class PluginListCallback extends CacheHolder<GetPluginListResp> {

    private final GameAssistantPresenter presenter;

    public PluginListCallback(GameAssistantPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }


    @Override
    public void onEvent2(int code, GetPluginListResp resp) {
        if (code == 0) {
            if (resp.iCount > 0) {
                presenter.loadAssistants();
            }

            if (GameAssistantPresenter.getAssistantList(presenter).size() == 0) {
                if (GameAssistantPresenter.getView(presenter) != null) {
                    GameAssistantPresenter.getView(presenter).showEmptyState();
                }
            }
        }
        // Reached for any code, so success and failure both end with onLoadFinished when a view is
        // attached.
        if (GameAssistantPresenter.getView(presenter) != null) {
            GameAssistantPresenter.getView(presenter).onLoadFinished(code);
        }
    }
}
