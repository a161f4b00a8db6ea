package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AnswersActivity;

import e.a.a.a.a.a_2;

/**
 * Loads the next page of answers.
 */
public class AnswersLoadListener implements e.a.a.a.a.d_2 {

    private final AnswersActivity activity;

    public AnswersLoadListener(final AnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        // Passes the stored last sequence, which AnswersRefreshListener resets to -1.
        activity.getAskView().loadMoreAnswers(AnswersActivity.getUserName(activity),
                AnswersActivity.getLastSequence(activity));
    }
}
