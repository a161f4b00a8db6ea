/*
 * Serves title data for one union room from the game-room module and sends permission updates back
 * to it. setRoomId must come first, since every module call uses mRoomId. setTitle runs
 * asynchronously, and its error code reaches the listener through TitleUpdateCallback.
 */
package app.gameroom.member;

import com.syvitia.im.core.dao.model.UnionMemberTitle;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.member3.MemberTitles;

public class UnionTitlePresenter extends ActivityDelegateImpl implements MemberTitles {

    public MemberTitles.TitleListener callback;
    public long mRoomId;
    public long titleId;

    public UnionTitlePresenter(MemberTitles.TitleListener callback) {
        this.callback = callback;
        setResumeEnabled(false);
    }

    public static MemberTitles.TitleListener callbackOf(UnionTitlePresenter presenter) {
        return presenter.callback;
    }

    @Override
    public void removeTitle(long id) {
        // Only stores the id; nothing is removed through the module, and getTitleCount hands this
        // stored value back.
        this.titleId = id;
    }

    @Override
    public UnionMemberTitle getTitle(long titleId) {
        return CoreProvider.getInstance().getGameRoomModule().findTitleByPermission(mRoomId, titleId);
    }

    @Override
    public long getTitleCount() {
        return titleId;
    }

    @Override
    public void setTitle(long titleId, long permissionId) {
        // permissionId is passed to the module before titleId, the reverse of this method's
        // parameter order.
        CoreProvider.getInstance().getGameRoomModule().updatePermission(mRoomId, permissionId, titleId, new TitleUpdateCallback(this, getRouter()));
    }

    @Override
    public void setRoomId(long roomId) {
        this.mRoomId = roomId;
    }

    @Override
    public List<UnionMemberTitle> getTitles() {
        List<UnionMemberTitle> typeList = CoreProvider.getInstance().getGameRoomModule().getOrderedTitles(mRoomId);
        List<UnionMemberTitle> returnList = new ArrayList<>();
        for (UnionMemberTitle title : typeList) {
            // Keeps only titles whose type the module reports for this room, in the module's
            // order.
            if (CoreProvider.getInstance().getGameRoomModule().hasTitleType(mRoomId, title.getITitleType())) {
                returnList.add(title);
            }
        }
        return returnList;
    }
}
