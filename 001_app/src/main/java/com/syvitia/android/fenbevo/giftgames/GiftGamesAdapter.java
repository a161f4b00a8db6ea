/*
 * Backs a ListView of gift games from the public mList, which callers fill directly. getCount and
 * getView read it on every call. Rows are inflated once and reuse cached views through a holder
 * kept in the view tag. Each row shows the game icon, its name, and the available count next to a
 * formatted total.
 */
package com.syvitia.android.fenbevo.giftgames;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;

import java.util.ArrayList;

public final class GiftGamesAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Public and mutable; rows reflect its contents whenever the list view next asks for them.
     */
    public ArrayList<GBCSimpleGameInfo> mList = new ArrayList<>();
    private final class GiftGamesViewHolder {
        AvatarImageView avatar;
        TextView        nameTxt;
        TextView        availableTxt;
        TextView        totalTxt;
    }

    public GiftGamesAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public GBCSimpleGameInfo getGame(int index) {
        // ArrayList.get throws IndexOutOfBoundsException for an index outside 0 to size-1.
        return mList.get(index);
    }

    @Override
    public Object getItem(int position) {
        return getGame(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The suppression covers inflating with a null root and the holder pattern written by hand
     * below.
     */
    @SuppressLint({ "InflateParams", "ViewHolder" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftGamesViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new GiftGamesViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift_games_list, null);
            viewHolder.avatar = (AvatarImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.availableTxt = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.totalTxt = (TextView) convertView.findViewById(R.id.tv_num_all);
            viewHolder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else{
            viewHolder = (GiftGamesViewHolder) convertView.getTag();
        }

        GBCSimpleGameInfo gameInfo = mList.get(position);
        String gameHeadImgUrl = gameInfo.pcGameSmallImg;
        // Only a non-empty URL is forwarded; a null or empty one passes null, and both calls
        // supply the same default drawable.
        if (!TextUtils.isEmpty(gameHeadImgUrl)) {
            viewHolder.avatar.loadAvatarWithType(gameHeadImgUrl, R.drawable.game_default_head);
        } else {
            viewHolder.avatar.loadAvatarWithType(null, R.drawable.game_default_head);
        }

        viewHolder.nameTxt.setText(gameInfo.pcGameName);
        viewHolder.availableTxt.setText(String.valueOf(gameInfo.iMeldeLorAvailableCount));
        // The total shows "/" followed by the formatted string resource filled with
        // iMeldeLorCount. For example, a count of 5 fills it with "5", and iMeldeLorAvailableCount
        // appears beside it.
        viewHolder.totalTxt.setText(String.format("/%s", mContext.getString(R.string.store_txt_xxgiftcard, String.valueOf(gameInfo.iMeldeLorCount))));

        return convertView;
    }
}
