/*
 * Handles the reply to a member title request. A nonzero error code shows its mapped message as a
 * toast. The presenter then reloads its members whatever the outcome, and the returned title list
 * is not read.
 */
package app.chatroom.member;

import android.text.TextUtils;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.parse.util.ToastUtil;
import app.error.ErrorMessages;

import com.syvitia.im.core.dao.model.UnionMemberTitle;

import java.util.ArrayList;

public class MemberTitleCallback extends CacheHolder<ArrayList<UnionMemberTitle>> {

    private final UnionMemberPresenter2 presenter;

    public MemberTitleCallback(UnionMemberPresenter2 presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ArrayList<UnionMemberTitle> unionMemberTitles) {
        String msg = null;
        if (0 != errCode) {
            msg = ErrorMessages.get(errCode);
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }

        presenter.loadMember();
    }
}
