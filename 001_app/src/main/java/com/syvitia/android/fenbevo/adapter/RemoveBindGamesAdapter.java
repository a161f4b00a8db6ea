/*
 * Shows bound game accounts, one row per BindGameInfo with icon, game name, game user id and an
 * unbind button. The list given to the constructor is kept by reference in a public field, so
 * changes to it appear once the caller notifies the adapter. Tapping a row's unbind button passes
 * that row's BindGameInfo to the public listener field, which must be set before any tap because
 * onClick calls it with no null check.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.dao.model.BindGameInfo;

import java.util.List;

public final class RemoveBindGamesAdapter extends BaseAdapter {

	private final Context mContext;
	/**
	 * getCount and getItem call this list directly, so it must not be null while the adapter is
	 * attached.
	 */
	public List<BindGameInfo> list = null;

	/**
	 * Holds the row's child views in the row's tag so a recycled row skips findViewById.
	 */
	final class ViewHolder
	{
		AvatarImageView avatarView;
		ImageView bindView;
		OfficeTextView gameNameView;
		OfficeTextView gameUserIdView;
		RelativeLayout blockView;
	}

	// 初始化 Adapter
	public RemoveBindGamesAdapter(final Context context, List<BindGameInfo> lists)
	{
		mContext = context;
		list = lists;
	}

	public int getCount()
	{
		return list.size();
	}

	public Object getItem(final int position)
	{
		return list.get(position);
	}

	public long getItemId(final int position)
	{
		// The position serves as the id, so ids are not stable when the list changes.
		return position;
	}

	/**
	 * 获取View
	 * @param position
	 * @param view
	 * @param parent
	 * @return
	 */
	public View getView(final int position, View view, final ViewGroup parent){
		ViewHolder holder;
		if (view == null)
		{
			holder = new ViewHolder();

			// Passing the parent with false applies its layout params without attaching the row.
			view = LayoutInflater.from(mContext).inflate(R.layout.item_removebind_games_list, parent, false);

			holder.avatarView = (AvatarImageView) view.findViewById(R.id.iv_avatar);
			holder.bindView = (ImageView) view.findViewById(R.id.iv_bing);
			holder.gameNameView = (OfficeTextView) view.findViewById(R.id.tv_gamename);
			holder.gameUserIdView = (OfficeTextView) view.findViewById(R.id.tv_gameuserid);
			holder.blockView = (RelativeLayout) view.findViewById(R.id.rl_block);

			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}

		final BindGameInfo gameInfo = list.get(position);
		holder.avatarView.displayAvatar(gameInfo.getGameId(), 3, gameInfo.getGameIcon());
		holder.gameNameView.setText(gameInfo.getGameName());
		holder.gameUserIdView.setText(gameInfo.getGameUserId());
		holder.bindView.setVisibility(View.VISIBLE);
		// A new listener per bind captures this row's gameInfo, so a recycled view never unbinds
		// the item it showed before.
		holder.bindView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onUnbind(gameInfo);
			}
		});
		holder.blockView.setVisibility(View.VISIBLE);
		return view;
	}
	//点击解除关联按钮回调函数
	public interface OnUnbindListener{
		public void onUnbind(BindGameInfo gameInfo);
	}
	public OnUnbindListener listener;
}
