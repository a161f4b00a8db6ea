/*
 * Click handler for the ranking card: it opens the simple rank screen, passing the raw JSON
 * message content unchanged rather than the parsed bean.
 */
package ui.chat.groupactivity;

import android.view.View;

import com.syvitia.android.fenbevo.ui.activities.UnionActivityDataRankSimpleActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * 排行榜卡片点击监听
 */
public class RankClickListener implements View.OnClickListener {

        public final RankCell owner;
        public final ChatMsg message;

        public RankClickListener(RankCell owner, ChatMsg msg) {
            this.owner = owner;
            this.message = msg;
        }

        @Override
        public void onClick(View v) {
            UnionActivityDataRankSimpleActivity.launch(RankCell.getActivity(owner), message.getContent());
        }
    }
