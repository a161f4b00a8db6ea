/*
 * Click handler for a hero-card bubble that, once the holder's select-mode check passes, logs an
 * analytics event and opens the hero card screen with the message content.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.extend.HeroCardActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.analytics2.IGGAgent;

public class HeroCardClickListener implements View.OnClickListener {
    private final ChatMsg msg;
    private final  HeroCardHolder holder;
    public HeroCardClickListener(HeroCardHolder holder,ChatMsg msg) {
        this.msg=msg;
        this.holder=holder;
    }
    @Override
    public void onClick(View view) {
        // When handleSelectClick returns false, neither the event nor the launch happens.
        if (!holder.handleSelectClick(msg)) {
            return;
        }
        IGGAgent.getInstance().onEvent("07030101");
        HeroCardActivity.launch(holder.mActivity,msg.getContent());
    }
}
