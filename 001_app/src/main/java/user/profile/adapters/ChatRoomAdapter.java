/*
 * Shows a mixed list of group items in a RecyclerView, where each item's getType() value picks
 * both the layout inflated in onCreateViewHolder and the binding done in onBindViewHolder. Types 2
 * and 4 are group rows with a feed view and a public/private switch, and type 3 is a section
 * title. Types 1 and 0, and any unknown type, are static rows. Clicks on a row body or its switch
 * go from the view holder to the single ChatRoomListener held by the adapter, which receives the
 * item last bound to that holder. setItems replaces the whole list and redraws every row.
 */
package user.profile.adapters;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_7;

import app.profile.model.TypedGroupItem;
import app.util.DisplayUtils;

import java.util.List;

public class ChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Replaced by setItems. While it is null the adapter reports zero rows, so getItemViewType and
	 * onBindViewHolder are never reached with a null list.
	 */
	public List<TypedGroupItem> list;
	/**
	 * When false, the switch in type 2 and type 4 rows is hidden with GONE on every bind. The
	 * value is fixed by the constructor.
	 */
	public boolean showSwitch = false;
	public ChatRoomListener listener;

	public ChatRoomAdapter(boolean showSwitch) {
		this.showSwitch = showSwitch;
	}

	public void setItems(List<TypedGroupItem> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The item type doubles as the view type, so onCreateViewHolder and onBindViewHolder see
		// the same number for a row. The casts to ChatRoomViewHolder therefore find the fields
		// that the constructor filled for that type.
		return list.get(position).getType();
	}

	public void setListener(ChatRoomListener listener) {
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TypedGroupItem item = list.get(position);
		// Types 0 and 1 and unknown types have nothing to bind, because their layouts are static.
		switch (item.getType()) {
			case 2: // talk room
				((ChatRoomViewHolder) holder).bindFenneVan(item);
				break;
			case 4: // chat room
				((ChatRoomViewHolder) holder).bindChatRoom(item);
				break;
			case 3: // chat room title
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ChatRoomViewHolder) holder).titleTip.getLayoutParams();
				// A title that opens the list or follows a tip row (type 0) gets no top margin;
				// any other title gets 6dp. For example, a title placed after a type 2 row is
				// pushed down by dpToPx(6).
				if (position == 0 || list.get(position - 1).getType() == 0) {
					layoutParams.setMargins(0, 0, 0, 0);
				} else {
					layoutParams.setMargins(0, DisplayUtils.dpToPx(6.0F), 0, 0);
				}
				break;
		}
	}

	@Override
	public ChatRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case 2: // talk room
				return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_user_chat_room_talk_room, parent, false), viewType);
			case 4: // chat room
				return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_user_chat_room_chat_room, parent, false), viewType);
			case 3: // chat room title
				return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_user_chat_room_chat_room_title, parent, false), viewType);
			case 1: // talk room title
				return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_user_chat_room_talk_room_title, parent, false), viewType);
			case 0: // tip
			default:
				return new ChatRoomViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_user_chat_room_me_tip, parent, false), viewType);
		}
	}

	/**
	 * Holds the views of one row. The constructor fills only the fields for its view type and
	 * leaves the rest null, so a holder may only be bound with the method that matches its type.
	 */
	class ChatRoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public TypedGroupItem item;

		public LinearLayout fenneVanContent;
		public CommonFeed2_7 fenneVanFeed;
		public SwitchCompat fenneVanSwitch;

		public LinearLayout chatRoomContent;
		public CommonFeed2_7 chatRoomFeed;
		public SwitchCompat chatRoomSwitch;

		public TextView titleTip;

		public ChatRoomViewHolder(View itemView, int viewType) {
			super(itemView);
			switch (viewType) {
				case 2: {
					fenneVanContent = itemView.findViewById(R.id.ll_talk_room_content);
					fenneVanContent.setOnClickListener(this);
					fenneVanFeed = itemView.findViewById(R.id.cf_talk_room);
					// Both group row types add the same child layout into their feed view. They
					// look up the switch inside that child rather than in itemView.
					View childView = LayoutInflater.from(fenneVanFeed.getContext()).inflate(R.layout.item_user_chat_room_child, fenneVanFeed, false);
					fenneVanFeed.addView(childView);
					fenneVanSwitch = childView.findViewById(R.id.cb_switch);
					fenneVanSwitch.setOnClickListener(this);
				}
				break;
				case 4: {
					chatRoomContent = itemView.findViewById(R.id.ll_chat_room_content);
					chatRoomContent.setOnClickListener(this);
					chatRoomFeed = itemView.findViewById(R.id.cf_chat_room);
					View childView = LayoutInflater.from(chatRoomFeed.getContext()).inflate(R.layout.item_user_chat_room_child, chatRoomFeed, false);
					chatRoomFeed.addView(childView);
					chatRoomSwitch = childView.findViewById(R.id.cb_switch);
					chatRoomSwitch.setOnClickListener(this);
				}
				break;
				case 3: {
					titleTip = itemView.findViewById(R.id.tv_chat_room_title_tip);
				}
				break;
				default:
					break;
			}
		}

		/**
		 * Keeps the item for later clicks and mirrors iIsPublic into the switch. A value of 0
		 * gives the undisclosed text and an unchecked switch, and any other value gives the
		 * disclosed text and a checked switch. setChecked is called only when the state differs.
		 */
		public void bindFenneVan(TypedGroupItem item) {
			this.item = item;
			fenneVanSwitch.setVisibility(showSwitch ? View.VISIBLE : View.GONE);
			String status;
			if (item.getGroupItem().iIsPublic == 0) {
				status = itemView.getContext().getString(R.string.me_profile_txt_undisclosed);
				if (fenneVanSwitch.isChecked()) {
					fenneVanSwitch.setChecked(false);
				}
			} else {
				status = itemView.getContext().getString(R.string.me_profile_txt_disclosed);
				if (!fenneVanSwitch.isChecked()) {
					fenneVanSwitch.setChecked(true);
				}
			}
			fenneVanFeed.setData(
					item.getGroupItem().pcSmallImgUrl, null,
					item.getGroupItem().pcGroupName,
					status);
		}

		/**
		 * Follows the same steps as bindFenneVan for a type 4 row, but passes three values to
		 * setData, with no null second argument.
		 */
		public void bindChatRoom(TypedGroupItem item) {
			this.item = item;
			chatRoomSwitch.setVisibility(showSwitch ? View.VISIBLE : View.GONE);
			String status;
			if (item.getGroupItem().iIsPublic == 0) {
				status = itemView.getContext().getString(R.string.me_profile_txt_undisclosed);
				if (chatRoomSwitch.isChecked()) {
					chatRoomSwitch.setChecked(false);
				}
			} else {
				status = itemView.getContext().getString(R.string.me_profile_txt_disclosed);
				if (!chatRoomSwitch.isChecked()) {
					chatRoomSwitch.setChecked(true);
				}
			}
			chatRoomFeed.setData(
					item.getGroupItem().pcSmallImgUrl,
					item.getGroupItem().pcGroupName,
					status);
		}

		@Override
		public void onClick(View v) {
			// Both switches share the id cb_switch, so one case serves type 2 and type 4 rows. The
			// listener is read at click time, so it may be set after rows are bound, and a null
			// listener makes clicks do nothing.
			switch (v.getId()) {
				case R.id.cb_switch:
					if (listener != null) {
						listener.onSwitchClick(item);
					}
					break;
				case R.id.ll_talk_room_content:
				case R.id.ll_chat_room_content:
					if (listener != null) {
						listener.onItemClick(item);
					}
					break;
			}
		}
	}

	/**
	 * Each call receives the TypedGroupItem last bound to the clicked row.
	 */
	public interface ChatRoomListener {
		void onSwitchClick(TypedGroupItem item);

		void onItemClick(TypedGroupItem item);
	}
}
