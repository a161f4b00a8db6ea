/*
 * On a click, refreshes the fragment's comment list and then opens AskBeCommentedActivity with the
 * fragment's context.
 */
package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskBeCommentedActivity;
import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;

import app.sns.moment.MomentCommentListView;

/**
 * 问题点击
 */
public class MyCommentsAskClickListener implements View.OnClickListener {
    public final MyCommentsFragment fragment;

    public MyCommentsAskClickListener(final MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment's list view is cast to MomentCommentListView, so it must be of that type or the
     * cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((MomentCommentListView) MyCommentsFragment.getListView(fragment)).refreshList();
        AskBeCommentedActivity.start(MyCommentsFragment.getContext(fragment));
    }
}
