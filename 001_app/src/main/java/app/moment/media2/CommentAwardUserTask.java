package app.moment.media2;

import app.task.async.SimpleBackgroundTask;

import com.syvitia.im.core.dao.model.MomentComment;

/**
 * Refreshes the user info of the first args comments on the main thread, then redraws the list
 * with the result.
 */
public class CommentAwardUserTask extends SimpleBackgroundTask<Integer, Void> {

    public final AwardListAdapter adapter;

    private int count;

    public CommentAwardUserTask(AwardListAdapter adapter) {
        super();

        this.adapter = adapter;
    }

    @Override
    public Void doInBackground(Integer args) {
        count = args;

        return null;
    }

    @Override
    public void onResult(Void result) {
        for (int i = 0; i < count; i++) {
            MomentComment comment = adapter.getItem(i);
            comment.reSetUserInfo(AwardListAdapter.getAccountInfo(adapter), AwardListAdapter.getUnionId(adapter));
        }
        adapter.notifyDataSetChanged();
    }
}
