package app.dravavik;

import app.listener.empty.EmptyListener;
import app.task.listener.ResultListenerTask;
import c.q;

public class DravavikFetchCallback extends ResultListenerTask<Boolean, EmptyListener> {
    private final DravavikManager manager;

    public DravavikFetchCallback(DravavikManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean shouldNotify(q<Boolean> task) {
        return task.getResult();
    }

    @Override
    public void notifyListener(Boolean result, EmptyListener listener) throws Exception {
        listener.onEmptyEvent();
    }
}
