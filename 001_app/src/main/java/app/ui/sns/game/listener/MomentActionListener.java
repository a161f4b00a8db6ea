/*
 * Callback contract for events on single moments in a list; every method receives the moment's
 * index and the Moment, and some also take media, a count or text. Only onMomentAdded and
 * onMomentLiked have empty default bodies, so implementers must supply the rest.
 */
package app.ui.sns.game.listener;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;

public interface MomentActionListener {

    /**
     * Empty default body, so implementers may skip it.
     */
    default void onMomentAdded (int  index,Moment moment) {
    }
    /**
     * One of two callbacks returning boolean; the other is onMomentTextChanged.
     */
    boolean onMomentMediaAdded (int  index,Moment moment,MomentMedia media);
    void onMomentDeleted(int  index,Moment moment);
    /**
     * An extra int count accompanies the index and moment.
     */
    void onMomentCountChanged (int  index,Moment moment,int count);
    boolean onMomentTextChanged(int  index,Moment moment,String text);
    default void onMomentLiked(int  index,Moment moment) {
    }
    void onMomentCommented(int  index,Moment moment);
    void onMomentShared(int  index,Moment moment);
    void onMomentRefreshed(int  index,Moment moment);
    void onMomentLoaded(int  index,Moment moment);
    void onMomentRemoved(int  index,Moment moment);
    void onMomentMoved(int  index,Moment moment);
    void onMomentHidden(int  index,Moment moment);
    void onMomentPrivacyChanged(int  index,Moment moment);
    void onMomentReported(int  index,Moment moment);
    void onMomentSynced(int  index,Moment moment);
    void onMomentFailed(int  index,Moment moment);
    void onMomentRestored(int  index,Moment moment);
    void onMomentSelected(int  index,Moment moment);
    void onMomentTapped(int  index,Moment moment);

    /** The play button of a video row. */
    void onVideoPlay(int index, Moment moment);

    /** A tap on a shared chat room (the big-room share row). */
    void onChatRoomClick(int index, Moment moment);
}
