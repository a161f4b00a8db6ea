/*
 * Sends chat text and meldeLor requests for the live screen through LiveCore. Room, studio id,
 * current audience and any replacement token are read from the host's GoLivePresenter. After a
 * successful send, the text is echoed into that presenter's chat. Both sends go out only when
 * isReadyToUse(true) passes.
 */
package com.syvitia.app.live.ui.golive.contract.impl;

import android.text.TextUtils;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.golive.contract.GoLiveBottomPresenter;
import com.syvitia.app.live.ui.live.presenter.LiveChatMsgManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class GoLiveBottomPresenterImpl extends PresenterDelegate implements GoLiveBottomPresenter {
    /**
     * Host that supplies the chat presenter; each send reads its values again instead of caching
     * them.
     */
    GoLiveBottomHost view;

    public GoLiveBottomPresenterImpl(GoLiveBottomHost liveBottomHost) {
        view = liveBottomHost;
    }

    @Override
    public final void sendTextMsg(final String text) {
        // Studio id used for the send; the message itself is built with the chat presenter's
        // studio id, read again below.
        final int iStudioid = view.getChatView().mStudioId;
        final LiveRoomModel mLiveRoomModel = view.getChatView().mLiveRoomModel;

        // 创建消息体
        final List<ChatMsgBean> builder = new ArrayList<ChatMsgBean>();
        // Without a room or its im block, nothing is built or sent.
        if (mLiveRoomModel != null && mLiveRoomModel.im != null) {
            ChatMsgBean msg = null;
            if (view != null && view.getChatView() != null) {
                GoLivePresenter chatView = view.getChatView();
                LiveRoomModel roomModel = chatView.mLiveRoomModel;
                if (roomModel != null) {
                    // Builds the message from the text, studio id, current audience and the room's
                    // im data; a null room leaves msg null, so nothing is sent.
                    msg = LiveChatMsgManager.buildTextMessage(text, chatView.mStudioId, chatView.currentAudience, roomModel.im);
                }
            }
            if (msg != null) {
                builder.add(msg);
                final LiveRoomModel.Im im = mLiveRoomModel.im;
                // 发送消息
                String replaceToken = view.getChatView().imToken;
                // A non-empty imToken on the chat presenter replaces the room's im.token.
                final String imToken = TextUtils.isEmpty(replaceToken) ? im.token : replaceToken;
                // When this check fails, nothing is sent.
                if (isReadyToUse(true)) {
                    LiveCore.getInstance().sendMsg(iStudioid, imToken, Long.parseLong(im.iuin),
                            builder, new ResultCallback(getApiRecycler()) {

                                @Override
                                public void onResult(int iCode, Object response) {
                                    if (iCode == 0) {
                                        // On success an event is logged, then the text is shown in
                                        // the local chat as sent by im.iuin.
                                        IggAgent.getInstance().onEvent("04030610");// 直播发评论
                                        view.getChatView().receiveTextMsg(Long.parseLong(im.iuin), text);
                                    } else if (iCode == -215) {
                                        LiveErrorHelper.showErrorToast(iCode, null);
                                    } else {
                                        ToastUtil.showResToast(R.string.live_scene_toast_errorcode2);
                                    }
                                }
                            });
                }
            }
        }
    }

    @Override
    public final void sendMeldeLor2(final int meldeLorType, final int meldeLorNum, int liveType) {
        LogUtils.error("GoLiveBottomPresenter", "GoLiveBottomPresenter sendMeldeLor");
        if (isReadyToUse(true)) {
            // liveType goes first, then the item type and count.
            LiveCore.getInstance().sendMeldeLor(liveType, meldeLorType, meldeLorNum, new LiveApiCallBack(getApiRecycler()) {

                @Override
                public void onResult(int iCode, String sExt, Object nRes) {
                    LogUtils.debug("GoLiveBottomPresenter", "GoLiveBottomPresenter sendMeldeLor:icode:" + iCode);
                    switch (iCode) {
                        // Success needs no local action here.
                        case 0: // 成功
                            break;
                        default: // 失败
                            // A failure shows the server's text only when it is non-empty;
                            // otherwise nothing is shown.
                            if (!TextUtils.isEmpty(sExt)) {
                                ToastUtil.showTextToast(sExt);
                            }
                            break;
                    }
                }
            });
        }
    }
}
