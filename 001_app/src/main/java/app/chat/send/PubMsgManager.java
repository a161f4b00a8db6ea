/*
 * Presenter for MomentListener callbacks that queues tasks for new messages, message batches,
 * single moments, notifications and notify-flagged messages. It also keeps a chain of
 * CollectionFilter objects for each type: notifyListeners offers an event to that chain first and
 * queues a NotifyTask only when no filter accepts it. isInNoDisturbTime checks the time of day
 * against the configured do-not-disturb window, and postRespNotify forwards two response codes
 * over EventBus.
 */
package app.chat.send;

import android.util.SparseArray;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.eventbus.model.RespNotify;

import app.util.TimeUtils;
import app.resources.strings.CoreProvider;
import app.listener.collection.CollectionFilter;
import app.listener.collection.MomentListener;
import app.presenter.CallbackPresenter;
import app.login2.AccountSettings;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;

public class PubMsgManager extends CallbackPresenter<MomentListener> {
    /**
     * Filters keyed by type, each list in insertion order; addListener adds a given filter to a
     * type only once.
     */
    public SparseArray<LinkedList<CollectionFilter>> listeners = new SparseArray<>();

    public void dispatchNewMsgs(ArrayList<ChatMsg> msgList) {
        ListNotifyTask task = new ListNotifyTask(this, msgList);
        addCallback(task);
    }

    public void dispatchMsgList(ArrayList<ChatMsg> msgList) {
        ChatMsgBatchTask task = new ChatMsgBatchTask(this, msgList);
        addCallback(task);
    }

    public void dispatchMoment(Moment moment) {
        MomentSaveTask task = new MomentSaveTask(this, moment);
        addCallback(task);
    }

    public boolean isInNoDisturbTime() {
        boolean noDisturbFlag = CoreProvider.getInstance().getCommandQueue().isFlag1024Set();

        if (!noDisturbFlag) {
            return false;
        }

        // 当天已过的秒数
        int now = (int) (System.currentTimeMillis() / 1000 % 86400);
        int nowHour = now / 3600;
        int nowMinute = (now % 3600) / 60;
        boolean inNoDisturb = false;
        // Only the hour and minute are passed on, so the seconds within the minute take no part.
        int nowSecond = TimeUtils.toSeconds(nowHour, nowMinute);

        // 获取免打扰时间
        int begin = 22 * 60 * 60;
        String noDisturbBegin = AccountSettings.getSettingValue("no_disturb_begin");
        if (noDisturbBegin != null) {
            begin = Integer.valueOf(noDisturbBegin);
        }
        int end = 8 * 60 * 60;
        String noDisturbEnd = AccountSettings.getSettingValue("no_disturb_end");
        if (noDisturbEnd != null) {
            end = Integer.valueOf(noDisturbEnd);
        }

        // begin > end means the window crosses midnight: with the defaults, 23:00 (82800) and
        // 07:00 (25200) are inside and 12:00 (43200) is not. Both ends count as inside.
        if (begin > end) {
            if (nowSecond >= begin || nowSecond <= end) {
                inNoDisturb = true; // 在免打扰时间内
            } else {
                inNoDisturb = false; // 不在免打扰时间内
            }
        } else if (begin < end) {
            if (nowSecond >= begin && nowSecond <= end) {
                inNoDisturb = true; // 在免打扰时间内
            } else {
                inNoDisturb = false; // 不在免打扰时间内
            }
        } else {
            // Equal bounds match only when nowSecond equals begin exactly.
            if (begin == end && nowSecond == begin) {
                inNoDisturb = true; // 在免打扰时间内
            } else {
                inNoDisturb = false; // 不在免打扰时间内
            }
        }

        if (inNoDisturb == true) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A new type gets a fresh list, and its first filter is added without a check; a filter
     * already present for an existing type is not added again.
     */
    public void addListener(int type, CollectionFilter listener) {
        LinkedList<CollectionFilter> listenerList = listeners.get(type);
        if (listenerList == null) {
            listenerList = new LinkedList<>();
            listeners.put(type, listenerList);
        } else if (listenerList.contains(listener)) {
            return;
        }
        listenerList.add(listener);
    }

    /**
     * Filters run in insertion order, and the first one to accept stops the loop. If none accepts,
     * if the type has no list, or if a filter throws, a NotifyTask is queued instead; name is not
     * given to the filters.
     */
    public void notifyListeners(int type, String url, String name, int quantity) {
        boolean result = false;
        try {
            LinkedList<CollectionFilter> listeners = this.listeners.get(type);
            if (listeners != null) {
                for (CollectionFilter listener : listeners) {
                    // The assignment inside the condition keeps the accepting filter's result for
                    // the check below.
                    if (result = listener.accept(type, url, quantity)) {
                        break;
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (!result) {
            NotifyTask task = new NotifyTask(this, type, url, name, quantity);
            addCallback(task);
        }
    }

    /**
     * Only -61185 and -61186 are posted, each wrapped in a RespNotify with the message; other
     * codes are ignored.
     */
    public void postRespNotify(int code, String msg) {
        switch (code) {
            case -61185:
                RespNotify updateRespNotify = new RespNotify(code, msg);
                EventBus.getDefault().post(updateRespNotify);
                break;
            case -61186:
                RespNotify baningRespNotify = new RespNotify(code, msg);
                EventBus.getDefault().post(baningRespNotify);
                break;
        }
    }

    /**
     * Messages that are null or not flagged isNotify are skipped before any task is queued.
     */
    public void dispatchNotify(ChatMsg msg) {
        if (msg == null || !msg.mMessageBean.isNotify) {
            return;
        }
        SaveMsgTask task = new SaveMsgTask(this, msg);
        addCallback(task);
    }
}
