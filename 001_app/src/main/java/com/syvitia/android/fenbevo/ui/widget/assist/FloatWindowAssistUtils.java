/*
 * Ends floating-window sessions from outside the window views. quitWar turns a floating entry into
 * a channel id and leaves that war channel. stopGoLive ends an active live broadcast and clears
 * its stored deep-link id.
 */
package com.syvitia.android.fenbevo.ui.widget.assist;

import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.LogUtils;

public final class FloatWindowAssistUtils {

    public static void quitWar(FloatListBean mFloatBean) {
        LogUtils.debug("FloatWindowAssistUtils", "FloatWindowAssistUtils quiteWar:mFloatBean" + mFloatBean);
        if (mFloatBean != null) {
            String chatId = null;
            // Type 1 builds a chat room id and type 2 a game room id. Any other type leaves chatId
            // null, and quitWarChannel is still called with it.
            if (mFloatBean.type == 1) {
                chatId = ChatIdUtil.buildChatRoomId(mFloatBean.id);
            } else if (mFloatBean.type == 2) {
                chatId = ChatIdUtil.buildGameRoomId(mFloatBean.id);
            }
            WarChannelPresenter.getInstance().quitWarChannel(chatId);
        }
    }

    public static void stopGoLive() {
        LogUtils.debug("FloatWindowAssistUtils", "FloatWindowAssistUtils stopGoLive");
        if (GoLivePresenter.isActive()) {
            // The stored key is removed and committed before the broadcast stops. The view
            // callbacks run only when a view is attached.
            MingleConfig.getInstance().remove2("key_deeplink_liveid");
            MingleConfig.getInstance().commit();
            GoLivePresenter presenter = GoLivePresenter.getInstance();
            presenter.stopLive();
            if (presenter.view != null) {
                presenter.view.onStopLive();
                presenter.view.onCloseLive();
            }
        }
    }
}
