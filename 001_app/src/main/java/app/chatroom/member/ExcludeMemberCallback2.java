/*
 * Reports the outcome of removing members from a room as a short toast, then reloads the members
 * without the refresh flag. Error code 0 shows a success string; any other code shows the text
 * ErrorMessages maps it to.
 */
package app.chatroom.member;

import android.text.TextUtils;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.parse.util.ToastUtil;
import app.error.ErrorMessages;

import com.syvitia.android.pelvobex.R;

import java.util.ArrayList;

public class ExcludeMemberCallback2 extends CacheHolder<ArrayList<String>> {
    private final UnionMemberPresenter2 presenter;

    public ExcludeMemberCallback2(UnionMemberPresenter2 presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ArrayList<String> result) {
        String msg = null;
        if (0 == errCode) {
            msg = presenter.getUnionContext().getString(R.string.group_profile_gcard_txt_excludesuccess);
        } else {
            msg = ErrorMessages.get(errCode);
        }
        // A null or empty message skips only the toast; the reload below still runs.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }
        presenter.refreshMembers(false);
    }
}
