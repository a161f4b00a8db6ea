/*
 * Every method in this class has an empty body, so calling any of them does nothing and an
 * instance can stand in wherever a Listener is expected. The union list, member list and batch
 * result arguments are accepted as given and never read or checked. Behaviour comes only from
 * overriding the methods it needs.
 */
package app.callback.union;

import app.listener.Listener;

import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class UnionAdapter implements Listener {

    public void clearNotices() {}

    public void onMemberAdded(String unionCode, String unionCode1) {}

    public void onMemberRemoved(String unionCode, String unionCode1) {}

    public void onUnionListLoaded(List<UnionInfo> unionList) {}

    public void onUnionCreatedDetail(int errorCode, String message, String unionCode, long id, String unionName, String detail, String extra) {}

    public void onUnionInfoUpdated(int field, int b, String unionCode, long id) {}

    public void onUnionMemberUpdated(int role, long id, long targetId, String displayName, String displayName1) {}

    public void onApply() {}

    public void onBatchResult(ArrayList<Long> requestCode, List<Boolean> success) {}

    public void onUnionDetail(int errorCode, String unionCode, String unionName, String message) {}

    public void onUnionState(int errorCode, long id, long value) {}

    public void onMemberList(ArrayList<UnionMemberInfo> infoList) {}
}
