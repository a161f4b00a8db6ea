package app.chat.bubble2;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class BubbleLongClickListener implements View.OnLongClickListener {
    public final MeetingMemberHolder holder;
    public final ChatMsg message;

    public BubbleLongClickListener(MeetingMemberHolder holder, ChatMsg message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        // When select mode is on, the long press is consumed (returns true) without showing a
        // menu.
        if (!holder.isSelectModeOff()) {
            return true;
        }
        MeetingMemberHolder.getPresenter(holder).showMenu(message);
        MeetingMemberHolder.getBubbleView(holder).setTag(R.id.TAG_LONG_CLICK, true);
        return true;
    }
}
