package ui.chat.groupactivity;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

public class ActivityItemLongClickListener implements View.OnLongClickListener {

        public final BaseActivityCell owner;
        public final ChatMsg message;

        public ActivityItemLongClickListener(BaseActivityCell owner, ChatMsg msg) {
            this.owner = owner;
            this.message = msg;
        }

        @Override
        public boolean onLongClick(View v) {
            // Ignored while select mode is on, returning false so the press is not consumed;
            // otherwise the message menu is shown and the press is consumed.
            if (!owner.isSelectModeOff()) {
                return false;
            }

            BaseActivityCell.getPresenter(owner).showMenu(message);
            return true;
        }
    }
