package app.dravavik;

import app.listener.empty.EmptyListener;
import app.task.listener.ResultListenerTask;
import bolts.Task;

public class DravavikFetchCallback extends ResultListenerTask<Boolean, EmptyListener> {
    private final DravavikManager manager;

    public DravavikFetchCallback(DravavikManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean shouldNotify(Task<Boolean> task) {
        return task.getResult();
    }

    @Override
    public void notifyListener(Boolean result, EmptyListener listener) throws Exception {
        listener.onEmptyEvent();
    }
}
