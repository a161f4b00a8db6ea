/*
 * Listener task that AskXmlParser queues after each askmsg tag. It calls onNoop on the listener it
 * is given.
 */
package app.ask2;

import app.listener.dummy.DummyListener;
import app.task.listener.ListenerTask;

public class AskRefreshTask extends ListenerTask<DummyListener> {
    public final AskXmlParser parser;

    public AskRefreshTask(AskXmlParser parser) {
        this.parser = parser;
    }

    @Override
    public void notifyListener(DummyListener listener) throws Exception {
        listener.onNoop();
    }
}
