/*
 * Handles a tap on the bubble: it queues a chat view refresh, tells the chat view the message was
 * bound to this holder, and logs an event.
 */
package app.chat.meldelor;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.analytics2.IGGAgent;

public class MeldeLorClickListener implements View.OnClickListener {
    public final MeldeLorViewHolder holder;
    public final ChatMsg msg;

    public MeldeLorClickListener(MeldeLorViewHolder holder, ChatMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        if (!holder.handleSelectClick(msg)) {
            return;
        }
        // Any earlier refresh still waiting is removed first. The new runnable is stored on the
        // holder, so createDialog and cancelCountdown can remove it later.
        if (MeldeLorViewHolder.getCountdownRunnable(holder) != null) {
            MeldeLorViewHolder.getPresenterForDismiss(holder).getHandler().removeCallbacks(MeldeLorViewHolder.getCountdownRunnable(holder));
        }
        MeldeLorViewHolder.setCountdownRunnable(holder, new MeldeLorDelayedRunnable(this));
        // A 0 ms delay still runs on a later handler pass, so onMessageBind below runs before the
        // refresh.
        MeldeLorViewHolder.getPresenterForClick(holder).getHandler().postDelayed(MeldeLorViewHolder.getCountdownRunnable(holder), 0L);
        MeldeLorViewHolder.getPresenterForShare(holder).getChatView().onMessageBind(msg, holder);
        IGGAgent.getInstance().onEvent("04020506");
    }
}
