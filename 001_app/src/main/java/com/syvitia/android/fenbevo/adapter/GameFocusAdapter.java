/*
 * Shows SelectGameBean items as RecyclerView rows. onCreateViewHolder inflates a row, and
 * GameFocusHolder looks up its child views once. onBindViewHolder then fills the title, avatar,
 * slogan, a highlighted count line, an optional catalog header and the buttons. Follow, download
 * and row clicks go to the public listener with the bean read from the clicked view's tag.
 * updateGameFocus changes a bean's follow state in place and redraws the whole list. readOnly is
 * fixed at construction, while showCatalog is read on each bind.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.KeywordHighlighter;
import com.syvitia.im.core.dao.model.GameCategoryInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.widget.PressedImageButton;

import java.util.ArrayList;

/**
 * 游戏关注列表适配器
 */
public final class GameFocusAdapter extends BaseListAdapter<SelectGameBean, RecyclerView.ViewHolder> {

	private final static int[] DIVIDER_ATTRS = {android.R.attr.listDivider};

	private Drawable divider;
	public GameFocusListener listener;
	private boolean readOnly;
	public boolean showCatalog;

	public GameFocusAdapter(Context context, boolean readOnly) {
		super(context);
		// Index 0 of the returned TypedArray matches the single listDivider attribute, and the
		// array is recycled only after the drawable is read from it.
		final TypedArray styledAttributes = context.obtainStyledAttributes(DIVIDER_ATTRS);
		divider = styledAttributes.getDrawable(0);
		styledAttributes.recycle();
		divider.setVisible(false, true);
		this.readOnly = readOnly;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final View v = LayoutInflater.from(mContext).inflate(R.layout.item_union_game_focus_lst, parent, false);
		return new GameFocusHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final GameFocusHolder itemHolder = (GameFocusHolder) holder;
		// items comes from BaseListAdapter, so position must be a valid index into it.
		final SelectGameBean bean = items.get(position);

		final SelectGameDetail gameDetail = bean.getGameDetail();
		final GameCategoryInfo categoryInfo = bean.mGameCategoryInfo;
		long groupCount;
		long packCount;
		// Group and gift-bag counts come from the game detail when there is one, otherwise from
		// the category info. categoryInfo must be non-null either way, since the slogan and
		// follow count always read it.
		if (gameDetail == null) {
			groupCount = categoryInfo.getIGroupCount();
			packCount = categoryInfo.getIGBCMeldeLorCount();
		} else {
			groupCount = gameDetail.getIGroupCount();
			packCount = gameDetail.getIGBCMeldeLorCount();
		}

		itemHolder.titleName.setName(bean.displayName);
		itemHolder.contentText.setText(categoryInfo.getPcSlogan());

		itemHolder.avatarView.loadAvatarInternal(bean.pkgId, 3, bean.displayAvatar, R.drawable.game_default_head);

		// Builds three segments separated by single spaces: follow count, group count and gift-bag
		// count. Each number is formatted into its string, and highlightWithSeparators colors that
		// number within the string. For example, a follow count of 12 yields the follow text with
		// "12" in tip_text_A_color.
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		String num;
		num = String.valueOf(categoryInfo.getIFollowNum());
		ssb.append(KeywordHighlighter.highlightWithSeparators(mContext.getString(R.string.me_game_txt_flower, num), num, false ,
				android.support.v4.content.ContextCompat.getColor(mContext, R.color.tip_text_A_color)));
		ssb.append(" ");
		num = String.valueOf(groupCount);
		ssb.append(KeywordHighlighter.highlightWithSeparators(mContext.getString(R.string.me_game_txt_group, num), num, false ,
				android.support.v4.content.ContextCompat.getColor(mContext, R.color.tip_text_A_color)));
		ssb.append(" ");
		num = String.valueOf(packCount);
		ssb.append(KeywordHighlighter.highlightWithSeparators(mContext.getString(R.string.me_game_txt_packs, num), num, false ,
				android.support.v4.content.ContextCompat.getColor(mContext, R.color.tip_text_A_color)));

		// The rewards line is shown only for a positive point count; otherwise it is set to GONE
		// so a recycled row does not keep the previous item's text.
		if (categoryInfo.getIDownLoadPoints() > 0) {
			itemHolder.downText.setText(mContext.getString(R.string.me_game_txt_downloadrewards, String.valueOf(categoryInfo.getIDownLoadPoints())));
			itemHolder.downText.setVisibility(View.VISIBLE);
		} else {
			itemHolder.downText.setVisibility(View.GONE);
		}
		itemHolder.groupCountText.setText(ssb);

		// With the catalog off, the header is always hidden and rows after the first show their
		// divider; row 0 is handled after the button logic.
		if (!showCatalog) {
			itemHolder.catalogText.setVisibility(View.GONE);
			if (position != 0) {
				itemHolder.divider.setVisibility(View.VISIBLE);
			}
		}else {
			// With the catalog on, only the first bean of a group shows the header, and it takes
			// the divider's place.
			if(bean.isFirstIndex()){
				itemHolder.catalogText.setVisibility(View.VISIBLE);
				itemHolder.divider.setVisibility(View.GONE);
			}else {
				itemHolder.catalogText.setVisibility(View.GONE);
				itemHolder.divider.setVisibility(View.VISIBLE);
			}

			// Any beanType other than 1 or 2 leaves the header text as it was.
			switch (bean.getBeanType()){
				case 1: // 热门
					itemHolder.catalogText.setText(mContext.getString(R.string.group_creategroup_chgame_txt_hot));
					break;
				case 2: // 其他
					itemHolder.catalogText.setText(mContext.getString(R.string.group_creategroup_chgame_txt_others));
					break;
				default:
					break;
			}
		}

		// The follow and download buttons appear only when bShowButton is set, and the follow icon
		// mirrors isbSelected.
		if (bean.bShowButton) {
			itemHolder.moreButton.setVisibility(View.VISIBLE);
			if (bean.isbSelected()) {
				itemHolder.moreButton.setImageResource(R.drawable.ic_user_game_focus_on);
			} else {
				itemHolder.moreButton.setImageResource(R.drawable.ic_user_game_focus_off);
			}
			// The bean is stored as the tag so the handler passes whatever bean the view holds
			// when it is clicked.
			itemHolder.moreButton.setTag(bean);
			itemHolder.moreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null) {
						SelectGameBean selectBean = (SelectGameBean) view.getTag();
						listener.onFollowClick(selectBean);
					}
				}
			});
			itemHolder.downloadButton.setTag(bean);
			itemHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null) {
						SelectGameBean selectBean = (SelectGameBean) view.getTag();
						listener.onDownloadClick(selectBean);
					}
				}
			});
			// The download button needs a download URL, and the readOnly check further down hides
			// it regardless.
			if (bean.isExistDownUrl()) {
				itemHolder.downloadButton.setVisibility(View.VISIBLE);
			} else {
				itemHolder.downloadButton.setVisibility(View.GONE);
			}
		} else {
			itemHolder.moreButton.setVisibility(View.GONE);
			itemHolder.downloadButton.setVisibility(View.GONE);
		}

		// The row click listener is attached only when the adapter is not read-only.
		if (!readOnly) {
			itemHolder.container.setTag(bean);
			itemHolder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null) {
						SelectGameBean bean = (SelectGameBean) view.getTag();
						listener.onItemClick(bean);
					}
				}
			});
		}
		itemHolder.position = position;
		if (this.readOnly) {
			itemHolder.downloadButton.setVisibility(View.GONE);
		}
		// The first row never shows a divider, which overrides the earlier catalog branches.
		if (position == 0) {
			itemHolder.divider.setVisibility(View.GONE);
		} else if (position < (this.items.size())) {
		}
	}

	/**
	 * Searches for the first bean whose gameDetail belong id equals igameId; an iFocusGame of 1
	 * means follow and any other value means unfollow. On follow, only the detail whose pcGameId
	 * matches a non-empty pcGameId is marked. On unfollow, only the first detail with focus 1 is
	 * cleared, so focus values [0,1,1] become [0,0,1]. The loop stops after the first matching
	 * bean. If nothing matches, nothing changes and notifyDataSetChanged is not called.
	 */
	public void updateGameFocus(long igameId, String pcGameId, int iFocusGame, int index) {
		for (SelectGameBean bean : items) {
			if (bean.gameDetail != null && bean.gameDetail.getIGameBeloneId() == igameId) {
				bean.setSelected(iFocusGame == 1);
				bean.selectedIndex = index;
				
				ArrayList<SelectGameDetail> gameDetails = bean.mGameDetails;
				if (gameDetails != null) {
					if (iFocusGame == 1) {//关注
						for (SelectGameDetail detail : gameDetails) {
							if (!TextUtils.isEmpty(pcGameId) && pcGameId.equals(detail.getPcGameId())) {
								detail.setIFocusGame((long) iFocusGame);
								break;
							}
						}
					} else {//取消关注
						for (SelectGameDetail detail : gameDetails) {
							if (detail.getIFocusGame() == 1) {
								detail.setIFocusGame(0L);
								break;
							}
						}
					}
				}
				notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Holds the row's views so each bind reuses them instead of searching the view tree again;
	 * position is updated on every bind.
	 */
	protected final class GameFocusHolder extends RecyclerView.ViewHolder {
		LinearLayout container;
		// 顶部线
		View divider;
		// 游戏图标
		AvatarImageView avatarView;
		// 游戏名称
		OfficeTextView titleName;
		// 游戏内容
		TextView contentText;
		// 下载送积分
		TextView downText;
		// 关注数/群组数/礼包数
		TextView groupCountText;
		// 游戏关注状态
		PressedImageButton moreButton;
		// 游戏下载
		PressedImageButton downloadButton;
		// 索引
		TextView catalogText;
		int position;

		public GameFocusHolder(final View convertView) {
			super(convertView);
			container = (LinearLayout) convertView.findViewById(R.id.ll_container);
			divider = convertView.findViewById(R.id.iv_divider);
			titleName = (OfficeTextView) convertView.findViewById(R.id.tv_title_name);
			contentText = (TextView) convertView.findViewById(R.id.tv_content);
			downText = (TextView) convertView.findViewById(R.id.tv_down);
			groupCountText = (TextView) convertView.findViewById(R.id.tv_game_group_count);
			catalogText = (TextView) convertView.findViewById(R.id.contacts_sort_item_catalog);
			avatarView = (AvatarImageView) convertView.findViewById(R.id.avatar_view);
			moreButton = (PressedImageButton) convertView.findViewById(R.id.btn_more);
			downloadButton = (PressedImageButton) convertView.findViewById(R.id.btn_down);
		}
	}

	/**
	 * Every callback receives the bean that was bound to the clicked view.
	 */
	public interface GameFocusListener {
		void onItemClick(SelectGameBean bean);

		void onFollowClick(SelectGameBean bean);

		void onDownloadClick(SelectGameBean bean);
	}

}
