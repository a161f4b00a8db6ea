/*
 * Callbacks for URL configuration: a retry by type, a result with a seq and strings, a config
 * item, an error, a reply, and a refresh.
 */
package app.listener.urlconfig;

import com.syvitia.android.im.core.model.GetUrlConfigItem;

import app.listener.Listener;

public interface UrlConfigListener extends Listener
{
    void onUrlConfigRetry(int type);

    void onUrlConfigResult(int seq, String item, int type, String probation);

    void onUrlConfigItem(GetUrlConfigItem item);

    void onUrlConfigError(int seq, String s);

    void onUrlConfigReply(int seq, String intent);

    void onUrlConfigRefresh();
}
