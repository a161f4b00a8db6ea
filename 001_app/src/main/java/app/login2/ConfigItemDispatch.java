/*
 * Holds one URL config item and, when notifyListener is called, passes it unchanged to the
 * listener's onUrlConfigItem; the login module given to the constructor is only stored.
 */
package app.login2;

import com.syvitia.android.im.core.model.GetUrlConfigItem;

import app.listener.urlconfig.UrlConfigListener;
import app.task.listener.ListenerTask;

public class ConfigItemDispatch extends ListenerTask<UrlConfigListener> {

    public final LoginModule loginModule;
    public final GetUrlConfigItem configItem;

    public ConfigItemDispatch(LoginModule loginModule, GetUrlConfigItem item) {
        this.loginModule = loginModule;
        configItem = item;
    }

    @Override
    public void notifyListener(UrlConfigListener listener) throws Exception {
        listener.onUrlConfigItem(configItem);
    }
}
