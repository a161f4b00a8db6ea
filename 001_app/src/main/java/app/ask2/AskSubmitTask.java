/*
 * Carries one ask event's type, title, content, url and remark, and passes them unchanged to the
 * listener's onEventData.
 */
package app.ask2;

import app.listener.dummy.DummyListener;
import app.task.listener.ListenerTask;

public class AskSubmitTask extends ListenerTask<DummyListener> {
    public final AskRepository repository;
    public final int msgType;
    public final String title;
    public final String content;
    public final String url;
    public final String remark;

    public AskSubmitTask(AskRepository repository, int msgType,
                         String title, String content, String url, String remark) {
        this.repository = repository;
        this.msgType = msgType;
        this.title = title;
        this.content = content;
        this.url = url;
        this.remark = remark;
    }

    @Override
    public void notifyListener(DummyListener listener) throws Exception {
        // The argument order follows onEventData's signature. Swapping the string fields would
        // still compile but would deliver them to the wrong parameters.
        listener.onEventData(msgType, title, content, url, remark);
    }
}
