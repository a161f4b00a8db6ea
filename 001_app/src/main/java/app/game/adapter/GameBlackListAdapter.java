/*
 * Lists the users blocked in a game community. Each row shows the avatar, the nickname, the block
 * date with the operator's name, and a follow button that is hidden on the current user's own row.
 * Items come from the base adapter's list. Clicks go through BlackItemClickListener and
 * BlackFollowClickListener, which call the BlackActionListener set with setListener at click time.
 */
package app.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.GameCommunityBlackItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_7;

import app.resources.strings.CoreProvider;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.DateFormatUtils;

import java.util.TimeZone;

public class GameBlackListAdapter extends BaseListAdapter<GameCommunityBlackItem, RecyclerView.ViewHolder> {

    /**
     * Pattern for the block date: a four-digit year, then a two-digit month and day, joined by
     * hyphens.
     */
    public final String FORMAT = "yyyy-MM-dd";

    public Context mContext;
    public String gameId;
    public Long sourceId;

    public BlackActionListener listener;

    public GameBlackListAdapter(Context context, String gameId, long sourceId) {
        super(context);
        mContext = context;
        this.gameId = gameId;
        this.sourceId = sourceId;
    }

    class BlackViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, used by the click listeners
        final GameBlackListAdapter adapter = GameBlackListAdapter.this;

        public CommonFeed2_7 feedView;
        public TextView followButton;

        public BlackViewHolder(View itemView) {
            super(itemView);

            followButton = itemView.findViewById(R.id.tv_follow);

            feedView = itemView.findViewById(R.id.feed2_7);
            feedView.setBackgroundResource(R.color.transparent);
        }

        public void bind(int position) {
            final GameCommunityBlackItem item = getItems().get(position);
            if (item != null) {
                // An id of 0 or less counts as no match, so the follow button stays visible. The
                // button is hidden only when a positive current id equals the item's iUin. For
                // example, 42 against 42 hides it, while 0 against 0 shows it.
                int uin = CoreProvider.getInstance().getAccountModule().getCurrentUserId();
                if (uin > 0 && uin == item.iUin) {
                    followButton.setVisibility(View.GONE);
                } else {
                    followButton.setVisibility(View.VISIBLE);
                }

                // Name and avatar are written only when present, so an empty value keeps a
                // recycled row's previous text or image.
                if (!TextUtils.isEmpty(item.pcNickName)) {
                    feedView.getTvName().setText(item.pcNickName);
                }
                if (!TextUtils.isEmpty(item.pcSmallHeadImgUrl)) {
                    feedView.getIvAvatar().setAvatarUser(item.pcSmallHeadImgUrl);
                }
                // iCreateTime is taken as seconds. The operator's nickname fills the
                // sns_txt_block5 string, which is joined to the formatted date with two spaces.
                String tipText = formatTime(item.iCreateTime * 1000L,FORMAT)
                        + "  " + mContext.getString(R.string.sns_txt_block5,item.pcOperatorNickName);
                if (!TextUtils.isEmpty(tipText)) {
                    feedView.getTvSecondTip().setText(tipText);
                }

                // New listeners on every bind tie the follow button and the row to this item and
                // position.
                followButton.setOnClickListener(new BlackFollowClickListener(this, item));
                itemView.setOnClickListener(new BlackItemClickListener(this, position, item));
            }
        }

    }

    /**
     * Shifts the epoch milliseconds by the default zone's raw offset, which excludes daylight
     * saving, before DateFormatUtils formats them.
     */
    public static String formatTime(long time, String format) {
        return DateFormatUtils.formatMillis(time + TimeZone.getDefault().getRawOffset(),format);
    }

    /**
     * Holders only come from onCreateViewHolder, so the cast to BlackViewHolder holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BlackViewHolder)viewHolder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_manage_black_list, parent, false);
        return new BlackViewHolder(v);
    }

    /**
     * The two click listener classes read this field when a click happens, so it can be set after
     * rows are bound.
     */
    public void setListener(BlackActionListener listener) {
        this.listener = listener;
    }

    public  interface BlackActionListener {
        void onBlackItemClick(int position, GameCommunityBlackItem item);
        void onBlackItemFollow(GameCommunityBlackItem item);
    }

}
