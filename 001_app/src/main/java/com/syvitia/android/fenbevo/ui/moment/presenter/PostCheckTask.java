/*
 * Posts a moment from the database again by client id through MomentPublisher.postMomentFromDb in
 * doInBackground. onPostResult then gives an attached view the task's param string and the Boolean
 * result through onAuthChanged.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.im.core.thread.ResultTask;

public final class PostCheckTask extends ResultTask {
    final MomentPresenter presenter;

    public PostCheckTask(MomentPresenter presenter, String arg) {
        super(arg);
        this.presenter = presenter;
    }

    @Override
    protected Object doInBackground(Object arg) {
        String clientId = (String) arg;
        return MomentPublisher.postMomentFromDb(clientId);
    }

    @Override
    protected void onPostResult(Object result) {
        Boolean finished = (Boolean) result;
        if (presenter.view == null) {
            return;
        }
        presenter.view.onAuthChanged((String) param, finished);
    }
}
