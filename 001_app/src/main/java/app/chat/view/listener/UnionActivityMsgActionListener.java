/*
 * Turns a click into onCloseClick on the listener held by a ChatUnionActivityMsgView; the listener
 * is fetched twice, and the call is skipped while it is null.
 */
package app.chat.view.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.view.ChatUnionActivityMsgView;

public class UnionActivityMsgActionListener implements View.OnClickListener{
    public final ChatUnionActivityMsgView  view;
    public UnionActivityMsgActionListener(ChatUnionActivityMsgView view){
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        if (ChatUnionActivityMsgView.getListener(view) != null) {
            ChatUnionActivityMsgView.getListener(view).onCloseClick();
        }
    }
}
