/*
 * A no-op GroupByGameView.GroupByGameCallback: every callback method has an empty body, so an
 * instance can be passed wherever a callback is required and each result it receives is dropped.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.fenbevo.ui.union.contract.GroupByGameView;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;

import java.util.List;

/**
 * The class is not final, so a subclass can override only the callbacks it needs.
 */
public class EmptyGroupSearchView implements GroupByGameView.GroupByGameCallback {

    @Override
    public void onGroupsLoaded(List<GroupByGameBean> list) {

    }

    @Override
    public void onRoomLoaded(long iFenneVanId) {

    }

    @Override
    public void onVerifyResult(int code, VerifyChatRoomMemberResponse verifyResp) {

    }


    @Override
    public void onLeaveResult(int code) {

    }

    @Override
    public void onJoinResult(int code) {

    }

    @Override
    public void onAliasUpdated(String lGroupId, String pcChatRoomNickName) {

    }

    @Override
    public void onRequestFailed(int code) {

    }
}
