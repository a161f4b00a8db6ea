/*
 * Handles a tap by collapsing the holder's tips through setTipsExpanded with false. It never
 * expands them and skips selection handling.
 */
package app.chat.holder;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {

    public final ChatTipsHolder holder;

    public ToggleClickListener(ChatTipsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ChatTipsHolder.setTipsExpanded(holder, false);
    }
}
