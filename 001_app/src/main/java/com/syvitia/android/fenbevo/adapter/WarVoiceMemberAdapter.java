/*
 * Binds the voice-room member list, one row per ChatVideoStatusBean with an avatar and a name. The
 * current user's row shows a localized "me" label in its own color instead of the nickname, and
 * every other row shows the nickname in the other color. Taps on either the name or the avatar go
 * to OnItemClickListener with the position captured when the row was bound.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.CoreModuleHolder;

/**
 * 语音房微加状态列表
 */
public final class WarVoiceMemberAdapter extends BaseListAdapter<ChatVideoStatusBean, RecyclerView.ViewHolder> {
	private final int viewType = 0;

	public WarVoiceMemberAdapter(Context context) {
    	super(context);
    }
	
	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_war_voice_member, parent, false);
        return new ViewHolder(view);
    }
	
	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder vHolder = (ViewHolder)holder;

		ChatVideoStatusBean item = items.get(position);
		if (item != null) {
			String headUrl = item.pcSmallImgUrl;
			String nickName = item.nickName;
			
			//语音房示例我
			int meColor = mContext.getResources().getColor(R.color.war_voice_item_me);
			int otherColor = mContext.getResources().getColor(R.color.war_voice_item_other);
			SpannableStringBuilder meSBuilder = new SpannableStringBuilder();
			SpannableStringBuilder otherSBuilder = new SpannableStringBuilder();
			// Both labels are built on every bind, then one is picked by comparing userName with
			// the logged-in user's name; userName must be non-null.
			meSBuilder.append(mContext.getString(R.string.groupchat_warchannel_txt_me));
			otherSBuilder.append(nickName);
			ForegroundColorSpan meColorSpan = new ForegroundColorSpan(meColor);
			ForegroundColorSpan otherColorSpan = new ForegroundColorSpan(otherColor);
			meSBuilder.setSpan(meColorSpan, 0, meSBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			otherSBuilder.setSpan(otherColorSpan, 0, otherSBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			
			if (item.userName.equals(CoreModuleHolder.getInstance().getCurrentUser().getUserName())) {
                vHolder.nameText.setText(meSBuilder);
            } else {
                vHolder.nameText.setText(otherSBuilder);
            }

			vHolder.avatarView.loadAvatarWithType(headUrl, R.drawable.game_default_head);
			
			// Name and avatar report through the same callback, so the receiver can tell them
			// apart only by the view argument.
			vHolder.nameText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener4 != null) {
						itemClickListener4.onClick(v, position);
					}
				}
			});
			
			vHolder.avatarView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener4 != null) {
						itemClickListener4.onClick(v, position);
					}
				}
			});
			
			vHolder.position = position;
		}
	}
	
	/**
	 * VH
	 */
    protected final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    	/**
    	 * Found once when the holder is created; position is overwritten on every bind.
    	 */
    	OfficeTextView nameText;
		AvatarImageView avatarView;
		
    	int position;
    	
        public ViewHolder(View view) {
            super(view);
            nameText = (OfficeTextView) view.findViewById(R.id.txt_item_war_voice_name);
            avatarView = (AvatarImageView) view.findViewById(R.id.img_item_war_voice_avatar);
        }
        
        /**
         * Dispatches through the inherited itemClickListener's onItemClick rather than through
         * itemClickListener4.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
            	itemClickListener.onItemClick(v, position);
            }
        }
    }

    // CUSTOM ITEM CLICK LISTENER
    protected OnItemClickListener itemClickListener4;
    public interface OnItemClickListener {
        public void onClick(View v, int position);
    }

    /**
     * Replaces any earlier listener; passing null silences the name and avatar callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
    	itemClickListener4 = listener;
    }
	
}
