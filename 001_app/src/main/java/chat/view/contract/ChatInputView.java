/*
 * Declares an ActivityDelegate view with no methods of its own. All its members sit in the nested
 * ChatInputCallback, through which an implementer edits the message list, sets counters, ids and
 * titles, and shows loading, failure or notice states.
 */
package chat.view.contract;

import app.chat.meldelor.MeldeLorViewHolder;
import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.im.core.dao.model.ChatMsg;

public interface ChatInputView extends ActivityDelegate {
    interface ChatInputCallback {
        void setSelection(int i);

        void removeMsgFromView(ChatMsg item);

        void showCount(int groupCount);

        void showAdText(String adText);

        void setText(String text);

        void dismissDialog();

        /**
         * Same arguments as addMsg plus a time value; both take a ChatMsg together with the
         * MeldeLorViewHolder for it.
         */
        void addMsgWithTime(ChatMsg groupBean, MeldeLorViewHolder holder, long time);

        void addMsg(ChatMsg groupBean, MeldeLorViewHolder holder);

        /**
         * Takes a position index with the holder, unlike addMsg and insertMsg, which take the
         * message itself.
         */
        void addItem(int index, MeldeLorViewHolder viewHolder);

        void setPageIndex(int pageIndex);

        void updateMsg(ChatMsg bean, MeldeLorViewHolder holder);

        void removeMsg(ChatMsg msg, MeldeLorViewHolder holder);

        void scrollToBottom();

        void insertMsg(ChatMsg groupBean, MeldeLorViewHolder holder);

        void clearItems();

        void setUnread(int unreadCount);

        void setLastTime(long lastTime);

        void setUserId(long groupId);

        void onNetworkError();

        void setGroupCount(int groupCount);

        void setChatId(long chatId);

        void setSubtitle(String subTitle);

        void showLoading();

        void showFailure(String tip);

        void showTitle(String title);

        void showNotice(String info);
    }
}
