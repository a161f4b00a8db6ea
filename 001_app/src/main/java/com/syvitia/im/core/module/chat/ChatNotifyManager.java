/*
 * Spreads chat-message changes and per-type events to the registered CollectionItemCallback
 * listeners, and holds two static helpers for the do-not-disturb window and global error notices.
 * The notify methods each wrap one listener call in an AsyncCallbackTask and pass it to
 * dispatchToListeners from ListenerModule. dispatchEvent first asks the CollectionFilter chain
 * kept for that message type, so addListener must run before events of that type for filtering to
 * apply. Filters live in a SparseArray keyed by message type, and this manager holds the only
 * reference to it.
 */
package com.syvitia.im.core.module.chat;

import android.util.SparseArray;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.collection.CollectionFilter;
import com.syvitia.im.core.callback.collection.CollectionItemCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.eventbus.model.RespNotify;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.account.AccountSettingUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;

public class ChatNotifyManager extends ListenerModule<CollectionItemCallback> {
    /**
     * Message type to ordered filter list; a type with no entry is never filtered.
     */
    private SparseArray<LinkedList<CollectionFilter>> listenerMap = new SparseArray<LinkedList<CollectionFilter>>();

    /**
     * Adds a filter for one message type. A filter already in that type's list (by equals) is not
     * added again, so each filter is asked at most once per event.
     */
    public final void addListener(int nMsgType, CollectionFilter filter) {
        LinkedList<CollectionFilter> list = listenerMap.get(nMsgType);
        if (list == null) {
            list = new LinkedList<CollectionFilter>();
            listenerMap.put(nMsgType, list);
        } else if (list.contains(filter)) {
            return;
        }
        list.add(filter);
    }

    /**
     * Listeners get the changed ids and a null message list, so they must tell this case apart
     * from the message-list calls below.
     */
    public final void notifyMsgIdsChanged(final ArrayList<String> msgIds) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((CollectionItemCallback) listener).onItemsChanged(msgIds, null);
            }
        });
    }

    public final void notifyChatMsg(final ChatMsg msg) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                // A null msg sends nothing to any listener, though the task is still dispatched.
                if (msg != null) {
                    ArrayList<ChatMsg> list = new ArrayList<ChatMsg>();
                    list.add(msg);
                    ((CollectionItemCallback) listener).onItemsChanged(null, list);
                }
            }
        });
    }

    public final void notifyChatMsgs(final ArrayList<ChatMsg> msgs) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((CollectionItemCallback) listener).onItemsChanged(null, msgs);
            }
        });
    }

    /**
     * Asks the filters for this type in the order they were added; the first that returns true
     * stops the loop and drops the event. Otherwise listeners get it through onItemEvent with
     * serial 1, not nSerial.
     */
    public final void dispatchEvent(final int nMsgType, final String strMsgId, final String strXmlCaller, final int nSerial) {
        LinkedList<CollectionFilter> list = listenerMap.get(nMsgType);
        boolean isFilted = false;
        if (list != null) {
            try {
                for (CollectionFilter filter : list) {
                    // 序列号固定传 1
                    isFilted = filter.isFiltered(nMsgType, strMsgId, 1);
                    if (isFilted) {
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (!isFilted) {
            dispatchToListeners(new AsyncCallbackTask() {
                @Override
                public void notifyListener(CallbackMarker listener) throws Exception {
                    ((CollectionItemCallback) listener).onItemEvent(nMsgType, strMsgId, strXmlCaller,
                            1);
                }
            });
        }
    }

    /**
     * 当前是否处于免打扰时间段
     */
    public static boolean isNoDisturbTime() {
        // With the switch bit off, the window is never active, whatever the stored times are.
        if (!CoreModuleHolder.getInstance().getAccountModule().hasSwitchBit10()) {
            return false;
        }
        // Seconds since midnight UTC, taken from the epoch time with no time-zone offset.
        int times = (int) (System.currentTimeMillis() / 1000 % 86400);
        // Drops the seconds and keeps hours and minutes: 3725 s gives 125 % 3600 = 125, /60 = 2,
        // *60 = 120, plus 1 * 3600 = 3600, so 3720, the start of that minute.
        times = times % 3600 / 60 * 60 + times / 3600 * 60 * 60;

        //免打扰时间段
        int startTime = 23 * 3600;//23:00

        // Stored settings must be seconds-of-day as integer strings, the same unit as times and
        // the defaults.
        String startST = AccountSettingUtils.getAccountSetting("no_disturb_begin");
        if (startST != null) {
            startTime = Integer.valueOf(startST);//开始免打扰时间
        }

        int endTime = 8 * 3600;//8:00

        String endST = AccountSettingUtils.getAccountSetting("no_disturb_end");
        if (endST != null) {
            endTime = Integer.valueOf(endST);//结束免打扰时间
        }

        // Start after end means the window wraps midnight: with 82800 and 28800, 23:30 (84600) and
        // 07:00 (25200) both match. Both ends count as inside.
        if (startTime > endTime) {
            return times >= startTime || times <= endTime;
        } else if (startTime < endTime) {
            return times >= startTime && times <= endTime;
        } else if (startTime == endTime) {
            // Equal bounds make a window of one exact minute.
            return times == startTime;
        }
        return false;
    }

    /**
     * 需要抛出的全局通知
     */
    public static void postRespNotify(int errCode, String errMsg) {
        // Only these two codes reach the default EventBus; every other code is dropped here.
        if (errCode == -61185 || errCode == -61186) {
            RespNotify respNotify = new RespNotify(errCode, errMsg);
            EventBus.getDefault().post(respNotify);
        }
    }

}
