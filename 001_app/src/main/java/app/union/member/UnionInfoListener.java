/*
 * Reacts to union callbacks for UnionGroupManageActivity by comparing union ids with the
 * presenter's room id. A matching id in a loaded list reloads the title editor. A matching id in a
 * batch result finishes the activity. Every union-state result hides the waiting dialog and
 * reloads the title editor.
 */
package app.union.member;

import app.callback.union.UnionAdapter;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.union.member2.UnionMemberTitleEditView;
import com.syvitia.android.fenbevo.ui.union.UnionGroupManageActivity;
import com.syvitia.im.core.dao.model.UnionInfo;

import java.util.ArrayList;
import java.util.List;

public class UnionInfoListener extends UnionAdapter {

    private final UnionGroupManageActivity activity;

    public UnionInfoListener(UnionGroupManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnionListLoaded(List<UnionInfo> fas) {
        UnionMemberTitleEditView titleEditor = activity.getPresenter();
        // Each matching entry triggers its own loadTitleEditor call, so a list containing the room
        // id twice reloads twice.
        for (UnionInfo fa : fas) {
            if (fa.getUnionId().longValue() == titleEditor.getRoomId()) {
                activity.getPresenter().loadTitleEditor();
            }
        }
    }

    @Override
    public void onBatchResult(ArrayList<Long> unionIdList, List<Boolean> resultList) {
        long unionId = activity.getPresenter().getRoomId();

        // A match finishes the activity regardless of the corresponding entry in resultList, and
        // finish is called once per matching id.
        for (Long item : unionIdList) {
            if (unionId == item.longValue()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onUnionState(int errCode, long familyRoonId, long iState) {
        activity.showWaitingDialog(false);
        if (errCode != 0) {
            ToastUtil.showShort(ErrorMessages.get(errCode));
        }

        // The reload also happens after a nonzero code, so the titles are refreshed whether or not
        // the state change succeeded.
        activity.getPresenter().loadTitleEditor();
    }
}
