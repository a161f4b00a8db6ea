/*
 * Manages group-visibility settings for the current user. dismissLoading reads every game room and
 * union from their modules and hands both lists to the view. setPrivacy sends one member-flag
 * update for a single room or union, setting bit 8 to hide or clearing it to show. It then reports
 * the result code with the original bean and choice. isPrivate and setOpenJoin share the status
 * key in the invisible_group_tip preferences file.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitia.android.fenbevo.model.GroupPrivacyBean;
import com.syvitia.android.fenbevo.ui.profile.game.GroupPrivacyView;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import java.util.ArrayList;
import java.util.List;

public final class GroupPrivacyPresenter extends PresenterDelegate
        implements GroupPrivacyView {
    GroupPrivacyView.GroupPrivacyCallback view;

    public GroupPrivacyPresenter(final GroupPrivacyView.GroupPrivacyCallback view) {
        this.view = view;
    }

    @Override
    public final void dismissLoading() {
        // Both lists are read synchronously from local modules; no request is made.
        final List<GameRoomInfo> rooms = CoreModuleHolder.getInstance().getGameRoomModule().getAllGameRooms();
        final List<UnionInfo> unions = CoreModuleHolder.getInstance().getUnionModule().getAllUnions();
        if (this.view != null) {
            this.view.onRoomsLoaded(rooms, unions);
        }
    }

    @Override
    public final void setPrivacy(final GroupPrivacyBean bean, final boolean open) {
        // Code -65535 is reported without a request when the presenter is not ready or the bean is
        // null; a bean of an unknown type gets the same code further down.
        if (!this.isReadyToUse(false) || bean == null) {
            if (this.view != null) {
                this.view.onPrivacySaved(-65535, bean, open);
            }
            return;
        }
        // Type 0 is a game room. If its room info is null the method returns without calling the
        // view, so no onPrivacySaved arrives in that case.
        if (bean.getBeanType() == 0) {
            final GameRoomInfo room = bean.getGameRoomInfo();
            if (room != null) {
                final ArrayList<UnionMemberReq> members = new ArrayList<>();
                final UnionMemberReq req = new UnionMemberReq();
                // The request lists only the current user, so the change applies to the caller's
                // own membership.
                req.userName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
                // Flag 8 marks the member as hidden.
                if (!open) {
                    // Example: with iFlag 0, hiding gives 8; showing clears just that bit and
                    // leaves any others as they are.
                    req.iFlag |= 8L;
                } else {
                    req.iFlag &= ~8L;
                }
                members.add(req);
                // The room and union updates both pass 32 as the second argument; the callback
                // forwards the result code unchanged together with the bean and the choice.
                CoreModuleHolder.getInstance().getGameRoomModule().setMemberRoomFlags(room.getRoomId(), 32L, members, new ResultCallback(this.getApiRecycler()) {
                    @Override
                    public final void onResult(final int code, final Object payload) {
                        if (GroupPrivacyPresenter.this.view != null) {
                            GroupPrivacyPresenter.this.view.onPrivacySaved(code, bean, open);
                        }
                    }
                });
            }
            return;
        }
        // Type 1 is a union and follows the same steps through the union module; a null UnionInfo
        // again ends without a callback.
        if (bean.getBeanType() == 1) {
            final UnionInfo union = bean.getUnionInfo();
            if (union != null) {
                final ArrayList<UnionMemberReq> members = new ArrayList<>();
                final UnionMemberReq req = new UnionMemberReq();
                req.userName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
                if (!open) {
                    req.iFlag |= 8L;
                } else {
                    req.iFlag &= ~8L;
                }
                members.add(req);
                CoreModuleHolder.getInstance().getUnionModule().setMemberRoomFlag(union.getUnionId(), 32L, members, new ResultCallback(this.getApiRecycler()) {
                    @Override
                    public final void onResult(final int code, final Object payload) {
                        if (GroupPrivacyPresenter.this.view != null) {
                            GroupPrivacyPresenter.this.view.onPrivacySaved(code, bean, open);
                        }
                    }
                });
            }
            return;
        }
        // Any other bean type is rejected with -65535.
        if (this.view != null) {
            this.view.onPrivacySaved(-65535, bean, open);
        }
    }

    @Override
    public final boolean isPrivate() {
        // Returns false until the key has been written.
        final SharedPreferences pref = this.getAppContext().getSharedPreferences("invisible_group_tip", Context.MODE_PRIVATE);
        return pref != null && pref.getBoolean("status", false);
    }

    @Override
    public final void setOpenJoin(final boolean status) {
        // Stores true under status with a synchronous commit, so isPrivate returns true right
        // after this call.
        final SharedPreferences.Editor edit = this.getAppContext().getSharedPreferences("invisible_group_tip", Context.MODE_PRIVATE).edit();
        edit.putBoolean("status", true);
        edit.commit();
    }
}
