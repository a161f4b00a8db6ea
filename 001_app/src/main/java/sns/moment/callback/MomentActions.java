/*
 * Declares operations on single moments; most take a Moment, and some take a moment id with a
 * time. It holds no state and gives no default bodies, so an implementer must supply every method.
 */
package sns.moment.callback;

import com.syvitia.im.core.dao.model.Moment;

public interface MomentActions {

    void notifyMomentAdded(Moment moment);

    void notifyMomentEdited(Moment moment);

    void notifyMomentRefreshed(Moment moment);

    void notifyMomentInserted(Moment moment);

    void notifyMomentKept(Moment moment);

    void notifyMomentNew(Moment moment);

    /**
     * This is the only method here that returns a value; every other call returns void.
     */
    boolean isMomentPending();

    void onMomentPublished(int status, String momentId, long time, String text, String extra, int type);

    /** An image of the moment's content was tapped: show the images from that position. */
    void onImageClick(int position, String[] imageUrls, String[] thumbUrls);

    void showMoment(Moment moment);

    void removeMoment(Moment moment);

    void updateMomentPraise(Moment moment, int count, boolean praised);

    /**
     * The signature is the same as MomentView.updateMomentStatus, so a class implementing both
     * interfaces satisfies both with one method.
     */
    void updateMomentStatus(Moment moment, int status);

    /**
     * The signature also matches MomentView.MomentViewListener.onMomentError, so one
     * implementation can serve both.
     */
    void onMomentError(int status, String message);

    void updateMomentComments(Moment moment, int count);

    void updateMomentLikes(Moment moment, int count);

    void refreshMoment(Moment moment);

    void setMomentFollowed(String userName, boolean followed);

    void updateMomentMedia(Moment moment);

    void onMomentDeleted(String momentId, long time);

    void markMomentRead(Moment moment);

    void clearMoments();

    void showMomentDetail(Moment moment);

    void hideMoment(Moment moment);

    void pinMoment(Moment moment);

    void unpinMoment(Moment moment);

    void reportMoment(Moment moment);

    void shareMoment(Moment moment);

    void toggleMomentLike(Moment moment);

    void updateMomentText(Moment moment);

    void onMomentSynced(String momentId, long time);

    void updateMomentTime(Moment moment);

    void updateMomentLocation(Moment moment);
}
