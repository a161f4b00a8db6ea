/*
 * Gives every UrlConfigListener method an empty body, so subclasses override only the URL-config
 * events they handle and the rest are dropped silently.
 */
package app.listener.urlconfig;

import com.syvitia.android.im.core.model.GetUrlConfigItem;

public class UrlConfigListenerImpl implements UrlConfigListener
{
    @Override
    public void onUrlConfigRetry(int type) {

    }

    @Override
    public void onUrlConfigResult(int seq, String item, int type, String probation) {

    }

    @Override
    public void onUrlConfigItem(GetUrlConfigItem item) {

    }

    @Override
    public void onUrlConfigError(int seq, String s) {

    }

    /**
     * The interface names this parameter intent; only its position binds it.
     */
    @Override
    public void onUrlConfigReply(int seq, String s) {

    }

    @Override
    public void onUrlConfigRefresh() {

    }
}
