/*
 * Declares a title editor that loads, validates, names, adds, deletes and saves titles for a room,
 * with a callback for the loaded title list and a save signal.
 */
package app.union.member2;

import com.syvitia.im.core.dao.model.UnionMemberTitle;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface UnionMemberTitleEditView extends ActivityDelegate {
    void loadTitleEditor();

    boolean isTitleValid();

    void setTitleName(String titlename);

    void saveTitles();

    void addTitle(UnionMemberTitle memberTitle);

    void deleteTitle(UnionMemberTitle memberTitle);

    int getTitleCount();

    long getRoomId();

    /**
     * The room id read by getRoomId is set through setTitleRoom.
     */
    void setTitleRoom(long roomId);

    interface TitleEditCallback {
        void onTitlesLoaded(List<UnionMemberTitle> titles);

        void onTitleSaved();
    }
}
