package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

/**
 * Loads further comments, starting after the ones already shown.
 */
public class AskDetailLoadMoreListener implements d_2 {

    private final AskDetailActivity activity;

    public AskDetailLoadMoreListener(AskDetailActivity askDetailActivity) {
        this.activity = askDetailActivity;
    }

    @Override
    public void a(a_2 event) {
        // The number of comments already shown is the offset. For example, with 20 shown, loading
        // starts after the 20th.
        activity.getPresenter().loadMoreComments(AskDetailActivity.getAskId(activity), AskDetailActivity.getCommentAdapter(activity).getCount());
    }
}
