/*
 * Shows a RecyclerView list of entries, each with an avatar and a coloured name. onBindViewHolder
 * shows a localized "me" label in one resource colour when the entry's user name equals the
 * current user's. Otherwise it shows the nickname in the other colour. Clicks on the name and
 * avatar go through listener objects built with this adapter and the bound position. The avatar
 * handler calls the public listener field set by setOnItemClickListener.
 */
package app.ui.adapter;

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
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.resources.strings.CoreProvider;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class ChatVideoStatusAdapter extends BaseListAdapter<ChatVideoStatusBean, ChatVideoStatusAdapter.VoiceMemberViewHolder> {

    public OnItemClickListener listener;
    public final int viewType = 0;

    public ChatVideoStatusAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public VoiceMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_war_voice_member, parent, false);
        return new VoiceMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VoiceMemberViewHolder holder, int position) {
        // A null entry at this position leaves the holder showing whatever it was last bound to.
        ChatVideoStatusBean chatVideoStatusBean = items.get(position);
        if(chatVideoStatusBean == null) return;

        String url = chatVideoStatusBean.pcSmallImgUrl;
        String nickName = chatVideoStatusBean.nickName;

        int colorMe = getContext().getResources().getColor(R.color.war_voice_item_me);
        int colorOther = getContext().getResources().getColor(R.color.war_voice_item_other);
        // Both labels are built on each bind, each with a colour span from index 0 to its full
        // length, and the user-name check below picks one.
        SpannableStringBuilder spannableStringBuilderMe = new SpannableStringBuilder();
        SpannableStringBuilder spannableStringBuilderOther = new SpannableStringBuilder();
        spannableStringBuilderMe.append(getContext().getString(R.string.groupchat_warchannel_txt_me));
        spannableStringBuilderOther.append(nickName);
        ForegroundColorSpan colorSpanMe = new ForegroundColorSpan(colorMe);
        ForegroundColorSpan colorSpanOther = new ForegroundColorSpan(colorOther);
        spannableStringBuilderMe.setSpan(colorSpanMe, 0, spannableStringBuilderMe.length(),  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilderOther.setSpan(colorSpanOther, 0, spannableStringBuilderOther.length(),  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // userName must be non-null, since equals is called on it; the match is case-sensitive.
        if(chatVideoStatusBean.userName.equals(CoreProvider.getInstance().getCurrentUser().getUserName())){
            holder.nameView.setText(spannableStringBuilderMe);
        }else{
            holder.nameView.setText(spannableStringBuilderOther);
        }
        holder.avatarView.setAvatarGame(url);
        // New listeners are made on each bind so they carry the current position; the holder also
        // stores that position.
        holder.nameView.setOnClickListener(new PositionClickListener(this, position));
        holder.avatarView.setOnClickListener(new VoiceMemberAvatarClickListener(this, position));
        holder.position = position;
    }

    /**
     * Callback for clicks on a row, given the clicked view and the position it was bound at.
     */
    public interface OnItemClickListener{
        void onItemClick(View view , int position);
    }

    /**
     * Caches the name and avatar views found once in the item layout, plus the last bound
     * position.
     */
    protected class VoiceMemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AvatarImageView avatarView;
        public OfficeTextView nameView;

        public int position;

        public VoiceMemberViewHolder(View itemView) {
            super(itemView);
            nameView = (OfficeTextView) itemView.findViewById(R.id.txt_item_war_voice_name);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.img_item_war_voice_avatar);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }
}
