/*
 * Loads and updates union member titles for one game room and hands update results back to the
 * view. getTitlesWithMembers filters the room's titles down to those that at least one stored
 * member row carries. getMemberTitle resolves a title through findTitleByPermission.
 * updateMemberTitle sends a permission change and passes the returned status to the view. Every
 * query uses the room id from setRoomId, so that must be called first; the selected title type is
 * only held here for the view to read back.
 */
package com.syvitia.android.fenbevo.ui.gameroom.member.impl;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.GameRoomMemberInfoDao;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.android.fenbevo.ui.gameroom.member.UnionTitleContract;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public final class UnionTitlePresenter extends PresenterDelegate implements UnionTitleContract {

    UnionTitleContract.UnionTitleView view;
    /**
     * Stays 0 until setRoomId runs, and every lookup and update below is scoped to it.
     */
    private long mRoomId;
    /**
     * Stored by the setter and returned by the getter; nothing else in this presenter reads it.
     */
    private long selectedTitleType;

    public UnionTitlePresenter(UnionTitleContract.UnionTitleView view) {
        this.view = view;
        mUnbindJniOnPause = false;
    }

    @Override
    public List<UnionMemberTitle> getTitlesWithMembers() {
        List<UnionMemberTitle> titles = CoreModuleHolder.getInstance().getGameRoomModule().getUnionMemberTitles(mRoomId);
        List<UnionMemberTitle> titlesWithMembers = new ArrayList<>();
        for (UnionMemberTitle title : titles) {
            // keep only titles held by at least one member of this room
            long titleType = title.getITitleType();
            GameRoomMemberInfoDao dao = CoreModuleHolder.getInstance().getGameRoomModule().gameRoomMemberInfoDao();
            WhereCondition roomCondition = GameRoomMemberInfoDao.Properties.IRoomId.eq(mRoomId);
            WhereCondition titleCondition = GameRoomMemberInfoDao.Properties.ITitleType.eq(titleType);
            // Runs one count query per title, so n titles cost n database queries; counting avoids
            // loading the member rows themselves.
            if (dao.queryBuilder().where(roomCondition, titleCondition).buildCount().count() > 0L) {
                titlesWithMembers.add(title);
            }
        }
        return titlesWithMembers;
    }

    @Override
    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    @Override
    public void setSelectedTitleType(long titleType) {
        this.selectedTitleType = titleType;
    }

    @Override
    public long getSelectedTitleType() {
        return selectedTitleType;
    }

    @Override
    public UnionMemberTitle getMemberTitle(long titleType) {
        // The title of the current mRoomId that holds this permission (2 owner, 4 admin), which
        // updateMemberTitle hands to a title.
        return CoreModuleHolder.getInstance().getGameRoomModule().findTitleByPermission(mRoomId, titleType);
    }

    @Override
    public void updateMemberTitle(long userName, long titleType) {
        // A one-entry map, key 4 to userName, is sent together with mRoomId.
        HashMap<Long, Long> titleMap = new HashMap<>();
        titleMap.put(4L, userName);
        CoreModuleHolder.getInstance().getGameRoomModule().updateGroupPermission(mRoomId, titleMap, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int status, Object object) {
                // The status is forwarded unchanged and the result object is ignored; the view
                // decides how to react.
                view.onTitleUpdated(status);
            }
        });
    }
}
