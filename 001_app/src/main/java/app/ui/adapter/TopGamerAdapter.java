/*
 * Lists top gamers, each row with an avatar feed, two optional game tags and a follow button.
 * Items and mContext come from SelectableAdapter. Each view holder wires its four click handlers
 * once at creation. Those handlers read the holder's position and gamer fields when clicked, and
 * onBindViewHolder updates those fields on every bind. The follow status is 3 for the user's own
 * account or a followed gamer, and 1 otherwise.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.model.TopGamerTag;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_2;
import com.pelvobex.appres.view.CommonFollowButton;

import app.contact.helper.ContactHelper;
import app.imageshow.glide.ViewTags;
import app.resources.strings.CoreProvider;

public class TopGamerAdapter extends SelectableAdapter<TopGamer, RecyclerView.ViewHolder, String> {

    public boolean enabled = false;

    public boolean isSkin;
    public TopGamerListener listener;

    public TopGamerAdapter(Context mContext, boolean isSkin) {
        super(mContext);
        this.isSkin = isSkin;
    }

    /**
     * position and gamer are rewritten on each bind, so the listeners created once in the
     * constructor always act on the current row.
     */
    class TopGamerViewHolder extends RecyclerView.ViewHolder {
        public CommonFeed2_2 contentView;
        public CommonFollowButton followButton;
        public int position;
        public TopGamer gamer;

        public TopGamerViewHolder(final View inflate) {
            super(inflate);
            this.contentView = (CommonFeed2_2) inflate.findViewById(R.id.ll_game_mast_item);
            // getOrCreateRightButton takes the follow click handler and returns the button, which
            // is kept for setting its status on bind.
            this.followButton = this.contentView.getOrCreateRightButton(new View.OnClickListener() {
                public void onClick(View view) {
                    if (getListener(TopGamerAdapter.this) != null) {
                        getListener(TopGamerAdapter.this).onFollowClick(TopGamerViewHolder.this.position, view, TopGamerViewHolder.this.gamer);
                    }
                }
            });
            this.followButton.setShowType(2);
            this.contentView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (getListener(TopGamerAdapter.this) != null) {
                        getListener(TopGamerAdapter.this).onItemClick(TopGamerViewHolder.this.position, view, TopGamerViewHolder.this.gamer);
                    }
                }
            });
            this.contentView.getTvTag1().setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Tag 1 fires only when iTagCount is non-zero, so ptTagInfo[0] exists. Tag 2
                    // needs more than 1 tag for index 1, so with iTagCount 1 a tag-2 click is
                    // ignored.
                    if (getListener(TopGamerAdapter.this) != null && TopGamerViewHolder.this.gamer != null && TopGamerViewHolder.this.gamer.iTagCount != 0) {
                        getListener(TopGamerAdapter.this).onTag1Click(TopGamerViewHolder.this.position, view, TopGamerViewHolder.this.gamer, TopGamerViewHolder.this.gamer.ptTagInfo[0]);
                    }
                }
            });
            this.contentView.getTvTag2().setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (getListener(TopGamerAdapter.this) != null && TopGamerViewHolder.this.gamer != null && TopGamerViewHolder.this.gamer.iTagCount > 1) {
                        getListener(TopGamerAdapter.this).onTag2Click(TopGamerViewHolder.this.position, view, TopGamerViewHolder.this.gamer, TopGamerViewHolder.this.gamer.ptTagInfo[1]);
                    }
                }
            });
        }
    }

    @Override
    public TopGamerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_game_mast_list, parent, false);
        return new TopGamerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TopGamerViewHolder holder = (TopGamerViewHolder) viewHolder;
        // Reads from the base class's items list.
        TopGamer gamer = items.get(position);
        if (gamer != null) {
            String tag1 = null;
            String tag2 = null;
            // With no tags both strings stay null. Each existing tag entry is also attached to its
            // view through ViewTags.
            if (gamer.iTagCount != 0) {
                tag1 = gamer.ptTagInfo[0].pcGameName;
                ViewTags.setDefaultTag(holder.contentView.getTvTag1(), gamer.ptTagInfo[0]);
                if (gamer.iTagCount > 1) {
                    tag2 = gamer.ptTagInfo[1].pcGameName;
                    ViewTags.setDefaultTag(holder.contentView.getTvTag2(), gamer.ptTagInfo[1]);
                }
            }
            holder.contentView.getIv().setTalent(true);
            // The fans line is the profile_btn_fans label, a colon and the count, for example the
            // label followed by ":120".
            holder.contentView.setAvatarFeedData(gamer.pcSmallImgUrl, gamer.pcUserName, ContactHelper.getDisplayName(gamer.pcUserName, gamer.pcNickName), mContext.getString(R.string.profile_btn_fans) + ":" + gamer.iFollowingCount, gamer.pcIntroduce, tag1, tag2);
            // Compares with the signed-in account's user name. The user's own row gets status 3,
            // the same as a followed gamer. iFollowed 0 gives status 1, and any other value gives
            // 3.
            if (!TextUtils.isEmpty(gamer.pcUserName) && gamer.pcUserName.equals(CoreProvider.getInstance().getAccountModule().getUserName())) {
                holder.followButton.setStatus(3);
            } else if (gamer.iFollowed == 0) {
                holder.followButton.setStatus(1);
            } else {
                holder.followButton.setStatus(3);
            }
        }
        // Written even when gamer is null. The item and follow handlers then pass a null gamer,
        // while the tag handlers check for it.
        holder.position = position;
        holder.gamer = gamer;
    }

    public void setListener(TopGamerListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor used by the holder's anonymous click listeners.
     */
    public static TopGamerListener getListener(TopGamerAdapter adapter) {
        return adapter.listener;
    }

    public interface TopGamerListener {
        void onFollowClick(int position, View view, TopGamer topGamer);

        void onItemClick(int position, View view, TopGamer topGamer);

        void onTag1Click(int position, View view, TopGamer topGamer, TopGamerTag topGamerTag);

        void onTag2Click(int position, View view, TopGamer topGamer, TopGamerTag topGamerTag);
    }
}
