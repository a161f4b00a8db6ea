/*
 * Implements the group privacy contract: reads the user's game rooms and unions from ImCore and
 * sends one group's visibility flag change. setGroupPrivacy branches on bean type, 0 for a game
 * room and 1 for a union. Both branches build a one-entry member request for the signed-in user
 * and pass the returned error code to the callback. A null bean, an unknown type or a failed
 * readiness check reports -65535 instead. A type 0 or 1 bean with a null room or union reports
 * nothing. The tip flag lives in its own SharedPreferences file.
 */
package com.syvitia.android.fenbevo.ui.profile.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitia.android.fenbevo.model.GroupPrivacyBean;
import com.syvitia.android.fenbevo.ui.base.BasePresenter;
import com.syvitia.android.fenbevo.ui.profile.contract.GroupPrivacyView;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.union.UnionManager;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import java.util.ArrayList;
import java.util.List;

public final class GroupPrivacyPresenter extends BasePresenter implements GroupPrivacyView {
    /**
     * Receives every result. Each use checks it for null, so a presenter built with a null
     * callback simply drops results.
     */
    GroupPrivacyCallback view;

    public GroupPrivacyPresenter(GroupPrivacyCallback callback) {
        view = callback;
    }


    @Override
    public final void loadGroupsAndUnions() {
        // Both lists are read synchronously and delivered together in a single callback call.
        List<GameRoomInfo> roomInfos = ImCore.getInstance().getGameRoomModule().getAllGameRooms();
        List<UnionInfo> unionInfos = ImCore.getInstance().getUnionManager().getAllUnions();

        if (view != null) {
            view.onGroupsLoaded(roomInfos, unionInfos);
        }
    }

    @Override
    public final void setGroupPrivacy(final GroupPrivacyBean bean, final boolean isOpen) {
        // isReadyToRequest(false) is checked first, so when it fails, -65535 is reported even for
        // a valid bean.
        if (!isReadyToRequest(false) || bean == null) {
            if (view != null) {
                view.onPrivacyChanged(-65535, bean, isOpen);
            }
            return;
        }

        if (bean.getBeanType() == 0) {
            GameRoomInfo roomInfo = bean.getGameRoomInfo();
            if (roomInfo != null) {
                GameRoomModule gameRoomModule = ImCore.getInstance().getGameRoomModule();
                long iRoomId =  roomInfo.getRoomId();

                // The listener is bound to getModule() and forwards the raw errCode with the
                // original bean and isOpen, so the screen can match the result to the row it
                // changed.
                ResultListener listener = new ResultListener(getModule()) {
                    @Override
                    public void onData(int errCode, Object data) {
                        if (view != null) {
                            view.onPrivacyChanged(errCode, bean, isOpen);
                        }
                    }
                };

                ArrayList<UnionMemberReq> unionMemberReqList = new ArrayList<>();
                UnionMemberReq param = new UnionMemberReq();
                param.userName = ImCore.getInstance().getAccountModule().getUserName();
                // Bit 8 hides the member from other group members: closing sets it and opening
                // clears it. If iFlag starts at 0, closing sends 8 and opening sends 0. Other bits
                // keep the value the request started with.
                if (!isOpen) {
                    param.iFlag |= 8;// 其他群成员不可见
                } else {
                    param.iFlag &= ~8;// 取消其他群成员不可见
                }
                unionMemberReqList.add(param);
                // The same constant 32 and single-member list shape are used for both rooms and
                // unions.
                gameRoomModule.setMemberRoomFlags(iRoomId, 32, unionMemberReqList, listener);
            }
            return;
        } else if (bean.getBeanType() == 1) {
            UnionInfo unionInfo = bean.getUnionInfo();
            if (unionInfo != null) {
                UnionManager unionManager = ImCore.getInstance().getUnionManager();
                long unionId = unionInfo.getUnionId();
                ResultListener listener = new ResultListener(getModule()) {
                    @Override
                    public void onData(int errCode, Object data) {
                        if (view != null) {
                            view.onPrivacyChanged(errCode, bean, isOpen);
                        }
                    }
                };
                ArrayList<UnionMemberReq> unionMemberReqList = new ArrayList<>();
                UnionMemberReq param = new UnionMemberReq();
                param.userName = ImCore.getInstance().getAccountModule().getUserName();
                if (!isOpen) {
                    param.iFlag |= 8;// 其他群成员不可见
                } else {
                    param.iFlag &= ~8;// 取消其他群成员不可见
                }
                unionMemberReqList.add(param);
                unionManager.setMemberUnionFlags(unionId, 32, unionMemberReqList, listener);
            }
            return;
        }
        // Reached only for bean types other than 0 and 1.
        if (view != null) {
            view.onPrivacyChanged(-65535, bean, isOpen);
        }
    }

    @Override
    public final boolean isInvisibleGroupTipShown() {
        SharedPreferences sp = getContext().getSharedPreferences("invisible_group_tip", Context.MODE_PRIVATE);
        if (sp != null) {
            // Returns false until saveInvisibleGroupTipShown has run at least once.
            return sp.getBoolean("status", false);
        }
        return false;
    }

    @Override
    public final void saveInvisibleGroupTipShown(boolean isPositive) {
        SharedPreferences sp = getContext().getSharedPreferences("invisible_group_tip", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // Stores true under the key that isInvisibleGroupTipShown reads. commit writes
        // synchronously, so an immediate read already sees the new value.
        ed.putBoolean("status", true);
        ed.commit();
    }
}
