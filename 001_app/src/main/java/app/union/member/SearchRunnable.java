/*
 * Runnable that SearchTextWatcher posts once typing pauses. Each run hands a new
 * SearchFilterCallable and SearchResultContinuation, both reading this runnable's activity, to the
 * task calls.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.MutiChoiceUnionMemberActivity;

import bolts.Task;

public class SearchRunnable implements Runnable {
    public final MutiChoiceUnionMemberActivity activity;

    public SearchRunnable(MutiChoiceUnionMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Task.c(new SearchFilterCallable(this)).a(new SearchResultContinuation(this), Task.pic);
    }
}
