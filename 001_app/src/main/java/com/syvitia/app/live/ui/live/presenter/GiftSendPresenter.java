/*
 * Validates a gift send, reserves the sender's coins or spends a free-gift slot, and groups
 * repeated taps on the same gift into a combo. sendGift keeps one SendGiftModel per gift id and
 * schedules sendTask on a main-looper Handler. The task reports the taps not yet reported through
 * callback.onGiftSending. It runs three seconds after a combo starts, or at once when the user
 * switches to a different gift. latestSend and currentSend are shared between sendGift and
 * sendTask. Each accepted send also refreshes a per-sender RecvGiftModel through
 * recordReceivedGift and passes it to callback.onGiftReceived.
 */
package com.syvitia.app.live.ui.live.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.SparseArrayCompat;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.broadcast.GiftCounter;
import com.syvitia.app.live.ui.live.presenter.model.RecvGiftModel;
import com.syvitia.app.live.ui.live.presenter.model.SendGiftModel;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.util2.LogUtils;

import java.util.HashMap;

public final class GiftSendPresenter {

    /**
     * These three fields are written only by the first sendGift call, so they keep that call's
     * models even if later calls pass different ones.
     */
    public RoomAudienceModel currentAudience;
    public LiveRoomModel currentLiveRoom;
    public UserModel currentUser;
    /**
     * 记录
     */
    private HashMap<Integer, SendGiftModel> sendGiftModels = new HashMap<>();
    /**
     * 需要发送到服务器的礼物
     */
    SendGiftModel latestSend, currentSend;

    /**
     * 发送礼物的Handler
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 发送礼物的task
     */
    Runnable sendTask = () -> {
        // The local copy shadows the field, so this run flushes the model that was current when it
        // began, even though the field is reassigned below.
        SendGiftModel currentSend = GiftSendPresenter.this.currentSend;

        // unsendNum counts taps since the last flush. It is zeroed here so the same taps are never
        // reported twice; a run with nothing pending skips the callback.
        if (currentSend.unsendNum > 0) {
            LogUtils.debugLink("SendGift:" + currentSend.gift.name);
            GiftSendPresenter.this.callback.onGiftSending(currentSend.gift, currentSend.unsendNum, currentSend.giftNum);
            currentSend.unsendNum = 0;
        }


        if (GiftSendPresenter.this.currentSend != latestSend) {
            mHandler.removeCallbacks(GiftSendPresenter.this.sendTask);

            GiftSendPresenter.this.currentSend = latestSend;
            mHandler.postDelayed(GiftSendPresenter.this.sendTask, 3 * 1000);
        } else {
            latestSend = null;
        }
    };
    GiftSendCallback callback;
    /**
     * Keyed by the sender's userid, so each sender has one model that recordReceivedGift
     * overwrites in place.
     */
    private SparseArrayCompat<RecvGiftModel> receivedGifts = new SparseArrayCompat<>();
    private Context mContext;
    public boolean initialized;

    public GiftSendPresenter(Context mContext, GiftSendCallback callback) {
        this.mContext = mContext;
        this.callback = callback;
    }

    public final void sendGift(Gifts gift, RoomAudienceModel audienceModel, LiveRoomModel liveRoomModel, UserModel userModel) {
        // Set only by the branch that accepts the send. Every rejection leaves it false, so
        // nothing is reserved or counted.
        boolean b = false;
        if (!initialized) {
            initialized = true;
            currentAudience = audienceModel;
            currentLiveRoom = liveRoomModel;
            currentUser = userModel;
        }

        // With a null audience or room the send is dropped with no toast or callback.
        if (audienceModel == null || liveRoomModel == null) {
            b = false;
        } else {
            // Checks run in order and the first failing one decides: sending to oneself, level too
            // low, balance short, then the free-gift rules.
            if (audienceModel.userid == liveRoomModel.userid) {
                ToastUtil.showToastRes(R.string.live_scene_toast_errorcode8);
            } else if (gift.lv > audienceModel.lv) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.live_scene_toast_errorcode12, String.valueOf(gift.lv)));
            } else if (userModel != null && userModel.balance - userModel.preusecoin < gift.coin) {
                callback.onBalanceShortage();
            } else if (gift.coin != 0) {
                b = true;
                IggAgent.getInstance().onEvent("04030612");
            } else {
                // A free gift (coin 0) needs both available units and a remaining limit. With no
                // units, the toast shows the wait until the next one.
                if (GiftCounter.getInstance().getUnits() != 0) {
                    if (GiftCounter.getInstance().limit != 0) {
                        b = true;
                        IggAgent.getInstance().onEvent("04030612");
                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.live_gift_tip_sentlimit));
                    }
                } else {
                    // 距离下一个免费礼物的剩余时间，不小于0
                    GiftCounter counter = GiftCounter.getInstance();
                    // The remaining wait is clamped at 0: elapsed 120 shows 180, and 350 shows
                    // 0.
                    ToastUtil.showToast(mContext.getResources().getString(R.string.live_scene_tip_freegift,
                            String.valueOf(counter.elapsed > 300L ? 0L : 300L - counter.elapsed)));
                }
            }
        }

        if (b) {
            if (userModel != null) {
                // The coins are reserved, not deducted from balance. Example: balance 100,
                // preusecoin 0, coin 30 reports 70 to onBalanceUpdated.
                userModel.preusecoin += gift.coin;
                callback.onBalanceUpdated(userModel.balance - userModel.preusecoin);
                if (gift.coin == 0) {
                    // 消耗一次免费礼物
                    GiftCounter counter = GiftCounter.getInstance();
                    // Counter fields change under its lock; notifyListeners is called only after the
                    // lock is released.
                    synchronized (counter.lock) {
                        if (1L > 3L) {
                            counter.elapsed = 0L;
                        } else {
                            // Each free gift spends 300 of the accumulated elapsed time.
                            counter.elapsed -= 300L;
                        }
                        // Stores the unit count recomputed after the elapsed change through
                        // saveUnits, before the lock is released.
                        counter.lastUnits = counter.getUnits();
                        counter.saveUnits(counter.lastUnits);
                    }
                    counter.notifyListeners();
                    // Each free gift sent also lowers the free-gift limit by one.
                    GiftCounter.getInstance().addLimit(-1);
                }
            }

            if (audienceModel != null) {
                SendGiftModel sendGiftModel;

                if (sendGiftModels.containsKey(gift.id)) {
                    sendGiftModel = sendGiftModels.get(gift.id);
                    // A combo restarts when more than 10 seconds have passed since the last send
                    // of this gift. Example: last 100, now 111 gives 11 > 10, so giftNum is 1; now
                    // 110 gives 10, so giftNum increments.
                    if (System.currentTimeMillis() / 1000 - sendGiftModel.lastSendTime > 10) {
                        sendGiftModel.giftNum = 1;
                    } else {
                        sendGiftModel.giftNum++;
                    }
                    sendGiftModel.unsendNum++;
                    sendGiftModel.lastSendTime = System.currentTimeMillis() / 1000;
                } else {
                    // This is the first send of this gift id by this presenter. userId and
                    // userInfo come from this sender, and later sends of the gift reuse them.
                    sendGiftModel = new SendGiftModel();
                    sendGiftModel.giftNum = 1;
                    sendGiftModel.gift = gift;
                    sendGiftModel.lastSendTime = System.currentTimeMillis() / 1000;
                    sendGiftModel.userId = audienceModel.userid;
                    sendGiftModel.unsendNum = 1;
                    sendGiftModel.userInfo = audienceModel;

                    sendGiftModels.put(gift.id, sendGiftModel);
                }

                // With no combo pending, a three-second flush is armed; removeCallbacks keeps at
                // most one posting queued. Repeated taps on the same gift fall through both
                // branches and are flushed by the timer already running.
                if (latestSend == null) {
                    latestSend = sendGiftModel;
                    currentSend = latestSend;
                    mHandler.removeCallbacks(sendTask);
                    mHandler.postDelayed(sendTask, 3 * 1000);
                } else if (latestSend.gift.id != gift.id) {
                    currentSend = latestSend;
                    latestSend = sendGiftModel;
                    mHandler.removeCallbacks(sendTask);
                    sendTask.run();
                }

                // The range covers the taps not yet flushed. Example: giftNum 5 with unsendNum 3
                // gives fromNum 3 and toNum 5.
                RecvGiftModel recvGiftModel = recordReceivedGift(sendGiftModel.userInfo, sendGiftModel.gift,
                        sendGiftModel.giftNum - sendGiftModel.unsendNum + 1, sendGiftModel.giftNum);
                callback.onGiftReceived(recvGiftModel);
            }
        }
    }

    /**
     * audienceModel must be non-null because its userid is read at once. Every field of the stored
     * model is overwritten, and the same instance is returned each time for a given sender.
     */
    public final RecvGiftModel recordReceivedGift(RoomAudienceModel audienceModel, Gifts gift, int fromNum, int toNum) {
        RecvGiftModel recvGiftModel = receivedGifts.get(audienceModel.userid);
        long currentTimeSecond = System.currentTimeMillis() / 1000;
        if (recvGiftModel == null) {
            recvGiftModel = new RecvGiftModel();
            recvGiftModel.gift = gift;
            recvGiftModel.toNum = toNum;
            recvGiftModel.fromNum = fromNum;
            recvGiftModel.lastSendTime = currentTimeSecond;
            recvGiftModel.userId = audienceModel.userid;
            recvGiftModel.userInfo = audienceModel;

            receivedGifts.put(audienceModel.userid, recvGiftModel);
        } else {
            if (recvGiftModel.gift.id != gift.id) {
                recvGiftModel.gift = gift;
            }

            recvGiftModel.toNum = toNum;
            recvGiftModel.fromNum = fromNum;
            recvGiftModel.lastSendTime = currentTimeSecond;
            recvGiftModel.userId = audienceModel.userid;
            recvGiftModel.userInfo = audienceModel;
        }

        return recvGiftModel;
    }

    /**
     * onGiftSending receives the taps flushed in that run and the combo total. onBalanceUpdated
     * receives balance minus the reserved coins.
     */
    public interface GiftSendCallback {
        void onGiftSending(Gifts gifts, int unsendNum, int giftNum);

        void onGiftReceived(RecvGiftModel recvGiftModel);

        void onBalanceShortage();

        void onBalanceUpdated(int balance);
    }
}
