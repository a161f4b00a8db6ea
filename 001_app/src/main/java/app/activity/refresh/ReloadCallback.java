package app.activity.refresh;

import app.resources.strings.CoreProvider;
import c.j_2;
import c.q;

/**
 * 延迟到期后执行一次重连
 */
public final class ReloadCallback implements j_2<Void, Void> {

    @Override
    public Void then(q<Void> task) throws Exception {
        // Runs once for each scheduled delay; the returned null is the only Void value.
        CoreProvider.getInstance().getLinkManager().reconnect();
        return null;
    }
}
