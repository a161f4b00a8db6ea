/*
 * Shows a list of game assistants, each row with its name, optional introduction, a "provided by"
 * line built from the providing user, an avatar and an add/remove icon. A game category header is
 * shown above a row when the bean marks it as the first of its game. onCreateViewHolder inflates
 * the row and wires the clicks, and onBindViewHolder fills it from the bean at that position. The
 * holder keeps the bound position so that a tap can report it through the inherited
 * itemClickListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GameAssistantBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**游戏小助手 适配器
 */
public final class GameAssistantAdapter2 extends BaseListAdapter<GameAssistantBean, RecyclerView.ViewHolder> {

    public GameAssistantAdapter2(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take layout params from
        // the RecyclerView without being added to it twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_game_assistant, parent, false);
        return new GameAssistantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GameAssistantViewHolder
        // instances.
        GameAssistantViewHolder viewHolder = (GameAssistantViewHolder) holder;
        GameAssistantBean bean = items.get(position);
        // A null bean or a bean without assistant info leaves the recycled row as it was and skips
        // the rest of the binding, including the stored position.
        if(bean == null || bean.gameAssistantInfo==null){
            return;
        }
        
        viewHolder.titleText1.setText(bean.gameAssistantInfo.getPcName());
        String pcIntroduce = bean.gameAssistantInfo.getPcIntroduce();
        // The trim check also hides the second line for an introduction that is only whitespace: "
        // " passes isEmpty but has length 0 after trim, so the view goes GONE.
        if (!TextUtils.isEmpty(pcIntroduce) && pcIntroduce.trim().length()!=0) {
            viewHolder.titleText2.setVisibility(View.VISIBLE);
            viewHolder.titleText2.setText(pcIntroduce);
        } else {
            viewHolder.titleText2.setVisibility(View.GONE);
        }

        String fromUser = bean.gameAssistantInfo.getPcUser();
        // The provider's user name is put into the formatted string resource, and the same name is
        // given to the OfficeTextView as its keyword before the full text is set.
        String subStr = mContext.getString(R.string.me_txt_assistant_provide,fromUser);
        viewHolder.titleText3.setKeyWord(fromUser);
        viewHolder.titleText3.setName(subStr);
        
        String headUrl = bean.gameAssistantInfo.getPcImgUrl();
        // The default head drawable is passed along with the URL for the avatar widget to use.
        viewHolder.avatarImage.loadAvatarWithType(headUrl, R.drawable.game_assistant_default_head);
        
        // Both branches set the header and divider visibility because rows are recycled: a row
        // that once showed a header must hide it again when bound to a non-first bean.
        if(bean.isFirstIndex && bean.gameCategoryInfo!=null){
            viewHolder.headLayout.setVisibility(View.VISIBLE);
            String displayName;
            // An empty category name falls back to the default name, so a header is never left
            // with a blank title unless both are empty.
            if(TextUtils.isEmpty(bean.gameCategoryInfo.getStrName())){
                displayName = bean.gameCategoryInfo.getStrDefaultName();
            }else{
                displayName = bean.gameCategoryInfo.getStrName();
            }
            // headUrl is reused here for the category icon after the assistant avatar has already
            // been loaded with it.
            headUrl = bean.gameCategoryInfo.getStrIconThumb();
            viewHolder.gameHeadImage.loadAvatarWithType(headUrl, R.drawable.game_default_head);
            viewHolder.gameNameText.setText(displayName);
            // A row that shows a category header hides its divider, because the header already
            // separates it from the row above.
            viewHolder.dividerLine.setVisibility(View.GONE);
        }else{
            viewHolder.headLayout.setVisibility(View.GONE);
            viewHolder.dividerLine.setVisibility(View.VISIBLE);
        }
        // The very first row never shows a divider, even without a header; this runs after the
        // header branch so it overrides the VISIBLE set there.
        if(position == 0){
            viewHolder.dividerLine.setVisibility(View.GONE);
        }
        // isAdd true means the assistant is already added, so the icon offers removal; otherwise
        // it offers adding.
        if (bean.isAdd) {
            viewHolder.rightIcon.setImageResource(R.drawable.game_assistant_remove);
        } else {
            viewHolder.rightIcon.setImageResource(R.drawable.game_assistant_add);
        }
        // Saved on every bind so that onClick reports the position the row currently shows, not
        // the one it was created for.
        viewHolder.position = position;
    }
    
    /**
     * Looks up the row's views once per inflated row and sends taps on the row or on the right
     * icon to the adapter's click listener.
     */
    protected final class GameAssistantViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener {

        AvatarImageView gameHeadImage;
        TextView gameNameText;
        TextView titleText1;
        TextView titleText2;
        OfficeTextView titleText3;
        AvatarImageView avatarImage;
        ImageView rightIcon;
        int position;
        RelativeLayout containerLayout;
        LinearLayout headLayout;
        ImageView dividerLine;

        public GameAssistantViewHolder(View itemView) {
            super(itemView);
            gameHeadImage = (AvatarImageView) itemView.findViewById(R.id.iv_belong_game_head);
            gameNameText = (TextView) itemView.findViewById(R.id.tv_belong_game_name);
            titleText1 = (TextView) itemView.findViewById(R.id.tv_title_name1);
            titleText2 = (TextView) itemView.findViewById(R.id.tv_title_name2);
            titleText3 = (OfficeTextView) itemView.findViewById(R.id.tv_title_name3);
            avatarImage = (AvatarImageView) itemView.findViewById(R.id.avatar_view);
            rightIcon = (ImageView) itemView.findViewById(R.id.iv_right_img);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.ll_container);
            headLayout = (LinearLayout) itemView.findViewById(R.id.ll_head);
            dividerLine = (ImageView) itemView.findViewById(R.id.lv_line);
            // The row body and the add/remove icon share one listener; callers can tell them apart
            // by the clicked view passed to onItemClick.
            containerLayout.setOnClickListener(this);
            rightIcon.setOnClickListener(this);
        }

        /**
         * Does nothing when no listener has been set on the adapter.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }

    }

}
