/*
 * Manages a room's member titles for a title-edit view. It reads the cached title list and asks
 * the union module to create, remove, update or save titles, wrapping each single title in a
 * one-element list. mList holds the last list shown, and TitleSaveCallback reloads it after a
 * successful update. Every request uses mRoomId, which stays 0 until setTitleRoom is called.
 */
package app.chatroom.member;

import com.syvitia.im.core.dao.model.UnionMemberTitle;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.member2.UnionMemberTitleEditView;

public class UnionTitlePresenter extends ActivityDelegateImpl implements UnionMemberTitleEditView {
    public UnionMemberTitleEditView.TitleEditCallback view;
    public List<UnionMemberTitle> mList = new ArrayList<>();
    public long mRoomId;

    public UnionTitlePresenter(TitleEditCallback view) {
        this.view = view;
        setResumeEnabled(false);
    }

    /** Gives the result callbacks access to the view. */
    public static TitleEditCallback getView(UnionTitlePresenter presenter) {
        return presenter.view;
    }

    @Override
    public void loadTitleEditor() {
        // mList is replaced and shown only when both the fetched list and the view are non-null,
        // so a null fetch keeps the previous list.
        List<UnionMemberTitle> dataTmp = CoreProvider.getInstance().getUnionModule().getMemberTitles(mRoomId);
        if(dataTmp != null && view != null) {
            mList = dataTmp;
            view.showTitles(mList);
        }
    }

    @Override
    public boolean isTitleValid() {
        return CoreProvider.getInstance().getUnionModule().isTitleValid(mRoomId);
    }

    @Override
    public void setTitleName(String name) {
        // The new title carries only its name; its other fields keep the values a fresh
        // UnionMemberTitle has.
        UnionMemberTitle cache = new UnionMemberTitle();
        cache.setTTitleInfo(name);
        ArrayList<UnionMemberTitle> list = new ArrayList<>();
        list.add(cache);
        CoreProvider.getInstance().getUnionModule().createTitles(mRoomId, list, new TitleListCallback(this, getRouter()));
    }

    @Override
    public void deleteTitle(UnionMemberTitle memberTitle) {
        // A null title sends no request.
        if (memberTitle == null) {
            return;
        }
        ArrayList<UnionMemberTitle> list = new ArrayList<>();
        list.add(memberTitle);
        CoreProvider.getInstance().getUnionModule().removeTitles(mRoomId, list, new TitleRefreshCallback(this, getRouter()));
    }

    @Override
    public int getTitleCount() {
        int size = 0;
        // Reports 0 once the view is null, even if mList still holds titles.
        if (mList != null && view != null) {
            size = mList.size();
        }
        return size;
    }

    @Override
    public long getRoomId() {
        return mRoomId;
    }

    @Override
    public void setTitleRoom(long groupId) {
        mRoomId = groupId;
    }

    @Override
    public void saveTitles() {
        // Passes the validity read at this moment, not a stored value.
        CoreProvider.getInstance().getUnionModule().saveTitles(mRoomId, isTitleValid());
    }


    @Override
    public void addTitle(UnionMemberTitle guildMemberTitle) {
        if (guildMemberTitle == null) {
            return;
        }
        ArrayList<UnionMemberTitle> list = new ArrayList<>();
        list.add(guildMemberTitle);
        CoreProvider.getInstance().getUnionModule().updateTitles(mRoomId, list, new TitleSaveCallback(this, getRouter()));
    }
}
