/*
 * Lists a user's followed games, each row built from a TypedUserGame, plus an optional type 1
 * entry that invites following more games. Each bind fills a CommonFeed2_4 with an image, title,
 * subtitle, a statistics line from buildStatsText and a discuss badge count. It also chooses the
 * row and card button click handlers. All clicks end in the adapter's FocusListener through three
 * small listener classes, which read the listener field at click time. showDiscuss, fixed at
 * construction, decides whether game rows get discuss data and a row click.
 */
package user.profile.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.pelvobex.appres.view.CommonFeed2_4;
import com.pelvobex.appres.view.widget.PressedImageButton;

import app.imageshow.glide.ViewTags;
import app.profile.model.TypedUserGame;
import app.resources.strings.CoreProvider;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class UserGameFocusAdapter extends BaseListAdapter<TypedUserGame, UserGameFocusAdapter.FocusViewHolder> {
	public static final int[] DIVIDER_ATTRS = new int[] {android.R.attr.listDivider};

	public FocusListener listener;
	public boolean showGameCard;
	public boolean showDiscuss;
	public boolean showFollowMore;
	public Drawable divider;

	public UserGameFocusAdapter(Context context, boolean showDiscuss, boolean showGameCard) {
		super(context);
		// Reads the theme's listDivider drawable and recycles the TypedArray right after the read,
		// as Android requires, then marks the drawable not visible.
		TypedArray array = context.obtainStyledAttributes(DIVIDER_ATTRS);
		divider = array.getDrawable(0);
		array.recycle();
		divider.setVisible(false, true);
		this.showDiscuss = showDiscuss;
		this.showGameCard = showGameCard;
	}

	public void setShowFollowMore(boolean showFollowMore) {
		this.showFollowMore = showFollowMore;
	}

	public void setListener(FocusListener listener) {
		this.listener = listener;
	}

	@Override
	public FocusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_game_focus, parent, false);
		return new FocusViewHolder(view);
	}

	@Override
	public void onBindViewHolder(FocusViewHolder viewHolder, int position) {
		// Every branch below sets the row click listener and the card button visibility, so a
		// recycled holder never keeps those from an earlier item.
		TypedUserGame item = items.get(position);
		String title = null;
		String subttitle = null;
		String statistics = null;
		int defaultRes = R.drawable.skinning_avatar_placeholder;
		String image = null;
		int discussNumber = 0;
		UserGameInfo userGameInfo = null;
		// Type 1 is the "follow more games" entry
		if (item.type == 1) {
			viewHolder.categoryText.setVisibility(View.GONE);
			viewHolder.categoryDivider.setVisibility(View.GONE);
			viewHolder.cardButton.setVisibility(View.GONE);
			title = mContext.getString(R.string.me_game_btn_attentionmore);
			subttitle = mContext.getString(R.string.me_profile_txt_followmoretips);
			defaultRes = R.drawable.ic_profile_add_usergame;
			viewHolder.feedView.setOnClickListener(new FollowAddClickListener(this, item));
		} else {
			viewHolder.categoryText.setVisibility(View.GONE);
			viewHolder.categoryDivider.setVisibility(View.GONE);
			userGameInfo = item.userGameInfo;
			title = userGameInfo.getGameName();
			SpannableStringBuilder builder = buildStatsText(userGameInfo);
			statistics = builder.toString();
			image = userGameInfo.getGameSmallHeadImgUrl();
			// The discuss subtitle, badge count and follow click apply only when showDiscuss is
			// true. When it is false, the subtitle stays null.
			if (showDiscuss) {
				subttitle = mContext.getString(R.string.gameprofile_txt_discuss) + ": " + userGameInfo.getISnsCount();
				discussNumber = userGameInfo.getISnsAddCount();
				ViewTags.setDefaultTag(viewHolder.feedView, item);
				viewHolder.feedView.setOnClickListener(new FollowItemClickListener(this));
			} else {
				discussNumber = 0;
				viewHolder.feedView.setOnClickListener(null);
			}
			// The personal card icon shows only for status 1 on a game whose user name equals the
			// current user's. Status 2 shows the second icon whoever owns the game. Other statuses
			// hide the button, though its click listener is still set.
			String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
			if (userGameInfo.getIPlayerCardStatus() == 1 && userName.equals(userGameInfo.getUserName())) {
				viewHolder.cardButton.setVisibility(View.VISIBLE);
				viewHolder.cardButton.setImageResource(R.drawable.ic_game_card);
			} else if (userGameInfo.getIPlayerCardStatus() == 2) {
				viewHolder.cardButton.setVisibility(View.VISIBLE);
				viewHolder.cardButton.setImageResource(R.drawable.ic_game_card2);
			} else {
				viewHolder.cardButton.setVisibility(View.GONE);
			}
			viewHolder.cardButton.setOnClickListener(new GameCardClickListener(this, userGameInfo));
		}
		viewHolder.position = position;
		// For the type 1 entry, image and statistics stay null and defaultRes is the add icon. For
		// game rows, defaultRes stays the avatar placeholder.
		viewHolder.feedView.setData(image, defaultRes, title, subttitle, statistics, false, discussNumber);
	}

	/**
	 * Joins three formatted strings with single spaces: the follow count, the group count and the
	 * getIGBCMeldeLorCount value. With counts 12, 3 and 5, each is passed as text ("12", "3", "5")
	 * into its own string resource. No spans are added, and the caller uses only toString().
	 */
	public final SpannableStringBuilder buildStatsText(UserGameInfo item) {
		long groupCount = item.getIGroupCount();
		long packsCount = item.getIGBCMeldeLorCount();
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String stringNumber = String.valueOf(item.getIFollowNum());
		String flowerString = mContext.getString(R.string.me_game_txt_flower, stringNumber);
		builder.append(flowerString);
		builder.append(" ");
		String stringNum = String.valueOf(groupCount);
		builder.append(mContext.getString(R.string.me_game_txt_group, stringNum));
		builder.append(" ");
		String stringNumbar = String.valueOf(packsCount);
		builder.append(mContext.getString(R.string.me_game_txt_packs, stringNumbar));
		return builder;
	}

	/**
	 * onGameClick comes from the card button. onFollowClick comes from the type 1 entry and, when
	 * showDiscuss is true, from game rows.
	 */
	public interface FocusListener {
		void onGameClick(UserGameInfo item);
		void onFollowClick(TypedUserGame item);
	}

	protected class FocusViewHolder extends RecyclerView.ViewHolder {
		public TextView categoryText;
		public View categoryDivider;
		public CommonFeed2_4 feedView;
		public PressedImageButton cardButton;
		/**
		 * Set to the adapter position on each bind.
		 */
		public int position;
		public FocusViewHolder(View itemView) {
			super(itemView);
			categoryText = itemView.findViewById(R.id.contacts_sort_item_catalog);
			categoryDivider = itemView.findViewById(R.id.view_category_divider);
			feedView = itemView.findViewById(R.id.cf_feed2_4);
			// Adds the custom child at index 1 of ll_custom_view, after its first child, so that
			// container must already hold at least one child. The card button lives in this added
			// child.
			LinearLayout viewGroup = feedView.findViewById(R.id.ll_custom_view);
			View childView = LayoutInflater.from(mContext).inflate(R.layout.item_user_game_focus_add, viewGroup, false);
			viewGroup.addView(childView, 1);
			cardButton = childView.findViewById(R.id.btn_card);
		}
	}


}
