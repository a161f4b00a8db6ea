/*
 * Handles the results of a paged chat background load for ChatBackGroundSetActivity. A failed load
 * goes to the refresh helper together with a long error toast. On success the callback reads the
 * current list from the chat background module, appends it to the activity's adapter and tells the
 * refresh helper whether more pages may follow.
 */
package app.chat.setting;

import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.chat.setting.ChatBackGroundSetActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatBg;

import app.error.ErrorMessages;
import app.resources.strings.CoreProvider;
import app.listener.chat.ChatEventListener;
import app.parse.util.ToastUtil;

import java.util.ArrayList;

public class ChatBackgroundListCallback implements ChatEventListener {
    public final ChatBackGroundSetActivity activity;

    public ChatBackgroundListCallback(ChatBackGroundSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChatEvent(int event, String jsonContent) {
        // The raw event code and JSON go to the refresh helper first, and ErrorMessages then turns
        // the same code into the toast text.
        ChatBackGroundSetActivity.getRefreshHelper(activity).onLoadFailed(event, jsonContent);
        ToastUtil.showText(ErrorMessages.get(event), Toast.LENGTH_LONG);
    }

    @Override
    public void onChatCleared() {
        ArrayList<ChatBg> chatBackgroundSet = CoreProvider.getInstance().getChatBgModule().getChatBgList();
        // With no adapter or no list there is nothing to update, and the refresh helper is not
        // told that the load finished.
        if (ChatBackGroundSetActivity.getChatBgAdapter(activity) == null || chatBackgroundSet == null) {
            return;
        }
        // A next index one past the list size is treated as the end, so nothing is appended. For
        // example, 40 backgrounds with next index 41 end the load with the no-more text.
        if (ChatBackGroundSetActivity.getChatBgAdapter(activity).getNextIndex() == chatBackgroundSet.size() + 1) {
            boolean isEmpty = ChatBackGroundSetActivity.getChatBgAdapter(activity).getCount() == 0;
            ChatBackGroundSetActivity.getRefreshHelper(activity).onLoadComplete(
                    isEmpty,
                    false,
                    activity.getString(R.string.custom_listview_txt_nomore)
            );
        } else {
            ChatBackGroundSetActivity.getChatBgAdapter(activity).appendItems(chatBackgroundSet);
            boolean isEmpty = ChatBackGroundSetActivity.getChatBgAdapter(activity).getCount() == 0;
            // a page shorter than 20 means there is nothing more to load
            if(chatBackgroundSet.size() < 20){
                ChatBackGroundSetActivity.getRefreshHelper(activity).onLoadComplete(
                        isEmpty,
                        false,
                        activity.getString(R.string.custom_listview_txt_nomore));
            }else{
                ChatBackGroundSetActivity.getRefreshHelper(activity).onLoadComplete(isEmpty,
                        true,
                        null);
            }
        }
    }
}
