/*
 * Handles the reply to a sign-in record sync. On an error code it only reports that code to the
 * view. On success it replaces the presenter's two lists, advances the paging offset for the
 * requested sign type, fills the lists, and passes them to the view with the offsets and a flag
 * telling which offsets moved.
 */
package app.gameroom.profile.presenter;

import com.syvitia.android.fenbevo.ui.union.profile.UnionScoreInfo;
import com.syvitia.android.fenbevo.ui.union.profile.UnionSignInfo;
import com.syvitia.android.im.core.model.SignInRecord;
import com.syvitia.android.im.core.model.SignScore;
import com.syvitia.android.im.core.response.SyncGroupSignInRecordResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;

public class SignInRecordCallback extends CacheHolder<SyncGroupSignInRecordResponse> {
    private final long signType;
    /**
     * Set from the presenter's online flag. When true, score entries are resolved against
     * game-room members instead of union members.
     */
    private final boolean useRoomMembers;
    private final long unionId;

    private final SignInPresenter presenter;

    public SignInRecordCallback(SignInPresenter presenter, RefTracker tracker, long signType, boolean useRoomMembers, long unionId) {
        super(tracker);
        this.presenter = presenter;
        this.signType = signType;
        this.useRoomMembers = useRoomMembers;
        this.unionId = unionId;
    }

    @Override
    public void onResponse(int errCode, SyncGroupSignInRecordResponse response) {
        // On failure, the lists and offsets are left as they were.
        if (errCode != 0) {
            if (presenter.getView() != null) {
                presenter.getView().showSignResult(errCode);
            }
            return;
        }
        // A null response reaches the view neither as a result nor as an error.
        if (response == null) {
            return;
        }

        // Fresh lists, so entries from an earlier response never mix with this one.
        presenter.setSignInList(new ArrayList<UnionSignInfo>());
        presenter.setScoreList(new ArrayList<UnionScoreInfo>());

        // 签到积分列表
        boolean scoreSkipChanged = false;
        // The score offset only moves forward, and only for sign types 2 and 3. With a stored
        // offset of 20, a reply of 40 sets it to 40 and raises the flag, while a reply of 20
        // changes nothing.
        if (response.iSignScoreNextSkip > presenter.getScoreSkip() && (signType == 2 || signType == 3)) {
            scoreSkipChanged = true;
            presenter.setScoreSkip((int) response.iSignScoreNextSkip);
        }

        // 签到信息列表
        boolean recordSkipChanged = false;
        // Same forward-only rule for the record offset, applied only to sign type 1.
        if (response.iSignRecordNextSkip > presenter.getRecordSkip() && signType == 1) {
            recordSkipChanged = true;
            presenter.setRecordSkip((int) response.iSignRecordNextSkip);
        }

        SignInRecord[] signInList = response.ptSignInList;
        if (signInList != null) {
            for (SignInRecord recordInfo : signInList) {
                presenter.getSignInList().add(new UnionSignInfo(recordInfo));
            }
        }

        // With no score array, the score list stays empty. A build call that returns null (unionId
        // 0 or an empty array) leaves it null, and null is what the view receives.
        SignScore[] scores = response.ptScoreList;
        if (scores != null) {
            if (useRoomMembers)
                presenter.setScoreList(presenter.buildScoreListFromRoomMembers(unionId, scores));
            else
                presenter.setScoreList(presenter.buildScoreListFromMembers(unionId, scores));
        }

        // The view gets the offsets as they stand after this update.
        if (presenter.getView() != null) {
            presenter.getView().showSignAndScore(
                    errCode, presenter.getSignInList(), presenter.getScoreList(),
                    response.iMaxSignScoreCount, signType,
                    recordSkipChanged, scoreSkipChanged,
                    response.iMySignInScore,
                    response.iTodaySignCount,
                    presenter.getScoreSkip(), presenter.getRecordSkip());
        }
    }
}
