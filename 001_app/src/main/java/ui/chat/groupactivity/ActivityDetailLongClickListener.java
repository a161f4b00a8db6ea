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
            // Long press is ignored in select mode. Otherwise the menu shows and the event
            // is consumed.
            if (!owner.isSelectModeOff()) {
                return false;
            }

            MindStarCell.getPresenter(owner).showMenu(message);
            return true;
        }
    }
