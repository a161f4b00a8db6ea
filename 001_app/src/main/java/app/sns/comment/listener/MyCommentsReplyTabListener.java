/*
 * Click handler for one tab header of the my-comments screen. It logs an analytics event and has
 * the presenter from getReplyTabPresenter update comment status with "1". It then opens the
 * my-comments activity for the same target and source with 1. That presenter must be a
 * MomentCommentListView, or the cast throws.
 */
package app.sns.comment.listener;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsActivity;
import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;
import app.sns.moment.MomentCommentListView;

public class MyCommentsReplyTabListener implements View.OnClickListener {

    private final MyCommentsFragment fragment;

    public MyCommentsReplyTabListener(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IGGAgent.getInstance().onEvent("03220104");
        ((MomentCommentListView) MyCommentsFragment.getReplyTabPresenter(fragment))
                .updateCommentStatus(
                        0,
                        MyCommentsFragment.getTargetId(fragment),
                        String.valueOf(1),
                        MyCommentsFragment.getSourceType(fragment));
        // The same value 1 is passed here as an int, while the status update above took it as a
        // string.
        MyCommentsActivity.start(
                fragment.getActivity(),
                MyCommentsFragment.getTargetId(fragment),
                MyCommentsFragment.getSourceType(fragment),
                1);
    }
}
