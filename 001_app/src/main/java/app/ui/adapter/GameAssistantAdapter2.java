/*
 * Shows game assistants in a RecyclerView, grouped under game headers. onBindViewHolder reads each
 * GameAssistantBean and sets the assistant's title, intro, provider line and avatar. It shows a
 * header with the game icon and name for the first item of a category, and picks an add or remove
 * icon. The bound position is stored in the view holder. The holder's click handler passes that
 * position, with the clicked view, to the base class's itemClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GameAssistantBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import com.syvitia.android.fenbevo.ui.widget.recyclerview.BaseRecyclerAdapter;

public class GameAssistantAdapter2 extends BaseRecyclerAdapter<GameAssistantBean, GameAssistantAdapter2.GameAssistantViewHolder> {

    public GameAssistantAdapter2(Context context) {
        super(context);
    }

    /**
     * Static accessor for the base class's itemClickListener. The view holder uses it for its null
     * check before dispatching a click.
     */
    public static BaseRecyclerAdapter.OnItemClickListener getListener(GameAssistantAdapter2 adapter) {
        return adapter.itemClickListener;
    }

    /**
     * Returns the same itemClickListener field as getListener. The holder invokes the click
     * through this accessor.
     */
    public static BaseRecyclerAdapter.OnItemClickListener getSelectListener(GameAssistantAdapter2 adapter) {
        return adapter.itemClickListener;
    }

    /**
     * Both clickable views report through the same listener call. The receiver tells them apart by
     * the View argument, which is either the container or the action icon.
     */
    protected class GameAssistantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AvatarImageView gameHead;
        public TextView gameName;
        public TextView titleName1;
        public TextView introText;
        public OfficeTextView userNameView;
        public AvatarImageView avatarView;
        public GlideImageView actionIcon;
        public RelativeLayout container;
        public LinearLayout headLayout;
        /**
         * Written only at the end of onBindViewHolder. An early return for a null bean or null
         * assistant info leaves the value from the holder's previous bind.
         */
        public int position;
        public GlideImageView dividerLine;

        public GameAssistantViewHolder(View view) {
            super(view);
            this.gameHead = (AvatarImageView) view.findViewById(R.id.iv_belong_game_head);
            this.gameName = (TextView) view.findViewById(R.id.tv_belong_game_name);
            this.titleName1 = (TextView) view.findViewById(R.id.tv_title_name1);
            this.introText = (TextView) view.findViewById(R.id.tv_title_name2);
            this.userNameView = (OfficeTextView) view.findViewById(R.id.tv_title_name3);
            this.avatarView = (AvatarImageView) view.findViewById(R.id.avatar_view);
            this.actionIcon = (GlideImageView) view.findViewById(R.id.iv_right_img);
            this.container = (RelativeLayout) view.findViewById(R.id.ll_container);
            this.headLayout = (LinearLayout) view.findViewById(R.id.ll_head);
            this.dividerLine = (GlideImageView) view.findViewById(R.id.lv_line);

            // Only the container and the action icon forward clicks; the header views and the
            // avatar do not.
            container.setOnClickListener(this);
            actionIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks made before a listener is set on the adapter are ignored.
            if (getListener(GameAssistantAdapter2.this) != null) {
                getSelectListener(GameAssistantAdapter2.this).onItemClick(v, position);
            }
        }
    }

    @Override
    public GameAssistantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_game_assistant, parent, false);
        return new GameAssistantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameAssistantViewHolder holder, int position) {
        // A null bean or null assistant info returns before any view is touched. The holder then
        // keeps its previous content and position.
        GameAssistantBean bean = items.get(position);
        if (bean == null) {
            return;
        }

        GameAssistantInfo assistantInfo = bean.gameAssistantInfo;
        if (assistantInfo == null) {
            return;
        }
        String assistantName = assistantInfo.getPcName();
        holder.titleName1.setText(assistantName);
        String assistantIntro = bean.gameAssistantInfo.getPcIntroduce();
        // TextUtils.isEmpty covers null and "", and the trim check also hides an intro made only
        // of spaces, such as "   ".
        if (TextUtils.isEmpty(assistantIntro) || assistantIntro.trim().length() == 0) {
            holder.introText.setVisibility(View.GONE);
        } else {
            holder.introText.setVisibility(View.VISIBLE);
            holder.introText.setText(assistantIntro);
        }
        final String userName = bean.gameAssistantInfo.getPcUser();
        // The user name is inserted into the me_txt_assistant_provide format string to build the
        // shown line. The raw name is given separately to setKeyWord.
        String displayName = mContext.getString(R.string.me_txt_assistant_provide , userName);
        holder.userNameView.setKeyWord(userName);
        holder.userNameView.setName(displayName);

        holder.avatarView.setImage(bean.gameAssistantInfo.getPcImgUrl(), R.drawable.game_assistant_default_head);

        //标头
        if (bean.isFirstIndex && bean.gameCategoryInfo != null) {
            // The header is shown only when the bean is first in its category and has category
            // info. The divider is hidden in that case, and shown on every other row.
            holder.headLayout.setVisibility(View.VISIBLE);
            String gameNameStr = bean.gameCategoryInfo.getGameName();
            holder.gameHead.setAvatarGame(bean.gameCategoryInfo.getStrIconThumb());
            holder.gameName.setText(gameNameStr);
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.headLayout.setVisibility(View.GONE);
            holder.dividerLine.setVisibility(View.VISIBLE);
        }

        // Overrides the choice above, so the first row never has a divider, even when it has no
        // header.
        if (position == 0) {
            holder.dividerLine.setVisibility(View.GONE);
        }

        // isAdd true shows the game_assistant_remove drawable; false shows game_assistant_add.
        if (bean.isAdd) {
            holder.actionIcon.setImageResource(R.drawable.game_assistant_remove);
        } else {
            holder.actionIcon.setImageResource(R.drawable.game_assistant_add);
        }

        // Stored last so that onClick reports the position of the most recent bind.
        holder.position = position;
    }

}
