/*
 * Connects the gallery activity to the comment-actions callbacks. Every callback reads the
 * activity's current moment at the time it runs. Load and share are forwarded to the activity. The
 * two like callbacks each send an analytics report, ask the presenter to update its display, and
 * set the activity's changed flag.
 */
package app.moment.ui;

import com.syvitia.android.fenbevo.ui.sns.details.MomentGalleryActivity;

import app.analytics.event.ClientCommentEvent;
import app.news.listener.NewsCommentActions;

public class MomentGalleryListener extends NewsCommentActions {
    public final MomentGalleryActivity activity;

    public MomentGalleryListener(MomentGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeforeLoad() {
        MomentGalleryActivity.loadMoment(activity, MomentGalleryActivity.getMoment(activity));
    }

    @Override
    public void onShareDone() {
        MomentGalleryActivity.shareMoment(activity, MomentGalleryActivity.getMoment(activity));
    }

    @Override
    public boolean isBusy() {
        // The changed flag is set before the detail screen is launched for a result.
        MomentGalleryActivity.setChanged(activity, true);
        // Opens the detail screen with request code 0, the moment id, false, 10 and false. The
        // method then always returns true.
        SnsDetailLauncher.openDetailForResult(activity, 0, MomentGalleryActivity.getMomentId(activity), false, 10, false);
        return true;
    }

    @Override
    public void onLikeChanged(String userName, boolean isLike) {
        // isLike chooses between "create" and "delete". The reported user name is the moment's
        // author, not the userName argument.
        ClientCommentEvent.reportClientComment(isLike ? "create" : "delete", "good",
                MomentGalleryActivity.getMoment(activity).getUnionId(), MomentGalleryActivity.getMoment(activity).getMomentId(),
                MomentGalleryActivity.getMoment(activity).getIGameId(), MomentGalleryActivity.getMoment(activity).getUserName(),
                ReasonCodeMapper.toReasonCode(MomentGalleryActivity.getReferType(activity)),
                MomentGalleryActivity.getMoment(activity).getPllTagId(), MomentGalleryActivity.getMoment(activity).getTagActivitIds(),
                MomentGalleryActivity.getMoment(activity).getIAuthorFollowed());
        // After the report, the presenter is asked to show the collection-added state for the
        // moment.
        activity.getPresenter().showCollectionAdded(MomentGalleryActivity.getMoment(activity));
        MomentGalleryActivity.setChanged(activity, true);
    }

    @Override
    public void onLikeSubmit(String userName, boolean isLike) {
        // The action is always "create" whatever isLike is, with "award" as the type. The
        // remaining fields are filled in the same way as in onLikeChanged.
        ClientCommentEvent.reportClientComment("create", "award",
                MomentGalleryActivity.getMoment(activity).getUnionId(), MomentGalleryActivity.getMoment(activity).getMomentId(),
                MomentGalleryActivity.getMoment(activity).getIGameId(), MomentGalleryActivity.getMoment(activity).getUserName(),
                ReasonCodeMapper.toReasonCode(MomentGalleryActivity.getReferType(activity)),
                MomentGalleryActivity.getMoment(activity).getPllTagId(), MomentGalleryActivity.getMoment(activity).getTagActivitIds(),
                MomentGalleryActivity.getMoment(activity).getIAuthorFollowed());
        activity.getPresenter().showMoment(MomentGalleryActivity.getMoment(activity));
        MomentGalleryActivity.setChanged(activity, true);
        // The award view's animation plays after the presenter update and after the changed flag
        // is set.
        MomentGalleryActivity.getAwardView(activity).playAnimation();
    }
}
