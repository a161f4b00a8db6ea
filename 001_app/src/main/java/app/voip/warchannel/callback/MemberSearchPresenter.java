/*
 * Backs a member search screen. setType and setRoomId pick the member source and the room.
 * loadMembers reads that room's members from the union or game room module, wraps them as
 * SearchBean items, caches them in mList and passes them to the callback. filterMembers narrows
 * that cache by name. clearRecent registers listeners on the union, game room and group modules
 * that trigger a reload or an onMembersChanged notice.
 */
package app.voip.warchannel.callback;

import android.text.TextUtils;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.ui.adapter.SearchMemberAdapter3;
import war.channel.contract.MemberSearchView;
import app.resources.strings.CoreProvider;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员搜索界面控制器
 */
public class MemberSearchPresenter extends ActivityDelegateImpl implements MemberSearchView {
    public MemberSearchView.MemberSearchCallback callback;
    public long roomId;
    /**
     * Matched against SearchMemberAdapter3.TYPE_UNION and TYPE_GAMEROOM; any other value makes
     * loadMembers show an empty list.
     */
    public int type;
    /**
     * The last loaded list; filterMembers reads only this cache, so it stays null until a load of
     * either type has run.
     */
    public List<SearchBean> mList;

    public MemberSearchPresenter(MemberSearchView.MemberSearchCallback callback) {
        this.callback = callback;
        setResumeEnabled(false);
    }

    public static long getRoomId(MemberSearchPresenter presenter) {
        return presenter.roomId;
    }

    public static MemberSearchView.MemberSearchCallback getCallback(MemberSearchPresenter presenter) {
        return presenter.callback;
    }

    @Override
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void loadMembers() {
        // Without a callback nothing is loaded, so mList is left unchanged.
        if (callback != null) {
            List<SearchBean> list = new ArrayList<>();
            if (type == SearchMemberAdapter3.TYPE_UNION) {
                list = loadUnionMembers();
            } else if (type == SearchMemberAdapter3.TYPE_GAMEROOM) {
                list = loadGameRoomMembers();
            }
            callback.showMembers(list);
        }
    }

    @Override
    public void clearRecent() {
        addRequest(CoreProvider.getInstance().getUnionModule(), new UnionMemberListener(this));
        addRequest(CoreProvider.getInstance().getGameRoomModule(), new GameRoomMemberListener(this));
        addRequest(CoreProvider.getInstance().getGroupModule(), new SearchRefreshListener(this));
    }

    @Override
    public void filterMembers(String filter) {
        List<SearchBean> list = new ArrayList<>();
        // A null or empty filter passes the cached list itself, which may be null, straight to the
        // callback.
        if (TextUtils.isEmpty(filter)) {
            list = mList;
        } else {
            if (mList != null && mList.size() > 0) {
                for (SearchBean bean : mList) {
                    UnionMemberInfo m = bean.unionMemberDetailInfo;
                    // Entries without union member details are skipped by the name filter.
                    if (m == null) continue;
                    String nicrName = m.getTDisplayName();
                    String nickName = m.getNickName();
                    // Case-insensitive substring match on either the display name or the nickname;
                    // for example, the filter "Ab" matches the display name "crab".
                    if ((!TextUtils.isEmpty(nicrName) && nicrName.toLowerCase().contains(filter.toLowerCase()))
                            || !TextUtils.isEmpty(nickName) && nickName.toLowerCase().contains(filter.toLowerCase())) {
                        list.add(bean);
                    }
                }
            }
        }
        if (callback != null) {
            callback.showMembers(list);
        }
    }

    public List<SearchBean> loadGameRoomMembers() {
        // Reads what the game room module holds for roomId at call time; the result replaces mList
        // and is also returned.
        List<GameRoomMemberInfo> gameroomMembers = CoreProvider.getInstance().getGameRoomModule().getGameRoomMembers(roomId);
        List<SearchBean> infos = new ArrayList<>();
        for (GameRoomMemberInfo info : gameroomMembers) {
            infos.add(new SearchBean(info));
        }
        mList = infos;
        return infos;
    }

    /**
     * 加载联盟成员
     */
    public List<SearchBean> loadUnionMembers() {
        // Same flow as the game room loader, reading union members by roomId and replacing mList.
        List<UnionMemberInfo> unionInfoList = CoreProvider.getInstance().getUnionModule().getUnionMembers(roomId);
        List<SearchBean> infos = new ArrayList<>();
        for (UnionMemberInfo info : unionInfoList) {
            infos.add(new SearchBean(info));
        }
        mList = infos;
        return infos;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }
}
