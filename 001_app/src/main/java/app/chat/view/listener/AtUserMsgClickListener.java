/*
 * Forwards a click to the listener registered on a ChatAtUserMsgView as onAtClick, and does
 * nothing while that view has no listener set.
 */
package app.chat.view.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.view.ChatAtUserMsgView;

public class AtUserMsgClickListener implements View.OnClickListener{

    public final ChatAtUserMsgView  view;

    public AtUserMsgClickListener(ChatAtUserMsgView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (ChatAtUserMsgView.getListener(view) != null) {
            ChatAtUserMsgView.getListener(view).onAtClick();
        }
    }
}
