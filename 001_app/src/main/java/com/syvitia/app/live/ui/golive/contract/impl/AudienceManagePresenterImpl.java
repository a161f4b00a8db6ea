/*
 * Loads and manages a live room's audience through LiveCore. loadAudience fetches the audience,
 * then on a background thread masks nicknames and drops the entry whose userid equals the room's
 * userid. On the UI thread it then fetches the gag and admin lists, merges gag state into the
 * audience by user id and hands all three lists to the view. Kick, gag and admin requests each
 * call LiveCore, then forward success to the view or show an error toast. setLiveRoomModel must
 * run first, or loadAudience does nothing.
 */
package com.syvitia.app.live.ui.golive.contract.impl;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.golive.contract.AudienceManagePresenter;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.bean.respones.DisableSendMsgResponse;
import com.syvitia.livecore.im.bean.respones.GagAdminResponse;
import com.syvitia.livecore.im.bean.respones.KickOutUserResponse;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.util.LiveAccessUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class AudienceManagePresenterImpl extends PresenterDelegate implements AudienceManagePresenter {
    private List<RoomAudienceModel> audienceList = new ArrayList<RoomAudienceModel>();
    /**
     * Cached result of getAudience, kept once it is non-null.
     */
    private RoomAudienceModel audience;
    /**
     * May be null; every callback checks it before use.
     */
    AudienceManagePresenter.AudienceManageView view;

    public AudienceManagePresenterImpl(AudienceManagePresenter.AudienceManageView audienceManageView) {
        view = audienceManageView;
    }

    @Override
    public final void setSendMsgDisabled(LiveRoomModel roomModel, RoomAudienceModel audience, boolean isDisable) {
        // 禁止用户发言
        final int disabletype = isDisable ? 0 : 1; // 禁言请求 0-禁止、1-允许
        // roomModel.im.iuin must parse as a long, or Long.parseLong throws NumberFormatException
        // before the request goes out.
        LiveCore.getInstance().disableSendMsg(roomModel.studioid, roomModel.im.token, Long.parseLong(roomModel.im.iuin), audience.userid, disabletype, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int icode, Object response) {
                DisableSendMsgResponse rsp = (DisableSendMsgResponse) response;
                if (icode == 0) {    // 禁言成功
                    if (view != null) {
                        // The disabled flag comes from the response's OpType, not from isDisable:
                        // asking to gag sends 0, and an OpType of 0 reports disabled as true.
                        view.onMsgDisabled(rsp.GagUin, rsp.GagExpire, rsp.OpType == 0);
                    }
                } else {    // 禁言失败
                    // On failure only a toast for the code is shown; the view is not told.
                    LiveErrorHelper.showErrorToast(icode, null);
                }
            }
        });
    }

    @Override
    public final RoomAudienceModel getAudience() {
        // A cached value wins. Otherwise the member is looked up by the room's userid, the same id
        // loadAudience drops from the list. A null result is not cached, so the next call looks it
        // up again.
        if (audience != null) {
            return audience;
        }
        if (mLiveRoomModel != null) {
            audience = LiveCore.getInstance().getMember(mLiveRoomModel.userid);
            return audience;
        }
        return null;
    }

    @Override
    public final void kickUser(LiveRoomModel roomModel, RoomAudienceModel audience) {
        // Logs only whether the token is empty, never its value.
        LogUtils.info("踢人使用的im.token", TextUtils.isEmpty(roomModel.im.token) ? "empty" : "present");

        LiveCore.getInstance().kickOutUser(roomModel.studioid, roomModel.im.token, Long.parseLong(roomModel.im.iuin), audience.userid, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int icode, Object response) {
                KickOutUserResponse rsp = (KickOutUserResponse) response;
                if (icode == 0) {    // 踢人成功
                    if (view != null) {
                        // The kicked id reported to the view comes from the response's OutUin.
                        view.onKicked(rsp.OutUin);
                    }
                } else {    // 踢人失败
                    LiveErrorHelper.showErrorToast(icode, null);
                }
            }
        });
    }

    @Override
    public final void setAdmin(LiveRoomModel roomModel, final RoomAudienceModel audienceModel, final boolean isSetAsAdmin) {
        // The user id is sent as a string, with the flag as 1 to grant or 0 to revoke. Unlike kick
        // and gag, success reports the local user id and the requested flag rather than response
        // fields.
        LiveCore.getInstance().setAdministrator(String.valueOf(audienceModel.userid), roomModel.studioid, isSetAsAdmin ? 1 : 0, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public void onResult(int iCode, String sExt, Object nRes) {
                if (iCode == 0) {
                    if (view != null) {
                        view.onAdminChanged(audienceModel.userid, isSetAsAdmin);
                    }
                } else {
                    LiveErrorHelper.showErrorToast(iCode, sExt);
                }
            }
        });
    }

    /**
     * Room set through setLiveRoomModel; while null, loadAudience does nothing and getAudience
     * returns only a cached value.
     */
    LiveRoomModel mLiveRoomModel;

    @Override
    public final void setLiveRoomModel(LiveRoomModel liveRoomModel) {
        mLiveRoomModel = liveRoomModel;
    }

    @Override
    public final void loadAudience() {
        if (mLiveRoomModel != null) {
            LiveCore.getInstance().getRoomAudience(mLiveRoomModel.studioid, new LiveApiCallBack(getApiRecycler()) {
                @Override
                public void onResult(int iCode, String sExt, Object nRes) {
                    // Cast before the code check; only the success branch uses the list.
                    final List<RoomAudienceModel> audienceList = (List<RoomAudienceModel>) nRes;
                    switch (iCode) {
                        case 0: // 成功
                            // Maps user id to audience entry so each gag entry is matched with one
                            // lookup; a repeated userid keeps the last entry in the map while both
                            // stay in the list.
                            final Map<Integer, RoomAudienceModel> map = new HashMap<Integer, RoomAudienceModel>();
                            // Runs off the UI thread; removing through the iterator lets the
                            // room's own userid be dropped while the loop walks the list. The null
                            // result is not used.
                            Task.callInBackground(new Callable<Integer[]>() {
                                @Override
                                public Integer[] call() throws Exception {
                                    Iterator<RoomAudienceModel> iterator = audienceList.iterator();
                                    while (iterator.hasNext()) {
                                        RoomAudienceModel model = iterator.next();
                                        model.nickname = LiveAccessUtil.getEclipseNickName(model.nickname);
                                        if (model.userid == mLiveRoomModel.userid) {
                                            iterator.remove();
                                        } else {
                                            map.put(model.userid, model);
                                        }
                                    }
                                    return null;
                                }
                            }).continueWith(new Continuation<Integer[], Object>() {
                                @Override
                                public Object then(Task<Integer[]> task) throws Exception {
                                    LiveCore.getInstance().getRoomAdminGagMember(mLiveRoomModel.studioid, new LiveApiCallBack(getApiRecycler()) {
                                        @Override
                                        public void onResult(int iCode, String sExt, Object nRes) {
                                            GagAdminResponse response = (GagAdminResponse) nRes;
                                            // On an error or a missing gag list the loaded audience
                                            // is still shown, without the missing gag or admin data.
                                            if (iCode != 0) {
                                                LiveErrorHelper.showErrorToast(iCode, sExt);
                                                if (view != null) {
                                                    view.onAudienceLoaded(audienceList, new ArrayList<RoomAudienceModel>(), new ArrayList<RoomAudienceModel>());
                                                }
                                                return;
                                            }
                                            if (response.gag == null) {
                                                if (view != null) {
                                                    view.onAudienceLoaded(audienceList, new ArrayList<RoomAudienceModel>(),
                                                            response.admin != null ? response.admin : new ArrayList<RoomAudienceModel>());
                                                }
                                                return;
                                            }

                                            // Gag expiry is compared in seconds since the epoch:
                                            // with now at 900, an expire of 1000 is still active,
                                            // and 900 or less counts as lifted.
                                            long currentTime = System.currentTimeMillis() / 1000;
                                            Iterator<RoomAudienceModel> gagIterator = response.gag.iterator();
                                            while (gagIterator.hasNext()) {
                                                RoomAudienceModel gagAudience = gagIterator.next();
                                                RoomAudienceModel audienceModel = map.get(gagAudience.userid);
                                                // Gag entries for users not in the loaded audience
                                                // stay in the gag list unchanged.
                                                if (audienceModel == null) {
                                                    continue;
                                                }
                                                // The expiry is copied in both branches, so an
                                                // expired gag's time also lands on the audience
                                                // entry.
                                                audienceModel.setGagExpire(gagAudience.expire);
                                                if (currentTime < gagAudience.expire) {
                                                    //禁言了
                                                    int isBanned = audienceModel.getIsBanned();
                                                    // Bit 2 marks a gag and the other bits stay: an
                                                    // isBanned of 1 becomes 3.
                                                    isBanned |= 2; //禁言状态
                                                    audienceModel.setIsBanned(isBanned);
                                                    audienceModel.setGagExpire(gagAudience.expire);
                                                    // Copies the merged flags back so the gag list entry
                                                    // matches the audience entry.
                                                    gagAudience.setIsBanned(audienceModel.getIsBanned());
                                                    gagAudience.setGagExpire(audienceModel.getGagExpire());
                                                } else {
                                                    //解除了
                                                    int isBanned = audienceModel.getIsBanned();
                                                    // Clears only bit 2, so 3 becomes 1.
                                                    isBanned &= ~2; //解除禁言状态
                                                    audienceModel.setIsBanned(isBanned);
                                                    audienceModel.setGagExpire(gagAudience.expire);
                                                    // Expired gags are removed from the list the view
                                                    // receives.
                                                    gagIterator.remove();
                                                }
                                            }

                                            if (view != null) {
                                                // The view gets the audience without the room's own
                                                // user, the gag list trimmed to active or unmatched
                                                // entries, and the admin list as returned.
                                                view.onAudienceLoaded(audienceList, response.gag, response.admin);
                                            }
                                        }
                                    });
                                    return null;
                                }
                            }, Task.UI_THREAD_EXECUTOR, null);

                            break;
                        // When the audience request fails, only a toast shows and the view gets no
                        // callback.
                        default:
                            LiveErrorHelper.showErrorToast(iCode, sExt);
                            break;
                    }
                }
            });
        }
    }
}
