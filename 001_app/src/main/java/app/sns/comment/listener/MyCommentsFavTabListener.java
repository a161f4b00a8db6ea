/*
 * Click handler for one tab header of the my-comments screen. It logs an analytics event and has
 * the presenter from getFavoriteTabPresenter update comment status with "4". It then opens the
 * my-comments activity for the same target and source with 4. That presenter must be a
 * MomentCommentListView, or the cast throws.
 */
package app.sns.comment.listener;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsActivity;
import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;
import app.sns.moment.MomentCommentListView;

public class MyCommentsFavTabListener implements View.OnClickListener {

    private final MyCommentsFragment fragment;

    public MyCommentsFavTabListener(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IGGAgent.getInstance().onEvent("03220102");
        ((MomentCommentListView) MyCommentsFragment.getFavoriteTabPresenter(fragment))
                .updateCommentStatus(
                        0,
                        MyCommentsFragment.getTargetId(fragment),
                        String.valueOf(4),
                        MyCommentsFragment.getSourceType(fragment));
        // The same value 4 is passed here as an int, while the status update above took it as a
        // string.
        MyCommentsActivity.start(
                fragment.getActivity(),
                MyCommentsFragment.getTargetId(fragment),
                MyCommentsFragment.getSourceType(fragment),
                4);
    }
}
