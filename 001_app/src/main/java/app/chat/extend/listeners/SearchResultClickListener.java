/*
 * Handles the choice in the share dialog shown by ContactCardItemListener. Entry 0 finishes with
 * the contact's own user name; any other entry finishes with the admin channel address that
 * ChatRoomUtils derives from that name. Both go through the same ContactCardSelectActivity call
 * with the stored SearchBean.
 */
package app.chat.extend.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.chat.extend.ContactCardSelectActivity;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import app.chat.room.ChatRoomUtils;

public class SearchResultClickListener implements AdapterView.OnItemClickListener {

    public final ContactCardItemListener listener;
    public final SearchBean searchBean;

    public SearchResultClickListener(ContactCardItemListener listener, SearchBean searchBean) {
        this.listener = listener;
        this.searchBean = searchBean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            ContactCardSelectActivity.finishWithResultFrom(listener.activity, searchBean, searchBean.getUserName());
        } else {
            String adminUserName = ChatRoomUtils.getAdminChannelAddress(searchBean.getUserName());
            ContactCardSelectActivity.finishWithResultFrom(listener.activity, searchBean, adminUserName);
        }
    }
}
