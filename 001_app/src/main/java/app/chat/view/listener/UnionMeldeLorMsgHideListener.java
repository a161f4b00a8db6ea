/*
 * Hides its ChatUnionMeldeLorMsgView on click by setting it GONE, which also drops its layout
 * space, unlike INVISIBLE; nothing else is notified.
 */
package app.chat.view.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.view.ChatUnionMeldeLorMsgView;

public class UnionMeldeLorMsgHideListener implements View.OnClickListener {

    public final ChatUnionMeldeLorMsgView view;

    public UnionMeldeLorMsgHideListener(ChatUnionMeldeLorMsgView view){
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}
