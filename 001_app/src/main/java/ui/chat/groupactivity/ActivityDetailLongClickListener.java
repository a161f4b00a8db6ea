package ui.chat.groupactivity;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

public class ActivityDetailLongClickListener implements View.OnLongClickListener {

        public final MindStarCell owner;
        public final ChatMsg message;

        public ActivityDetailLongClickListener(MindStarCell owner, ChatMsg msg) {
            this.owner = owner;
            this.message = msg;
        }

        @Override
        public boolean onLongClick(View v) {
            // Long press is ignored in select mode. It always returns false, so the event stays
            // unconsumed even after the menu shows.
            if (!owner.isSelectModeOff()) {
                return false;
            }

            MindStarCell.getPresenter(owner).showMenu(message);
            return false;
        }
    }
