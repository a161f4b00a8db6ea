/*
 * Reloads the answers list from its start on pull-to-refresh.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AnswersActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class AnswersRefreshListener extends PtrDefaultHandler {

    private final AnswersActivity activity;

    public AnswersRefreshListener(final AnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Clearing the stored sequence to -1 before the load means a later load-more does not
        // reuse the cursor from before the refresh.
        AnswersActivity.setLastSequence(activity, -1L);
        activity.getAskView().loadMyAnswers(AnswersActivity.getUserName(activity));
    }
}
