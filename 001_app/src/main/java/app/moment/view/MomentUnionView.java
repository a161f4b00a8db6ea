/*
 * Union view built on MomentView: it lists, queries, counts and refreshes union moments, reads a
 * union notice, and marks reads and joins. getUnionLatestMoment and removeUnionMoment have default
 * bodies; every other method here and every UnionCallback method is abstract.
 */
package app.moment.view;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionNotice;

import java.util.List;

public interface MomentUnionView extends MomentView {
    List<Moment> getUnionMoments(String startId);
    // Nothing calls these two through the contract.
    default Moment getUnionLatestMoment(String title) {
        return null;
    }
    void refreshUnion(String userMoment);
    List<Moment> queryUnionMoments(String cur, String momentId, int momentType, int momentUiType);
    /**
     * momentUiType is a long here but an int in queryUnionMoments. An int value can be passed to
     * both, while a long value needs a cast before it can go to the query.
     */
    int countUnionMoments(String cur, String momentId, int momentType, long momentUiType);

    List<Moment> listUnionMoments(String cur, int momentType, int momentUiType);
    default void removeUnionMoment(String momentId) {
    }
    UnionNotice getUnionNotice(String momentId);
    void markUnionRead(String momentId);
    void onUnionJoined(String momentId);
    void showUnionDetail(String moment);
    boolean isUnionMomentValid(String cur);

    interface UnionCallback {
        void onUnionMomentsLoaded(List<Moment> lookupUnion);
        void onUnionActionResult(String lookupUnion, String cur, int momentType, boolean hasChecked, boolean isCancel, int momentUiType, String momentId);
        void onUnionTabChanged(int currentPage, String lookupUnion, int momentType, boolean isUnfollowed);

        void onUnionProgress(String moment, String cur, long momentType);
        void onUnionNoticeChanged(boolean show, UnionNotice bean);
    }
}
