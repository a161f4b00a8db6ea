/*
 * Lists skins in a RecyclerView, with each SkinInfo's itemType deciding the row. Negative types
 * become a bottom row with a plain ItemViewHolder and are never bound. Non-negative types become a
 * skin tile with a cover image, name and selected mark. The caller sets selectedSkinId to mark the
 * current skin and may register a SkinClickListener, which tile taps reach with the bound
 * position.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.SkinInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class SkinListDataSource extends BaseListAdapter<SkinInfo, RecyclerView.ViewHolder> {
	private DisplayImageOptions defaultOptions;
	/**
	 * Compared with each skin's id during binding, so the mark moves only on rows bound after this
	 * changes.
	 */
	public int selectedSkinId;
	protected SkinClickListener skinClickListener;

	public SkinListDataSource(Context context) {
		super(context);
	}

	public final void setSkinClickListener(SkinClickListener listener) {
		skinClickListener = listener;
	}
	
	@Override
	public final int getItemViewType(int position) {
		SkinInfo info = items.get(position);
		return info.itemType;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		RecyclerView.ViewHolder vh = null;
		LayoutInflater inflater = LayoutInflater.from(mContext);

		// 负数类型为底部项
		if (viewType < 0) {
			View view = inflater.inflate(R.layout.item_skin_bottom, viewGroup, false);
			vh = new ItemViewHolder(view);
		} else {
			View view = inflater.inflate(R.layout.item_skin_theme, viewGroup, false);
			vh = new SkinViewHolder(view);
		}

		return vh;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final int itemViewType = getItemViewType(position);
		SkinInfo skinInfo = items.get(position);

		// Bottom rows and null entries are left as inflated; a bottom row's holder is an
		// ItemViewHolder, so the cast below would fail for it.
		if (skinInfo != null && itemViewType >= 0) {
			final SkinViewHolder skinVh = (SkinViewHolder) holder;
			skinVh.position = position;
			skinVh.mainLayout.setOnClickListener(skinVh);
			String skinUrl = skinInfo.getPcCoverUrl();
			// Without a remote cover, the int coverUrl resource is shown, and any pending load for
			// this recycled ImageView is cancelled so it cannot overwrite the local image.
			if (TextUtils.isEmpty(skinUrl)) {
				ImageLoader.getInstance().cancelDisplayTask(skinVh.previewView);
				skinVh.previewView.setImageResource(skinInfo.coverUrl);
			} else {
				// The options are built on first use and reused for every later remote cover.
				if (defaultOptions == null) {
					defaultOptions = ImageOptions.createIntSampleOptions(R.drawable.game_default_head, true);
				}
				ImageLoader.getInstance().displayImage(skinUrl, skinVh.previewView, defaultOptions);
			}
			skinVh.nameView.setText(skinInfo.attrStr);
			
			// The Integer id is widened to long for the comparison; non-matching rows hide the
			// mark so recycled tiles lose a stale one.
			if (selectedSkinId == skinInfo.getISkinId().longValue()) {
				skinVh.selectedView.setVisibility(View.VISIBLE);
			} else {
				skinVh.selectedView.setVisibility(View.GONE);
			}
		}
	}
	
	protected final class SkinViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		View mainLayout;
		ImageView previewView;
		TextView nameView;
		ImageView selectedView;

		int position;

		public SkinViewHolder(View itemView) {
			super(itemView);

			mainLayout = itemView.findViewById(R.id.ll_main);
			previewView = (ImageView) itemView.findViewById(R.id.iv_skin_preview);
			nameView = (TextView) itemView.findViewById(R.id.tv_skin_name);
			selectedView = (ImageView) itemView.findViewById(R.id.iv_skin_selected);
		}

		@Override
		public final void onClick(View v) {
			// The listener is optional, and taps are ignored until one is set.
			if (skinClickListener != null) {
				skinClickListener.onClick(v, position);
			}
		}
	}
	
	public interface SkinClickListener {
		void onClick(View v, int position);
	}
	
}
