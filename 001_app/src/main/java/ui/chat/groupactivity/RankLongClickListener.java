/*
 * Long-press handler for the ranking card: outside select mode it shows the text menu for the
 * message, and in both branches it reports the press as not consumed.
 */
package ui.chat.groupactivity;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * 排行榜卡片长按监听
 */
public class RankLongClickListener implements View.OnLongClickListener {

        public final RankCell owner;
        public final ChatMsg message;

        public RankLongClickListener(RankCell owner, ChatMsg msg) {
            this.owner = owner;
            this.message = msg;
        }

        @Override
        public boolean onLongClick(View v) {
            if (!owner.isSelectModeOff()) {
                return false;
            }

            RankCell.getPresenter(owner).showTextMenu(message);
            return false;
        }
    }
