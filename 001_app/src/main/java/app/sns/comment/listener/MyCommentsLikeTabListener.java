/*
 * Click handler for one tab header of the my-comments screen. It logs an analytics event and has
 * the presenter from getLikeTabPresenter update comment status with "6". It then opens the
 * my-comments activity for the same target and source with 6. That presenter must be a
 * MomentCommentListView, or the cast throws.
 */
package app.sns.comment.listener;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsActivity;
import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;
import app.sns.moment.MomentCommentListView;

public class MyCommentsLikeTabListener implements View.OnClickListener {

    private final MyCommentsFragment fragment;

    public MyCommentsLikeTabListener(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IGGAgent.getInstance().onEvent("03220105");
        ((MomentCommentListView) MyCommentsFragment.getLikeTabPresenter(fragment))
                .updateCommentStatus(
                        0,
                        MyCommentsFragment.getTargetId(fragment),
                        String.valueOf(6),
                        MyCommentsFragment.getSourceType(fragment));
        // The same value 6 is passed here as an int, while the status update above took it as a
        // string.
        MyCommentsActivity.start(
                fragment.getActivity(),
                MyCommentsFragment.getTargetId(fragment),
                MyCommentsFragment.getSourceType(fragment),
                6);
    }
}
