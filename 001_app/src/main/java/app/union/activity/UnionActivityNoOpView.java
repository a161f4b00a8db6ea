/*
 * Implements the union profile view callback with a method body that does nothing for every event:
 * verify and dismiss results, status and error reports, loaded union, medal, points and text data,
 * list insertions and removals, and record and pair updates. An instance can stand wherever a
 * callback is required so that the sender never needs a null check, and every result it receives
 * is dropped. It holds no state, so one instance can be shared and its methods may be called in
 * any order.
 */
package app.union.activity;

import com.syvitia.android.im.core.response.GetRoomPointsResponse;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.List;

import union.profile.view.UnionProfileView;

/**
 * Being a concrete class, it must override every method of the callback interface, so adding a
 * method to the interface breaks compilation here until an empty override is added too.
 */
public class UnionActivityNoOpView implements UnionProfileView.UnionProfileViewCallback {
    @Override
    public void onVerifyResult(int statusCode, VerifyChatRoomMemberResponse response) {

    }

    @Override
    public void onDismissResult(int statusCode) {

    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onMessageError(int id, String error) {

    }

    @Override
    public void onFailed(int id) {

    }

    /**
     * The loaded union, its member list and the id are ignored, so nothing is cached even when the
     * load succeeds.
     */
    @Override
    public void onUnionLoaded(long unionId, UnionInfo unionInfo, List<UnionMemberInfo> medals) {

    }

    @Override
    public void onMedalsLoaded(List<MedalInfo> list) {

    }

    @Override
    public void onMemberUpdated(UnionMemberInfo memberInfo) {

    }

    @Override
    public void onNotJoined() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPointsLoaded(GetRoomPointsResponse response) {

    }

    @Override
    public void onCountChanged(int errorCode, int count) {

    }

    @Override
    public void setLabelState(boolean state) {

    }

    @Override
    public void onItemRemoved(int index, Long id) {

    }

    @Override
    public void onItemAdded(int index, Long id) {

    }

    /**
     * All five values, including the timestamp and both ids, are discarded without any range
     * check.
     */
    @Override
    public void onRecordUpdated(int timestamp, long recordId, long signId, boolean token, long extra) {

    }

    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void onTextLoaded(String text) {

    }

    @Override
    public void onPairChanged(String id1, String id2) {

    }

    @Override
    public void onPairResult(String id1, String id2) {

    }
}
