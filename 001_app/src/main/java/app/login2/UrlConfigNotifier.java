/*
 * Wraps one url config item as a listener task: notifyListener passes the item fixed at
 * construction to whichever UrlConfigListener it is given, so every listener notified by this task
 * sees the same object.
 */
package app.login2;

import com.syvitia.android.im.core.model.GetUrlConfigItem;

import app.listener.urlconfig.UrlConfigListener;
import app.task.listener.ListenerTask;

/**
 * Queued by LoginModule.postConfigEvent: hands the cached url config item to every listener.
 */
public class UrlConfigNotifier extends ListenerTask<UrlConfigListener> {
    public final LoginModule loginModule;
    public final GetUrlConfigItem item;

    public UrlConfigNotifier(LoginModule owner, GetUrlConfigItem item) {
        this.loginModule = owner;
        this.item = item;
    }

    @Override
    public void notifyListener(UrlConfigListener listener) throws Exception {
        listener.onUrlConfigItem(item);
    }
}
