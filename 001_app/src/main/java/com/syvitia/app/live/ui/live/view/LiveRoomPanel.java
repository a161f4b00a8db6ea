package com.syvitia.app.live.ui.live.view;

import android.util.AttributeSet;

import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.live.presenter.model.RecvGiftModel;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.LiveRoomModel;

import java.util.List;

/**
 * @ClassName: LiveRoomPanel
 * @Description: 直播间Panel公共抽象View
 */
public abstract class LiveRoomPanel extends LiveRoomLayout {

    /**
     * attrs is accepted but null is passed on, so XML attributes never reach the layout.
     */
    public LiveRoomPanel(LiveCenterProfileActivity activity, AttributeSet attrs, LiveRoomLayoutListener listener) {
        super(activity, null, listener);
    }

    /**
     * 更新在线人数
     *
     * @param seatNum 主播数
     * @param audienceNum 观众数
     * @param earnings 收益
     */
    public abstract void updateCounts(long seatNum, long audienceNum, long earnings);

    /**
     * 展示消息
     *
     * @param msg 消息内容
     */
    public abstract void showMessage(String msg);

    /**
     * 界面切换
     */
    public abstract void setChangeView(boolean visible);

    /**
     * 获取当前设置的ViewStatus
     */
    public abstract int getDefaultViewStatus();

    /**
     * 切换view
     */
    public abstract void setViewStatus(int viewStatus);

    /**
     * 更新房间数据
     */
    public abstract void updateRoom(LiveRoomModel roomInfo);

    /**
     * 接收礼物
     */
    public abstract void onGiftReceived(RecvGiftModel sendGiftModel);

    /**
     * 显示loading
     *
     * @param loading true 开始, false 结束
     */
    public abstract void setLoading(boolean loading);

    /**
     * 释放资源
     */
    public abstract void onDestroy();

    /**
     * 设置礼物列表
     */
    public abstract void setGiftList(List<Gifts> giftList);

    /** The viewer's level, which decides the gifts the panel offers. */
    public abstract void setGiftLevel(int level);

    /**
     * 获取当前设置的flag
     */
    public abstract int getFlag();

    /**
     * Called when the hosting screen resumes.
     */
    public abstract void onResume();

    /**
     * Adds panel open, close and toggle events and gift selection to the room callbacks.
     */
    public interface LiveRoomPanelListener extends LiveRoomLayoutListener {
        void onPanelOpened();
        void onPanelClosed();
        void onToggle(boolean open);
        void onGiftSelected(Gifts gifts);
    }
}
