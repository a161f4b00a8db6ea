/*
 * Bolts continuation that, when the task it follows completes, shows the small floating call
 * window, in video form exactly when the presenter's callType is 1, and returns null.
 */
package com.syvitia.android.fenbevo.ui.chat.voice.call2;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowManager2;

public final class CallModeContinuation implements Continuation {

    final VoipCallPresenter presenter ;

    public CallModeContinuation(VoipCallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object then(Task task) throws Exception {

        FloatWindowManager2.showSmallWindow(presenter.callType == 1);
        return null;
    }
}
