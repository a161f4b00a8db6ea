/*
 * On a successful, non-null response, saves the plugin list and then the new assistant sequence
 * through the presenter. The response is forwarded to the superclass handler in every case.
 */
package app.game;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.GetPluginListResp;

public class PluginListCallback extends IdentityResultCallback<GetPluginListResp> {

    public final GameAssistantPresenter presenter;

    public PluginListCallback(final GameAssistantPresenter presenter, final CacheHolder cacheHolder) {
        super(cacheHolder);
        this.presenter = presenter;
    }

    @Override
    public void onResponse(final int errorCode, final String errorMsg, final int cmdSeq, final GetPluginListResp arg) {
        if (errorCode == 0 && arg != null) {
            presenter.savePlugins(arg);
            // The sequence is recorded only after the plugins it covers have been saved.
            presenter.saveAssistantSequence(arg.iNewSeq);
        }
        super.onResponse(errorCode, errorMsg, cmdSeq, arg);
    }
}
