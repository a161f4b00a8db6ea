/*
 * Feeds a RecyclerView that mixes section titles and chat rooms from one list of beans. Each
 * bean's isTitle flag chooses the view type, the inflated layout and whether the holder binds a
 * title or a room. Room rows show a name in the app language when one is given, the small room
 * image and a lock icon for rooms that need a password. Tapping a room row passes its bean to the
 * listener. setData replaces the contents but leaves the refresh to the caller.
 */
package app.chatroom.adapter2;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.ChatRoomListBean;
import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.NameItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonList1;

import app.util.DisplayUtils;
import app.skin.core.SkinManager;
import app.game.storage.MingleConfig;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Both values are constants, which lets them serve as case labels in onCreateViewHolder;
   * getItemViewType returns them and the holder constructor compares against them.
   */
  public final int titleViewType = 0;
  public final int itemViewType = 1;

  public List<ChatRoomListBean> list = new ArrayList<>();

  public ChatRoomListClickListener listener;

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // isTitle must give the same answer here as in getItemViewType for this position, or the
    // holder will lack the views that the chosen bind method uses.
    if (list.get(position).isTitle) {
      ((ChatRoomListViewHolder) holder).bindTitle(list.get(position));
    } else {
      ((ChatRoomListViewHolder) holder).bindRoom(list.get(position));
    }
  }

  @Override public int getItemCount() {
    return list == null ? 0 : list.size();
  }

  @Override public int getItemViewType(int position) {
    if (list.get(position).isTitle) {
      return titleViewType;
    } else {
      return itemViewType;
    }
  }

  /**
   * Copies the given items into the existing list, so later changes to the caller's list do not
   * show here; no refresh is triggered.
   */
  public void setData(List<ChatRoomListBean> list) {
    this.list.clear();
    this.list.addAll(list);
  }

  public void setListener(ChatRoomListClickListener listener) {
    this.listener = listener;
  }

  @Override public ChatRoomListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    switch (viewType) {
      case titleViewType:
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_chat_room_all_channel_title_tip, parent, false);
        break;
      case itemViewType:
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_chat_room_all_channel_channel, parent, false);
        break;
      // Unknown view types fall back to the room layout, but the holder constructor wires up views
      // only for the two known types.
      default:
        view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_chat_room_all_channel_channel, parent, false);
        break;
    }

    return new ChatRoomListViewHolder(view, viewType);
  }

  class ChatRoomListViewHolder extends RecyclerView.ViewHolder {

    /**
     * room
     */
    public CommonList1 commonList;
    public GlideImageView avatarImage;

    /**
     * title
     */
    public TextView titleView;

    public ChatRoomListBean listBean;

    /**
     * The type decides which views are looked up: a title holder has only titleView and no click
     * handler, and a room holder has no titleView.
     */
    public ChatRoomListViewHolder(View itemView, int type) {
      super(itemView);
      if (type == titleViewType) {
        titleView = itemView.findViewById(R.id.txt_title);
      } else if (type == itemViewType) {
        commonList = itemView.findViewById(R.id.rl_container);
        commonList.updateAvatarSize();
        avatarImage = new GlideImageView(itemView.getContext());
        int rightSize = DisplayUtils.dpToPx(24.0F);
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(rightSize, rightSize);
        // The lock drawable is tinted through the skin manager and given explicit bounds matching
        // its 24dp square slot.
        Drawable locked = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_list_locked, R.color.c12);

        locked.setBounds(0, 0, rightSize, rightSize);
        avatarImage.setImageDrawable(locked);
        // It is hidden while being added and then shown, so every room row starts with the lock
        // visible until bindRoom sets it from the password flag.
        avatarImage.setVisibility(View.GONE);
        commonList.addChildWithParams(avatarImage, params);
        avatarImage.setVisibility(View.VISIBLE);
        itemView.setOnClickListener((v)->{
          // listBean is null until the first bind, so taps before then are ignored.
          if (listener != null && listBean != null){
            listener.onRoomClick(listBean);
          }
        });
      }
    }

    public void bindRoom(ChatRoomListBean item) {
      this.listBean = item;
      BigRoomItem bigRoomItem = item.mBigRoomItem;
      // With a null mBigRoomItem, only listBean changes; the row keeps the name, image and lock
      // state of the room it showed before.
      if (bigRoomItem != null) {
        // Example: with app language "en" and a name entry whose pcLang is "en", that entry's
        // pcRoomName replaces the default; with no matching entry or an empty name list,
        // pcRoomName stays. Entries that are null or have an empty pcLang are skipped, and the
        // first match wins.
        String name = bigRoomItem.pcRoomName;
        if (bigRoomItem.ptNameList != null && bigRoomItem.ptNameList.length > 0) {
          for (NameItem nameItem : bigRoomItem.ptNameList) {
            if (nameItem != null && !TextUtils.isEmpty(nameItem.pcLang) && nameItem.pcLang.equals(MingleConfig.getLanguageCode())) {
              name = nameItem.pcRoomName;
              break;
            }
          }
        }
        commonList.getTvName().setText(name);

        commonList.getIvAvatar().setAvatarUser(bigRoomItem.pcSmallHeadImgUrl);

        // A value of 1 shows the lock; any other value hides it.
        avatarImage.setVisibility(bigRoomItem.iNeedPassWord == 1 ? View.VISIBLE : View.GONE);
      }
    }

    public void bindTitle(ChatRoomListBean titleBean) {
      this.listBean = titleBean;
      // isOfficial wins when both flags are set, and a title with neither flag shows empty text.
      if (titleBean.isOfficial) {
        titleView.setText(R.string.chatroom_listname_offical);
      } else if (titleBean.isSubChannel) {
        titleView.setText(R.string.chatroom_listname);
      } else {
        titleView.setText("");
      }
    }
  }

  public interface ChatRoomListClickListener{
    void onRoomClick(ChatRoomListBean listBean);
  }
}
