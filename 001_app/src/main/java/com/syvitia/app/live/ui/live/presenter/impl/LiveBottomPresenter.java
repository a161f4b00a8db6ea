/*
 * Presenter for a live room's bottom controls. It holds room, user and view references set from
 * outside and forwards requests to the LiveCore singleton, the core module holder and the follow
 * module. Replies go back to the view or to toasts through callbacks built with getApiRecycler().
 * Several sends first call isReadyToUse, and many replies check view for null because setListener
 * can replace or clear it. setLiveRoomModel and setUserModel must run before the methods that read
 * those models without checks. Gift sending flows through a GiftSendPresenter whose callbacks lead
 * back to sendGift3.
 */
package com.syvitia.app.live.ui.live.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.response.GetHistoryVideResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.broadcast.GiftCounter;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.live.presenter.GiftSendPresenter;
import com.syvitia.app.live.ui.live.presenter.LiveChatMsgManager;
import com.syvitia.app.live.ui.live.presenter.LiveRoomView;
import com.syvitia.app.live.ui.live.presenter.model.RecvGiftModel;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.bean.respones.DisableSendMsgResponse;
import com.syvitia.livecore.im.bean.respones.KickOutUserResponse;
import com.syvitia.livecore.im.bean.respones.Member;
import com.syvitia.livecore.im.bean.respones.MemberRespones;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.GuardModel;
import com.syvitia.livecore.model.ImTimeSet;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.NewContributionTop;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.model.request.BuyGuardModel;
import com.syvitia.livecore.util.LiveAccessUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LiveBottomPresenter extends PresenterDelegate implements LiveRoomView {
    /**
     * Shared with the callback classes in this package, which read and change it directly. It
     * stays null until setLiveRoomModel runs.
     */
    LiveRoomModel mLiveRoomModel;
    UserModel mUserModel;
    /**
     * setListener can set this to null or replace it at any time, which is why replies check it
     * before use.
     */
    LiveRoomListener view;
    Context mContext;
    private GiftSendPresenter sendGiftUtils;
    /**
     * Collects the messages passed to showChatMessages; getChatMessages returns this same list
     * rather than a copy.
     */
    private List<ChatMsgBean> chatMessages = new ArrayList<>();
    /**
     * Sequence number for charm sends. setMicEnabled sends the current value and then increments
     * it, and CharmSendCallback decrements it when a send fails. It starts at 1, so the first send
     * carries 1.
     */
    int charmSequence = 1;
    /**
     * Receives events from GiftSendPresenter. onGiftSending is the step where the server send
     * actually happens, through sendGift3.
     */
    final GiftSendPresenter.GiftSendCallback giftListener = new GiftSendPresenter.GiftSendCallback() {
        @Override
        public final void onGiftReceived(RecvGiftModel recvGift) {
            if (view != null) {
                view.onGiftSent(recvGift);
                // Every received gift is reported through onGiftSent; gifts whose continuity
                // equals 1 are also passed to onGiftReceived.
                if (recvGift.gift.continuity == 1) {
                    view.onGiftReceived(recvGift);
                }
            }
        }

        @Override
        public final void onGiftSending(Gifts gift, int count, int counts) {
            sendGift3(gift, count, counts);
        }

        @Override
        public final void onBalanceUpdated(int balance) {
            if (view != null) view.onNoticeReceived(String.valueOf(balance));
        }

        @Override
        public final void onBalanceShortage() {
            if (view != null) view.onBalanceShortage();
        }
    };

    public LiveBottomPresenter(Context context, LiveRoomListener view) {
        super();
        this.mContext = context;
        this.view = view;
        // giftListener is a field initializer, so it is already set when this line runs, and the
        // helper reports back through it.
        this.sendGiftUtils = new GiftSendPresenter(context, giftListener);
        chatMessages.clear();
    }

    @Override
    public final void setListener(LiveRoomListener view) {
        this.view = view;
    }

    @Override
    public final void leaveRoom() {
        // Requests member configuration. GiftConfigCallback uses the reply to set the free-gift
        // limit and to preload gift images before the view gets the gift list.
        LiveApiCallBack liveApilistener = new GiftConfigCallback(this, getApiRecycler());
        LiveCore.getInstance().getMemeberConfigrationInfo(liveApilistener);
    }

    @Override
    public final List<Gifts> getGifts2() {
        // As a side effect, the current user's level is reported to the view before the gift list
        // from LiveCore is returned.
        RoomAudienceModel userSelf1 = getCurrentAudience();
        if (userSelf1 != null && view != null) {
            view.onStatusChanged(userSelf1.lv);
        }
        return LiveCore.getInstance().getGifts();
    }

    @Override
    public final void updateContribution(int uAdd, int key, int isFollow) {
        LogUtils.error("LiveBottomPresenter", "LiveBottomPresenter sendMeldeLor");
        // isReadyToUse(true) gates the request; when it returns false, nothing is sent and no
        // feedback is given.
        if (!isReadyToUse(true)) return;
        // The arguments go to sendMeldeLor in the order isFollow, uAdd, key, which differs from
        // this method's parameter order. Only failures produce UI feedback.
        LiveCore.getInstance().sendMeldeLor(isFollow, uAdd, key, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public final void onResult(int iCode, String errmsg, Object data) {
                LogUtils.debug("LiveBottomPresenter", "LiveBottomPresenter sendMeldeLor:icode:" + iCode);
                if (iCode != 0) {
                    LiveErrorHelper.showErrorToast(iCode, errmsg);
                }
            }
        });
    }

    @Override
    public final void showNotice(final String content) {
        LogUtils.debugLink("LiveBottomPresenter sendTextMsg:" + content);
        // Without room IM data there is no token or IM id for the send, so the method returns
        // silently.
        if (mLiveRoomModel == null || mLiveRoomModel.im == null) return;
        final int studioId = mLiveRoomModel.studioid;
        final List<ChatMsgBean> msgs = new ArrayList<ChatMsgBean>();
        // _buildTextMessage returns null when the view or the room's IM data is missing; in that
        // case nothing is sent.
        ChatMsgBean msg = _buildTextMessage(content);
        if (msg != null) {
            msgs.add(msg);
            final LiveRoomModel.Im im = mLiveRoomModel.im;
            String token_im = im.token;
            String entId = im.iuin;
            if (!isReadyToUse(true)) return;
            // Long.parseLong throws NumberFormatException if iuin is not numeric. The readiness
            // check above runs after the message is built but before any network call.
            LiveCore.getInstance().sendMsg(studioId, token_im, Long.parseLong(entId), msgs, new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int iCode, Object data) {
                    LogUtils.debugLink("LiveBottomPresentersendTextMsg:iCode:" + iCode);
                    // Success logs an analytics event and shows the message through onUserUpdated
                    // with the room's IM id. Code -215 gets the shared error toast with no server
                    // message, and every other failure gets a fixed toast.
                    if (iCode == 0) {
                        IggAgent.getInstance().onEvent("04030610");
                        if (view != null) view.onUserUpdated(Long.parseLong(im.iuin), content);
                    } else if (iCode == -215) {
                        LiveErrorHelper.showErrorToast(iCode, null);
                    } else {
                        ToastUtil.showToast(R.string.live_scene_toast_errorcode2);
                    }
                }
            });
        }
    }

    @Override
    public final void setMicEnabled(boolean enabled) {
        if (view != null) {
            // Requires a room model with IM data. A studio id of 0 skips the send without any
            // feedback.
            int studioid = mLiveRoomModel.studioid;
            if (studioid != 0) {
                String token = mLiveRoomModel.im.token;
                if (isReadyToUse(false)) {
                    // charmSequence++ sends the current value and then advances it; for example,
                    // the first call sends 1 and leaves 2. CharmSendCallback rolls it back on
                    // failure. The fourth argument is always 0 here.
                    LiveCore.getInstance().sendCharm(studioid, token, Long.parseLong(mLiveRoomModel.im.iuin), 0, charmSequence++, new CharmSendCallback(this, getApiRecycler(), false));
                } else {
                    ToastUtil.showNotReady();
                }
            }
        }
    }

    /**
     * Performs the server send for gifts queued through GiftSendPresenter. The balance shown to
     * the view is balance minus preusecoin. Every reply handled with a view present subtracts
     * gift.coin * count from preusecoin. On success, balance is also replaced by the server's coin
     * value.
     */
    public final void sendGift3(final Gifts gift, final int count, final int comboCount) {
        // mLiveRoomModel is read before the gift null check, so it must be set before this method
        // is called.
        int studioId = mLiveRoomModel.studioid;
        if (gift == null || studioId == 0) return;
        if (!isReadyToUse(true)) return;
        LiveCore.getInstance().sendGift(gift.id, studioId, count, comboCount, new LiveApiCallBack(getApiRecycler()) {
            @SuppressWarnings("unchecked")
            @Override
            public final void onResult(int i, String s, Object o) {
                // On success the reply is read as a map whose coin entry holds the new balance.
                Map<String, Object> map = (Map<String, Object>) o;
                LogUtils.debugLink("LiveBottomPresenter sendGift:iCode:" + i);
                if (i == 0) {
                    if (view != null) {
                        int balance = (Integer) map.get("coin");
                        // Example: a gift costing 10 coins sent 3 times subtracts 30. With
                        // preusecoin at 30 and a server balance of 500, the view shows 500 - 0 =
                        // 500.
                        int virtualmoney = gift.coin * count;
                        mUserModel.balance = balance;
                        mUserModel.preusecoin -= virtualmoney;
                        view.onNoticeReceived(String.valueOf(mUserModel.balance - mUserModel.preusecoin));
                    }
                } else {
                    // Codes 80157 and 508 show the server's message through LiveErrorHelper; every
                    // other code shares a fixed toast.
                    if (i == 80157 || i == 508) {
                        LiveErrorHelper.showErrorToast(i, s);
                    } else {
                        ToastUtil.showToast(R.string.live_scene_toast_errorcode6);
                    }
                    if (view != null) {
                        // A free gift (coin 0) gives back to GiftCounter: count * 300 goes to
                        // addElapsed and count goes to addLimit, so 2 gifts add 600 and 2. A paid
                        // gift instead subtracts its cost from preusecoin and refreshes the shown
                        // balance, leaving mUserModel.balance unchanged.
                        if (gift.coin == 0) {
                            GiftCounter.getInstance().addElapsed(count * 300L);
                            GiftCounter.getInstance().addLimit(count);
                        } else {
                            int virtualmoney = gift.coin * count;
                            mUserModel.preusecoin -= virtualmoney;
                            view.onNoticeReceived(String.valueOf(mUserModel.balance - mUserModel.preusecoin));
                        }
                    }
                }
            }
        });
    }

    /**
     * When the gift helper is not initialized, the current audience entry, the room model and the
     * user model are gathered, and all three must be non-null. Otherwise the helper's own stored
     * audience, room and user are reused.
     */
    @Override
    public final void sendGift2(Gifts gift) {
        if (!sendGiftUtils.initialized) {
            if (view == null) return;
            RoomAudienceModel currentAudience = getCurrentAudience();
            UserModel currentUser = mUserModel;
            if (currentAudience == null || mLiveRoomModel == null || currentUser == null) return;
            sendGiftUtils.sendGift(gift, currentAudience, mLiveRoomModel, currentUser);
        } else {
            if (!sendGiftUtils.initialized) {
                LogUtils.errorLink("SendGiftUtils: not inited");
            } else {
                sendGiftUtils.sendGift(gift, sendGiftUtils.currentAudience, sendGiftUtils.currentLiveRoom, sendGiftUtils.currentUser);
            }
        }
    }

    @Override
    public final void onRankChanged(final int guardId) {
        // Requires an attached view, a user model, and a nonzero guard id and studio id; the room
        // model itself is read without a null check. On success, the reply's coin value replaces
        // the user's balance. The view gets onGuardUpdated for both outcomes.
        if (view == null) return;
        UserModel currentUser = mUserModel;
        if (currentUser == null) return;
        final int studioId = mLiveRoomModel.studioid;
        if (guardId == 0 || studioId == 0) return;
        if (!isReadyToUse(true)) return;
        LiveCore.getInstance().fightForGuardians(guardId, studioId, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public final void onResult(int iCode, String errmsg, Object data) {
                BuyGuardModel resData = (BuyGuardModel) data;
                if (iCode == 0) {
                    mUserModel.balance = resData.coin;
                    ToastUtil.showToast(R.string.live_scene_msg_successguard);
                } else {
                    LiveErrorHelper.showErrorToast(iCode, errmsg);
                }
                if (view != null) view.onGuardUpdated(iCode, errmsg);
            }
        });
    }

    @Override
    public final void sendChatMessage(String serviceId, int hostUin, int followStatus) {
        // serviceId is the key passed to the follow module and to FollowCallback; a null value
        // stops here.
        if (serviceId == null) return;
        // 防止快速点击（频繁的关注取关）
        if (mLiveRoomModel != null && mLiveRoomModel.userid == hostUin) {
            long now = System.currentTimeMillis() / 1000;
            Long last = CoreModuleHolder.getInstance().getLiveModule().unfollowTimes.get(hostUin);
            // A host with no recorded unfollow time counts as 0, so the elapsed time is the whole
            // clock value and the check passes.
            if (last == null) last = 0L;
            // Example: the host was unfollowed at second 1000 and now is 1120. Since 120 < 300,
            // the toast shows 180 seconds left, and onSeatChanged(-1, 0) resets the view.
            if (now - last < 300) {
                String timer = String.valueOf(300L - (now - last));
                ToastUtil.showText(getAppContext().getResources().getString(R.string.live_scene_txt_cancelforrow, timer));
                if (view != null) view.onSeatChanged(-1, 0);
                return;
            }
        }
        if (!isReadyToUse(true)) return;
        // A followStatus of 1 requests a follow, and any other value an unfollow. FollowCallback
        // then shows a toast, updates the member and, when the host is unfollowed, records the
        // time checked above.
        CoreModuleHolder.getInstance().getFollowModule()
                .followUser(serviceId, followStatus == 1, new FollowCallback(this, getApiRecycler(), followStatus, false, hostUin, serviceId));
    }

    @Override
    public final void shareLive(Activity activity, String imageUrl) {
        SdkManager.showDialog(activity, imageUrl);
    }

    @Override
    public final void pauseLive() {
        // With a view and a user model present, this requests guard info for the room and passes
        // the code, message and GuardModel to onGuardInfo. With a view but no user model,
        // onLiveResumed is called instead.
        if (view != null && mUserModel != null) {
            final int studioId = mLiveRoomModel.studioid;
            LiveApiCallBack callback = new LiveApiCallBack(getApiRecycler()) {
                @Override
                public final void onResult(int iCode, String errmsg, Object data) {
                    GuardModel resData = (GuardModel) data;
                    if (view != null) {
                        view.onGuardInfo(iCode, errmsg, resData);
                    }
                }
            };
            LiveCore.getInstance().getGuardInfo(studioId, callback);
        } else {
            if (view == null) return;
            view.onLiveResumed();
        }
    }

    @Override
    public final void onLevelChanged(final int uin) {
        // Loads the first page of the broadcaster contribution list, 15 entries from offset 0.
        // updateSeatState loads later pages from the offset passed as key.
        final int start = 0;
        final int limit = 15;
        LiveCore.getInstance().getBroadcasterContribution(uin, start, limit, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public final void onResult(int iCode, String errmsg, Object data) {
                @SuppressWarnings("unchecked")
                List<NewContributionTop> tops = (List<NewContributionTop>) data;
                if (iCode == 0) {
                    // A page shorter than the limit marks the end: 9 entries with a limit of 15
                    // gives isEnd true, while exactly 15 gives false.
                    boolean isEnd = tops == null || tops.size() < limit;
                    if (tops != null) {
                        for (NewContributionTop top : tops) {
                            // Nicknames are rewritten through LiveAccessUtil.getEclipseNickName
                            // before they reach the view.
                            top.setNickname(LiveAccessUtil.getEclipseNickName(top.getNickname()));
                        }
                    }
                    if (view != null) view.onContributionTop(iCode, errmsg, tops, isEnd);
                } else {
                    // On failure the view gets a null list and isEnd false.
                    if (view != null) view.onContributionTop(iCode, errmsg, null, false);
                }
            }
        });
    }

    @Override
    public final void updateSeatState(int uin, int key) {
        final int limit = 15;
        // Uses the same paging rule as onLevelChanged, but key is the start offset and the results
        // go to onContributionMore.
        LiveCore.getInstance().getBroadcasterContribution(uin, key, limit, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public final void onResult(int iCode, String errmsg, Object data) {
                @SuppressWarnings("unchecked")
                List<NewContributionTop> tops = (List<NewContributionTop>) data;
                if (iCode == 0) {
                    boolean isEnd = tops == null || tops.size() < limit;
                    if (tops != null) {
                        for (NewContributionTop top : tops) {
                            top.setNickname(LiveAccessUtil.getEclipseNickName(top.getNickname()));
                        }
                    }
                    if (view != null) view.onContributionMore(iCode, errmsg, tops, isEnd);
                } else {
                    if (view != null) view.onContributionMore(iCode, errmsg, null, false);
                }
            }
        });
    }

    @Override
    public final void updateSeat(int uin, int key) {
        ResultCallback listener = new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int iCode, Object data) {
                GetHistoryVideResp resp = (GetHistoryVideResp) data;
                ArrayList<LiveListBean> liveList = null;
                if (view != null) {
                    if (iCode != 0) {
                        view.onLiveListUpdated(iCode, null);
                    } else {
                        // Entries are numbered from 1 in list order, so three videos get counts 1,
                        // 2 and 3. A zero iCount leaves liveList null, while a positive count with
                        // no video array gives an empty list.
                        if (resp != null && resp.iCount > 0) {
                            HistoryVideoItem[] historyVideItemList = resp.ptVideoList;
                            liveList = new ArrayList<LiveListBean>();
                            if (historyVideItemList != null) {
                                int count = 1;
                                LiveListBean liveListBean;
                                for (HistoryVideoItem item : historyVideItemList) {
                                    liveListBean = new LiveListBean();
                                    liveListBean.videoItem = item;
                                    liveListBean.videoItemCount = count;
                                    liveList.add(liveListBean);
                                    count++;
                                }
                            }
                        }
                        view.onLiveListUpdated(iCode, liveList);
                    }
                }

            }
        };
        // getHistoryVideo is a static call on LiveModule, made with uin, key, 0L and 2.
        CoreModuleHolder.getInstance().getLiveModule();
        LiveModule.getHistoryVideo(uin, key, 0L, 2, listener);
    }

    @Override
    public final RecvGiftModel buildRecvGift(RoomAudienceModel from, Gifts gift, int count, int counts) {
        return sendGiftUtils.recordReceivedGift(from, gift, count, counts);
    }

    /**
     * Returns null when the view, the room or its IM data is missing. Otherwise it builds a text
     * message for the room's studio with the current user's audience entry, which can itself be
     * null.
     */
    private ChatMsgBean _buildTextMessage(String text) {
        return view == null || mLiveRoomModel == null || mLiveRoomModel.im == null
                ? null
                : LiveChatMsgManager.buildTextMessage(text
                , mLiveRoomModel.studioid
                , getCurrentAudience()
                , mLiveRoomModel.im);
    }

    @Override
    public final LiveRoomModel getLiveRoomModel() {
        return mLiveRoomModel;
    }

    @Override
    public final void setLiveRoomModel(LiveRoomModel room) {
        this.mLiveRoomModel = room;
    }

    @Override
    public final void setUserModel(UserModel user) {
        this.mUserModel = user;
    }

    @Override
    public UserModel getUserModel() {
        return mUserModel;
    }

    @Override
    public final void resumeLive() {
        // Fetches the room's audience list. On success each nickname passes through
        // getEclipseNickName before the list reaches onAudienceListUpdated; failures show the
        // error toast.
        if (mLiveRoomModel == null || mUserModel == null) {
            return;
        }
        int chatroomId = mLiveRoomModel.studioid;
        LiveApiCallBack liveApilistener = new LiveApiCallBack(getApiRecycler()) {
            @SuppressWarnings("unchecked")
            @Override
            public final void onResult(int iCode, String errmsg, Object data) {
                List<RoomAudienceModel> userList = (List<RoomAudienceModel>) data;
                if (iCode == 0) {
                    // The list is iterated without a null check, so a success reply must carry a
                    // list.
                    for (RoomAudienceModel audience : userList) {
                        audience.nickname = LiveAccessUtil.getEclipseNickName(audience.nickname);
                    }
                    if (view != null) {
                        view.onAudienceListUpdated(userList);
                    }
                } else {
                    LiveErrorHelper.showErrorToast(iCode, errmsg);
                }
            }
        };
        LiveCore.getInstance().getRoomAudience(chatroomId, liveApilistener);
    }

    @Override
    public final void showAudienceList(final int uin, final AudienceSelectListener callback) {
        // Answers from LiveCore's member cache when possible and calls the listener synchronously.
        // Otherwise it fetches the member's details by id and caches the first result before
        // calling the listener. If the lookup fails, the listener is never called, so
        // FollowResultCallback's updates do not happen.
        RoomAudienceModel audience = LiveCore.getInstance().getMember(uin);
        if (audience != null) {
            callback.onAudienceSelected(audience);
        } else {
            if (mLiveRoomModel == null) return;
            String userIds = String.valueOf(uin);
            LiveApiCallBack listener = new LiveApiCallBack(getApiRecycler()) {
                @SuppressWarnings("unchecked")
                @Override
                public void onResult(int iCode, String errmsg, Object data) {
                    List<RoomAudienceModel> list = (List<RoomAudienceModel>) data;
                    if (iCode == 0 && list != null && list.size() > 0) {
                        RoomAudienceModel audience = list.get(0);
                        LiveCore.getInstance().addMember(audience);
                        callback.onAudienceSelected(audience);
                    } else {
                        LiveErrorHelper.showErrorToast(iCode, errmsg);
                    }
                }
            };
            LiveCore.getInstance().getAudienceDetial(userIds, mLiveRoomModel.studioid, listener);
        }
    }

    @Override
    public final void queryAudience(final RoomAudienceModel audience, final AudienceSelectListener callback) {
        // Refreshes gag expiry and ban status from the IM server. The member is re-cached only
        // when exactly one entry comes back, but the listener is called on any success, with the
        // object unchanged in other cases.
        if (audience == null) return;
        int chatRoomId = mLiveRoomModel.studioid;
        String token = mLiveRoomModel.im.token;
        int userSelfId = mUserModel.userid;
        LiveCore.getInstance().getRoomMember(chatRoomId, audience.uin, token, userSelfId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int iCode, Object data) {
                MemberRespones memberRespones = (MemberRespones) data;
                if (iCode == 0) {
                    if (memberRespones.MemberList != null && memberRespones.MemberList.size() == 1) {
                        Member member = memberRespones.MemberList.get(0);
                        audience.setGagExpire(member.GagExpire);
                        audience.setIsBanned(member.Status);
                        LiveCore.getInstance().addMember(audience);
                    }
                    callback.onAudienceSelected(audience);
                } else {
                    LogUtils.error("LiveBottomPresenter", " getRoomMember:iCode:" + iCode);
                    ToastUtil.showToast(R.string.live_scene_toast_errorcode7);
                }
            }
        });
    }

    @Override
    public final RoomAudienceModel getCurrentAudience() {
        // Looks up the current user's entry in LiveCore's member cache by user id. It returns null
        // when there is no user model or the entry is not cached.
        if (mUserModel == null) return null;
        return LiveCore.getInstance().getMember(mUserModel.userid);
    }

    @Override
    public final void enterRoom(LiveRoomModel mLiveRoomModel, final RoomAudienceModel audience) {
        // Uses the room model passed in, which shadows the field. On success, the kicked id from
        // the response is removed from the member cache. The view then gets onAudienceJoined with
        // type 1 and that model, which is null if the user was not cached.
        int studioid = mLiveRoomModel.studioid;
        String token_im = mLiveRoomModel.im.token;
        String ioStin = mLiveRoomModel.im.iuin;

        LiveCore.getInstance().kickOutUser(studioid, token_im, Long.parseLong(ioStin), audience.userid, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int iCode, Object data) {
                KickOutUserResponse kickOutUserResponse = (KickOutUserResponse) data;
                if (iCode == 0) {
                    if (view != null) {
                        RoomAudienceModel model = LiveCore.getInstance().getMember(kickOutUserResponse.OutUin);
                        if (model != null) {
                            LiveCore.getInstance().removeMember(kickOutUserResponse.OutUin);
                        }
                        view.onAudienceJoined(1, model);
                    }
                } else {
                    LiveErrorHelper.showErrorToast(iCode, null);
                }
            }
        });
    }

    @Override
    public final void exitRoom(LiveRoomModel mLiveRoomModel, final RoomAudienceModel audience, final boolean isAdmin) {
        int studioid = mLiveRoomModel.studioid;

        // isAdmin maps to 1 when granting admin status and to 0 when removing it.
        LiveCore.getInstance().setAdministrator(String.valueOf(audience.userid), studioid, isAdmin ? 1 : 0, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public void onResult(int iCode, String errmsg, Object data) {
                if (iCode == 0) {
                    if (view != null) {
                        RoomAudienceModel _audience = LiveCore.getInstance().getMember(audience.userid);
                        if (_audience != null) {
                            if (audience.userid == _audience.userid) {
                                // Bit 0x200 of access is set when isAdmin is true and cleared
                                // otherwise; for example, 0x201 becomes 0x001 when cleared. The
                                // view then gets onAudienceJoined with type 2.
                                if (isAdmin) {
                                    _audience.access |= 0x200;
                                } else {
                                    _audience.access &= ~0x200;
                                }
                            }
                            view.onAudienceJoined(2, _audience);
                        }
                    }
                } else {
                    LiveErrorHelper.showErrorToast(iCode, null);
                }
            }
        });
    }

    @Override
    public final void enterRoomWithState(LiveRoomModel mLiveRoomModel, final RoomAudienceModel audience, final boolean isBanned) {
        // isBanned true maps to opType 0, and false maps to 1.
        int opType = isBanned ? 0 : 1;
        int studioId = mLiveRoomModel.studioid;
        String token_im = mLiveRoomModel.im.token;
        String ioStin = mLiveRoomModel.im.iuin;

        LiveCore.getInstance().disableSendMsg(studioId, token_im, Long.parseLong(ioStin), audience.userid, opType, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int iCode, Object data) {
                DisableSendMsgResponse disableSendMsgResponse = (DisableSendMsgResponse) data;
                if (iCode == 0) {
                    if (view != null) {
                        RoomAudienceModel _audience = LiveCore.getInstance().getMember(disableSendMsgResponse.GagUin);
                        if (_audience != null) {
                            // The response's OpType decides the outcome: 0 sets the bit with value
                            // 2 in the ban status, and any other value clears it, so status 3
                            // becomes 1. The gag expiry is copied from the response in both cases.
                            if (disableSendMsgResponse.OpType == 0) {
                                _audience.setIsBanned(_audience.getIsBanned() | 2);
                                _audience.setGagExpire(disableSendMsgResponse.GagExpire);
                            } else {
                                _audience.setIsBanned(_audience.getIsBanned() & ~2);
                                _audience.setGagExpire(disableSendMsgResponse.GagExpire);
                            }
                            view.onAudienceJoined(2, _audience);
                        }
                    }
                } else {
                    LiveErrorHelper.showErrorToast(iCode, null);
                }
            }
        });
    }

    @Override
    public final int getMeldeLorCount() {
        ImTimeSet imTimeSet = LiveCore.getInstance().getImTimeSet();
        if (imTimeSet != null) {
            // gagexpire is divided by 3600 with integer division, so 7200 gives 2 and 5400 gives
            // 1; with no time set the result is 0.
            return imTimeSet.gagexpire / 3600;
        }
        return 0;
    }

    @Override
    public final int getOnlineCount() {
        ImTimeSet imTimeSet = LiveCore.getInstance().getImTimeSet();
        if (imTimeSet != null) {
            // kickexpire gets the same integer division by 3600, rounding down, and 0 is returned
            // when no time set exists.
            return imTimeSet.kickexpire / 3600;
        }
        return 0;
    }

    @Override
    public final void showChatMessages(List<ChatMsgBean> messages) {
        // Appends to the existing list; nothing here clears it after construction, so earlier
        // messages are kept.
        this.chatMessages.addAll(messages);
    }

    @Override
    public final List<ChatMsgBean> getChatMessages() {
        // Returns the internal list itself, so callers see later additions and can modify it.
        return this.chatMessages;
    }
}
