/*
 * Presenter for choosing a member's title in a union room. setTitleRoom and setUserName must come
 * before loadTitles, which marks the member's current title in the room's title list and hands
 * that list to the view. clearTitles and updateTitle post a UnionEvent with action 1001 and then
 * send a title type to the union module; UpdateTitleCallback or SetTitleCallback reports the
 * result.
 */
package app.chatroom.member;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.member2.UnionMemberTitleView;
import app.union.member2.UnionMemberTitleView.UnionMemberTitleCallback;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MemberTitlePresenter extends ActivityDelegateImpl implements UnionMemberTitleView {
    
    public UnionMemberTitleCallback                        view;
    public long                                            mRoomId;
    public String                                          accountName;
    public List<UnionMemberTitle>                          mList = new ArrayList<>();

    public MemberTitlePresenter(UnionMemberTitleCallback view) {
        this.view = view;
    }

    @Override
    public void clearTitles() {
        // Title type 0 is what gets sent to clear; UpdateTitleCallback reloads the titles when
        // that succeeds.
        UnionEvent event = new UnionEvent();
        event.action = 1001;
        EventBus.getDefault().post(event);
        CoreProvider.getInstance().getUnionModule().setMemberTitleType(mRoomId, accountName, 0, new UpdateTitleCallback(this, getRouter()));
    }

    @Override
    public void loadTitles() {
        // Nothing loads until both the room id and a non-empty account name are set.
        if (mRoomId == 0 || TextUtils.isEmpty(accountName)) {
            return;
        }
        long titleType = CoreProvider.getInstance().getUnionModule().getMemberInfo(mRoomId, accountName).getITitleType();
        List<UnionMemberTitle> titles = CoreProvider.getInstance().getUnionModule().getTitles(mRoomId);
        // When the member's title type is 0, selection flags from an earlier pass are left as they
        // were; otherwise exactly the titles of that type are flagged. Example: titleType 3 over
        // titles of types 1, 3 and 5 selects only the second.
        if (titleType != 0 && titles != null) {
            for (UnionMemberTitle title : titles) {
                if (titleType == title.getITitleType()) {
                    title.isSelect = true;
                } else {
                    title.isSelect = false;
                }
            }
        }
        if (titles == null || view == null) {
            return;
        }
        // mList is replaced only when titles and the view both exist, and hasSelectedTitle reads
        // mList.
        mList = titles;
        view.onTitlesLoaded(titles, hasSelectedTitle());
    }

    @Override
    public void updateTitle(UnionMemberTitle data) {
        if (data != null) {
            UnionEvent event = new UnionEvent();
            event.action = 1001;
            event.titleName = data.getTTitleInfo();
            EventBus.getDefault().post(event);
            CoreProvider.getInstance().getUnionModule().setMemberTitleType(mRoomId, accountName, data.getITitleType(), new SetTitleCallback(this,
                    getRouter()));
        }
    }

    @Override
    public void setTitleRoom(long roomId) {
        mRoomId = roomId;
    }

    @Override
    public void setUserName(String userName) {
        accountName = userName;
    }

    @Override
    public long getRoomId() {
        return mRoomId;
    }
    
    public final boolean hasSelectedTitle() {
        if (mList != null && mList.size() > 0) {
            for (UnionMemberTitle item : mList) {
                if (item.isSelect) {
                    return true;
                }
            }
        }
        return false;
    }
    
}
