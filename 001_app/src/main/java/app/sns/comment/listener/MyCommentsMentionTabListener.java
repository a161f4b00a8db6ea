/*
 * Click handler for one tab header of the my-comments screen. It logs an analytics event and has
 * the presenter from getMentionTabPresenter update comment status with "7". It then opens the
 * my-comments activity for the same target and source with 7. That presenter must be a
 * MomentCommentListView, or the cast throws.
 */
package app.sns.comment.listener;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsActivity;
import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;
import app.sns.moment.MomentCommentListView;

public class MyCommentsMentionTabListener implements View.OnClickListener {

    private final MyCommentsFragment fragment;

    public MyCommentsMentionTabListener(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IGGAgent.getInstance().onEvent("03220103");
        ((MomentCommentListView) MyCommentsFragment.getMentionTabPresenter(fragment))
                .updateCommentStatus(
                        0,
                        MyCommentsFragment.getTargetId(fragment),
                        String.valueOf(7),
                        MyCommentsFragment.getSourceType(fragment));
        // The same value 7 is passed here as an int, while the status update above took it as a
        // string.
        MyCommentsActivity.start(
                fragment.getActivity(),
                MyCommentsFragment.getTargetId(fragment),
                MyCommentsFragment.getSourceType(fragment),
                7);
    }
}
