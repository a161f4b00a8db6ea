/*
 * Reacts to union events for the title-management screen. It reloads the title editor when the
 * union list contains this room or when a union state result arrives. It finishes the screen when
 * a batch result lists this room as dissolved. The room id always comes from the presenter, so
 * events for other unions are ignored.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.TitleManageActivity;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.callback.union.UnionAdapter;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.union.member2.UnionMemberTitleEditView;

import java.util.ArrayList;
import java.util.List;

public class TitleManageCallback extends UnionAdapter {

    public final TitleManageActivity activity;

    public TitleManageCallback(TitleManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnionListLoaded(List<UnionInfo> data) {
        UnionMemberTitleEditView titleEditView = activity.getPresenter();
        // The loop does not stop at the first match, so an id listed twice reloads the editor
        // twice.
        for (UnionInfo unionInfo : data) {
            if (unionInfo.getUnionId() == titleEditView.getRoomId()) {
                activity.getPresenter().loadTitleEditor();
            }
        }
    }

    @Override
    public void onBatchResult(ArrayList<Long> dissolveRoomIds, List<Boolean> quitRoomIds) {
        long roomId = activity.getPresenter().getRoomId();
        // Only the dissolved ids are checked; each Long is unboxed for the comparison with the
        // presenter's room id.
        for (Long id : dissolveRoomIds) {
            if (roomId == id) {
                activity.finish();
            }
        }
    }

    @Override
    public void onUnionState(int errorCode, long unionId, long memberId) {
        activity.setLoading(false);
        // Loading is cleared before the error check, and the editor is reloaded whether or not the
        // call failed.
        if (0 != errorCode) {
            ToastUtil.showShort(ErrorMessages.get(errorCode));
        }
        activity.getPresenter().loadTitleEditor();
    }
}
