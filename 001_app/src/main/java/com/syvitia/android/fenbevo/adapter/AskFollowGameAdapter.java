/*
 * Fills rows of a topic list from AskTopicEntity records, each with an avatar, a name and an
 * optional checkbox. On every bind, the public selectable flag decides whether the checkbox
 * appears and mirrors the entity's focus state.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.dao.model.AskTopicEntity;

/**
 * @Description 我关注的游戏适配器
 */

public final class AskFollowGameAdapter extends SimpleListAdapter<AskTopicEntity> {
    /**
     * This flag is read on each bind, so changing it affects only rows bound afterwards, such as
     * after the list is refreshed.
     */
    public boolean selectable = true;

    public AskFollowGameAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ask_follow_game, parent, false);
        }
        AskTopicEntity info = getItem(position);
        if (info != null) {
            TextView tvGamename = (TextView) ViewHolders.findView(convertView, R.id.tv_gamename);
            AvatarImageView ivAvatar = (AvatarImageView) ViewHolders.findView(convertView, R.id.iv_avatar);
            // Topic id 1000000000L gets a fixed drawable and the general label string. Every other
            // topic loads its avatar from the small head image URL, falls back to
            // game_default_head, and shows its own name.
            if (info.getITopicId() == 1000000000L) {
                ivAvatar.setImageResource(R.drawable.ic_answers_integrated);
                tvGamename.setText(mContext.getResources().getString(R.string.faqcommunity_txt_general));
            } else {
                ivAvatar.loadAvatarInternal(info.getPcTopicName(), 3, info.getPcSmallGameHeadImg(), R.drawable.game_default_head);
                tvGamename.setText(info.getPcTopicName());
            }
            CheckBox ivSelect = (CheckBox) ViewHolders.findView(convertView, R.id.iv_select);
            if (selectable) {
                ivSelect.setVisibility(View.VISIBLE);
                // The checked state comes from getCFoucs on each bind, so the box follows the
                // entity and not the state of the recycled view.
                ivSelect.setChecked(info.getCFoucs());
            } else {
                ivSelect.setVisibility(View.GONE);
            }
            if (selectable) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
