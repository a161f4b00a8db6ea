/*
 * Listens for union updates and notifies the member presenter's view only when they concern its
 * room or its member.
 */
package app.chatroom.member;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.ArrayList;
import java.util.List;

import app.callback.union.UnionAdapter;

public class UnionMemberListener extends UnionAdapter {
    public final UnionMemberPresenter presenter;

    public UnionMemberListener(UnionMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBatchResult(ArrayList<Long> sccList, List<Boolean> failList) {
        long roomId = presenter.getRoomId();
        for (Long id : sccList) {
            if (roomId == id.longValue() && UnionMemberPresenter.viewOf(presenter) != null) {
                UnionMemberPresenter.viewOf(presenter).onRoomUpdated();
                break;
            }
        }
    }

    @Override
    public void onMemberList(ArrayList<UnionMemberInfo> data) {
        for (UnionMemberInfo memberInfo : data) {
            if (!TextUtils.isEmpty(UnionMemberPresenter.userNameOf(presenter)) && UnionMemberPresenter.userNameOf(presenter).equals(memberInfo.getUserName()) && UnionMemberPresenter.viewOf(presenter) != null) {
                UnionMemberPresenter.viewOf(presenter).onMemberUpdated(memberInfo);
                break;
            }
        }
    }
}
