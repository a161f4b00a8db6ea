/*
 * Binds voice-room microphone slots to a grid of avatar cells. A ChatVideoStatusBean with no
 * nickname is a free slot, drawn with a placeholder icon and label chosen by its type. Any other
 * bean is an occupied slot, drawn with the user's avatar, a colored name and a speaking animation
 * driven by isShow. showSpeakingUsers sets isShow from a map of uid strings and redraws. userRole,
 * set by the caller, decides whether delete or ban buttons appear, and taps on the head area or
 * the action button go to one OnItemClickListener with the position captured at bind time.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.CoreModuleHolder;

import java.util.Map;
import java.util.Set;

/**
 * 语音房间mic状态列表
 */
public final class WarMicAdapter extends BaseListAdapter<ChatVideoStatusBean, RecyclerView.ViewHolder> {
	private final int defaultMode = 0;// 默认
	/**
	 * Compared with the role constants below and with each item's groupFlag; the caller must set
	 * it before binding for the buttons to match the user's rights.
	 */
	public int userRole = 0;
	private final int roleNone = 0;
	private final int roleMember = 1;
	private final int roleAdmin = 2;

	public WarMicAdapter(Context context) {
    	super(context);
    }
	
	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_war_voice_mic, parent, false);
        return new ViewHolder(view);
    }
	
	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder vHolder = (ViewHolder) holder;

		ChatVideoStatusBean item = items.get(position);
		if (item != null) {
			items.size();
			String nickName = item.nickName;
			
			// An empty nickname marks a free slot, so both mic views are hidden.
			if (TextUtils.isEmpty(nickName)) {
			    vHolder.micBackgroundView.setVisibility(View.GONE);
				vHolder.micAnimView.setVisibility(View.GONE);
				// The free icon is loaded first and replaced by the add icon when type is 2.
				vHolder.avatarView.loadAvatarWithType(null, R.drawable.ic_war_kongxian);
				if (item.type == 2) {
				    vHolder.avatarView.loadAvatarWithType(null, R.drawable.ic_war_tianjia);
					vHolder.nameText.setText(R.string.groupchat_warchannel_btn_addmic);
					vHolder.nameText.setVisibility(View.VISIBLE);
				} else if (item.type == 1) {
					vHolder.nameText.setText(R.string.groupchat_warchannel_btn_speaking);
					vHolder.nameText.setVisibility(View.VISIBLE);
				}
				
				vHolder.forbiddenText.setVisibility(View.GONE);
				// Members and admins see a delete button on type-1 free slots from the sixth cell
				// on (position 5 or higher); the first five cells never show it.
				if (userRole == roleMember || userRole == roleAdmin) {
					if (position >= 5 && item.type == 1) {
					    vHolder.forbiddenText.setText(R.string.btn_delete);
						vHolder.forbiddenText.setVisibility(View.VISIBLE);
					}
				}
			} else {
			    vHolder.micBackgroundView.setVisibility(View.GONE);
				//语音房示例我
				int meColor = mContext.getResources().getColor(R.color.war_voice_item_me);
				int otherColor = mContext.getResources().getColor(R.color.war_voice_item_other);
				SpannableStringBuilder meSBuilder = new SpannableStringBuilder();
				SpannableStringBuilder otherSBuilder = new SpannableStringBuilder();
				// The current user's row shows a localized "me" label in its own color; every
				// other row shows the nickname in the other color.
				meSBuilder.append(mContext.getString(R.string.groupchat_warchannel_txt_me));
				otherSBuilder.append(nickName);
				ForegroundColorSpan meColorSpan = new ForegroundColorSpan(meColor);
				ForegroundColorSpan otherColorSpan = new ForegroundColorSpan(otherColor);
				meSBuilder.setSpan(meColorSpan, 0, meSBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				otherSBuilder.setSpan(otherColorSpan, 0, otherSBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				
				// item.userName must be non-null, since equals is called on it.
				if (item.userName.equals(CoreModuleHolder.getInstance().getCurrentUser().getUserName())) {
	                vHolder.nameText.setText(meSBuilder);
	            } else {
	                vHolder.nameText.setText(otherSBuilder);
	            }
				
				vHolder.nameText.setVisibility(View.VISIBLE);

				vHolder.avatarView.loadAvatarWithType(item.pcSmallImgUrl, R.drawable.game_default_head);
				
				vHolder.forbiddenText.setVisibility(View.GONE);
				// The ban button appears when the viewer's role number is below the item's
				// groupFlag; for example, role 1 against groupFlag 2 shows it, and role 2 against
				// groupFlag 1 hides it.
				if (userRole < item.groupFlag) {
					vHolder.forbiddenText.setText(R.string.gamelive_app_btn_setbanned);
					vHolder.forbiddenText.setVisibility(View.VISIBLE);
				}
				// The animation is the mic view's background drawable; the isRunning checks avoid
				// restarting it on every rebind and stopping one that is already stopped.
				vHolder.micAnimation = (AnimationDrawable) vHolder.micAnimView.getBackground();
				if (item.isShow) {
				    vHolder.micBackgroundView.setVisibility(View.VISIBLE);
					vHolder.micAnimView.setVisibility(View.VISIBLE);
					if (vHolder.micAnimation != null && !vHolder.micAnimation.isRunning()) {
						vHolder.micAnimation.start();
					}
				} else {
					if (vHolder.micAnimation != null && vHolder.micAnimation.isRunning()) {
						vHolder.micAnimation.stop();
					}
					vHolder.micAnimView.setVisibility(View.GONE);
					vHolder.micBackgroundView.setVisibility(View.GONE);
				}
			}
			
			// Position is captured at bind time; both listeners pass the tapped view, so the
			// receiver can tell head taps from button taps.
			vHolder.headLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener5 != null) {
						itemClickListener5.onClick(v, position);
					}
				}
			});
			
			vHolder.forbiddenText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener5 != null) {
						itemClickListener5.onClick(v, position);
					}
				}
			});
			
			vHolder.position = position;
		}
	}
	
	/**
	 * VH
	 */
    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    	/**
    	 * Caches the cell's views; micAnimation is refreshed from micAnimView's background each
    	 * time an occupied slot is bound.
    	 */
    	TextView nameText;
    	TextView forbiddenText;
		AvatarImageView avatarView;
		ImageView micAnimView;
		AnimationDrawable micAnimation;
		ImageView micBackgroundView;
		FrameLayout headLayout;
    	
    	int position;
    	
        public ViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.txt_war_mic_war_name);
            avatarView = (AvatarImageView) view.findViewById(R.id.img_war_mic_avatar);
            forbiddenText = (TextView) view.findViewById(R.id.txt_war_mic_forbidden);
            micAnimView = (ImageView) view.findViewById(R.id.img_war_mic_mic_anim);
            micBackgroundView = (ImageView) view.findViewById(R.id.img_war_mic_mic_bg);
            headLayout = (FrameLayout) view.findViewById(R.id.layout_war_mic_head);
        }
        
        @Override
        public void onClick(View v) {
            if (itemClickListener5 != null) {
            	itemClickListener5.onClick(v, position);
            }
        }
    }

    // CUSTOM ITEM CLICK LISTENER
    protected OnItemClickListener itemClickListener5;
    public interface OnItemClickListener {
        public void onClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    	itemClickListener5 = listener;
    }

	/**
	 * Keys are uid strings parsed with Integer.valueOf and matched against item.uid; a nonzero
	 * state marks every matching item as speaking. Items with state 0 or no key keep their current
	 * isShow, because this method only ever sets it to true. The list redraws once whenever the
	 * map is non-null, even if nothing matched.
	 */
	public void showSpeakingUsers(Map<String, Integer> uidMap) {
		if (uidMap != null) {
			Set<String> keySet = uidMap.keySet();
			for (String key : keySet) {
				if (!TextUtils.isEmpty(key)) {
					int showState = uidMap.get(key).intValue();
					if (showState != 0 && items != null) {
						if (items.size() > 0) {
							for (ChatVideoStatusBean item : items) {
								if (Integer.valueOf(key).intValue() == item.uid) {
									item.isShow = true;
								}
							}
						}
					}
				}
			}
			notifyDataSetChanged();
		}
	}
}
