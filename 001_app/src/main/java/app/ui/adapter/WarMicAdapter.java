/*
 * Binds microphone seats for a team voice chat in a RecyclerView, with one ChatVideoStatusBean per
 * seat. A seat with an empty nickname is drawn as vacant, with an add or speaking label chosen by
 * its type. An occupied seat shows the avatar, a colored name and a talking animation driven by
 * isShow. markUsersShown sets that flag from a uid map and refreshes. memberType, set by the
 * caller, decides which moderation button each seat shows, and each bind attaches new click
 * listeners that hold the seat position.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.resources.strings.CoreProvider;

import java.util.Map;
import java.util.Set;

/**
 * 说明：战队聊天麦序adapter
 */
public class WarMicAdapter extends BaseListAdapter<ChatVideoStatusBean, WarMicAdapter.WarMicViewHolder> {

    public WarMicItemClickListener listener;

    /**
     * Role of the viewing user, compared with the role constants and with each seat's groupFlag;
     * it defaults to 0, the guest level.
     */
    public int memberType = 0;

    /**
     * Guest and normal share 0, admin is 1 and owner is 2, which gives the order used by the
     * comparisons in onBindViewHolder.
     */
    public final int roleGuest = 0;
    public final int roleNormal = roleGuest;
    public final int roleAdmin = roleGuest + 1;
    public final int roleOwner = roleGuest + 2;

    public WarMicAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(WarMicItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keys are uids as decimal strings parsed with Integer.valueOf, so a non-numeric key throws.
     * Any non-zero value marks every matching seat as talking, and this method only ever sets the
     * flag to true.
     */
    public void markUsersShown(Map<String,Integer> shownMap) {
        if (shownMap == null) return;
        Set<String> keySet = shownMap.keySet();
        for (String key : keySet) {
            if (!TextUtils.isEmpty(key) && shownMap.get(key) != 0) {
                if (items != null && items.size() > 0) {
                    for (ChatVideoStatusBean item : items) {
                        if (Integer.valueOf(key).intValue() == ((ChatVideoStatusBean) item).uid) {
                            ((ChatVideoStatusBean) item).isShow = true;
                        }
                    }
                }
            }
        }
        // Refreshes every row, even when the map is empty.
        notifyDataSetChanged();
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    @Override
    public void onBindViewHolder(WarMicViewHolder holder, final int position) {
        final ChatVideoStatusBean itemBean = items.get(position);
        if (itemBean == null) {
            return;
        }
        items.size();

        String url = itemBean.pcSmallImgUrl;
        String nickName = itemBean.nickName;
        // An empty nickname marks a vacant seat. Its avatar first gets the idle image, which type
        // 2 then replaces with the add image.
        if (TextUtils.isEmpty(nickName)) {
            holder.micBg.setVisibility(View.GONE);
            holder.micAnim.setVisibility(View.GONE);
            holder.avatar.setAvatar(null, R.drawable.ic_war_kongxian);
            // type 2: free seat that can be taken, type 1: speaking seat
            if (itemBean.type == 2) {
                holder.avatar.setAvatar(null, R.drawable.ic_war_tianjia);
                holder.nameText.setText(R.string.groupchat_warchannel_btn_addmic);
                holder.nameText.setVisibility(View.VISIBLE);
            } else if (itemBean.type == 1) {
                holder.nameText.setText(R.string.groupchat_warchannel_btn_speaking);
                holder.nameText.setVisibility(View.VISIBLE);
            }

            holder.forbiddenText.setVisibility(View.GONE);
            // Admins and owners get a delete button on speaking-type vacant seats from position 5
            // onward; the first five seats never show it here.
            if (memberType == roleAdmin || memberType == roleOwner) {
                if (position >= 5) {
                    if (itemBean.type == 1) {
                        holder.forbiddenText.setText(R.string.btn_delete);
                        holder.forbiddenText.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            holder.micBg.setVisibility(View.GONE);
            final int meColor = getContext().getResources().getColor(R.color.war_voice_item_me);
            final int otherColor = getContext().getResources().getColor(R.color.war_voice_item_other);
            SpannableStringBuilder meName = new SpannableStringBuilder();
            SpannableStringBuilder otherName = new SpannableStringBuilder();
            meName.append(getContext().getString(R.string.groupchat_warchannel_txt_me));// 我
            otherName.append(nickName);
            ForegroundColorSpan meFcsColor = new ForegroundColorSpan(meColor);
            ForegroundColorSpan otherFcsColor = new ForegroundColorSpan(otherColor);
            // Each span covers the whole text, so the entire name takes a single color.
            meName.setSpan(meFcsColor, 0, meName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            otherName.setSpan(otherFcsColor, 0, otherName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The current user's own seat shows the localized me label in its own color instead of
            // the nickname.
            if (itemBean.userName.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
                holder.nameText.setText(meName);
            } else {
                holder.nameText.setText(otherName);
            }
            holder.nameText.setVisibility(View.VISIBLE);

            holder.avatar.setAvatarGame(itemBean.pcSmallImgUrl);
            holder.forbiddenText.setVisibility(View.GONE);
            // The ban button shows only when the viewer's role value is below the seat's
            // groupFlag. Example: a viewer with memberType 1 sees it on a seat whose groupFlag is
            // 2, but not on one whose flag is 1.
            if (memberType < itemBean.groupFlag) {
                holder.forbiddenText.setText(R.string.gamelive_app_btn_setbanned);
                holder.forbiddenText.setVisibility(View.VISIBLE);
            }
            // mic animation
            holder.animation = (AnimationDrawable) holder.micAnim.getBackground();
            if (itemBean.isShow) {
                holder.micBg.setVisibility(View.VISIBLE);
                holder.micAnim.setVisibility(View.VISIBLE);
                if (holder.animation != null && !holder.animation.isRunning()) {
                    holder.animation.start();
                }
            } else {
                if (holder.animation != null && holder.animation.isRunning()) {
                    holder.animation.stop();
                }
                holder.micAnim.setVisibility(View.GONE);
                holder.micBg.setVisibility(View.GONE);
            }
        }

        // New listeners carry this bind's position, and holder.position stores the same value for
        // the holder's own onClick.
        holder.headLayout.setOnClickListener(new WarMicHeadClickListener(this, position));
        holder.forbiddenText.setOnClickListener(new WarMicForbiddenClickListener(this, position));

        holder.position = position;
    }

    @Override
    public WarMicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_war_voice_mic, parent, false);
        return new WarMicViewHolder(view);
    }

    public class WarMicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView nameText;
        public AvatarImageView avatar;
        public AnimationDrawable animation;
        public int position;

        public TextView forbiddenText;
        public GlideImageView micAnim;
        public GlideImageView micBg;
        public FrameLayout headLayout;

        public WarMicViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.txt_war_mic_war_name);
            avatar = v.findViewById(R.id.img_war_mic_avatar);
            forbiddenText = v.findViewById(R.id.txt_war_mic_forbidden);

            micAnim = v.findViewById(R.id.img_war_mic_mic_anim);
            micBg = v.findViewById(R.id.img_war_mic_mic_bg);
            headLayout = v.findViewById(R.id.layout_war_mic_head);

        }

        /**
         * Sends the position saved by the last bind to the listener, if one is set.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        }
    }

    public interface WarMicItemClickListener {
        void onItemClick(View v, int position);
    }

}
